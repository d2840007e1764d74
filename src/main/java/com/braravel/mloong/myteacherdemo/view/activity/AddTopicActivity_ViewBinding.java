/*
 * Looks up ten views of an AddTopicActivity, including level and topic RelativeLayouts and a
 * TextView with id type, and stores each one in the activity; unbind nulls the same ten. Unlike
 * the other Add* binders here, this one binds no EditText with id edi_award.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class AddTopicActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; it is the only state this binder keeps, and it is null once
   * unbind has run.
   */
  private AddTopicActivity target;

  @UiThread
  public AddTopicActivity_ViewBinding(AddTopicActivity target) {
    // With no root given, the activity's full window view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTopicActivity_ViewBinding(AddTopicActivity target, View source) {
    this.target = target;

    // Each lookup casts to the class passed last, and the matching field in AddTopicActivity must
    // accept that class for the assignment to hold.
    target.topicBack = Utils.findRequiredViewAsType(source, R.id.topic_back, "field 'topicBack'", RelativeLayout.class);
    target.ediTopic = Utils.findRequiredViewAsType(source, R.id.edi_topic, "field 'ediTopic'", EditText.class);
    target.txTopictime = Utils.findRequiredViewAsType(source, R.id.tx_topictime, "field 'txTopictime'", TextView.class);
    target.reLevel = Utils.findRequiredViewAsType(source, R.id.re_level, "field 'reLevel'", RelativeLayout.class);
    target.linSelectfile = Utils.findRequiredViewAsType(source, R.id.lin_selectfile, "field 'linSelectfile'", LinearLayout.class);
    target.recyPicture = Utils.findRequiredViewAsType(source, R.id.recy_picture, "field 'recyPicture'", RecyclerView.class);
    target.recyFile = Utils.findRequiredViewAsType(source, R.id.recy_file, "field 'recyFile'", RecyclerView.class);
    target.reTopic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 'reTopic'", RelativeLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.txPreservation = Utils.findRequiredViewAsType(source, R.id.tx_Preservation, "field 'txPreservation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTopicActivity target = this.target;
    // A repeated unbind fails fast here, before it touches any field, instead of nulling fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicBack = null;
    target.ediTopic = null;
    target.txTopictime = null;
    target.reLevel = null;
    target.linSelectfile = null;
    target.recyPicture = null;
    target.recyFile = null;
    target.reTopic = null;
    target.type = null;
    target.txPreservation = null;
  }
}
