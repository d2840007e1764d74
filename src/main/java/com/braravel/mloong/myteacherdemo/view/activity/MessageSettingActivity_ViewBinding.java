/*
 * Looks up MessageSettingActivity's back controls, toggle switches, notice row and container by id
 * and assigns them to the activity's fields, then clears those fields again on unbind. No
 * listeners are attached here, so any reaction to the switches or the back row has to be wired by
 * the activity itself.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Sole state; it is null after unbind, which is how a repeated unbind is detected.
   */
  private MessageSettingActivity target;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // Uses the decor view as the search root, so the content view must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not the requested
    // class; the quoted field name only feeds that exception message.
    target.imaMessageSettingBack = Utils.findRequiredViewAsType(source, R.id.ima_message_setting_back, "field 'imaMessageSettingBack'", ImageView.class);
    // These fields are typed as android.widget.Switch, so a layout that uses another toggle widget
    // class fails the cast here.
    target.switchGardenDynamic = Utils.findRequiredViewAsType(source, R.id.switch_GardenDynamic, "field 'switchGardenDynamic'", Switch.class);
    target.switchLeaveProcess = Utils.findRequiredViewAsType(source, R.id.switch_leaveProcess, "field 'switchLeaveProcess'", Switch.class);
    target.switchClassSafety = Utils.findRequiredViewAsType(source, R.id.switch_ClassSafety, "field 'switchClassSafety'", Switch.class);
    target.switchLeaveNote = Utils.findRequiredViewAsType(source, R.id.switch_LeaveNote, "field 'switchLeaveNote'", Switch.class);
    target.switchLike = Utils.findRequiredViewAsType(source, R.id.switch_like, "field 'switchLike'", Switch.class);
    target.switchFabulous = Utils.findRequiredViewAsType(source, R.id.switch_Fabulous, "field 'switchFabulous'", Switch.class);
    target.switchCommet = Utils.findRequiredViewAsType(source, R.id.switch_commet, "field 'switchCommet'", Switch.class);
    target.switchForward = Utils.findRequiredViewAsType(source, R.id.switch_Forward, "field 'switchForward'", Switch.class);
    target.txMessageNotice = Utils.findRequiredViewAsType(source, R.id.tx_message_notice, "field 'txMessageNotice'", TextView.class);
    target.reMessageNotice = Utils.findRequiredViewAsType(source, R.id.re_message_notice, "field 'reMessageNotice'", RelativeLayout.class);
    target.reMessageSettingBack = Utils.findRequiredViewAsType(source, R.id.re_message_setting_back, "field 'reMessageSettingBack'", RelativeLayout.class);
    target.amsCase = Utils.findRequiredViewAsType(source, R.id.ams_case, "field 'amsCase'", LinearLayout.class);
    target.switchBaby = Utils.findRequiredViewAsType(source, R.id.switch_baby, "field 'switchBaby'", Switch.class);
    target.switchExamine = Utils.findRequiredViewAsType(source, R.id.switch_examine, "field 'switchExamine'", Switch.class);
    target.switchBirth = Utils.findRequiredViewAsType(source, R.id.switch_birth, "field 'switchBirth'", Switch.class);
  }

  /**
   * CallSuper obliges any overriding subclass to call this method, so the clearing still happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageSettingActivity target = this.target;
    // Throws on a second call instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners to detach, unbinding only drops the activity's references to the views.
    target.imaMessageSettingBack = null;
    target.switchGardenDynamic = null;
    target.switchLeaveProcess = null;
    target.switchClassSafety = null;
    target.switchLeaveNote = null;
    target.switchLike = null;
    target.switchFabulous = null;
    target.switchCommet = null;
    target.switchForward = null;
    target.txMessageNotice = null;
    target.reMessageNotice = null;
    target.reMessageSettingBack = null;
    target.amsCase = null;
    target.switchBaby = null;
    target.switchExamine = null;
    target.switchBirth = null;
  }
}
