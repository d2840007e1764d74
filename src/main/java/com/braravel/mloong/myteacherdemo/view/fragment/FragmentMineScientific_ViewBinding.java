/*
 * Connects a FragmentMineScientific's view fields to views in an inflated layout, then clears
 * them. The constructor looks up each view by id under the source view and assigns it to the
 * target. unbind drops the stored target and nulls those same five fields.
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

public class FragmentMineScientific_ViewBinding implements Unbinder {
  private FragmentMineScientific target;

  @UiThread
  public FragmentMineScientific_ViewBinding(FragmentMineScientific target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view's type differs; the
    // quoted text names the field in that message.
    target.gardenDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_recycler_view, "field 'gardenDynamicRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.gardenDynamicSwipe = Utils.findRequiredViewAsType(source, R.id.frt_swipe, "field 'gardenDynamicSwipe'", SmartRefreshLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMineScientific target = this.target;
    // A second unbind finds the target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gardenDynamicRecyclerView = null;
    target.none = null;
    target.gardenDynamicSwipe = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
