/*
 * Connects ChildAttendanceActivity's view fields to the views in its layout and releases them
 * again. The constructor finds each view by id under a root view and assigns it to the matching
 * field of the target. unbind nulls those fields and detaches the target, so a binding can be
 * released only once. Each lookup is required: a missing id, or a view of another class, fails
 * while binding and names the field in the error.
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
import com.braravel.mloong.myteacherdemo.widget.DragGridView;

public class ChildAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind so that a repeated call can be detected.
   */
  private ChildAttendanceActivity target;

  @UiThread
  public ChildAttendanceActivity_ViewBinding(ChildAttendanceActivity target) {
    // Searches from the window's decor view, covering every view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildAttendanceActivity_ViewBinding(ChildAttendanceActivity target, View source) {
    // Each lookup searches under source, and its quoted description names the field if the view
    // cannot be bound.
    this.target = target;

    target.txInSchool = Utils.findRequiredViewAsType(source, R.id.tx_inSchool, "field 'txInSchool'", TextView.class);
    target.txChildLeave = Utils.findRequiredViewAsType(source, R.id.tx_child_leave, "field 'txChildLeave'", TextView.class);
    target.txChildNoleave = Utils.findRequiredViewAsType(source, R.id.tx_child_noleave, "field 'txChildNoleave'", TextView.class);
    target.reChildback = Utils.findRequiredViewAsType(source, R.id.re_childback, "field 'reChildback'", RelativeLayout.class);
    target.txJinri = Utils.findRequiredViewAsType(source, R.id.tx_jinri, "field 'txJinri'", TextView.class);
    // The layout must use the app's DragGridView class under this id, or the type check fails
    // here.
    target.myChannel = Utils.findRequiredViewAsType(source, R.id.my_channel, "field 'myChannel'", DragGridView.class);
    target.txTongj = Utils.findRequiredViewAsType(source, R.id.tx_tongj, "field 'txTongj'", TextView.class);
    target.linChildattend = Utils.findRequiredViewAsType(source, R.id.lin_childattend, "field 'linChildattend'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linSpinner = Utils.findRequiredViewAsType(source, R.id.lin_spinner, "field 'linSpinner'", LinearLayout.class);
    target.imaChildatt = Utils.findRequiredViewAsType(source, R.id.ima_childatt, "field 'imaChildatt'", ImageView.class);
    target.txChildatt = Utils.findRequiredViewAsType(source, R.id.tx_childatt, "field 'txChildatt'", TextView.class);
    target.reSpinner = Utils.findRequiredViewAsType(source, R.id.re_spinner, "field 'reSpinner'", RelativeLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.reTitle = Utils.findRequiredViewAsType(source, R.id.re_title, "field 'reTitle'", RelativeLayout.class);
    target.rePatchCard = Utils.findRequiredViewAsType(source, R.id.re_patch_card, "field 'rePatchCard'", RelativeLayout.class);
    target.imaSelect = Utils.findRequiredViewAsType(source, R.id.ima_select, "field 'imaSelect'", ImageView.class);
    target.txSelectchild = Utils.findRequiredViewAsType(source, R.id.tx_selectchild, "field 'txSelectchild'", TextView.class);
    target.linQrattend = Utils.findRequiredViewAsType(source, R.id.lin_qrattend, "field 'linQrattend'", LinearLayout.class);
    target.reSelect = Utils.findRequiredViewAsType(source, R.id.re_select, "field 'reSelect'", RelativeLayout.class);
    target.holidayNone = Utils.findRequiredViewAsType(source, R.id.holiday_none, "field 'holidayNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildAttendanceActivity target = this.target;
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so this binding stops holding the
    // activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views so they can be freed
    // along with the layout.
    target.txInSchool = null;
    target.txChildLeave = null;
    target.txChildNoleave = null;
    target.reChildback = null;
    target.txJinri = null;
    target.myChannel = null;
    target.txTongj = null;
    target.linChildattend = null;
    target.none = null;
    target.linSpinner = null;
    target.imaChildatt = null;
    target.txChildatt = null;
    target.reSpinner = null;
    target.linNonete = null;
    target.networkNone = null;
    target.reTitle = null;
    target.rePatchCard = null;
    target.imaSelect = null;
    target.txSelectchild = null;
    target.linQrattend = null;
    target.reSelect = null;
    target.holidayNone = null;
  }
}
