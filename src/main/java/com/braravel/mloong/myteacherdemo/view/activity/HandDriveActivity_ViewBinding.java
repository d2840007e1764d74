/*
 * Binds HandDriveActivity's views. ahd_back gets only a click listener, while ahd_switch is stored
 * in ahdSwitch, checked to be a Switch, and also gets a listener. Both clicks go to the same
 * target.onViewClicked, and unbind undoes the binding exactly once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class HandDriveActivity_ViewBinding implements Unbinder {
  private HandDriveActivity target;

  private View viewAhdBack;

  private View viewAhdSwitch;

  @UiThread
  public HandDriveActivity_ViewBinding(HandDriveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandDriveActivity_ViewBinding(final HandDriveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ahd_back is missing, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.ahd_back, "method 'onViewClicked'");
    viewAhdBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ahd_switch, "field 'ahdSwitch' and method 'onViewClicked'");
    // castView throws when the view with this id is not a Switch.
    target.ahdSwitch = Utils.castView(view, R.id.ahd_switch, "field 'ahdSwitch'", Switch.class);
    viewAhdSwitch = view;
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
    HandDriveActivity target = this.target;
    // The target is cleared first, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ahdSwitch = null;

    // Removing the listeners drops their reference to the activity, which each anonymous listener
    // holds through target.
    viewAhdBack.setOnClickListener(null);
    viewAhdBack = null;

    viewAhdSwitch.setOnClickListener(null);
    viewAhdSwitch = null;
  }
}
