/*
 * Connects the view fields of BabyWorkAttendanceActivity to views found by id, and clears them
 * again on unbind. Construction looks up 24 views, including a MonthCalendarView, and fails at
 * once if any is missing or of the wrong class. unbind nulls the same 24 fields and may be called
 * only once per instance.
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
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;

public class BabyWorkAttendanceActivity_ViewBinding implements Unbinder {
  private BabyWorkAttendanceActivity target;

  @UiThread
  public BabyWorkAttendanceActivity_ViewBinding(BabyWorkAttendanceActivity target) {
    // The decor view is the window's root, so every view in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyWorkAttendanceActivity_ViewBinding(BabyWorkAttendanceActivity target, View source) {
    // Stored so unbind can clear the fields of this same activity.
    this.target = target;

    // Each lookup throws if its id is absent or the view cannot be cast to the given class; the
    // quoted field name labels the failure.
    target.imaBabyAttendBack = Utils.findRequiredViewAsType(source, R.id.ima_baby_attend_back, "field 'imaBabyAttendBack'", ImageView.class);
    target.imaPeople = Utils.findRequiredViewAsType(source, R.id.ima_people, "field 'imaPeople'", ImageView.class);
    target.txAttendbabyName = Utils.findRequiredViewAsType(source, R.id.tx_attendbaby_name, "field 'txAttendbabyName'", TextView.class);
    target.txAttendbabyClass = Utils.findRequiredViewAsType(source, R.id.tx_attendbaby_class, "field 'txAttendbabyClass'", TextView.class);
    target.txAttendNumber = Utils.findRequiredViewAsType(source, R.id.tx_attend_number, "field 'txAttendNumber'", TextView.class);
    target.txLeaveNumber = Utils.findRequiredViewAsType(source, R.id.tx_leave_number, "field 'txLeaveNumber'", TextView.class);
    target.txNoleaveNumber = Utils.findRequiredViewAsType(source, R.id.tx_noleave_number, "field 'txNoleaveNumber'", TextView.class);
    // imgLeft and imgRight are bound as LinearLayout, so the layout must declare those ids on
    // LinearLayouts or their subclasses or binding fails.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", LinearLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    // The cast succeeds only if the view with this id is a MonthCalendarView or a subclass of it.
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthCalendarView.class);
    target.linToday = Utils.findRequiredViewAsType(source, R.id.lin_today, "field 'linToday'", LinearLayout.class);
    target.txOneState = Utils.findRequiredViewAsType(source, R.id.tx_one_state, "field 'txOneState'", TextView.class);
    target.txOneTime = Utils.findRequiredViewAsType(source, R.id.tx_one_time, "field 'txOneTime'", TextView.class);
    target.linOneType = Utils.findRequiredViewAsType(source, R.id.lin_one_type, "field 'linOneType'", LinearLayout.class);
    target.txTwoState = Utils.findRequiredViewAsType(source, R.id.tx_two_state, "field 'txTwoState'", TextView.class);
    target.txTwoTime = Utils.findRequiredViewAsType(source, R.id.tx_two_time, "field 'txTwoTime'", TextView.class);
    target.linTwoType = Utils.findRequiredViewAsType(source, R.id.lin_two_type, "field 'linTwoType'", LinearLayout.class);
    target.reBabyState = Utils.findRequiredViewAsType(source, R.id.re_baby_state, "field 'reBabyState'", RelativeLayout.class);
    target.txSelect = Utils.findRequiredViewAsType(source, R.id.tx_select, "field 'txSelect'", TextView.class);
    target.linBabyattend = Utils.findRequiredViewAsType(source, R.id.lin_babyattend, "field 'linBabyattend'", LinearLayout.class);
    // none, linNonete and networkNone use the same ids as in BabySickActivity's binding, so both
    // layouts must declare them with matching view classes.
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyWorkAttendanceActivity target = this.target;
    // Calling unbind a second time throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes any later call fail the check above.
    this.target = null;

    // Each field set in the constructor is set back to null here, releasing the activity's hold on
    // those views.
    target.imaBabyAttendBack = null;
    target.imaPeople = null;
    target.txAttendbabyName = null;
    target.txAttendbabyClass = null;
    target.txAttendNumber = null;
    target.txLeaveNumber = null;
    target.txNoleaveNumber = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.dateText = null;
    target.monthDateView = null;
    target.linToday = null;
    target.txOneState = null;
    target.txOneTime = null;
    target.linOneType = null;
    target.txTwoState = null;
    target.txTwoTime = null;
    target.linTwoType = null;
    target.reBabyState = null;
    target.txSelect = null;
    target.linBabyattend = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
