/*
 * Fills the view fields of TeacherAttendanceActivity and later releases them, acting as the
 * ButterKnife Unbinder for that activity. The constructor looks up each of the fourteen ids in a
 * source view, checks it against the declared widget class and writes it straight into the
 * activity's package-visible field. unbind writes null into the same fields.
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

public class TeacherAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private TeacherAttendanceActivity target;

  @UiThread
  public TeacherAttendanceActivity_ViewBinding(TeacherAttendanceActivity target) {
    // Without an explicit source the window's decor view is searched, so an id anywhere in the
    // activity's window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAttendanceActivity_ViewBinding(TeacherAttendanceActivity target, View source) {
    this.target = target;

    // Each lookup raises an error quoting the field description if the id is missing or the view
    // is not of the given class; for example, re_phone must be a RelativeLayout.
    target.imaAttendBack = Utils.findRequiredViewAsType(source, R.id.ima_attend_back, "field 'imaAttendBack'", ImageView.class);
    target.imaPeople = Utils.findRequiredViewAsType(source, R.id.ima_people, "field 'imaPeople'", ImageView.class);
    target.txAttendName = Utils.findRequiredViewAsType(source, R.id.tx_attend_name, "field 'txAttendName'", TextView.class);
    target.txAttendClass = Utils.findRequiredViewAsType(source, R.id.tx_attend_class, "field 'txAttendClass'", TextView.class);
    target.txAttendType = Utils.findRequiredViewAsType(source, R.id.tx_attend_type, "field 'txAttendType'", TextView.class);
    target.txWork = Utils.findRequiredViewAsType(source, R.id.tx_work, "field 'txWork'", TextView.class);
    target.txWorkStart = Utils.findRequiredViewAsType(source, R.id.tx_work_start, "field 'txWorkStart'", TextView.class);
    target.txWorkEnd = Utils.findRequiredViewAsType(source, R.id.tx_work_end, "field 'txWorkEnd'", TextView.class);
    target.txTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tx_teacher_phone, "field 'txTeacherPhone'", TextView.class);
    target.rePhone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 'rePhone'", RelativeLayout.class);
    target.linTeacherattend = Utils.findRequiredViewAsType(source, R.id.lin_teacherattend, "field 'linTeacherattend'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAttendanceActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the view tree be freed even while the activity object is
    // still referenced.
    target.imaAttendBack = null;
    target.imaPeople = null;
    target.txAttendName = null;
    target.txAttendClass = null;
    target.txAttendType = null;
    target.txWork = null;
    target.txWorkStart = null;
    target.txWorkEnd = null;
    target.txTeacherPhone = null;
    target.rePhone = null;
    target.linTeacherattend = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
