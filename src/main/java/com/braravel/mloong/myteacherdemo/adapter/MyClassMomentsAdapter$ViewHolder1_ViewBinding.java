/*
 * Connects each view field of ViewHolder1 to the child of the item view that has the matching id,
 * and clears those fields again on request. The constructor runs once per holder, through
 * ButterKnife.bind in the ViewHolder1 constructor. The target field marks whether the bindings are
 * still live: it is set on construction and nulled by unbind.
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

public class MyClassMomentsAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private MyClassMomentsAdapter.ViewHolder1 target;

  /**
   * Each lookup throws when the id is missing from source or the view is not of the requested
   * class. A layout that lacks one of these eight views therefore fails as soon as the holder is
   * built, not when the view is first used.
   */
  @UiThread
  public MyClassMomentsAdapter$ViewHolder1_ViewBinding(MyClassMomentsAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    target.noTime = Utils.findRequiredViewAsType(source, R.id.no_time, "field 'noTime'", TextView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", TextView.class);
    target.noFavor = Utils.findRequiredViewAsType(source, R.id.no_favor, "field 'noFavor'", ImageView.class);
    target.noFavorNum = Utils.findRequiredViewAsType(source, R.id.no_favor_num, "field 'noFavorNum'", TextView.class);
    target.noDoFavor = Utils.findRequiredViewAsType(source, R.id.no_do_favor, "field 'noDoFavor'", RelativeLayout.class);
    target.noMore = Utils.findRequiredViewAsType(source, R.id.no_more, "field 'noMore'", RelativeLayout.class);
    target.noRange = Utils.findRequiredViewAsType(source, R.id.no_range, "field 'noRange'", TextView.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. The local copy is taken and target is nulled
   * before the fields are cleared, so a second call finds null and throws instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyClassMomentsAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noTime = null;
    target.noContent = null;
    target.noFavor = null;
    target.noFavorNum = null;
    target.noDoFavor = null;
    target.noMore = null;
    target.noRange = null;
    target.allContent = null;
  }
}
