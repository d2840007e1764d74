/*
 * Connects the activity's annotated view fields to the views with matching ids, and clears them
 * again. The constructor assigns each field from the source view tree, and unbind sets every field
 * back to null and forgets the activity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class BabycompassionateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there; its nullness marks whether the bindings are still
   * live.
   */
  private BabycompassionateActivity target;

  @UiThread
  public BabycompassionateActivity_ViewBinding(BabycompassionateActivity target) {
    // With no explicit source view, the activity's window decor view is searched, so the whole
    // content hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabycompassionateActivity_ViewBinding(BabycompassionateActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the stated type; the quoted field name labels the
    // failure when it does not.
    target.imaCompassBack = Utils.findRequiredViewAsType(source, R.id.ima_compass_back, "field 'imaCompassBack'", ImageView.class);
    target.imaPeople = Utils.findRequiredViewAsType(source, R.id.ima_people, "field 'imaPeople'", ImageView.class);
    target.txAttendbabyName = Utils.findRequiredViewAsType(source, R.id.tx_attendbaby_name, "field 'txAttendbabyName'", TextView.class);
    target.txAttendbabyClass = Utils.findRequiredViewAsType(source, R.id.tx_attendbaby_class, "field 'txAttendbabyClass'", TextView.class);
    target.txDeteilsType = Utils.findRequiredViewAsType(source, R.id.tx_deteils_type, "field 'txDeteilsType'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.tx_start_time, "field 'txStartTime'", TextView.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
    target.txDays = Utils.findRequiredViewAsType(source, R.id.tx_days, "field 'txDays'", TextView.class);
    target.txCompassionType = Utils.findRequiredViewAsType(source, R.id.tx_compassion_type, "field 'txCompassionType'", TextView.class);
    target.txReason = Utils.findRequiredViewAsType(source, R.id.tx_reason, "field 'txReason'", TextView.class);
    target.txApplyTime = Utils.findRequiredViewAsType(source, R.id.tx_apply_time, "field 'txApplyTime'", TextView.class);
    target.rePhone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 'rePhone'", RelativeLayout.class);
    target.linBabycompassionate = Utils.findRequiredViewAsType(source, R.id.lin_babycompassionate, "field 'linBabycompassionate'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  /**
   * Can be called once only: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BabycompassionateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call hits the guard above.
    this.target = null;

    target.imaCompassBack = null;
    target.imaPeople = null;
    target.txAttendbabyName = null;
    target.txAttendbabyClass = null;
    target.txDeteilsType = null;
    target.txStartTime = null;
    target.txEndTime = null;
    target.txDays = null;
    target.txCompassionType = null;
    target.txReason = null;
    target.txApplyTime = null;
    target.rePhone = null;
    target.linBabycompassionate = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
