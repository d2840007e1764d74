/*
 * Connects a ConfirmInfoActivity to the views of its window. The constructor looks up nine views
 * by id and stores them in the activity's fields. It also routes clicks on three views (sure, no
 * and back) to the activity's single onClick through debouncing listeners. unbind undoes this
 * once: it clears the activity's fields and detaches the listeners whose views the constructor
 * kept.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ConfirmInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also acts as the flag that makes a second unbind throw.
   */
  private ConfirmInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the two view fields
   * below.
   */
  private View sureView;

  private View noView;

  private View activityCiBackView;

  @UiThread
  public ConfirmInfoActivity_ViewBinding(ConfirmInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmInfoActivity_ViewBinding(final ConfirmInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.activityCiFace = Utils.findRequiredViewAsType(source, R.id.activity_ci_face, "field 'activityCiFace'", ImageView.class);
    target.activityCiName = Utils.findRequiredViewAsType(source, R.id.activity_ci_name, "field 'activityCiName'", TextView.class);
    target.activityCiGender = Utils.findRequiredViewAsType(source, R.id.activity_ci_gender, "field 'activityCiGender'", TextView.class);
    target.activityCiJob = Utils.findRequiredViewAsType(source, R.id.activity_ci_job, "field 'activityCiJob'", TextView.class);
    target.activityCiUserNum = Utils.findRequiredViewAsType(source, R.id.activity_ci_user_num, "field 'activityCiUserNum'", TextView.class);
    target.activityCiBirth = Utils.findRequiredViewAsType(source, R.id.activity_ci_birth, "field 'activityCiBirth'", TextView.class);
    // The sure and no buttons are found once and serve both as a field and as a click source, so
    // the same View is cast into the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onClick'");
    target.no = Utils.castView(view, R.id.no, "field 'no'", Button.class);
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityCiWechat = Utils.findRequiredViewAsType(source, R.id.activity_ci_wechat, "field 'activityCiWechat'", TextView.class);
    // The back view gets only a click listener and no activity field, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.activity_ci_back, "method 'onClick'");
    activityCiBackView = view;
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
    ConfirmInfoActivity target = this.target;
    // Reading target into a local first lets this.target be nulled before the fields are cleared;
    // a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityCiFace = null;
    target.activityCiName = null;
    target.activityCiGender = null;
    target.activityCiJob = null;
    target.activityCiUserNum = null;
    target.activityCiBirth = null;
    target.sure = null;
    target.no = null;
    target.activityCiWechat = null;

    sureView.setOnClickListener(null);
    sureView = null;
    noView.setOnClickListener(null);
    noView = null;
    activityCiBackView.setOnClickListener(null);
    activityCiBackView = null;
  }
}
