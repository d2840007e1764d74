/*
 * Looks up the nine views that an audio row's ViewHolder2 needs, including the cover image, by id
 * in the row view and stores them in the holder's fields. unbind nulls those fields again. Lookups
 * happen once per holder when ButterKnife.bind runs in the ViewHolder2 constructor. The target
 * field records whether binding is still active.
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

public class MyClassMomentsAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private MyClassMomentsAdapter.ViewHolder2 target;

  /**
   * findRequiredViewAsType throws if an id is absent or has another view class. For example, if
   * audio_cover were a TextView in the layout, creating the holder would fail here rather than
   * later in onBindViewHolder.
   */
  @UiThread
  public MyClassMomentsAdapter$ViewHolder2_ViewBinding(MyClassMomentsAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.audioTime = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audioTime'", TextView.class);
    target.audioContent = Utils.findRequiredViewAsType(source, R.id.audio_content, "field 'audioContent'", TextView.class);
    target.audioCover = Utils.findRequiredViewAsType(source, R.id.audio_cover, "field 'audioCover'", ImageView.class);
    target.audioFavor = Utils.findRequiredViewAsType(source, R.id.audio_favor, "field 'audioFavor'", ImageView.class);
    target.audioFavorNum = Utils.findRequiredViewAsType(source, R.id.audio_favor_num, "field 'audioFavorNum'", TextView.class);
    target.audioDoFavor = Utils.findRequiredViewAsType(source, R.id.audio_do_favor, "field 'audioDoFavor'", RelativeLayout.class);
    target.audioMore = Utils.findRequiredViewAsType(source, R.id.audio_more, "field 'audioMore'", RelativeLayout.class);
    target.audioRange = Utils.findRequiredViewAsType(source, R.id.audio_range, "field 'audioRange'", TextView.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", TextView.class);
  }

  /**
   * Nulling target first turns a repeated call into an IllegalStateException. After this call the
   * holder's view fields are null, so binding code must not touch this holder again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyClassMomentsAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
