/*
 * Fills TeacherLeaveActivity's view fields by looking up each id under a root view and checking
 * its type, then clears them on request. The constructor does all lookups at once, and unbind()
 * reverses them and may run only once per binding.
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

public class TeacherLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; it becomes null after unbind.
   */
  private TeacherLeaveActivity target;

  @UiThread
  public TeacherLeaveActivity_ViewBinding(TeacherLeaveActivity target) {
    // Activity form: searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherLeaveActivity_ViewBinding(TeacherLeaveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted field name appears in that error message.
    target.imaLeaveearlyBack = Utils.findRequiredViewAsType(source, R.id.ima_leaveearly_back, "field 'imaLeaveearlyBack'", ImageView.class);
    target.imaPeople = Utils.findRequiredViewAsType(source, R.id.ima_people, "field 'imaPeople'", ImageView.class);
    target.txLeaveearlyName = Utils.findRequiredViewAsType(source, R.id.tx_leaveearly_name, "field 'txLeaveearlyName'", TextView.class);
    target.txLeaveearlyClass = Utils.findRequiredViewAsType(source, R.id.tx_leaveearly_class, "field 'txLeaveearlyClass'", TextView.class);
    target.txLeaveearlyType = Utils.findRequiredViewAsType(source, R.id.tx_leaveearly_type, "field 'txLeaveearlyType'", TextView.class);
    target.txWork = Utils.findRequiredViewAsType(source, R.id.tx_work, "field 'txWork'", TextView.class);
    target.txWorkStart = Utils.findRequiredViewAsType(source, R.id.tx_work_start, "field 'txWorkStart'", TextView.class);
    target.txWorkEnd = Utils.findRequiredViewAsType(source, R.id.tx_work_end, "field 'txWorkEnd'", TextView.class);
    target.txTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tx_teacher_phone, "field 'txTeacherPhone'", TextView.class);
    target.rePhone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 'rePhone'", RelativeLayout.class);
    target.linLeaveEarly = Utils.findRequiredViewAsType(source, R.id.lin_leave_early, "field 'linLeaveEarly'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLeaveActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Dropping every view reference stops the activity from holding its view tree through these
    // fields after unbind.
    target.imaLeaveearlyBack = null;
    target.imaPeople = null;
    target.txLeaveearlyName = null;
    target.txLeaveearlyClass = null;
    target.txLeaveearlyType = null;
    target.txWork = null;
    target.txWorkStart = null;
    target.txWorkEnd = null;
    target.txTeacherPhone = null;
    target.rePhone = null;
    target.linLeaveEarly = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
