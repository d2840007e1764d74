/*
 * Binds a DrawerFragment to the views of its inflated layout. The constructor looks up each
 * required view under source by resource id, casts it to the declared widget type and stores it in
 * the fragment's field. unbind later sets those same fields back to null. No click listeners are
 * attached here, so the binding holds only the fragment reference and unbind has nothing else to
 * release.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class DrawerFragment_ViewBinding implements Unbinder {
  private DrawerFragment target;

  /**
   * Must run on the main thread because it reads the view tree. If an id is missing from source,
   * or is bound to a view of another type, the Butter Knife lookup throws IllegalStateException
   * with the quoted field description in its message. A layout change that drops one of these ids
   * therefore fails at bind time rather than on first use.
   */
  @UiThread
  public DrawerFragment_ViewBinding(final DrawerFragment target, View source) {
    this.target = target;

    target.imaKqSj = Utils.findRequiredViewAsType(source, R.id.ima_kq_sj, "field 'imaKqSj'", ImageView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.tx_start_time, "field 'txStartTime'", TextView.class);
    target.reZhi = Utils.findRequiredViewAsType(source, R.id.re_zhi, "field 'reZhi'", RelativeLayout.class);
    target.txEndTime = Utils.findRequiredViewAsType(source, R.id.tx_end_time, "field 'txEndTime'", TextView.class);
    target.reCancle = Utils.findRequiredViewAsType(source, R.id.re_cancle, "field 'reCancle'", RelativeLayout.class);
    target.reTrue = Utils.findRequiredViewAsType(source, R.id.re_true, "field 'reTrue'", RelativeLayout.class);
    target.recyClass = Utils.findRequiredViewAsType(source, R.id.recy_class, "field 'recyClass'", GridView.class);
    target.txWork = Utils.findRequiredViewAsType(source, R.id.tx_work, "field 'txWork'", TextView.class);
    target.gridBabyOption = Utils.findRequiredViewAsType(source, R.id.grid_baby_option, "field 'gridBabyOption'", GridView.class);
    target.gridTeacherOption = Utils.findRequiredViewAsType(source, R.id.grid_teacher_option, "field 'gridTeacherOption'", GridView.class);
    target.zhi = Utils.findRequiredViewAsType(source, R.id.zhi, "field 'zhi'", TextView.class);
    target.linOption = Utils.findRequiredViewAsType(source, R.id.lin_option, "field 'linOption'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerFragment target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imaKqSj = null;
    target.txStartTime = null;
    target.reZhi = null;
    target.txEndTime = null;
    target.reCancle = null;
    target.reTrue = null;
    target.recyClass = null;
    target.txWork = null;
    target.gridBabyOption = null;
    target.gridTeacherOption = null;
    target.zhi = null;
    target.linOption = null;
  }
}
