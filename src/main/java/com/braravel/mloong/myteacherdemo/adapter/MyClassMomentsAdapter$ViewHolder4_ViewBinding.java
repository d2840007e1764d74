/*
 * Binds the twelve view fields of ViewHolder4, the four-image row, to the views with matching ids
 * in the row view, and releases them again in unbind. The four cover fields map to the ids
 * four_cover1 to four_cover4 in order. onBindViewHolder relies on that order when it loads list
 * entries 0 to 3 into them. Binding is done once, when ButterKnife.bind runs in the ViewHolder4
 * constructor, and target shows whether it is still in effect.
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

public class MyClassMomentsAdapter$ViewHolder4_ViewBinding implements Unbinder {
  private MyClassMomentsAdapter.ViewHolder4 target;

  /**
   * Each call throws if the id is not present under source or the found view is not the stated
   * class. All twelve views, including the four ImageViews, must therefore exist in the four-image
   * layout before a holder can be built.
   */
  @UiThread
  public MyClassMomentsAdapter$ViewHolder4_ViewBinding(MyClassMomentsAdapter.ViewHolder4 target,
      View source) {
    this.target = target;

    target.fourTime = Utils.findRequiredViewAsType(source, R.id.four_time, "field 'fourTime'", TextView.class);
    target.fourContent = Utils.findRequiredViewAsType(source, R.id.four_content, "field 'fourContent'", TextView.class);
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

  /**
   * Clears target first so a repeated call throws, then nulls all twelve fields, the four covers
   * included.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyClassMomentsAdapter.ViewHolder4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
