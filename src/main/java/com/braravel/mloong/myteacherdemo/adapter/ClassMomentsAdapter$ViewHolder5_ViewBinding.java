/*
 * Connects the twelve views of a multi-image ViewHolder5 row, including a nested RecyclerView for
 * the image grid, to the holder's fields, and releases them later. The constructor finds each ID
 * in source and casts the result to the field's declared widget type before assigning it. unbind
 * records that the binding is cleared and then sets the same twelve fields to null. The
 * constructor must run before unbind, and unbind succeeds only on its first call.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ClassMomentsAdapter$ViewHolder5_ViewBinding implements Unbinder {
  /**
   * Filled holder reference. It becomes null on unbind, which lets unbind detect a second call.
   */
  private ClassMomentsAdapter.ViewHolder5 target;

  @UiThread
  public ClassMomentsAdapter$ViewHolder5_ViewBinding(ClassMomentsAdapter.ViewHolder5 target,
      View source) {
    this.target = target;

    // These lookups are required; a layout missing any ID, or holding a view of a different class
    // under it, throws with the quoted field name.
    target.nineImg = Utils.findRequiredViewAsType(source, R.id.nine_img, "field 'nineImg'", ImageView.class);
    target.nineName = Utils.findRequiredViewAsType(source, R.id.nine_name, "field 'nineName'", TextView.class);
    target.nineDuty = Utils.findRequiredViewAsType(source, R.id.nine_duty, "field 'nineDuty'", TextView.class);
    target.nineTime = Utils.findRequiredViewAsType(source, R.id.nine_time, "field 'nineTime'", TextView.class);
    target.nineContent = Utils.findRequiredViewAsType(source, R.id.nine_content, "field 'nineContent'", TextView.class);
    // The nested RecyclerView that the adapter fills with the record's attachment grid on every
    // bind.
    target.nineRecycler = Utils.findRequiredViewAsType(source, R.id.nine_recycler, "field 'nineRecycler'", RecyclerView.class);
    target.nineFavor = Utils.findRequiredViewAsType(source, R.id.nine_favor, "field 'nineFavor'", ImageView.class);
    target.nineFavorNum = Utils.findRequiredViewAsType(source, R.id.nine_favor_num, "field 'nineFavorNum'", TextView.class);
    target.fourDoFavor = Utils.findRequiredViewAsType(source, R.id.four_do_favor, "field 'fourDoFavor'", RelativeLayout.class);
    target.nineMore = Utils.findRequiredViewAsType(source, R.id.nine_more, "field 'nineMore'", RelativeLayout.class);
    target.nineRange = Utils.findRequiredViewAsType(source, R.id.nine_range, "field 'nineRange'", TextView.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is captured and the field nulled before any view is released, so calling unbind
    // twice throws IllegalStateException.
    ClassMomentsAdapter.ViewHolder5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nineImg = null;
    target.nineName = null;
    target.nineDuty = null;
    target.nineTime = null;
    target.nineContent = null;
    target.nineRecycler = null;
    target.nineFavor = null;
    target.nineFavorNum = null;
    target.fourDoFavor = null;
    target.nineMore = null;
    target.nineRange = null;
    target.allContent = null;
  }
}
