/*
 * Connects the three text views of a punch-record row to the fields of
 * PunchNotesAdapter.ViewHolder, and clears them again on unbind. ButterKnife.bind in that holder
 * finds this class by its name and calls its constructor with the holder and its row view.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class PunchNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PunchNotesAdapter.ViewHolder target;

  @UiThread
  public PunchNotesAdapter$ViewHolder_ViewBinding(PunchNotesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not a TextView.
    // The quoted field name goes into that message.
    target.alniStartTime = Utils.findRequiredViewAsType(source, R.id.alni_start_time, "field 'alniStartTime'", TextView.class);
    target.alniRemark = Utils.findRequiredViewAsType(source, R.id.alni_remark, "field 'alniRemark'", TextView.class);
    target.alniStatus = Utils.findRequiredViewAsType(source, R.id.alni_status, "field 'alniStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchNotesAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alniStartTime = null;
    target.alniRemark = null;
    target.alniStatus = null;
  }
}
