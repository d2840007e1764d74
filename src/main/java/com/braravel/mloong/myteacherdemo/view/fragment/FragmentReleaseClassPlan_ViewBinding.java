/*
 * Assigns FragmentReleaseClassPlan's five view fields by looking up their ids in the given root
 * view, and nulls them again in unbind. The unbind method can be called only once per binding.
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

public class FragmentReleaseClassPlan_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private FragmentReleaseClassPlan target;

  @UiThread
  public FragmentReleaseClassPlan_ViewBinding(FragmentReleaseClassPlan target, View source) {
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
    FragmentReleaseClassPlan target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment's null checks on networkNone and gardenDynamicSwipe
    // detect that its views are gone.
    target.gardenDynamicRecyclerView = null;
    target.none = null;
    target.gardenDynamicSwipe = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
