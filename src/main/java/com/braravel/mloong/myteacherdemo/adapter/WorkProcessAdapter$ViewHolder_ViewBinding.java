/*
 * Looks up the avatar image and five text views of a process-record row by id and assigns them to
 * the holder's fields. unbind nulls those fields and its own target, so the holder no longer keeps
 * the views.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class WorkProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkProcessAdapter.ViewHolder target;

  @UiThread
  public WorkProcessAdapter$ViewHolder_ViewBinding(WorkProcessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the layout lacks that id or the
    // view has a different type.
    target.flpiImg = Utils.findRequiredViewAsType(source, R.id.flpi_img, "field 'flpiImg'", ImageView.class);
    target.flpiName = Utils.findRequiredViewAsType(source, R.id.flpi_name, "field 'flpiName'", TextView.class);
    target.flpiType = Utils.findRequiredViewAsType(source, R.id.flpi_type, "field 'flpiType'", TextView.class);
    target.flpiStartTime = Utils.findRequiredViewAsType(source, R.id.flpi_start_time, "field 'flpiStartTime'", TextView.class);
    target.flpiEndTime = Utils.findRequiredViewAsType(source, R.id.flpi_end_time, "field 'flpiEndTime'", TextView.class);
    target.flpiStatus = Utils.findRequiredViewAsType(source, R.id.flpi_status, "field 'flpiStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkProcessAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flpiImg = null;
    target.flpiName = null;
    target.flpiType = null;
    target.flpiStartTime = null;
    target.flpiEndTime = null;
    target.flpiStatus = null;
  }
}
