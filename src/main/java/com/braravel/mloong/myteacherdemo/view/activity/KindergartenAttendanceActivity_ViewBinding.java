/*
 * Looks up nineteen views by id under a root view and stores each one in the matching field of
 * KindergartenAttendanceActivity, then clears them all again in unbind. Every lookup is required,
 * so the layout must already be in place when this object is built. The constructor sets the
 * shared target reference and unbind reads it once and nulls it, so a second unbind throws.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class KindergartenAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private KindergartenAttendanceActivity target;

  @UiThread
  public KindergartenAttendanceActivity_ViewBinding(KindergartenAttendanceActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KindergartenAttendanceActivity_ViewBinding(KindergartenAttendanceActivity target,
      View source) {
    this.target = target;

    // Each call throws if the id is absent under source or the view is not of the given class. The
    // quoted text names the field in that error.
    target.txBabyattendetails = Utils.findRequiredViewAsType(source, R.id.tx_babyattendetails, "field 'txBabyattendetails'", TextView.class);
    target.activityUfBack = Utils.findRequiredViewAsType(source, R.id.activity_uf_back, "field 'activityUfBack'", ImageView.class);
    target.txTeacherattendetails = Utils.findRequiredViewAsType(source, R.id.tx_teacherattendetails, "field 'txTeacherattendetails'", TextView.class);
    target.kindTabLayout = Utils.findRequiredViewAsType(source, R.id.kind_tab_layout, "field 'kindTabLayout'", TabLayout.class);
    target.kindViewPager = Utils.findRequiredViewAsType(source, R.id.kind_view_pager, "field 'kindViewPager'", ViewPager.class);
    target.linChild = Utils.findRequiredViewAsType(source, R.id.lin_child, "field 'linChild'", LinearLayout.class);
    target.LinTeacher = Utils.findRequiredViewAsType(source, R.id.Lin_teacher, "field 'LinTeacher'", LinearLayout.class);
    target.txTeachertime = Utils.findRequiredViewAsType(source, R.id.tx_teachertime, "field 'txTeachertime'", TextView.class);
    target.txPost = Utils.findRequiredViewAsType(source, R.id.tx_post, "field 'txPost'", TextView.class);
    target.txAttend = Utils.findRequiredViewAsType(source, R.id.tx_attend, "field 'txAttend'", TextView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.recyTeacherattend = Utils.findRequiredViewAsType(source, R.id.recy_teacherattend, "field 'recyTeacherattend'", RecyclerView.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.linTeachertime = Utils.findRequiredViewAsType(source, R.id.lin_teachertime, "field 'linTeachertime'", LinearLayout.class);
    target.linPost = Utils.findRequiredViewAsType(source, R.id.lin_post, "field 'linPost'", LinearLayout.class);
    target.linAttendance = Utils.findRequiredViewAsType(source, R.id.lin_attendance, "field 'linAttendance'", LinearLayout.class);
    target.kindTeacherSwipe = Utils.findRequiredViewAsType(source, R.id.kind_teacher_swipe, "field 'kindTeacherSwipe'", SmartRefreshLayout.class);
    target.PrivilegeNone = Utils.findRequiredViewAsType(source, R.id.Privilege_none, "field 'PrivilegeNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KindergartenAttendanceActivity target = this.target;
    // Reading and nulling target before touching any field makes a second call fail at once
    // instead of nulling fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released with the window. Any later use of these
    // fields in the activity sees null.
    target.txBabyattendetails = null;
    target.activityUfBack = null;
    target.txTeacherattendetails = null;
    target.kindTabLayout = null;
    target.kindViewPager = null;
    target.linChild = null;
    target.LinTeacher = null;
    target.txTeachertime = null;
    target.txPost = null;
    target.txAttend = null;
    target.none = null;
    target.recyTeacherattend = null;
    target.linNonete = null;
    target.networkNone = null;
    target.linTeachertime = null;
    target.linPost = null;
    target.linAttendance = null;
    target.kindTeacherSwipe = null;
    target.PrivilegeNone = null;
  }
}
