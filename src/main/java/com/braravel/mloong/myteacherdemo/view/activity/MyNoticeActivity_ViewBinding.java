/*
 * Binds MyNoticeActivity's tab layout and pager fields to views by id and forwards taps on the
 * back view to onViewClicked. unbind reverses this, and only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class MyNoticeActivity_ViewBinding implements Unbinder {
  private MyNoticeActivity target;

  /**
   * The back view has no field on the activity, so this reference is the only one unbind can use
   * to detach its click listener.
   */
  private View amnBackView;

  @UiThread
  public MyNoticeActivity_ViewBinding(MyNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNoticeActivity_ViewBinding(final MyNoticeActivity target, View source) {
    this.target = target;

    // Both lookups fail with the quoted field name if the id is missing or the view is not of the
    // given type.
    target.amnTabLayout = Utils.findRequiredViewAsType(source, R.id.amn_tab_layout, "field 'amnTabLayout'", TabLayout.class);
    target.amnViewPager = Utils.findRequiredViewAsType(source, R.id.amn_view_pager, "field 'amnViewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.amn_back, "method 'onViewClicked'");
    amnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoticeActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amnTabLayout = null;
    target.amnViewPager = null;

    amnBackView.setOnClickListener(null);
    amnBackView = null;
  }
}
