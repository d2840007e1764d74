/*
 * Connects ChildAttendActivity's view fields to the views in its layout and later releases them.
 * The constructor looks up each view by id under a root view and stores it in the matching field
 * of the target. unbind sets each of those fields to null and detaches the target, so it can
 * succeed only once per binding. Every lookup is required: a missing id, or a view of a different
 * type, fails during binding with an error that names the field.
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

public class ChildAttendActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second call is detected.
   */
  private ChildAttendActivity target;

  @UiThread
  public ChildAttendActivity_ViewBinding(ChildAttendActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildAttendActivity_ViewBinding(ChildAttendActivity target, View source) {
    // source is the root that is searched. The quoted text in each lookup names the field in the
    // failure message.
    this.target = target;

    target.reChildback = Utils.findRequiredViewAsType(source, R.id.re_childback, "field 'reChildback'", RelativeLayout.class);
    target.reTitle = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'reTitle'", RelativeLayout.class);
    target.txGrade = Utils.findRequiredViewAsType(source, R.id.tx_grade, "field 'txGrade'", TextView.class);
    target.txClass = Utils.findRequiredViewAsType(source, R.id.tx_class, "field 'txClass'", TextView.class);
    target.txTimes = Utils.findRequiredViewAsType(source, R.id.tx_times, "field 'txTimes'", TextView.class);
    target.txAtt = Utils.findRequiredViewAsType(source, R.id.tx_att, "field 'txAtt'", TextView.class);
    target.txLeave = Utils.findRequiredViewAsType(source, R.id.tx_leave, "field 'txLeave'", TextView.class);
    // The lists are bound as RecyclerView; a view of another class under this id fails the type
    // check here.
    target.recyLeave = Utils.findRequiredViewAsType(source, R.id.recy_leave, "field 'recyLeave'", RecyclerView.class);
    target.txLeaveMore = Utils.findRequiredViewAsType(source, R.id.tx_leave_more, "field 'txLeaveMore'", TextView.class);
    target.txNoleave = Utils.findRequiredViewAsType(source, R.id.tx_noleave, "field 'txNoleave'", TextView.class);
    target.gdiDocket = Utils.findRequiredViewAsType(source, R.id.gdi_docket, "field 'gdiDocket'", TextView.class);
    target.recyNoleave = Utils.findRequiredViewAsType(source, R.id.recy_noleave, "field 'recyNoleave'", RecyclerView.class);
    target.txNoleaveMore = Utils.findRequiredViewAsType(source, R.id.tx_noleave_more, "field 'txNoleaveMore'", TextView.class);
    target.txAttend = Utils.findRequiredViewAsType(source, R.id.tx_attend, "field 'txAttend'", TextView.class);
    target.recyAttend = Utils.findRequiredViewAsType(source, R.id.recy_attend, "field 'recyAttend'", RecyclerView.class);
    target.txAttendMore = Utils.findRequiredViewAsType(source, R.id.tx_attend_more, "field 'txAttendMore'", TextView.class);
    target.reGrade = Utils.findRequiredViewAsType(source, R.id.re_grade, "field 'reGrade'", RelativeLayout.class);
    target.reClass = Utils.findRequiredViewAsType(source, R.id.re_class, "field 'reClass'", RelativeLayout.class);
    target.reTimes = Utils.findRequiredViewAsType(source, R.id.re_times, "field 'reTimes'", RelativeLayout.class);
    target.linChildattendce = Utils.findRequiredViewAsType(source, R.id.lin_childattendce, "field 'linChildattendce'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    // The last lookups bind containers using their declared RelativeLayout or LinearLayout types.
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.holidayNone = Utils.findRequiredViewAsType(source, R.id.holiday_none, "field 'holidayNone'", LinearLayout.class);
    target.PrivilegeNone = Utils.findRequiredViewAsType(source, R.id.Privilege_none, "field 'PrivilegeNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildAttendActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first, so this binding stops referencing the activity even though its
    // fields are cleared afterward.
    this.target = null;

    // Clearing every bound field drops the activity's references to its views so they can be
    // released along with the layout.
    target.reChildback = null;
    target.reTitle = null;
    target.txGrade = null;
    target.txClass = null;
    target.txTimes = null;
    target.txAtt = null;
    target.txLeave = null;
    target.recyLeave = null;
    target.txLeaveMore = null;
    target.txNoleave = null;
    target.gdiDocket = null;
    target.recyNoleave = null;
    target.txNoleaveMore = null;
    target.txAttend = null;
    target.recyAttend = null;
    target.txAttendMore = null;
    target.reGrade = null;
    target.reClass = null;
    target.reTimes = null;
    target.linChildattendce = null;
    target.linNonete = null;
    target.networkNone = null;
    target.none = null;
    target.holidayNone = null;
    target.PrivilegeNone = null;
  }
}
