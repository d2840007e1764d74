/*
 * Wires TeacherInfoActivity's views for ButterKnife. The constructor looks up each required view
 * under the source root and stores eleven of them on the activity's fields. Clicks on three views
 * (the face image, back and update) go to the activity's single onClick method. Those three views
 * are also kept in private fields so that unbind can later detach their listeners. Only one unbind
 * is allowed: it clears its own target reference first, then nulls the activity's fields and the
 * listeners.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private TeacherInfoActivity target;

  /**
   * Held only so unbind can remove the click listener attached to the face image.
   */
  private View view7f07010b;

  private View view7f07040b;

  private View view7f0703fa;

  @UiThread
  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherInfoActivity_ViewBinding(final TeacherInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and method if the id is missing, rather
    // than returning null. The same view is then cast to ImageView for the field.
    view = Utils.findRequiredView(source, R.id.activity_ti_face, "field 'activityTiFace' and method 'onClick'");
    target.activityTiFace = Utils.castView(view, R.id.activity_ti_face, "field 'activityTiFace'", ImageView.class);
    view7f07010b = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onClick once. All three click targets share one onClick, which must
    // tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityTiName = Utils.findRequiredViewAsType(source, R.id.activity_ti_name, "field 'activityTiName'", TextView.class);
    target.activityTiDuty = Utils.findRequiredViewAsType(source, R.id.activity_ti_duty, "field 'activityTiDuty'", TextView.class);
    target.activityTiSchool = Utils.findRequiredViewAsType(source, R.id.activity_ti_school, "field 'activityTiSchool'", TextView.class);
    target.activityTiClass = Utils.findRequiredViewAsType(source, R.id.activity_ti_class, "field 'activityTiClass'", TextView.class);
    target.activityTiGender = Utils.findRequiredViewAsType(source, R.id.activity_ti_gender, "field 'activityTiGender'", TextView.class);
    target.activityTiBirth = Utils.findRequiredViewAsType(source, R.id.activity_ti_birth, "field 'activityTiBirth'", TextView.class);
    target.activityTiPhone = Utils.findRequiredViewAsType(source, R.id.activity_ti_phone, "field 'activityTiPhone'", TextView.class);
    target.activityTiWechat = Utils.findRequiredViewAsType(source, R.id.activity_ti_wechat, "field 'activityTiWechat'", TextView.class);
    target.activityTiMail = Utils.findRequiredViewAsType(source, R.id.activity_ti_mail, "field 'activityTiMail'", TextView.class);
    target.activityTiLocation = Utils.findRequiredViewAsType(source, R.id.activity_ti_location, "field 'activityTiLocation'", TextView.class);
    // The back view has no field on the activity. It is looked up only so it can get a click
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_ti_back, "method 'onClick'");
    view7f0703fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ti_update, "method 'onClick'");
    view7f07040b = view;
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
    TeacherInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTiFace = null;
    target.activityTiName = null;
    target.activityTiDuty = null;
    target.activityTiSchool = null;
    target.activityTiClass = null;
    target.activityTiGender = null;
    target.activityTiBirth = null;
    target.activityTiPhone = null;
    target.activityTiWechat = null;
    target.activityTiMail = null;
    target.activityTiLocation = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view7f07010b.setOnClickListener(null);
    view7f07010b = null;
    view7f0703fa.setOnClickListener(null);
    view7f0703fa = null;
    view7f07040b.setOnClickListener(null);
    view7f07040b = null;
  }
}
