/*
 * Binds the five view fields of MCDynamicFragment to views found by id in the given root view, and
 * sets them back to null on unbind. findRequiredViewAsType throws if an id is missing or has the
 * wrong type. A second unbind throws IllegalStateException.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MCDynamicFragment_ViewBinding implements Unbinder {
  private MCDynamicFragment target;

  @UiThread
  public MCDynamicFragment_ViewBinding(MCDynamicFragment target, View source) {
    this.target = target;

    target.fcdRecyclerView = Utils.findRequiredViewAsType(source, R.id.fcd_recycler_view, "field 'fcdRecyclerView'", SwipeMenuRecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.fcdSwipe = Utils.findRequiredViewAsType(source, R.id.fcd_swipe, "field 'fcdSwipe'", SmartRefreshLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails the null check above.
    this.target = null;

    // The fragment tests fcdSwipe for null to tell that its view has been destroyed.
    target.fcdRecyclerView = null;
    target.none = null;
    target.fcdSwipe = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
