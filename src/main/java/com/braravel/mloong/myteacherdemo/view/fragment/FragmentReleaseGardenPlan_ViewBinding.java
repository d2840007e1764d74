/*
 * Binds FragmentReleaseGardenPlan's view fields to the views in its inflated layout by id, and
 * clears them again in unbind. The fragment creates this binding in onCreateView and releases it
 * in onDestroyView.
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

public class FragmentReleaseGardenPlan_ViewBinding implements Unbinder {
  private FragmentReleaseGardenPlan target;

  @UiThread
  public FragmentReleaseGardenPlan_ViewBinding(FragmentReleaseGardenPlan target, View source) {
    this.target = target;

    target.gardenDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_recycler_view, "field 'gardenDynamicRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.gardenDynamicSwipe = Utils.findRequiredViewAsType(source, R.id.frt_swipe, "field 'gardenDynamicSwipe'", SmartRefreshLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentReleaseGardenPlan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gardenDynamicRecyclerView = null;
    target.none = null;
    target.gardenDynamicSwipe = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
