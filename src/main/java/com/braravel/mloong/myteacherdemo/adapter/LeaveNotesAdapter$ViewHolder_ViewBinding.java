/*
 * ButterKnife binding for LeaveNotesAdapter.ViewHolder. The constructor fills the holder's four
 * TextView fields from the row view by id. unbind nulls those fields and detaches from the holder,
 * so each binding instance can be unbound only once.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class LeaveNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveNotesAdapter.ViewHolder target;

  @UiThread
  public LeaveNotesAdapter$ViewHolder_ViewBinding(LeaveNotesAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.alniType = Utils.findRequiredViewAsType(source, R.id.alni_type, "field 'alniType'", TextView.class);
    target.alniStartTime = Utils.findRequiredViewAsType(source, R.id.alni_start_time, "field 'alniStartTime'", TextView.class);
    target.alniEndTime = Utils.findRequiredViewAsType(source, R.id.alni_end_time, "field 'alniEndTime'", TextView.class);
    target.alniStatus = Utils.findRequiredViewAsType(source, R.id.alni_status, "field 'alniStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveNotesAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alniType = null;
    target.alniStartTime = null;
    target.alniEndTime = null;
    target.alniStatus = null;
  }
}
