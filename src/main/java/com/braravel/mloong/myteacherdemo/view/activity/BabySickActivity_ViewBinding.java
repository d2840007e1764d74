/*
 * Connects each view field of BabySickActivity to the view with the matching id in a given view
 * tree, and clears those fields again on unbind. Both constructors set every field at once, unbind
 * sets each back to null so the views can be released, and a given instance can be unbound only
 * once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class BabySickActivity_ViewBinding implements Unbinder {
  private BabySickActivity target;

  @UiThread
  public BabySickActivity_ViewBinding(BabySickActivity target) {
    // Using the window's decor view as the root searches the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabySickActivity_ViewBinding(BabySickActivity target, View source) {
    // Kept so unbind can reach the same activity later.
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the tree or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.imaSickBack = Utils.findRequiredViewAsType(source, R.id.ima_sick_back, "field 'imaSickBack'", ImageView.class);
    target.imaPeople = Utils.findRequiredViewAsType(source, R.id.ima_people, "field 'imaPeople'", ImageView.class);
    target.txAttendbabyName = Utils.findRequiredViewAsType(source, R.id.tx_attendbaby_name, "field 'txAttendbabyName'", TextView.class);
    target.txAttendbabyClass = Utils.findRequiredViewAsType(source, R.id.tx_attendbaby_class, "field 'txAttendbabyClass'", TextView.class);
    target.txDeteilsType = Utils.findRequiredViewAsType(source, R.id.tx_deteils_type, "field 'txDeteilsType'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.tx_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
    target.txDays = Utils.findRequiredViewAsType(source, R.id.tx_days, "field 'txDays'", TextView.class);
    target.txSickType = Utils.findRequiredViewAsType(source, R.id.tx_sick_type, "field 'txSickType'", TextView.class);
    target.rePhone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 'rePhone'", RelativeLayout.class);
    target.reSickType = Utils.findRequiredViewAsType(source, R.id.re_sick_type, "field 'reSickType'", RecyclerView.class);
    target.txApplyTime = Utils.findRequiredViewAsType(source, R.id.tx_apply_time, "field 'txApplyTime'", TextView.class);
    target.txReason = Utils.findRequiredViewAsType(source, R.id.tx_reason, "field 'txReason'", TextView.class);
    target.linSick = Utils.findRequiredViewAsType(source, R.id.lin_sick, "field 'linSick'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySickActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.imaSickBack = null;
    target.imaPeople = null;
    target.txAttendbabyName = null;
    target.txAttendbabyClass = null;
    target.txDeteilsType = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.txDays = null;
    target.txSickType = null;
    target.rePhone = null;
    target.reSickType = null;
    target.txApplyTime = null;
    target.txReason = null;
    target.linSick = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
