/*
 * Connects PunchApproFragment's three @BindView fields to views in an inflated layout and clears
 * them again. The constructor looks up the recycler view, the refresh layout and the empty view by
 * id and casts each to its field's type, failing if any is missing. unbind sets the same fields to
 * null.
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

public class PunchApproFragment_ViewBinding implements Unbinder {
  private PunchApproFragment target;

  @UiThread
  public PunchApproFragment_ViewBinding(PunchApproFragment target, View source) {
    this.target = target;

    target.flpRecyclerView = Utils.findRequiredViewAsType(source, R.id.flp_recycler_view, "field 'flpRecyclerView'", RecyclerView.class);
    target.flpSwipe = Utils.findRequiredViewAsType(source, R.id.flp_swipe, "field 'flpSwipe'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchApproFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flpRecyclerView = null;
    target.flpSwipe = null;
    target.none = null;
  }
}
