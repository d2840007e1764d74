/*
 * Binds the title, image, pin, label and time views of GardenDynamicAdapter.ViewHolder2 from a row
 * view and releases them on unbind. It uses the same ids as the ViewHolder1 binding plus gdi_img,
 * so the image-row layout must contain all five.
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

public class GardenDynamicAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private GardenDynamicAdapter.ViewHolder2 target;

  @UiThread
  public GardenDynamicAdapter$ViewHolder2_ViewBinding(GardenDynamicAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.gdiTitle = Utils.findRequiredViewAsType(source, R.id.gdi_title, "field 'gdiTitle'", TextView.class);
    // gdi_img must be an ImageView; a missing id or a view of another class throws with the field
    // name in the message.
    target.gdiImg = Utils.findRequiredViewAsType(source, R.id.gdi_img, "field 'gdiImg'", ImageView.class);
    target.gdiIsTop = Utils.findRequiredViewAsType(source, R.id.gdi_is_top, "field 'gdiIsTop'", TextView.class);
    target.gdiDocket = Utils.findRequiredViewAsType(source, R.id.gdi_docket, "field 'gdiDocket'", TextView.class);
    target.gdiTime = Utils.findRequiredViewAsType(source, R.id.gdi_time, "field 'gdiTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenDynamicAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind stops at the check above instead of
    // running again.
    this.target = null;

    target.gdiTitle = null;
    target.gdiImg = null;
    target.gdiIsTop = null;
    target.gdiDocket = null;
    target.gdiTime = null;
  }
}
