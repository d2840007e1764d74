/*
 * Connects WorkNotesFragment's three annotated view fields to views found in an inflated layout,
 * and clears them again on unbind.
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

public class WorkNotesFragment_ViewBinding implements Unbinder {
  private WorkNotesFragment target;

  @UiThread
  public WorkNotesFragment_ViewBinding(WorkNotesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // field name is used in that message.
    target.alnRecyclerView = Utils.findRequiredViewAsType(source, R.id.aln_recycler_view, "field 'alnRecyclerView'", RecyclerView.class);
    target.alnSwipe = Utils.findRequiredViewAsType(source, R.id.aln_swipe, "field 'alnSwipe'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkNotesFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alnRecyclerView = null;
    target.alnSwipe = null;
    target.none = null;
  }
}
