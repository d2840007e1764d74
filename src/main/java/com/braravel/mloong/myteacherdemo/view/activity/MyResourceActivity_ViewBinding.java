/*
 * Binds MyResourceActivity's view fields to views found by id under a root view and sends clicks
 * on the back button to onViewClicked. unbind clears those references and the listener, and it may
 * be called only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyResourceActivity_ViewBinding implements Unbinder {
  private MyResourceActivity target;

  private View view7f0800d8;

  @UiThread
  public MyResourceActivity_ViewBinding(MyResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResourceActivity_ViewBinding(final MyResourceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // lacking any of these views fails when binding.
    target.amrRecyclerView = Utils.findRequiredViewAsType(source, R.id.amr_recycler_view, "field 'amrRecyclerView'", SwipeMenuRecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.amrSwipe = Utils.findRequiredViewAsType(source, R.id.amr_swipe, "field 'amrSwipe'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.amr_back, "field 'amrBack' and method 'onViewClicked'");
    target.amrBack = Utils.castView(view, R.id.amr_back, "field 'amrBack'", RelativeLayout.class);
    view7f0800d8 = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding one
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResourceActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amrRecyclerView = null;
    target.none = null;
    target.amrSwipe = null;
    target.amrBack = null;
    target.linNonete = null;
    target.networkNone = null;

    // Removing the listener means the back button no longer holds a reference to the activity.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
  }
}
