/*
 * Connects the fragment's five view fields to their views in the inflated layout by id, and
 * disconnects them again. The constructor casts each found view to its field's type and fails with
 * the quoted field name when an id is missing. unbind nulls the same five fields and clears its
 * own target, which is why the fragment null-checks gardenDynamicSwipe in delayed work.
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

public class FragmentMineHobby_ViewBinding implements Unbinder {
  private FragmentMineHobby target;

  @UiThread
  public FragmentMineHobby_ViewBinding(FragmentMineHobby target, View source) {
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
    FragmentMineHobby target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gardenDynamicRecyclerView = null;
    target.none = null;
    target.gardenDynamicSwipe = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
