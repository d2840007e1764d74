/*
 * Connects three click targets of LeaveSuccessActivity's layout to its onViewClicked handler
 * through ButterKnife, and detaches them again. The two-argument constructor looks up each view by
 * id in the given root and installs a debouncing click listener on it. The one-argument form uses
 * the activity window's decor view as that root. unbind may run once: it clears the target first,
 * then removes every listener and drops the kept view references.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class LeaveSuccessActivity_ViewBinding implements Unbinder {
  private LeaveSuccessActivity target;

  private View viewAlsCommit;

  private View viewAlsBackHome;

  private View viewAlsGoDetail;

  @UiThread
  public LeaveSuccessActivity_ViewBinding(LeaveSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveSuccessActivity_ViewBinding(final LeaveSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming 'onViewClicked' in its message, when
    // the id is absent. A layout without this view therefore fails when it is bound, not at the
    // first click.
    view = Utils.findRequiredView(source, R.id.als_commit, "method 'onViewClicked'");
    viewAlsCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views report to the same onViewClicked, so the activity tells them apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.als_back_home, "method 'onViewClicked'");
    viewAlsBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.als_go_detail, "method 'onViewClicked'");
    viewAlsGoDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveSuccessActivity target = this.target;
    // A second unbind finds target already null and throws instead of dereferencing the cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewAlsCommit.setOnClickListener(null);
    viewAlsCommit = null;

    viewAlsBackHome.setOnClickListener(null);
    viewAlsBackHome = null;

    viewAlsGoDetail.setOnClickListener(null);
    viewAlsGoDetail = null;
  }
}
