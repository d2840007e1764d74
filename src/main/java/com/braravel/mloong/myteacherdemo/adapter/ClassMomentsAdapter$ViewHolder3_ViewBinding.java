/*
 * Binds the twelve views of a single-image ViewHolder3 row to the holder and releases them later.
 * The constructor takes each view from source by ID, checks it against the expected widget class
 * and assigns it to the matching field. unbind clears the saved target and then nulls every field,
 * so the holder drops the row's views. Only one unbind per binding is allowed.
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

public class ClassMomentsAdapter$ViewHolder3_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the unbind method relies on that to reject a second call.
   */
  private ClassMomentsAdapter.ViewHolder3 target;

  @UiThread
  public ClassMomentsAdapter$ViewHolder3_ViewBinding(ClassMomentsAdapter.ViewHolder3 target,
      View source) {
    this.target = target;

    // A missing ID or a view of another class makes the lookup throw, naming the field from the
    // quoted text. The layout must therefore contain all twelve IDs.
    target.oneImg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'oneImg'", ImageView.class);
    target.oneName = Utils.findRequiredViewAsType(source, R.id.one_name, "field 'oneName'", TextView.class);
    target.oneDuty = Utils.findRequiredViewAsType(source, R.id.one_duty, "field 'oneDuty'", TextView.class);
    target.oneTime = Utils.findRequiredViewAsType(source, R.id.one_time, "field 'oneTime'", TextView.class);
    target.oneContent = Utils.findRequiredViewAsType(source, R.id.one_content, "field 'oneContent'", TextView.class);
    // The cover is the single attachment image whose taps the adapter forwards.
    target.oneCover = Utils.findRequiredViewAsType(source, R.id.one_cover, "field 'oneCover'", ImageView.class);
    target.oneFavor = Utils.findRequiredViewAsType(source, R.id.one_favor, "field 'oneFavor'", ImageView.class);
    target.oneFavorNum = Utils.findRequiredViewAsType(source, R.id.one_favor_num, "field 'oneFavorNum'", TextView.class);
    target.oneDoFavor = Utils.findRequiredViewAsType(source, R.id.one_do_favor, "field 'oneDoFavor'", RelativeLayout.class);
    target.oneMore = Utils.findRequiredViewAsType(source, R.id.one_more, "field 'oneMore'", RelativeLayout.class);
    target.oneRange = Utils.findRequiredViewAsType(source, R.id.one_range, "field 'oneRange'", TextView.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views are released, so any later unbind call throws rather
    // than repeating the work.
    ClassMomentsAdapter.ViewHolder3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneImg = null;
    target.oneName = null;
    target.oneDuty = null;
    target.oneTime = null;
    target.oneContent = null;
    target.oneCover = null;
    target.oneFavor = null;
    target.oneFavorNum = null;
    target.oneDoFavor = null;
    target.oneMore = null;
    target.oneRange = null;
    target.allContent = null;
  }
}
