/*
 * Wires the five views of a punch-process row into the PunchProcessAdapter.ViewHolder fields by
 * resource id, and clears them again on unbind. The constructor must run before the holder's
 * fields are read, and unbind may run only once.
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

public class PunchProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PunchProcessAdapter.ViewHolder target;

  @UiThread
  public PunchProcessAdapter$ViewHolder_ViewBinding(PunchProcessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // row layout or the view has another type.
    target.flpiImg = Utils.findRequiredViewAsType(source, R.id.flpi_img, "field 'flpiImg'", ImageView.class);
    target.flpiName = Utils.findRequiredViewAsType(source, R.id.flpi_name, "field 'flpiName'", TextView.class);
    target.flpiType = Utils.findRequiredViewAsType(source, R.id.flpi_type, "field 'flpiType'", TextView.class);
    target.flpiStartTime = Utils.findRequiredViewAsType(source, R.id.flpi_start_time, "field 'flpiStartTime'", TextView.class);
    target.flpiStatus = Utils.findRequiredViewAsType(source, R.id.flpi_status, "field 'flpiStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchProcessAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flpiImg = null;
    target.flpiName = null;
    target.flpiType = null;
    target.flpiStartTime = null;
    target.flpiStatus = null;
  }
}
