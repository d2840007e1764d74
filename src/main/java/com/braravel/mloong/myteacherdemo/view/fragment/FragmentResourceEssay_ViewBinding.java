/*
 * Binds the three views FragmentResourceEssay uses into its fields by id, then clears them again.
 * The constructor looks up each view in source, checks its type and fails if one is missing;
 * unbind nulls the fields and throws on a second call.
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

public class FragmentResourceEssay_ViewBinding implements Unbinder {
  private FragmentResourceEssay target;

  @UiThread
  public FragmentResourceEssay_ViewBinding(FragmentResourceEssay target, View source) {
    this.target = target;

    target.frtRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_recycler_view, "field 'frtRecyclerView'", RecyclerView.class);
    target.frtSwipe = Utils.findRequiredViewAsType(source, R.id.frt_swipe, "field 'frtSwipe'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentResourceEssay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment checks frtSwipe for null in its delayed callbacks because of this.
    target.frtRecyclerView = null;
    target.frtSwipe = null;
    target.none = null;
  }
}
