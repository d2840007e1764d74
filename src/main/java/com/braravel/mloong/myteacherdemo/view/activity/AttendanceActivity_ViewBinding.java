/*
 * Binds seventeen view fields of AttendanceActivity to views found by id under a root view, and
 * unbind nulls the same seventeen fields again. Each lookup checks both presence and type. A
 * layout that lacks one of these ids, or holds a different view type there, therefore fails at
 * bind time instead of at first use.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class AttendanceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which also marks the binding as cleared.
   */
  private AttendanceActivity target;

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found. setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // the wrong class. The quoted field names appear only in that error message.
    target.activityUfBack = Utils.findRequiredViewAsType(source, R.id.activity_uf_back, "field 'activityUfBack'", ImageView.class);
    target.imaScreen = Utils.findRequiredViewAsType(source, R.id.ima_screen, "field 'imaScreen'", ImageView.class);
    target.txScreenTime = Utils.findRequiredViewAsType(source, R.id.tx_screen_time, "field 'txScreenTime'", TextView.class);
    target.txScreenType = Utils.findRequiredViewAsType(source, R.id.tx_screen_type, "field 'txScreenType'", TextView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.txbabyAttendetails = Utils.findRequiredViewAsType(source, R.id.tx_babyattendetails, "field 'txBabyattendetails'", TextView.class);
    target.txteacherAttendetails = Utils.findRequiredViewAsType(source, R.id.tx_teacherattendetails, "field 'txTeacherattendetails'", TextView.class);
    target.teacherindexableLayout = Utils.findRequiredViewAsType(source, R.id.teacherindexableLayout, "field 'teacherindexableLayout'", IndexableLayout.class);
    target.reseratio = Utils.findRequiredViewAsType(source, R.id.reseratio, "field 'reseratio'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_Layout, "field 'drawerLayout'", DrawerLayout.class);
    target.txClass = Utils.findRequiredViewAsType(source, R.id.tx_class, "field 'txClass'", TextView.class);
    target.txNumber = Utils.findRequiredViewAsType(source, R.id.tx_number, "field 'txNumber'", TextView.class);
    target.reCondition = Utils.findRequiredViewAsType(source, R.id.re_condition, "field 'reCondition'", RelativeLayout.class);
    target.linWorkAttendance = Utils.findRequiredViewAsType(source, R.id.lin_work_attendance, "field 'linWorkAttendance'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity object no longer holds its views after
    // unbinding.
    target.activityUfBack = null;
    target.imaScreen = null;
    target.txScreenTime = null;
    target.txScreenType = null;
    target.indexableLayout = null;
    target.txbabyAttendetails = null;
    target.txteacherAttendetails = null;
    target.teacherindexableLayout = null;
    target.reseratio = null;
    target.drawerLayout = null;
    target.txClass = null;
    target.txNumber = null;
    target.reCondition = null;
    target.linWorkAttendance = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
