/*
 * Connects FragmentReleaseGardenNotice's five view fields to the views in its root layout. The
 * constructor looks up each view by id in source and assigns it to the matching field, and unbind
 * sets all five fields back to null. The fragment holds the instance as its Unbinder and calls
 * unbind in onDestroyView.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

/**
 * Provides unbinding from the fragment's fields.
 */
public class FragmentReleaseGardenNotice_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private FragmentReleaseGardenNotice target;

  @UiThread
  public FragmentReleaseGardenNotice_ViewBinding(FragmentReleaseGardenNotice target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type inside source; the quoted field name is
    // used in the error if the lookup fails.
    target.gardenDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_recycler_view, "field 'gardenDynamicRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.gardenDynamicSwipe = Utils.findRequiredViewAsType(source, R.id.frt_swipe, "field 'gardenDynamicSwipe'", SmartRefreshLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentReleaseGardenNotice target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields is what makes the fragment's null checks on gardenDynamicSwipe detect
    // a destroyed view.
    target.gardenDynamicRecyclerView = null;
    target.none = null;
    target.gardenDynamicSwipe = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
