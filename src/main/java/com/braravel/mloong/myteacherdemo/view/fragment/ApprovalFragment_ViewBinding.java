/*
 * Looks up the tab layout, the view pager and the three red dot images by id in the root view and
 * stores them in ApprovalFragment's fields; unbind sets all five back to null.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ApprovalFragment_ViewBinding implements Unbinder {
  private ApprovalFragment target;

  @UiThread
  public ApprovalFragment_ViewBinding(ApprovalFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, so a layout change fails here at bind time.
    target.alnTabLayout = Utils.findRequiredViewAsType(source, R.id.aln_tab_layout, "field 'alnTabLayout'", TabLayout.class);
    target.newLeave = Utils.findRequiredViewAsType(source, R.id.new_leave, "field 'newLeave'", ImageView.class);
    target.newPunch = Utils.findRequiredViewAsType(source, R.id.new_punch, "field 'newPunch'", ImageView.class);
    target.newWork = Utils.findRequiredViewAsType(source, R.id.new_work, "field 'newWork'", ImageView.class);
    target.alnViewPager = Utils.findRequiredViewAsType(source, R.id.aln_view_pager, "field 'alnViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alnTabLayout = null;
    target.newLeave = null;
    target.newPunch = null;
    target.newWork = null;
    target.alnViewPager = null;
  }
}
