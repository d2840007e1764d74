/*
 * Connects the five view fields of FragmentResourceTab to views found by id under a root view, and
 * sets them back to null on unbind.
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

public class FragmentResourceTab_ViewBinding implements Unbinder {
  private FragmentResourceTab target;

  @UiThread
  public FragmentResourceTab_ViewBinding(FragmentResourceTab target, View source) {
    this.target = target;

    target.frtSwipe = Utils.findRequiredViewAsType(source, R.id.frt_swipe, "field 'frtSwipe'", SmartRefreshLayout.class);
    target.frtRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_recycler_view, "field 'frtRecyclerView'", RecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentResourceTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frtSwipe = null;
    target.frtRecyclerView = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
