/*
 * Copies the seven row views of a MyResourceAdapter.ViewHolder out of its item view into the
 * holder's fields, and unbind clears them. The holder's ButterKnife.bind call runs this
 * constructor, so every field is set, or binding has thrown, before onBindViewHolder reads it.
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

public class MyResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyResourceAdapter.ViewHolder target;

  @UiThread
  public MyResourceAdapter$ViewHolder_ViewBinding(MyResourceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.amriImg = Utils.findRequiredViewAsType(source, R.id.amri_img, "field 'amriImg'", ImageView.class);
    target.amriVideo = Utils.findRequiredViewAsType(source, R.id.amri_video, "field 'amriVideo'", ImageView.class);
    // The RelativeLayout with id a is bound like the rest; the adapter hides it for type 5 records
    // and shows it for all others.
    target.a = Utils.findRequiredViewAsType(source, R.id.a, "field 'a'", RelativeLayout.class);
    target.amriTitle = Utils.findRequiredViewAsType(source, R.id.amri_title, "field 'amriTitle'", TextView.class);
    target.amriTime = Utils.findRequiredViewAsType(source, R.id.amri_time, "field 'amriTime'", TextView.class);
    target.amriTopic = Utils.findRequiredViewAsType(source, R.id.amri_topic, "field 'amriTopic'", TextView.class);
    target.amriCollect = Utils.findRequiredViewAsType(source, R.id.amri_collect, "field 'amriCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResourceAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw; @CallSuper requires any
    // override to call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amriImg = null;
    target.amriVideo = null;
    target.a = null;
    target.amriTitle = null;
    target.amriTime = null;
    target.amriTopic = null;
    target.amriCollect = null;
  }
}
