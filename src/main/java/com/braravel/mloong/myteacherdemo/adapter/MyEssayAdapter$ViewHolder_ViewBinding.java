/*
 * Fills the four TextView fields of a MyEssayAdapter.ViewHolder from its row view and clears them
 * again on unbind. The constructor resolves each field by resource ID through ButterKnife's Utils,
 * which fails when a view is missing or has the wrong type. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class MyEssayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyEssayAdapter.ViewHolder target;

  @UiThread
  public MyEssayAdapter$ViewHolder_ViewBinding(MyEssayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ameiTitle = Utils.findRequiredViewAsType(source, R.id.amei_title, "field 'ameiTitle'", TextView.class);
    target.ameiTopic = Utils.findRequiredViewAsType(source, R.id.amei_topic, "field 'ameiTopic'", TextView.class);
    target.ameiCollect = Utils.findRequiredViewAsType(source, R.id.amei_collect, "field 'ameiCollect'", TextView.class);
    target.ameiTime = Utils.findRequiredViewAsType(source, R.id.amei_time, "field 'ameiTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEssayAdapter.ViewHolder target = this.target;
    // Because target is cleared right after this check, any repeat call finds null and is rejected
    // before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ameiTitle = null;
    target.ameiTopic = null;
    target.ameiCollect = null;
    target.ameiTime = null;
  }
}
