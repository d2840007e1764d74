/*
 * Binds the view fields of an AttendanceFragment to views looked up by resource id in an inflated
 * layout, and later clears them. The constructor fills each field through
 * Utils.findRequiredViewAsType, which fails with an exception if a view is missing or has the
 * wrong type, and names the field in its message. The unbind method drops the stored fragment and
 * then nulls the same 36 fields again. The constructor must run on a layout that contains every
 * listed id, and unbind may run only once per binding.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;

/**
 * Implementing Unbinder lets the fragment keep this object and release every bound view through a
 * single unbind call.
 */
public class AttendanceFragment_ViewBinding implements Unbinder {
  /**
   * A non-null value means the bindings are active, and null means unbind has already run, which
   * unbind checks before clearing anything.
   */
  private AttendanceFragment target;

  /**
   * Lookups read the view hierarchy, so this must run on the UI thread, and source must be a root
   * that contains every id below.
   */
  @UiThread
  public AttendanceFragment_ViewBinding(AttendanceFragment target, View source) {
    this.target = target;

    // Lookups run in this order, so if one fails partway, the fields assigned before it stay set
    // on the fragment.
    target.imaMy = Utils.findRequiredViewAsType(source, R.id.ima_my, "field 'imaMy'", ImageView.class);
    target.txMyName = Utils.findRequiredViewAsType(source, R.id.tx_my_name, "field 'txMyName'", TextView.class);
    target.txMyClass = Utils.findRequiredViewAsType(source, R.id.tx_my_class, "field 'txMyClass'", TextView.class);
    target.txBreakoff = Utils.findRequiredViewAsType(source, R.id.tx_breakoff, "field 'txBreakoff'", TextView.class);
    target.rePunch = Utils.findRequiredViewAsType(source, R.id.re_punch, "field 'rePunch'", RelativeLayout.class);
    target.txMonthsta = Utils.findRequiredViewAsType(source, R.id.tx_monthsta, "field 'txMonthsta'", TextView.class);
    target.txAttendanceInfo = Utils.findRequiredViewAsType(source, R.id.tx_attendanceinfo, "field 'txAttendanceInfo'", TextView.class);
    // Although their names begin with img, the ids img_left and img_right are cast to
    // LinearLayout, so the layout must declare that type or a subclass for them.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", LinearLayout.class);
    // This is the project's own calendar widget, and the cast succeeds only if the layout declares
    // a MonthCalendarView or a subclass at this id.
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthCalendarView.class);
    target.linChuqin = Utils.findRequiredViewAsType(source, R.id.lin_chuqin, "field 'linChuqin'", LinearLayout.class);
    target.late = Utils.findRequiredViewAsType(source, R.id.late, "field 'late'", LinearLayout.class);
    target.linQingjia = Utils.findRequiredViewAsType(source, R.id.lin_qingjia, "field 'linQingjia'", LinearLayout.class);
    target.weiqingjia = Utils.findRequiredViewAsType(source, R.id.weiqingjia, "field 'weiqingjia'", LinearLayout.class);
    target.jiejiari = Utils.findRequiredViewAsType(source, R.id.jiejiari, "field 'jiejiari'", LinearLayout.class);
    target.txAdress = Utils.findRequiredViewAsType(source, R.id.tx_adress, "field 'txAdress'", TextView.class);
    target.txTypename = Utils.findRequiredViewAsType(source, R.id.tx_typename, "field 'txTypename'", TextView.class);
    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    target.txApprovalStatus = Utils.findRequiredViewAsType(source, R.id.tx_approval_status, "field 'txApprovalStatus'", TextView.class);
    target.reAdress = Utils.findRequiredViewAsType(source, R.id.re_adress, "field 'reAdress'", RelativeLayout.class);
    target.txMyattendMore = Utils.findRequiredViewAsType(source, R.id.tx_myattend_more, "field 'txMyattendMore'", TextView.class);
    target.linMyattend = Utils.findRequiredViewAsType(source, R.id.lin_myattend, "field 'linMyattend'", LinearLayout.class);
    // The view at nest_myattend must be a support-library NestedScrollView, or this lookup fails.
    target.nestMyattend = Utils.findRequiredViewAsType(source, R.id.nest_myattend, "field 'nestMyattend'", NestedScrollView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.linApplyCard = Utils.findRequiredViewAsType(source, R.id.lin_apply_card, "field 'linApplyCard'", LinearLayout.class);
    target.txTwoadress = Utils.findRequiredViewAsType(source, R.id.tx_twoadress, "field 'txTwoadress'", TextView.class);
    target.txTwotypename = Utils.findRequiredViewAsType(source, R.id.tx_twotypename, "field 'txTwotypename'", TextView.class);
    target.txTwotime = Utils.findRequiredViewAsType(source, R.id.tx_twotime, "field 'txTwotime'", TextView.class);
    target.reTwoadress = Utils.findRequiredViewAsType(source, R.id.re_twoadress, "field 'reTwoadress'", RelativeLayout.class);
    // Both lists below are support-library RecyclerViews, and their adapters are left for the
    // fragment to set.
    target.recyBreakoff = Utils.findRequiredViewAsType(source, R.id.recy_breakoff, "field 'recyBreakoff'", RecyclerView.class);
    target.recyOvertime = Utils.findRequiredViewAsType(source, R.id.recy_overtime, "field 'recyOvertime'", RecyclerView.class);
    target.linSelect = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'linSelect'", LinearLayout.class);
    target.linPunch = Utils.findRequiredViewAsType(source, R.id.lin_punch, "field 'linPunch'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call super, or the target check and the field clearing
   * below are skipped.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has already been set to null.
    AttendanceFragment target = this.target;
    // A second unbind fails fast here instead of silently nulling fields on a fragment that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the fragment reference first makes any later call hit the check above.
    this.target = null;

    // Nulling each field lets the old views be garbage-collected while the fragment object lives
    // on, for example after its view is destroyed. The fragment must not touch these fields until
    // it is bound again.
    target.imaMy = null;
    target.txMyName = null;
    target.txMyClass = null;
    target.txBreakoff = null;
    target.rePunch = null;
    target.txMonthsta = null;
    target.txAttendanceInfo = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.monthDateView = null;
    target.linChuqin = null;
    target.late = null;
    target.linQingjia = null;
    target.weiqingjia = null;
    target.jiejiari = null;
    target.txAdress = null;
    target.txTypename = null;
    target.txTime = null;
    target.txApprovalStatus = null;
    target.reAdress = null;
    target.txMyattendMore = null;
    target.linMyattend = null;
    target.nestMyattend = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.dateText = null;
    target.linApplyCard = null;
    target.txTwoadress = null;
    target.txTwotypename = null;
    target.txTwotime = null;
    target.reTwoadress = null;
    target.recyBreakoff = null;
    target.recyOvertime = null;
    target.linSelect = null;
    target.linPunch = null;
  }
}
