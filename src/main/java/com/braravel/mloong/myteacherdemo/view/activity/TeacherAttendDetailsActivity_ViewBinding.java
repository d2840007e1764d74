/*
 * Connects TeacherAttendDetailsActivity's 31 view fields to their layout IDs and detaches them
 * again. The constructor writes each field directly, so those fields must not be private. unbind
 * sets every one of them back to null, so the activity no longer refers to its views. The target
 * is held only from construction until unbind.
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

public class TeacherAttendDetailsActivity_ViewBinding implements Unbinder {
  private TeacherAttendDetailsActivity target;

  @UiThread
  public TeacherAttendDetailsActivity_ViewBinding(TeacherAttendDetailsActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAttendDetailsActivity_ViewBinding(TeacherAttendDetailsActivity target,
      View source) {
    // Each lookup finds the view by ID under source and casts it to the field's type.
    // findRequiredViewAsType throws if the view is absent or of another class, and it puts the
    // quoted field name in the message. A layout change that drops or retypes one of these IDs
    // therefore fails here at bind time, not later.
    this.target = target;

    // Only the Java type of each view is checked here: ImageView for the first two fields and
    // TextView for the labels.
    target.imaTeacherAttendBack = Utils.findRequiredViewAsType(source, R.id.ima_teacher_attend_back, "field 'imaTeacherAttendBack'", ImageView.class);
    target.imaMy = Utils.findRequiredViewAsType(source, R.id.ima_my, "field 'imaMy'", ImageView.class);
    target.txMyName = Utils.findRequiredViewAsType(source, R.id.tx_my_name, "field 'txMyName'", TextView.class);
    target.txMyClass = Utils.findRequiredViewAsType(source, R.id.tx_my_class, "field 'txMyClass'", TextView.class);
    target.txBreakoff = Utils.findRequiredViewAsType(source, R.id.tx_breakoff, "field 'txBreakoff'", TextView.class);
    target.rePunch = Utils.findRequiredViewAsType(source, R.id.re_punch, "field 'rePunch'", RelativeLayout.class);
    target.txMonthsta = Utils.findRequiredViewAsType(source, R.id.tx_monthsta, "field 'txMonthsta'", TextView.class);
    target.txAttendanceinfo = Utils.findRequiredViewAsType(source, R.id.tx_attendanceinfo, "field 'txAttendanceinfo'", TextView.class);
    // imgLeft and imgRight are bound as LinearLayout despite their prefix, so the layout must
    // declare LinearLayout containers under these IDs, not ImageViews.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", LinearLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", LinearLayout.class);
    // monthDateView must be the app's MonthCalendarView in the layout; a plain view with this ID
    // would fail the type check.
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthCalendarView.class);
    target.linChuqin = Utils.findRequiredViewAsType(source, R.id.lin_chuqin, "field 'linChuqin'", LinearLayout.class);
    target.late = Utils.findRequiredViewAsType(source, R.id.late, "field 'late'", LinearLayout.class);
    target.linQingjia = Utils.findRequiredViewAsType(source, R.id.lin_qingjia, "field 'linQingjia'", LinearLayout.class);
    target.weiqingjia = Utils.findRequiredViewAsType(source, R.id.weiqingjia, "field 'weiqingjia'", LinearLayout.class);
    target.jiejiari = Utils.findRequiredViewAsType(source, R.id.jiejiari, "field 'jiejiari'", LinearLayout.class);
    target.txBreakoffs = Utils.findRequiredViewAsType(source, R.id.tx_breakoffs, "field 'txBreakoffs'", TextView.class);
    target.linBreakoff = Utils.findRequiredViewAsType(source, R.id.lin_breakoff, "field 'linBreakoff'", LinearLayout.class);
    target.txOvertime = Utils.findRequiredViewAsType(source, R.id.tx_overtime, "field 'txOvertime'", TextView.class);
    target.linOvertime = Utils.findRequiredViewAsType(source, R.id.lin_overtime, "field 'linOvertime'", LinearLayout.class);
    target.txAdress = Utils.findRequiredViewAsType(source, R.id.tx_adress, "field 'txAdress'", TextView.class);
    target.txTypename = Utils.findRequiredViewAsType(source, R.id.tx_typename, "field 'txTypename'", TextView.class);
    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    target.reAdress = Utils.findRequiredViewAsType(source, R.id.re_adress, "field 'reAdress'", RelativeLayout.class);
    target.txMyattendMore = Utils.findRequiredViewAsType(source, R.id.tx_myattend_more, "field 'txMyattendMore'", TextView.class);
    target.linMyattend = Utils.findRequiredViewAsType(source, R.id.lin_myattend, "field 'linMyattend'", LinearLayout.class);
    // nestMyattend must be a support-library NestedScrollView; any other scroll container under
    // this ID fails the cast.
    target.nestMyattend = Utils.findRequiredViewAsType(source, R.id.nest_myattend, "field 'nestMyattend'", NestedScrollView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the null check catches a
    // repeated unbind while the lines below can still reach the activity.
    TeacherAttendDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; after this, each of them reads as null
    // in the activity.
    target.imaTeacherAttendBack = null;
    target.imaMy = null;
    target.txMyName = null;
    target.txMyClass = null;
    target.txBreakoff = null;
    target.rePunch = null;
    target.txMonthsta = null;
    target.txAttendanceinfo = null;
    target.imgLeft = null;
    target.dateText = null;
    target.imgRight = null;
    target.monthDateView = null;
    target.linChuqin = null;
    target.late = null;
    target.linQingjia = null;
    target.weiqingjia = null;
    target.jiejiari = null;
    target.txBreakoffs = null;
    target.linBreakoff = null;
    target.txOvertime = null;
    target.linOvertime = null;
    target.txAdress = null;
    target.txTypename = null;
    target.txTime = null;
    target.reAdress = null;
    target.txMyattendMore = null;
    target.linMyattend = null;
    target.nestMyattend = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
