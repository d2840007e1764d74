/*
 * Takes a root view and looks up each of 14 views in TeacherPunchCardActivity by resource id,
 * casting it to the widget type its field expects, and stores it in that field. unbind() later
 * sets the same fields back to null. The one-argument constructor uses the activity window's decor
 * view as the root. The binding keeps its target only until unbind(), so each instance can be
 * unbound only once.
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

public class TeacherPunchCardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set back to null by unbind(); a null value means the fields have
   * already been cleared.
   */
  private TeacherPunchCardActivity target;

  @UiThread
  public TeacherPunchCardActivity_ViewBinding(TeacherPunchCardActivity target) {
    // getDecorView() is the whole window, so the activity's layout must already be set before this
    // binding is built, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherPunchCardActivity_ViewBinding(TeacherPunchCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error that quotes the given field name if the id is
    // missing from the tree or the view is not of the stated class, so a layout change shows up
    // here instead of as a later null.
    target.imaNocardBack = Utils.findRequiredViewAsType(source, R.id.ima_nocard_back, "field 'imaNocardBack'", ImageView.class);
    target.imaPeople = Utils.findRequiredViewAsType(source, R.id.ima_people, "field 'imaPeople'", ImageView.class);
    target.txCardName = Utils.findRequiredViewAsType(source, R.id.tx_card_name, "field 'txCardName'", TextView.class);
    target.txCardClass = Utils.findRequiredViewAsType(source, R.id.tx_card_class, "field 'txCardClass'", TextView.class);
    target.txNocardType = Utils.findRequiredViewAsType(source, R.id.tx_nocard_type, "field 'txNocardType'", TextView.class);
    target.txWork = Utils.findRequiredViewAsType(source, R.id.tx_work, "field 'txWork'", TextView.class);
    target.txWorkStart = Utils.findRequiredViewAsType(source, R.id.tx_work_start, "field 'txWorkStart'", TextView.class);
    target.txWorkEnd = Utils.findRequiredViewAsType(source, R.id.tx_work_end, "field 'txWorkEnd'", TextView.class);
    target.txTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tx_teacher_phone, "field 'txTeacherPhone'", TextView.class);
    target.rePhone = Utils.findRequiredViewAsType(source, R.id.re_phone, "field 'rePhone'", RelativeLayout.class);
    target.linNopunchCard = Utils.findRequiredViewAsType(source, R.id.lin_nopunch_card, "field 'linNopunchCard'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherPunchCardActivity target = this.target;
    // Guards against a second unbind(): the target was set to null on the first call, so a repeat
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the field be cleared first while the activity's fields are still
    // reachable for nulling below.
    this.target = null;

    target.imaNocardBack = null;
    target.imaPeople = null;
    target.txCardName = null;
    target.txCardClass = null;
    target.txNocardType = null;
    target.txWork = null;
    target.txWorkStart = null;
    target.txWorkEnd = null;
    target.txTeacherPhone = null;
    target.rePhone = null;
    target.linNopunchCard = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
