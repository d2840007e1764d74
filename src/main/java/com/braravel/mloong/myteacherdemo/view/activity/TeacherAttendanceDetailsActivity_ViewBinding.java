/*
 * Fills and releases the view fields of TeacherAttendanceDetailsActivity in the same way, acting
 * as its ButterKnife Unbinder. The constructor resolves thirty-one ids from a source view and
 * type-checks each against a widget class, including the custom MonthCalendarView and the
 * support-library NestedScrollView. Each result is stored in the activity's field of the same
 * name, and unbind clears the same fields and marks the binding as used.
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

public class TeacherAttendanceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which makes a repeated unbind throw.
   */
  private TeacherAttendanceDetailsActivity target;

  @UiThread
  public TeacherAttendanceDetailsActivity_ViewBinding(TeacherAttendanceDetailsActivity target) {
    // Defaults the source to the window's decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAttendanceDetailsActivity_ViewBinding(TeacherAttendanceDetailsActivity target,
      View source) {
    this.target = target;

    // A required lookup: a missing id, or a view of another class, raises an error that quotes the
    // field description.
    target.imaTeacherAttendBack = Utils.findRequiredViewAsType(source, R.id.ima_teacher_attend_back, "field 'imaTeacherAttendBack'", ImageView.class);
    // ima_people, none, lin_nonete and network_none are also bound by TeacherAttendanceActivity's
    // binding; each binding searches only its own source view, so the shared ids do not clash.
    target.imaPeople = Utils.findRequiredViewAsType(source, R.id.ima_people, "field 'imaPeople'", ImageView.class);
    target.txAttendteacherName = Utils.findRequiredViewAsType(source, R.id.tx_attendteacher_name, "field 'txAttendteacherName'", TextView.class);
    target.txAttendteacherClass = Utils.findRequiredViewAsType(source, R.id.tx_attendteacher_class, "field 'txAttendteacherClass'", TextView.class);
    target.txAttendNumber = Utils.findRequiredViewAsType(source, R.id.tx_attend_number, "field 'txAttendNumber'", TextView.class);
    target.txLateNumber = Utils.findRequiredViewAsType(source, R.id.tx_late_number, "field 'txLateNumber'", TextView.class);
    target.txLeaveearlyNumber = Utils.findRequiredViewAsType(source, R.id.tx_leaveearly_number, "field 'txLeaveearlyNumber'", TextView.class);
    target.txLeaveNumber = Utils.findRequiredViewAsType(source, R.id.tx_leave_number, "field 'txLeaveNumber'", TextView.class);
    target.txCardNumber = Utils.findRequiredViewAsType(source, R.id.tx_card_number, "field 'txCardNumber'", TextView.class);
    // imgLeft and imgRight are bound as LinearLayout, so the views at img_left and img_right must
    // be LinearLayouts or subclasses for the type check to pass.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", LinearLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    // The layout must hold a MonthCalendarView, or a subclass of it, at this id.
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthCalendarView.class);
    target.linChuqin = Utils.findRequiredViewAsType(source, R.id.lin_chuqin, "field 'linChuqin'", LinearLayout.class);
    // The field name lates differs from the id late; the lookup goes by the id.
    target.lates = Utils.findRequiredViewAsType(source, R.id.late, "field 'lates'", LinearLayout.class);
    target.linQingjia = Utils.findRequiredViewAsType(source, R.id.lin_qingjia, "field 'linQingjia'", LinearLayout.class);
    target.weiqingjia = Utils.findRequiredViewAsType(source, R.id.weiqingjia, "field 'weiqingjia'", LinearLayout.class);
    target.jiejiari = Utils.findRequiredViewAsType(source, R.id.jiejiari, "field 'jiejiari'", LinearLayout.class);
    target.linToday = Utils.findRequiredViewAsType(source, R.id.lin_today, "field 'linToday'", LinearLayout.class);
    target.txOneState = Utils.findRequiredViewAsType(source, R.id.tx_one_state, "field 'txOneState'", TextView.class);
    target.txOneTime = Utils.findRequiredViewAsType(source, R.id.tx_one_time, "field 'txOneTime'", TextView.class);
    target.linOneType = Utils.findRequiredViewAsType(source, R.id.lin_one_type, "field 'linOneType'", LinearLayout.class);
    target.txTwoState = Utils.findRequiredViewAsType(source, R.id.tx_two_state, "field 'txTwoState'", TextView.class);
    target.txTwoTime = Utils.findRequiredViewAsType(source, R.id.tx_two_time, "field 'txTwoTime'", TextView.class);
    target.linTwoType = Utils.findRequiredViewAsType(source, R.id.lin_two_type, "field 'linTwoType'", LinearLayout.class);
    target.reTeacherState = Utils.findRequiredViewAsType(source, R.id.re_teacher_state, "field 'reTeacherState'", RelativeLayout.class);
    target.txSelect = Utils.findRequiredViewAsType(source, R.id.tx_select, "field 'txSelect'", TextView.class);
    // Bound as the support-library NestedScrollView, so the layout must use that class at
    // nested_teacher.
    target.nestedTeacher = Utils.findRequiredViewAsType(source, R.id.nested_teacher, "field 'nestedTeacher'", NestedScrollView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAttendanceDetailsActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing all thirty-one references lets the views be collected even while the activity
    // object is still referenced.
    target.imaTeacherAttendBack = null;
    target.imaPeople = null;
    target.txAttendteacherName = null;
    target.txAttendteacherClass = null;
    target.txAttendNumber = null;
    target.txLateNumber = null;
    target.txLeaveearlyNumber = null;
    target.txLeaveNumber = null;
    target.txCardNumber = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.dateText = null;
    target.monthDateView = null;
    target.linChuqin = null;
    target.lates = null;
    target.linQingjia = null;
    target.weiqingjia = null;
    target.jiejiari = null;
    target.linToday = null;
    target.txOneState = null;
    target.txOneTime = null;
    target.linOneType = null;
    target.txTwoState = null;
    target.txTwoTime = null;
    target.linTwoType = null;
    target.reTeacherState = null;
    target.txSelect = null;
    target.nestedTeacher = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
