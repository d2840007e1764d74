/*
 * Binds the fragment's three view fields from an inflated layout and clears them again. The
 * constructor looks each id up with findRequiredViewAsType, which throws if a view is missing or
 * of the wrong type. unbind sets the fields to null and may run once per binding.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class WorkApproFragment_ViewBinding implements Unbinder {
  private WorkApproFragment target;

  @UiThread
  public WorkApproFragment_ViewBinding(WorkApproFragment target, View source) {
    this.target = target;

    target.flpRecyclerView = Utils.findRequiredViewAsType(source, R.id.flp_recycler_view, "field 'flpRecyclerView'", RecyclerView.class);
    target.flpSwipe = Utils.findRequiredViewAsType(source, R.id.flp_swipe, "field 'flpSwipe'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkApproFragment target = this.target;
    // target is cleared below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flpRecyclerView = null;
    target.flpSwipe = null;
    target.none = null;
  }
}
