/*
 * Binds the seven view fields of FragmentEssayAdapter.ViewHolder to their views in an inflated
 * row, and unbind clears them again. Each lookup fails with an error naming the field when the id
 * is missing or the view has another type.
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

public class FragmentEssayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentEssayAdapter.ViewHolder target;

  @UiThread
  public FragmentEssayAdapter$ViewHolder_ViewBinding(FragmentEssayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rtfImg = Utils.findRequiredViewAsType(source, R.id.rtf_img, "field 'rtfImg'", ImageView.class);
    target.rtfTitle = Utils.findRequiredViewAsType(source, R.id.rtf_title, "field 'rtfTitle'", TextView.class);
    target.rtfIsTop = Utils.findRequiredViewAsType(source, R.id.rtf_is_top, "field 'rtfIsTop'", TextView.class);
    target.friTime = Utils.findRequiredViewAsType(source, R.id.fri_time, "field 'friTime'", TextView.class);
    target.friFrom = Utils.findRequiredViewAsType(source, R.id.fri_from, "field 'friFrom'", TextView.class);
    target.friTopic = Utils.findRequiredViewAsType(source, R.id.fri_topic, "field 'friTopic'", TextView.class);
    target.rtfVideo = Utils.findRequiredViewAsType(source, R.id.rtf_video, "field 'rtfVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEssayAdapter.ViewHolder target = this.target;
    // A second unbind is an error, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.rtfImg = null;
    target.rtfTitle = null;
    target.rtfIsTop = null;
    target.friTime = null;
    target.friFrom = null;
    target.friTopic = null;
    target.rtfVideo = null;
  }
}
