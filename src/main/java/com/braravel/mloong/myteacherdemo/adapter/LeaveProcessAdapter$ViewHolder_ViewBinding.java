/*
 * ButterKnife binding for LeaveProcessAdapter.ViewHolder. The constructor assigns one ImageView
 * and five TextView fields of the holder from the row view, each looked up by its id. unbind nulls
 * all six fields and releases the holder. A second call to unbind throws, because the first call
 * clears the stored target.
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

public class LeaveProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveProcessAdapter.ViewHolder target;

  @UiThread
  public LeaveProcessAdapter$ViewHolder_ViewBinding(LeaveProcessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not present in source or the view is not of the requested
    // type; the quoted text names the field in that error.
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
    LeaveProcessAdapter.ViewHolder target = this.target;
    // The check relies on this.target being nulled just below; without that, a repeated unbind
    // would pass silently.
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
