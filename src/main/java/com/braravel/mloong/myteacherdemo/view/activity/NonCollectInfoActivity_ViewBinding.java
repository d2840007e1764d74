/*
 * Binds NonCollectInfoActivity's back image and next-step button by id and sends both clicks to
 * the activity's onClick. Each clicked view is kept so unbind can remove its listener. The
 * one-argument constructor looks the views up from the window's decor view, so the activity's
 * content must already be set when binding runs. unbind clears the target's fields and listeners
 * and may run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class NonCollectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private NonCollectInfoActivity target;

  private View viewNonCollectBack;

  private View viewNextSteps;

  @UiThread
  public NonCollectInfoActivity_ViewBinding(NonCollectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NonCollectInfoActivity_ViewBinding(final NonCollectInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description, naming the field and the method, when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.non_collect_back, "field 'nonCollectBack' and method 'onClick'");
    target.nonCollectBack = Utils.castView(view, R.id.non_collect_back, "field 'nonCollectBack'", ImageView.class);
    viewNonCollectBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_steps, "field 'nextSteps' and method 'onClick'");
    target.nextSteps = Utils.castView(view, R.id.next_steps, "field 'nextSteps'", Button.class);
    viewNextSteps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NonCollectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nonCollectBack = null;
    target.nextSteps = null;

    viewNonCollectBack.setOnClickListener(null);
    viewNonCollectBack = null;

    viewNextSteps.setOnClickListener(null);
    viewNextSteps = null;
  }
}
