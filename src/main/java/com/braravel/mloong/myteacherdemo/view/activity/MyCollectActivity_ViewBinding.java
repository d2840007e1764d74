/*
 * Connects MyCollectActivity's layout to the activity: the back button's clicks go to
 * onViewClicked, and the tab layout and view pager are stored in its fields. unbind, allowed once,
 * nulls those fields and detaches the back button's listener through the reference kept in
 * viewAmcBack.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.MyViewPager;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View viewAmcBack;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming onViewClicked if amc_back is missing, so the layout
    // must contain it.
    view = Utils.findRequiredView(source, R.id.amc_back, "method 'onViewClicked'");
    viewAmcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amcTabLayout = Utils.findRequiredViewAsType(source, R.id.amc_tab_layout, "field 'amcTabLayout'", TabLayout.class);
    target.amcViewPager = Utils.findRequiredViewAsType(source, R.id.amc_view_pager, "field 'amcViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amcTabLayout = null;
    target.amcViewPager = null;

    // Detaching the listener lets the back view drop its reference to the activity.
    viewAmcBack.setOnClickListener(null);
    viewAmcBack = null;
  }
}
