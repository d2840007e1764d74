/*
 * Looks up FragmentResourceBeauty's tab layout and view pager by id in the given root view and
 * assigns them to its fields. unbind sets them back to null.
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

public class FragmentResourceBeauty_ViewBinding implements Unbinder {
  private FragmentResourceBeauty target;

  @UiThread
  public FragmentResourceBeauty_ViewBinding(FragmentResourceBeauty target, View source) {
    this.target = target;

    target.rbfTabLayout = Utils.findRequiredViewAsType(source, R.id.rbf_tab_layout, "field 'rbfTabLayout'", TabLayout.class);
    // Throws if either id is missing or the view has a different type.
    target.rbfViewPager = Utils.findRequiredViewAsType(source, R.id.rbf_view_pager, "field 'rbfViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentResourceBeauty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbfTabLayout = null;
    target.rbfViewPager = null;
  }
}
