/*
 * Binds TakeCameraActivity's jCameraView field to the R.id.jcameraview view and clears it again on
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails if that view is missing or has another type.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.braravel.mloong.myteacherdemo.R;

public class TakeCameraActivity_ViewBinding implements Unbinder {
  private TakeCameraActivity target;

  @UiThread
  public TakeCameraActivity_ViewBinding(TakeCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCameraActivity_ViewBinding(TakeCameraActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCameraActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
