/*
 * Binds the tab bar and pager of FragmentResourceMRead to its fields by id and clears them on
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

public class FragmentResourceMRead_ViewBinding implements Unbinder {
  private FragmentResourceMRead target;

  @UiThread
  public FragmentResourceMRead_ViewBinding(FragmentResourceMRead target, View source) {
    this.target = target;

    target.mReadTab = Utils.findRequiredViewAsType(source, R.id.m_read_tab, "field 'mReadTab'", TabLayout.class);
    target.mReadViewPager = Utils.findRequiredViewAsType(source, R.id.m_read_view_pager, "field 'mReadViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentResourceMRead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's event handlers must not touch mReadTab.
    target.mReadTab = null;
    target.mReadViewPager = null;
  }
}
