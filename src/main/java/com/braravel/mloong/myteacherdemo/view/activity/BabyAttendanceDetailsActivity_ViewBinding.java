/*
 * Connects the activity's view fields to views in its layout and later releases them. Each
 * constructor looks up every view by its resource id and stores it in the matching field of the
 * activity, and unbind sets the same fields back to null. The one-argument form searches the
 * window's decor view, so the activity's content must be set before binding.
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

import com.braravel.mloong.myteacherdemo.R;

public class BabyAttendanceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null here means the bindings have already been cleared.
   */
  private BabyAttendanceDetailsActivity target;

  @UiThread
  public BabyAttendanceDetailsActivity_ViewBinding(BabyAttendanceDetailsActivity target) {
    // Used when binding an activity: the search root is the whole window rather than a given view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyAttendanceDetailsActivity_ViewBinding(BabyAttendanceDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is not in the
    // source tree or the view has another class, so removing or retyping any of these views breaks
    // binding at once.
    target.imaAttendBack = Utils.findRequiredViewAsType(source, R.id.ima_attend_back, "field 'imaAttendBack'", ImageView.class);
    target.imaPeople = Utils.findRequiredViewAsType(source, R.id.ima_people, "field 'imaPeople'", ImageView.class);
    target.txAttendbabyName = Utils.findRequiredViewAsType(source, R.id.tx_attendbaby_name, "field 'txAttendbabyName'", TextView.class);
    target.txAttendbabyClass = Utils.findRequiredViewAsType(source, R.id.tx_attendbaby_class, "field 'txAttendbabyClass'", TextView.class);
    target.txDeteilsType = Utils.findRequiredViewAsType(source, R.id.tx_deteils_type, "field 'txDeteilsType'", TextView.class);
    target.txGetTime = Utils.findRequiredViewAsType(source, R.id.tx_get_time, "field 'txGetTime'", TextView.class);
    target.txOutTime = Utils.findRequiredViewAsType(source, R.id.tx_out_time, "field 'txOutTime'", TextView.class);
    target.recyPhone = Utils.findRequiredViewAsType(source, R.id.recy_phone, "field 'recyPhone'", RecyclerView.class);
    target.txHeight = Utils.findRequiredViewAsType(source, R.id.tx_height, "field 'txHeight'", TextView.class);
    target.txWeight = Utils.findRequiredViewAsType(source, R.id.tx_weight, "field 'txWeight'", TextView.class);
    target.txTemperature = Utils.findRequiredViewAsType(source, R.id.tx_temperature, "field 'txTemperature'", TextView.class);
    target.linBabyattendance = Utils.findRequiredViewAsType(source, R.id.lin_babyattendance, "field 'linBabyattendance'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyAttendanceDetailsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; code that touches these fields afterwards gets
    // null.
    target.imaAttendBack = null;
    target.imaPeople = null;
    target.txAttendbabyName = null;
    target.txAttendbabyClass = null;
    target.txDeteilsType = null;
    target.txGetTime = null;
    target.txOutTime = null;
    target.recyPhone = null;
    target.txHeight = null;
    target.txWeight = null;
    target.txTemperature = null;
    target.linBabyattendance = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
