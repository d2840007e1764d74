/*
 * Binds the list, the refresh layout and the empty-state view of a LeaveApproFragment layout to
 * the fragment's fields, and nulls them again on unbind. The constructor runs once per inflated
 * view, and unbind must follow it exactly once.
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

public class LeaveApproFragment_ViewBinding implements Unbinder {
  private LeaveApproFragment target;

  @UiThread
  public LeaveApproFragment_ViewBinding(LeaveApproFragment target, View source) {
    this.target = target;

    target.flpRecyclerView = Utils.findRequiredViewAsType(source, R.id.flp_recycler_view, "field 'flpRecyclerView'", RecyclerView.class);
    target.flpSwipe = Utils.findRequiredViewAsType(source, R.id.flp_swipe, "field 'flpSwipe'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveApproFragment target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flpRecyclerView = null;
    target.flpSwipe = null;
    target.none = null;
  }
}
