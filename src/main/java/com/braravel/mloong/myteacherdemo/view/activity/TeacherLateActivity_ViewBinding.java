/*
 * Binds TeacherLateActivity's fourteen @BindView fields for ButterKnife. The constructor looks
 * each id up under the given root view and casts it to the field's type, and unbind clears all
 * fourteen again. No click listeners are set here; the activity attaches its own in click().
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

public class TeacherLateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which makes a repeated unbind detectable.
   */
  private TeacherLateActivity target;

  @UiThread
  public TeacherLateActivity_ViewBinding(TeacherLateActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherLateActivity_ViewBinding(TeacherLateActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not of the
    // given class. A layout missing any of these views therefore fails at bind time, not at first
    // use.
    target.imaLateBack = Utils.findRequiredViewAsType(source, R.id.ima_late_back, "field 'imaLateBack'", ImageView.class);
    target.imaPeople = Utils.findRequiredViewAsType(source, R.id.ima_people, "field 'imaPeople'", ImageView.class);
    target.txLateName = Utils.findRequiredViewAsType(source, R.id.tx_late_name, "field 'txLateName'", TextView.class);
    target.txLateClass = Utils.findRequiredViewAsType(source, R.id.tx_late_class, "field 'txLateClass'", TextView.class);
    target.txLateType = Utils.findRequiredViewAsType(source, R.id.tx_late_type, "field 'txLateType'", TextView.class);
    target.txWork = Utils.findRequiredViewAsType(source, R.id.tx_work, "field 'txWork'", TextView.class);
    target.txWorkStart = Utils.findRequiredViewAsType(source, R.id.tx_work_start, "field 'txWorkStart'", TextView.class);
    target.txWorkEnd = Utils.findRequiredViewAsType(source, R.id.tx_work_end, "field 'txWorkEnd'", TextView.class);
    target.txTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tx_teacher_phone, "field 'txTeacherPhone'", TextView.class);
    target.rePhone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 'rePhone'", RelativeLayout.class);
    target.linTeacherlate = Utils.findRequiredViewAsType(source, R.id.lin_teacherlate, "field 'linTeacherlate'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLateActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they can be released
    // with the layout.
    target.imaLateBack = null;
    target.imaPeople = null;
    target.txLateName = null;
    target.txLateClass = null;
    target.txLateType = null;
    target.txWork = null;
    target.txWorkStart = null;
    target.txWorkEnd = null;
    target.txTeacherPhone = null;
    target.rePhone = null;
    target.linTeacherlate = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
