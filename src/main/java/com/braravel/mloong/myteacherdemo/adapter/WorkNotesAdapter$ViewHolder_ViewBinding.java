/*
 * Finds the three text views of a work-note row by id in the given root view and stores them on
 * the holder's fields. unbind later sets those fields and its own target reference to null, so it
 * may run only once per binding.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class WorkNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkNotesAdapter.ViewHolder target;

  @UiThread
  public WorkNotesAdapter$ViewHolder_ViewBinding(WorkNotesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the layout lacks that id or the
    // view is not a TextView.
    target.alniStartTime = Utils.findRequiredViewAsType(source, R.id.alni_start_time, "field 'alniStartTime'", TextView.class);
    target.alniRemark = Utils.findRequiredViewAsType(source, R.id.alni_end_time, "field 'alniRemark'", TextView.class);
    target.alniStatus = Utils.findRequiredViewAsType(source, R.id.alni_status, "field 'alniStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkNotesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alniStartTime = null;
    target.alniRemark = null;
    target.alniStatus = null;
  }
}
