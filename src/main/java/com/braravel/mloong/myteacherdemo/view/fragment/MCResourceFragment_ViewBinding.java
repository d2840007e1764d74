/*
 * Binds the five views of MCResourceFragment from its root view and clears them again on unbind.
 * MCResourceFragment keeps the returned Unbinder and calls unbind from onDestroyView.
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

public class MCResourceFragment_ViewBinding implements Unbinder {
  private MCResourceFragment target;

  @UiThread
  public MCResourceFragment_ViewBinding(MCResourceFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view id is missing or the view has a different
    // type.
    target.fcrRecyclerView = Utils.findRequiredViewAsType(source, R.id.fcr_recycler_view, "field 'fcrRecyclerView'", SwipeMenuRecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.fcrSwipe = Utils.findRequiredViewAsType(source, R.id.fcr_swipe, "field 'fcrSwipe'", SmartRefreshLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCResourceFragment target = this.target;
    // A second call throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment detect a destroyed view by checking fcrSwipe.
    target.fcrRecyclerView = null;
    target.none = null;
    target.fcrSwipe = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
