/*
 * Fills ChildMakeUpAttendActivity's view fields from its layout and clears them again, as a
 * ButterKnife Unbinder. The constructor looks up each view by resource id under a root view, casts
 * it to the field's type and assigns it to the activity. unbind drops the stored activity and sets
 * those same fields back to null. The activity is held in target between the two calls, so unbind
 * succeeds only once after construction.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class ChildMakeUpAttendActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is non-null from construction until unbind, and unbind
   * treats null here as a repeated call.
   */
  private ChildMakeUpAttendActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and throw.
   */
  @UiThread
  public ChildMakeUpAttendActivity_ViewBinding(ChildMakeUpAttendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, so binding can run against a view other than the decor; every id below
   * must exist somewhere under source.
   */
  @UiThread
  public ChildMakeUpAttendActivity_ViewBinding(ChildMakeUpAttendActivity target, View source) {
    this.target = target;

    // If the id is missing or the view is not of the given class, the lookup throws
    // IllegalStateException naming the quoted field. A failure partway leaves the earlier fields
    // set and the later ones untouched.
    target.txMakeupatt = Utils.findRequiredViewAsType(source, R.id.tx_makeupatt, "field 'txMakeupatt'", TextView.class);
    target.reMakechildback = Utils.findRequiredViewAsType(source, R.id.re_makechildback, "field 'reMakechildback'", RelativeLayout.class);
    target.reTitle = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'reTitle'", RelativeLayout.class);
    target.txStudentinfo = Utils.findRequiredViewAsType(source, R.id.tx_studentinfo, "field 'txStudentinfo'", TextView.class);
    target.recyChild = Utils.findRequiredViewAsType(source, R.id.recy_child, "field 'recyChild'", RecyclerView.class);
    target.imaSelectwork = Utils.findRequiredViewAsType(source, R.id.ima_selectwork, "field 'imaSelectwork'", ImageView.class);
    target.imaSelectleave = Utils.findRequiredViewAsType(source, R.id.ima_selectleave, "field 'imaSelectleave'", ImageView.class);
    target.imaSelectatt = Utils.findRequiredViewAsType(source, R.id.ima_selectatt, "field 'imaSelectatt'", ImageView.class);
    target.txSelectchild = Utils.findRequiredViewAsType(source, R.id.tx_selectchild, "field 'txSelectchild'", TextView.class);
    target.linGrade = Utils.findRequiredViewAsType(source, R.id.lin_grade, "field 'linGrade'", LinearLayout.class);
    target.linSelect = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'linSelect'", LinearLayout.class);
    target.makeupAttendanceSwipe = Utils.findRequiredViewAsType(source, R.id.makeup_attendance_swipe, "field 'makeupAttendanceSwipe'", SmartRefreshLayout.class);
    target.linSelectwork = Utils.findRequiredViewAsType(source, R.id.lin_selectwork, "field 'linSelectwork'", LinearLayout.class);
    target.linSelectleave = Utils.findRequiredViewAsType(source, R.id.lin_selectleave, "field 'linSelectleave'", LinearLayout.class);
    target.linSelectatt = Utils.findRequiredViewAsType(source, R.id.lin_selectatt, "field 'linSelectatt'", LinearLayout.class);
    target.linMake = Utils.findRequiredViewAsType(source, R.id.lin_make, "field 'linMake'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.txAttendances = Utils.findRequiredViewAsType(source, R.id.tx_attendances, "field 'txAttendances'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildMakeUpAttendActivity target = this.target;
    // On a second call the first has already set target to null, so this throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, in the same order; a field bound there
    // but not cleared here would keep its view referenced.
    target.txMakeupatt = null;
    target.reMakechildback = null;
    target.reTitle = null;
    target.txStudentinfo = null;
    target.recyChild = null;
    target.imaSelectwork = null;
    target.imaSelectleave = null;
    target.imaSelectatt = null;
    target.txSelectchild = null;
    target.linGrade = null;
    target.linSelect = null;
    target.makeupAttendanceSwipe = null;
    target.linSelectwork = null;
    target.linSelectleave = null;
    target.linSelectatt = null;
    target.linMake = null;
    target.linNonete = null;
    target.networkNone = null;
    target.txAttendances = null;
  }
}
