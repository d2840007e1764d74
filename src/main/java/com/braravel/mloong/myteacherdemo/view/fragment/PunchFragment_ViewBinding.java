/*
 * Fills PunchFragment's view fields from an inflated layout by id, and sets them to null again on
 * unbind. The constructor resolves twenty-one views. Each lookup requires the id to exist and the
 * view to match the field's type (TextView, LinearLayout, RelativeLayout, NestedScrollView or
 * RecyclerView), so a layout missing any of them fails at bind time rather than on first use.
 * unbind clears exactly the fields the constructor set, so adding a bound view means editing both
 * lists.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks a binding that has
 * already been cleared.
 */
public class PunchFragment_ViewBinding implements Unbinder {
  private PunchFragment target;

  /**
   * Annotated to run on the UI thread; source must be the root that contains every id looked up
   * below.
   */
  @UiThread
  public PunchFragment_ViewBinding(PunchFragment target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when a view is absent or has another
    // type.
    target.txClocktime = Utils.findRequiredViewAsType(source, R.id.tx_clocktime, "field 'txClocktime'", TextView.class);
    target.txPunchbackground = Utils.findRequiredViewAsType(source, R.id.tx_punchbackground, "field 'txPunchbackground'", TextView.class);
    target.txPunchbackgroundTime = Utils.findRequiredViewAsType(source, R.id.tx_punchbackground_time, "field 'txPunchbackgroundTime'", TextView.class);
    target.linPunchbackground = Utils.findRequiredViewAsType(source, R.id.lin_punchbackground, "field 'linPunchbackground'", LinearLayout.class);
    target.txLocation = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.txLocations = Utils.findRequiredViewAsType(source, R.id.tx_locations, "field 'txLocations'", TextView.class);
    target.linOpenWifi = Utils.findRequiredViewAsType(source, R.id.lin_open_wifi, "field 'linOpenWifi'", LinearLayout.class);
    target.txAdress = Utils.findRequiredViewAsType(source, R.id.tx_adress, "field 'txAdress'", TextView.class);
    target.txTypename = Utils.findRequiredViewAsType(source, R.id.tx_typename, "field 'txTypename'", TextView.class);
    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    target.txLeaveMore = Utils.findRequiredViewAsType(source, R.id.tx_leave_more, "field 'txLeaveMore'", TextView.class);
    target.nestPunch = Utils.findRequiredViewAsType(source, R.id.nest_punch, "field 'nestPunch'", NestedScrollView.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    // networkNone and reAdress are RelativeLayouts, unlike the LinearLayout containers above; a
    // change to their layout tags must be matched by their field types and these casts.
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.reAdress = Utils.findRequiredViewAsType(source, R.id.re_adress, "field 'reAdress'", RelativeLayout.class);
    target.recyLeave = Utils.findRequiredViewAsType(source, R.id.recy_leave, "field 'recyLeave'", RecyclerView.class);
    target.recyOvertime = Utils.findRequiredViewAsType(source, R.id.recy_overtime, "field 'recyOvertime'", RecyclerView.class);
    target.txTwoadress = Utils.findRequiredViewAsType(source, R.id.tx_twoadress, "field 'txTwoadress'", TextView.class);
    target.txTwotypename = Utils.findRequiredViewAsType(source, R.id.tx_twotypename, "field 'txTwotypename'", TextView.class);
    target.txTwotime = Utils.findRequiredViewAsType(source, R.id.tx_twotime, "field 'txTwotime'", TextView.class);
    target.reTwoadress = Utils.findRequiredViewAsType(source, R.id.re_twoadress, "field 'reTwoadress'", RelativeLayout.class);
  }

  /**
   * Clears the target reference before the fields, so a second call throws instead of clearing
   * again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PunchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null in the same order they were assigned, releasing the fragment's
    // references to the old view tree.
    target.txClocktime = null;
    target.txPunchbackground = null;
    target.txPunchbackgroundTime = null;
    target.linPunchbackground = null;
    target.txLocation = null;
    target.txLocations = null;
    target.linOpenWifi = null;
    target.txAdress = null;
    target.txTypename = null;
    target.txTime = null;
    target.txLeaveMore = null;
    target.nestPunch = null;
    target.linNonete = null;
    target.networkNone = null;
    target.reAdress = null;
    target.recyLeave = null;
    target.recyOvertime = null;
    target.txTwoadress = null;
    target.txTwotypename = null;
    target.txTwotime = null;
    target.reTwoadress = null;
  }
}
