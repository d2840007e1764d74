/*
 * Binds the views of the punch clock screen into fields of a PunchClockActivity and later releases
 * them. A constructor looks up each required view by resource id under a root view and casts it to
 * the field's type. unbind then clears those fields and the stored target. The two must run in
 * that order: construct once the layout is in place, and unbind once when the views go away,
 * because a second unbind throws.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

/**
 * Serves a single bind and unbind cycle for one activity, because unbind leaves target null and
 * refuses to run again.
 */
public class PunchClockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private PunchClockActivity target;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * window, including the content set by setContentView. Call it only after the layout is set, or
   * the required lookups fail.
   */
  @UiThread
  public PunchClockActivity_ViewBinding(PunchClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent under source, or its view is not of the given
   * class, Utils throws an exception whose message names the field from the quoted description.
   * The layout and these fields must therefore stay in step.
   */
  @UiThread
  public PunchClockActivity_ViewBinding(PunchClockActivity target, View source) {
    this.target = target;

    // The views are assigned straight into the activity's fields, so those fields cannot be
    // private.
    target.rePatchCardBack = Utils.findRequiredViewAsType(source, R.id.re_patch_card_back, "field 'rePatchCardBack'", RelativeLayout.class);
    target.rePunchMyatten = Utils.findRequiredViewAsType(source, R.id.re_punch_myatten, "field 'rePunchMyatten'", RelativeLayout.class);
    target.txClocktime = Utils.findRequiredViewAsType(source, R.id.tx_clocktime, "field 'txClocktime'", TextView.class);
    target.txShifts = Utils.findRequiredViewAsType(source, R.id.tx_shifts, "field 'txShifts'", TextView.class);
    target.txShiftstime = Utils.findRequiredViewAsType(source, R.id.tx_shiftstime, "field 'txShiftstime'", TextView.class);
    target.txLeavetime = Utils.findRequiredViewAsType(source, R.id.tx_leavetime, "field 'txLeavetime'", TextView.class);
    target.linLeavetime = Utils.findRequiredViewAsType(source, R.id.lin_leavetime, "field 'linLeavetime'", LinearLayout.class);
    target.txSx = Utils.findRequiredViewAsType(source, R.id.tx_sx, "field 'txSx'", TextView.class);
    target.linPunchcircle = Utils.findRequiredViewAsType(source, R.id.lin_punchcircle, "field 'linPunchcircle'", LinearLayout.class);
    target.txPunchWork = Utils.findRequiredViewAsType(source, R.id.tx_punch_work, "field 'txPunchWork'", TextView.class);
    target.txPunchClockTime = Utils.findRequiredViewAsType(source, R.id.tx_punch_clock_time, "field 'txPunchClockTime'", TextView.class);
    target.txPunchState = Utils.findRequiredViewAsType(source, R.id.tx_punch_state, "field 'txPunchState'", TextView.class);
    target.linPunchState = Utils.findRequiredViewAsType(source, R.id.lin_punch_state, "field 'linPunchState'", LinearLayout.class);
    target.txPunchStateTime = Utils.findRequiredViewAsType(source, R.id.tx_punch_state_time, "field 'txPunchStateTime'", TextView.class);
    target.txPunchOffwork = Utils.findRequiredViewAsType(source, R.id.tx_punch_offwork, "field 'txPunchOffwork'", TextView.class);
    target.txPunchClockOfftime = Utils.findRequiredViewAsType(source, R.id.tx_punch_clock_offtime, "field 'txPunchClockOfftime'", TextView.class);
    target.txPunchStateTwo = Utils.findRequiredViewAsType(source, R.id.tx_punch_state_two, "field 'txPunchStateTwo'", TextView.class);
    target.linPunchStateTwo = Utils.findRequiredViewAsType(source, R.id.lin_punch_state_two, "field 'linPunchStateTwo'", LinearLayout.class);
    target.txPunchStateOfftime = Utils.findRequiredViewAsType(source, R.id.tx_punch_state_offtime, "field 'txPunchStateOfftime'", TextView.class);
    target.linOpenWifi = Utils.findRequiredViewAsType(source, R.id.lin_open_wifi, "field 'linOpenWifi'", LinearLayout.class);
    // Typed as the support NestedScrollView, so the layout must use that class for this id or the
    // type check fails.
    target.nestPunch = Utils.findRequiredViewAsType(source, R.id.nest_punch, "field 'nestPunch'", NestedScrollView.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.linPunchClockState = Utils.findRequiredViewAsType(source, R.id.lin_punch_clock_state, "field 'linPunchClockState'", LinearLayout.class);
    target.linPunchClockStateTwo = Utils.findRequiredViewAsType(source, R.id.lin_punch_clock_state_two, "field 'linPunchClockStateTwo'", LinearLayout.class);
    target.txPunchStatus = Utils.findRequiredViewAsType(source, R.id.tx_punch_status, "field 'txPunchStatus'", TextView.class);
    target.txPunchPatch = Utils.findRequiredViewAsType(source, R.id.tx_punch_patch, "field 'txPunchPatch'", TextView.class);
    target.txPunchbackground = Utils.findRequiredViewAsType(source, R.id.tx_punchbackground, "field 'txPunchbackground'", TextView.class);
    target.txPunchbackgroundTime = Utils.findRequiredViewAsType(source, R.id.tx_punchbackground_time, "field 'txPunchbackgroundTime'", TextView.class);
    target.linPunchbackground = Utils.findRequiredViewAsType(source, R.id.lin_punchbackground, "field 'linPunchbackground'", LinearLayout.class);
    target.txLocation = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.txLocations = Utils.findRequiredViewAsType(source, R.id.tx_locations, "field 'txLocations'", TextView.class);
    target.holidayNone = Utils.findRequiredViewAsType(source, R.id.holiday_none, "field 'holidayNone'", LinearLayout.class);
  }

  /**
   * Clears the bindings once; a repeated call throws IllegalStateException instead of doing
   * nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so this object no
    // longer refers to the activity once the method returns.
    PunchClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity keeps no references to views of a hierarchy
    // being torn down. This list mirrors the constructor's one for one, so a newly bound field
    // must be added to both.
    target.rePatchCardBack = null;
    target.rePunchMyatten = null;
    target.txClocktime = null;
    target.txShifts = null;
    target.txShiftstime = null;
    target.txLeavetime = null;
    target.linLeavetime = null;
    target.txSx = null;
    target.linPunchcircle = null;
    target.txPunchWork = null;
    target.txPunchClockTime = null;
    target.txPunchState = null;
    target.linPunchState = null;
    target.txPunchStateTime = null;
    target.txPunchOffwork = null;
    target.txPunchClockOfftime = null;
    target.txPunchStateTwo = null;
    target.linPunchStateTwo = null;
    target.txPunchStateOfftime = null;
    target.linOpenWifi = null;
    target.nestPunch = null;
    target.linNonete = null;
    target.networkNone = null;
    target.linPunchClockState = null;
    target.linPunchClockStateTwo = null;
    target.txPunchStatus = null;
    target.txPunchPatch = null;
    target.txPunchbackground = null;
    target.txPunchbackgroundTime = null;
    target.linPunchbackground = null;
    target.txLocation = null;
    target.txLocations = null;
    target.holidayNone = null;
  }
}
