/*
 * Connects PunchNotesFragment's annotated fields to the views in the inflated layout. The
 * constructor looks up the three required views by id and assigns them to the fragment, and the
 * lookup fails with the field name if a view is missing or of the wrong type. unbind sets the
 * fields and the target to null, so calling it a second time throws.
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

public class PunchNotesFragment_ViewBinding implements Unbinder {
  private PunchNotesFragment target;

  @UiThread
  public PunchNotesFragment_ViewBinding(PunchNotesFragment target, View source) {
    this.target = target;

    target.alnRecyclerView = Utils.findRequiredViewAsType(source, R.id.aln_recycler_view, "field 'alnRecyclerView'", RecyclerView.class);
    target.alnSwipe = Utils.findRequiredViewAsType(source, R.id.aln_swipe, "field 'alnSwipe'", SmartRefreshLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchNotesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alnRecyclerView = null;
    target.alnSwipe = null;
    target.none = null;
  }
}
