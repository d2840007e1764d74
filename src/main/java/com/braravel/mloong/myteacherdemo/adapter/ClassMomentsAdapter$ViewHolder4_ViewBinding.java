/*
 * Attaches the fifteen views of a four-image ViewHolder4 row to the holder's fields and detaches
 * them again. The constructor looks up each resource ID in source and casts the match to
 * ImageView, TextView or RelativeLayout before storing it. The four cover lookups give the holder
 * one ImageView per attachment cell. unbind marks the binding cleared and then nulls all fifteen
 * fields. The constructor must run first, and unbind can succeed only once.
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

public class ClassMomentsAdapter$ViewHolder4_ViewBinding implements Unbinder {
  /**
   * Target holder; unbind sets it to null, and a later unbind reads that null as an already
   * cleared binding.
   */
  private ClassMomentsAdapter.ViewHolder4 target;

  @UiThread
  public ClassMomentsAdapter$ViewHolder4_ViewBinding(ClassMomentsAdapter.ViewHolder4 target,
      View source) {
    this.target = target;

    // Every lookup is required: an absent ID or a view of the wrong class throws an error that
    // carries the quoted field description.
    target.fourImg = Utils.findRequiredViewAsType(source, R.id.four_img, "field 'fourImg'", ImageView.class);
    target.fourName = Utils.findRequiredViewAsType(source, R.id.four_name, "field 'fourName'", TextView.class);
    target.fourDuty = Utils.findRequiredViewAsType(source, R.id.four_duty, "field 'fourDuty'", TextView.class);
    target.fourTime = Utils.findRequiredViewAsType(source, R.id.four_time, "field 'fourTime'", TextView.class);
    target.fourContent = Utils.findRequiredViewAsType(source, R.id.four_content, "field 'fourContent'", TextView.class);
    // The four cover cells map, in order, to attachments 0 to 3 of a record in the adapter.
    target.fourCover1 = Utils.findRequiredViewAsType(source, R.id.four_cover1, "field 'fourCover1'", ImageView.class);
    target.fourCover2 = Utils.findRequiredViewAsType(source, R.id.four_cover2, "field 'fourCover2'", ImageView.class);
    target.fourCover3 = Utils.findRequiredViewAsType(source, R.id.four_cover3, "field 'fourCover3'", ImageView.class);
    target.fourCover4 = Utils.findRequiredViewAsType(source, R.id.four_cover4, "field 'fourCover4'", ImageView.class);
    target.fourFavor = Utils.findRequiredViewAsType(source, R.id.four_favor, "field 'fourFavor'", ImageView.class);
    target.fourFavorNum = Utils.findRequiredViewAsType(source, R.id.four_favor_num, "field 'fourFavorNum'", TextView.class);
    target.fourDoFavor = Utils.findRequiredViewAsType(source, R.id.four_do_favor, "field 'fourDoFavor'", RelativeLayout.class);
    target.fourMore = Utils.findRequiredViewAsType(source, R.id.four_more, "field 'fourMore'", RelativeLayout.class);
    target.fourRange = Utils.findRequiredViewAsType(source, R.id.four_range, "field 'fourRange'", TextView.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and nulling the field first is what makes a repeated unbind
    // fail fast with IllegalStateException.
    ClassMomentsAdapter.ViewHolder4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen references are dropped, so the holder stops pointing at this row's views.
    target.fourImg = null;
    target.fourName = null;
    target.fourDuty = null;
    target.fourTime = null;
    target.fourContent = null;
    target.fourCover1 = null;
    target.fourCover2 = null;
    target.fourCover3 = null;
    target.fourCover4 = null;
    target.fourFavor = null;
    target.fourFavorNum = null;
    target.fourDoFavor = null;
    target.fourMore = null;
    target.fourRange = null;
    target.allContent = null;
  }
}
