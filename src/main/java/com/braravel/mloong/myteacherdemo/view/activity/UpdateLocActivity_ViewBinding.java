/*
 * Binds UpdateLocActivity's views: it routes clicks on the back and commit views to
 * target.onViewClicked and fills aulLocation and aulNum. unbind undoes this once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class UpdateLocActivity_ViewBinding implements Unbinder {
  private UpdateLocActivity target;

  private View viewAulBack;

  private View viewAulCommit;

  @UiThread
  public UpdateLocActivity_ViewBinding(UpdateLocActivity target) {
    // Binds against the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLocActivity_ViewBinding(final UpdateLocActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the string names this binding in that error.
    view = Utils.findRequiredView(source, R.id.aul_back, "method 'onViewClicked'");
    viewAulBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aul_commit, "method 'onViewClicked'");
    viewAulCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aulLocation = Utils.findRequiredViewAsType(source, R.id.aul_location, "field 'aulLocation'", EditText.class);
    target.aulNum = Utils.findRequiredViewAsType(source, R.id.aul_num, "field 'aulNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateLocActivity target = this.target;
    // target is nulled just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aulLocation = null;
    target.aulNum = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // activity alive.
    viewAulBack.setOnClickListener(null);
    viewAulBack = null;

    viewAulCommit.setOnClickListener(null);
    viewAulCommit = null;
  }
}
