/*
 * Fills the nine view fields of ViewHolder3, the single-image row, from the row view by id, and
 * empties them again in unbind. The constructor is reached through ButterKnife.bind when a
 * ViewHolder3 is created. The private target reference is both the object being filled and the
 * flag that shows whether unbind has already run.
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

public class MyClassMomentsAdapter$ViewHolder3_ViewBinding implements Unbinder {
  private MyClassMomentsAdapter.ViewHolder3 target;

  /**
   * Every field uses a required lookup. A missing id or a mismatched class throws an exception
   * while the holder is being created, and names the field in the message, such as field
   * 'oneCover'.
   */
  @UiThread
  public MyClassMomentsAdapter$ViewHolder3_ViewBinding(MyClassMomentsAdapter.ViewHolder3 target,
      View source) {
    this.target = target;

    target.oneTime = Utils.findRequiredViewAsType(source, R.id.one_time, "field 'oneTime'", TextView.class);
    target.oneContent = Utils.findRequiredViewAsType(source, R.id.one_content, "field 'oneContent'", TextView.class);
    target.oneCover = Utils.findRequiredViewAsType(source, R.id.one_cover, "field 'oneCover'", ImageView.class);
    target.oneFavor = Utils.findRequiredViewAsType(source, R.id.one_favor, "field 'oneFavor'", ImageView.class);
    target.oneFavorNum = Utils.findRequiredViewAsType(source, R.id.one_favor_num, "field 'oneFavorNum'", TextView.class);
    target.oneDoFavor = Utils.findRequiredViewAsType(source, R.id.one_do_favor, "field 'oneDoFavor'", RelativeLayout.class);
    target.oneMore = Utils.findRequiredViewAsType(source, R.id.one_more, "field 'oneMore'", RelativeLayout.class);
    target.oneRange = Utils.findRequiredViewAsType(source, R.id.one_range, "field 'oneRange'", TextView.class);
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", TextView.class);
  }

  /**
   * The target reference is dropped before the fields are cleared. A second call therefore sees
   * null and throws, and an annotated subclass must call this method from its own unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyClassMomentsAdapter.ViewHolder3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
