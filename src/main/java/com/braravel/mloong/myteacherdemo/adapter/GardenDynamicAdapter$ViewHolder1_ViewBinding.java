/*
 * Binds the four text views of GardenDynamicAdapter.ViewHolder1 from a row view by id and clears
 * them again on unbind. Each lookup throws with the field name in its message if the id is missing
 * or the view is not a TextView, so the row layout must contain all four ids.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class GardenDynamicAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private GardenDynamicAdapter.ViewHolder1 target;

  @UiThread
  public GardenDynamicAdapter$ViewHolder1_ViewBinding(GardenDynamicAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    target.gdiTitle = Utils.findRequiredViewAsType(source, R.id.gdi_title, "field 'gdiTitle'", TextView.class);
    target.gdiIsTop = Utils.findRequiredViewAsType(source, R.id.gdi_is_top, "field 'gdiIsTop'", TextView.class);
    target.gdiDocket = Utils.findRequiredViewAsType(source, R.id.gdi_docket, "field 'gdiDocket'", TextView.class);
    target.gdiTime = Utils.findRequiredViewAsType(source, R.id.gdi_time, "field 'gdiTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenDynamicAdapter.ViewHolder1 target = this.target;
    // Unbinding is allowed only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gdiTitle = null;
    target.gdiIsTop = null;
    target.gdiDocket = null;
    target.gdiTime = null;
  }
}
