/*
 * Connects a PunchrecordActivity to its layout by looking up six views by id and storing them in
 * the activity's fields, and clears those fields again in unbind; no click listeners are attached
 * here.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class PunchrecordActivity_ViewBinding implements Unbinder {
  private PunchrecordActivity target;

  @UiThread
  public PunchrecordActivity_ViewBinding(PunchrecordActivity target) {
    // Using the decor view as the root lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchrecordActivity_ViewBinding(PunchrecordActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws at once, naming the field in the message.
    target.rePunchRecordBack = Utils.findRequiredViewAsType(source, R.id.re_punch_record_back, "field 'rePunchRecordBack'", RelativeLayout.class);
    target.txClocktime = Utils.findRequiredViewAsType(source, R.id.tx_clocktime, "field 'txClocktime'", TextView.class);
    target.recyPunchrecord = Utils.findRequiredViewAsType(source, R.id.recy_punchrecord, "field 'recyPunchrecord'", RecyclerView.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.linPunchRecord = Utils.findRequiredViewAsType(source, R.id.lin_punch_record, "field 'linPunchRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchrecordActivity target = this.target;
    // A cleared target means unbind has already run, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.rePunchRecordBack = null;
    target.txClocktime = null;
    target.recyPunchrecord = null;
    target.linNonete = null;
    target.networkNone = null;
    target.linPunchRecord = null;
  }
}
