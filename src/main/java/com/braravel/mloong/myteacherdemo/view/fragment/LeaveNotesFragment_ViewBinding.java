/*
 * Binds the fragment's three view fields from its inflated layout: the constructor looks up each
 * view by id and fails if one is missing or of the wrong type. unbind sets the same fields back to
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

public class LeaveNotesFragment_ViewBinding implements Unbinder {
  private LeaveNotesFragment target;

  @UiThread
  public LeaveNotesFragment_ViewBinding(LeaveNotesFragment target, View source) {
    this.target = target;

    target.alnRecyclerView = Utils.findRequiredViewAsType(source, R.id.aln_recycler_view, "field 'alnRecyclerView'", RecyclerView.class);
    target.alnSwipe = Utils.findRequiredViewAsType(source, R.id.aln_swipe, "field 'alnSwipe'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveNotesFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alnRecyclerView = null;
    target.alnSwipe = null;
    target.none = null;
  }
}
