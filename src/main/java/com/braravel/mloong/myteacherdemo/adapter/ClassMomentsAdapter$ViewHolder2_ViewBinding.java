/*
 * Connects the twelve views of an audio-style ViewHolder2 row to the holder's fields and
 * disconnects them again. The constructor looks up each ID in the inflated source view and casts
 * the result to the field's declared type, ImageView, TextView or RelativeLayout. unbind nulls the
 * same twelve fields after marking itself cleared. Construction must come first, and unbind may be
 * called only once.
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

public class ClassMomentsAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until unbind, and that null check guards
   * against a double unbind.
   */
  private ClassMomentsAdapter.ViewHolder2 target;

  @UiThread
  public ClassMomentsAdapter$ViewHolder2_ViewBinding(ClassMomentsAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the layout lacks the ID or the view is not
    // the requested class, so every one of these views is required.
    target.audioImg = Utils.findRequiredViewAsType(source, R.id.audio_img, "field 'audioImg'", ImageView.class);
    target.audioName = Utils.findRequiredViewAsType(source, R.id.audio_name, "field 'audioName'", TextView.class);
    target.audioDuty = Utils.findRequiredViewAsType(source, R.id.audio_duty, "field 'audioDuty'", TextView.class);
    target.audioTime = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audioTime'", TextView.class);
    target.audioContent = Utils.findRequiredViewAsType(source, R.id.audio_content, "field 'audioContent'", TextView.class);
    // The cover image is the tap target for the row's single attachment.
    target.audioCover = Utils.findRequiredViewAsType(source, R.id.audio_cover, "field 'audioCover'", ImageView.class);
    target.audioFavor = Utils.findRequiredViewAsType(source, R.id.audio_favor, "field 'audioFavor'", ImageView.class);
    target.audioFavorNum = Utils.findRequiredViewAsType(source, R.id.audio_favor_num, "field 'audioFavorNum'", TextView.class);
    target.audioDoFavor = Utils.findRequiredViewAsType(source, R.id.audio_do_favor, "field 'audioDoFavor'", RelativeLayout.class);
    target.audioMore = Utils.findRequiredViewAsType(source, R.id.audio_more, "field 'audioMore'", RelativeLayout.class);
    target.audioRange = Utils.findRequiredViewAsType(source, R.id.audio_range, "field 'audioRange'", TextView.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind hit the null check and
    // throw IllegalStateException.
    ClassMomentsAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the references in the same order they were bound, so that no view stays reachable
    // through the holder.
    target.audioImg = null;
    target.audioName = null;
    target.audioDuty = null;
    target.audioTime = null;
    target.audioContent = null;
    target.audioCover = null;
    target.audioFavor = null;
    target.audioFavorNum = null;
    target.audioDoFavor = null;
    target.audioMore = null;
    target.audioRange = null;
    target.allContent = null;
  }
}
