/*
 * Binds the tab bar and pager of FragmentResourcePlan to its fields by id and clears them on
 * unbind. Each lookup checks the view's type and fails when the view is absent. A second unbind
 * throws, because target is nulled by the first.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class FragmentResourcePlan_ViewBinding implements Unbinder {
  private FragmentResourcePlan target;

  @UiThread
  public FragmentResourcePlan_ViewBinding(FragmentResourcePlan target, View source) {
    this.target = target;

    target.rpfTab = Utils.findRequiredViewAsType(source, R.id.rpf_tab, "field 'rpfTab'", TabLayout.class);
    target.rpfViewPager = Utils.findRequiredViewAsType(source, R.id.rpf_view_pager, "field 'rpfViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentResourcePlan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rpfTab = null;
    target.rpfViewPager = null;
  }
}
