/*
 * Connects MYAttendanceActivity to its layout. It looks up 36 views by id, stores each one in the
 * activity field of the same name, and clears them all again in unbind. No listeners are attached,
 * so binding and unbinding only touch fields. The single-argument constructor searches the
 * activity's window, and the two-argument one searches any root view it is given.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;

public class MYAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private MYAttendanceActivity target;

  @UiThread
  public MYAttendanceActivity_ViewBinding(MYAttendanceActivity target) {
    // Starting from the decor view lets every view in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MYAttendanceActivity_ViewBinding(MYAttendanceActivity target, View source) {
    // The target is stored first so that unbind can later reach the same activity.
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not the requested class,
    // and the quoted field name appears in the message. The layout must therefore contain every
    // one of these ids with a matching view class.
    target.txMyleave = Utils.findRequiredViewAsType(source, R.id.tx_myleave, "field 'txMyleave'", TextView.class);
    target.reMyleaveback = Utils.findRequiredViewAsType(source, R.id.re_myleaveback, "field 'reMyleaveback'", RelativeLayout.class);
    target.imaMy = Utils.findRequiredViewAsType(source, R.id.ima_my, "field 'imaMy'", ImageView.class);
    target.txMyName = Utils.findRequiredViewAsType(source, R.id.tx_my_name, "field 'txMyName'", TextView.class);
    target.txMyClass = Utils.findRequiredViewAsType(source, R.id.tx_my_class, "field 'txMyClass'", TextView.class);
    target.txMyattendNumber = Utils.findRequiredViewAsType(source, R.id.tx_myattend_number, "field 'txMyattendNumber'", TextView.class);
    target.txMyleaveNumber = Utils.findRequiredViewAsType(source, R.id.tx_myleave_number, "field 'txMyleaveNumber'", TextView.class);
    target.txMyleaveearlyNumber = Utils.findRequiredViewAsType(source, R.id.tx_myleaveearly_number, "field 'txMyleaveearlyNumber'", TextView.class);
    target.txMylateNumber = Utils.findRequiredViewAsType(source, R.id.tx_mylate_number, "field 'txMylateNumber'", TextView.class);
    target.txMycardNumber = Utils.findRequiredViewAsType(source, R.id.tx_mycard_number, "field 'txMycardNumber'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    // MonthCalendarView is a project widget. The element with this id must be that class or a
    // subclass, or the type check in the lookup fails.
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthCalendarView.class);
    target.linChuqin = Utils.findRequiredViewAsType(source, R.id.lin_chuqin, "field 'linChuqin'", LinearLayout.class);
    target.late = Utils.findRequiredViewAsType(source, R.id.late, "field 'late'", LinearLayout.class);
    target.linQingjia = Utils.findRequiredViewAsType(source, R.id.lin_qingjia, "field 'linQingjia'", LinearLayout.class);
    target.weiqingjia = Utils.findRequiredViewAsType(source, R.id.weiqingjia, "field 'weiqingjia'", LinearLayout.class);
    target.jiejiari = Utils.findRequiredViewAsType(source, R.id.jiejiari, "field 'jiejiari'", LinearLayout.class);
    target.txSelect = Utils.findRequiredViewAsType(source, R.id.tx_select, "field 'txSelect'", TextView.class);
    target.linToday = Utils.findRequiredViewAsType(source, R.id.lin_today, "field 'linToday'", LinearLayout.class);
    target.txOneState = Utils.findRequiredViewAsType(source, R.id.tx_one_state, "field 'txOneState'", TextView.class);
    target.txOneTime = Utils.findRequiredViewAsType(source, R.id.tx_one_time, "field 'txOneTime'", TextView.class);
    target.linOneType = Utils.findRequiredViewAsType(source, R.id.lin_one_type, "field 'linOneType'", LinearLayout.class);
    target.txTwoState = Utils.findRequiredViewAsType(source, R.id.tx_two_state, "field 'txTwoState'", TextView.class);
    target.txTwoTime = Utils.findRequiredViewAsType(source, R.id.tx_two_time, "field 'txTwoTime'", TextView.class);
    target.linTwoType = Utils.findRequiredViewAsType(source, R.id.lin_two_type, "field 'linTwoType'", LinearLayout.class);
    target.reTeacherState = Utils.findRequiredViewAsType(source, R.id.re_teacher_state, "field 'reTeacherState'", RelativeLayout.class);
    // The imported NestedScrollView is the support-library class, so the layout element must be
    // that class for the lookup to succeed.
    target.nestMyattend = Utils.findRequiredViewAsType(source, R.id.nest_myattend, "field 'nestMyattend'", NestedScrollView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linMyattend = Utils.findRequiredViewAsType(source, R.id.lin_myattend, "field 'linMyattend'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    // Lookups run in order and stop at the first failure. If a later id is missing, the earlier
    // fields are already assigned when the exception propagates.
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.rePunch = Utils.findRequiredViewAsType(source, R.id.re_punch, "field 'rePunch'", RelativeLayout.class);
    target.linPatchCard = Utils.findRequiredViewAsType(source, R.id.lin_patch_card, "field 'linPatchCard'", LinearLayout.class);
    target.linPatchCardTwo = Utils.findRequiredViewAsType(source, R.id.lin_patch_card_two, "field 'linPatchCardTwo'", LinearLayout.class);
    target.linAudited = Utils.findRequiredViewAsType(source, R.id.lin_audited, "field 'linAudited'", LinearLayout.class);
    target.linAuditedTwo = Utils.findRequiredViewAsType(source, R.id.lin_audited_two, "field 'linAuditedTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first while the fields below are still reached
    // through it.
    MYAttendanceActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each of the 36 fields drops the activity's references into the view tree. Activity
    // code that reads these fields after unbind sees null.
    target.txMyleave = null;
    target.reMyleaveback = null;
    target.imaMy = null;
    target.txMyName = null;
    target.txMyClass = null;
    target.txMyattendNumber = null;
    target.txMyleaveNumber = null;
    target.txMyleaveearlyNumber = null;
    target.txMylateNumber = null;
    target.txMycardNumber = null;
    target.dateText = null;
    target.monthDateView = null;
    target.linChuqin = null;
    target.late = null;
    target.linQingjia = null;
    target.weiqingjia = null;
    target.jiejiari = null;
    target.txSelect = null;
    target.linToday = null;
    target.txOneState = null;
    target.txOneTime = null;
    target.linOneType = null;
    target.txTwoState = null;
    target.txTwoTime = null;
    target.linTwoType = null;
    target.reTeacherState = null;
    target.nestMyattend = null;
    target.none = null;
    target.linMyattend = null;
    target.linNonete = null;
    target.networkNone = null;
    target.rePunch = null;
    target.linPatchCard = null;
    target.linPatchCardTwo = null;
    target.linAudited = null;
    target.linAuditedTwo = null;
  }
}
