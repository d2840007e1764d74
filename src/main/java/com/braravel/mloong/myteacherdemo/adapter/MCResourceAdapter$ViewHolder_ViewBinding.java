/*
 * Fills the view fields of an MCResourceAdapter.ViewHolder by looking up each required child of
 * the item view by id, and nulls them again in unbind. The constructor must run on the UI thread
 * before the holder reads any field, and unbind may be called only once.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class MCResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MCResourceAdapter.ViewHolder target;

  @UiThread
  public MCResourceAdapter$ViewHolder_ViewBinding(MCResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a layout mismatch shows up when the holder is built, not later as a null
    // field.
    target.rtfImg = Utils.findRequiredViewAsType(source, R.id.rtf_img, "field 'rtfImg'", ImageView.class);
    target.rtfVideo = Utils.findRequiredViewAsType(source, R.id.rtf_video, "field 'rtfVideo'", ImageView.class);
    target.a = Utils.findRequiredViewAsType(source, R.id.a, "field 'a'", RelativeLayout.class);
    target.rtfTitle = Utils.findRequiredViewAsType(source, R.id.rtf_title, "field 'rtfTitle'", TextView.class);
    target.rtfIsTop = Utils.findRequiredViewAsType(source, R.id.rtf_is_top, "field 'rtfIsTop'", TextView.class);
    target.friFrom = Utils.findRequiredViewAsType(source, R.id.fri_from, "field 'friFrom'", TextView.class);
    target.friTopic = Utils.findRequiredViewAsType(source, R.id.fri_topic, "field 'friTopic'", TextView.class);
    target.friCollect = Utils.findRequiredViewAsType(source, R.id.fri_collect, "field 'friCollect'", TextView.class);
    target.friXj = Utils.findRequiredViewAsType(source, R.id.fri_xj, "field 'friXj'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCResourceAdapter.ViewHolder target = this.target;
    // this.target is cleared first, so a second unbind reaches this check and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to its views once the binding is released.
    target.rtfImg = null;
    target.rtfVideo = null;
    target.a = null;
    target.rtfTitle = null;
    target.rtfIsTop = null;
    target.friFrom = null;
    target.friTopic = null;
    target.friCollect = null;
    target.friXj = null;
  }
}
