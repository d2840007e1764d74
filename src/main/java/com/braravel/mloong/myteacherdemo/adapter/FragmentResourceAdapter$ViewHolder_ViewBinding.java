/*
 * Binds the eight fields of FragmentResourceAdapter.ViewHolder, including the RelativeLayout a, to
 * their views in an inflated row, and nulls them on unbind. Each lookup fails with an error naming
 * the field when an id is missing or the view has another type, and unbind refuses a second call.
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

public class FragmentResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentResourceAdapter.ViewHolder target;

  @UiThread
  public FragmentResourceAdapter$ViewHolder_ViewBinding(FragmentResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rtfImg = Utils.findRequiredViewAsType(source, R.id.rtf_img, "field 'rtfImg'", ImageView.class);
    target.rtfTitle = Utils.findRequiredViewAsType(source, R.id.rtf_title, "field 'rtfTitle'", TextView.class);
    target.rtfIsTop = Utils.findRequiredViewAsType(source, R.id.rtf_is_top, "field 'rtfIsTop'", TextView.class);
    target.friTime = Utils.findRequiredViewAsType(source, R.id.fri_time, "field 'friTime'", TextView.class);
    target.friFrom = Utils.findRequiredViewAsType(source, R.id.fri_from, "field 'friFrom'", TextView.class);
    target.friTopic = Utils.findRequiredViewAsType(source, R.id.fri_topic, "field 'friTopic'", TextView.class);
    target.rtfVideo = Utils.findRequiredViewAsType(source, R.id.rtf_video, "field 'rtfVideo'", ImageView.class);
    // Looked up like the other fields; the adapter hides this layout for records of type 5.
    target.a = Utils.findRequiredViewAsType(source, R.id.a, "field 'a'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentResourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtfImg = null;
    target.rtfTitle = null;
    target.rtfIsTop = null;
    target.friTime = null;
    target.friFrom = null;
    target.friTopic = null;
    target.rtfVideo = null;
    target.a = null;
  }
}
