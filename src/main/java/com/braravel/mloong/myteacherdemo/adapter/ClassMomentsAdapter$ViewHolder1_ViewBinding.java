/*
 * Binds the eleven views of a ViewHolder1 row to the holder's fields and later releases them. The
 * constructor finds each view in source by resource ID, casts it to the field's widget type and
 * stores it on the holder. unbind sets those same fields back to null so the holder no longer
 * references the row's views. The constructor must run before unbind, and unbind works only once
 * per instance.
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

public class ClassMomentsAdapter$ViewHolder1_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ClassMomentsAdapter.ViewHolder1 target;

  @UiThread
  public ClassMomentsAdapter$ViewHolder1_ViewBinding(ClassMomentsAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from source or the view has another type.
    // The quoted field description names the field in that error, so a layout without one of these
    // IDs fails here at row creation.
    target.noImg = Utils.findRequiredViewAsType(source, R.id.no_img, "field 'noImg'", ImageView.class);
    target.noName = Utils.findRequiredViewAsType(source, R.id.no_name, "field 'noName'", TextView.class);
    target.noDuty = Utils.findRequiredViewAsType(source, R.id.no_duty, "field 'noDuty'", TextView.class);
    target.noTime = Utils.findRequiredViewAsType(source, R.id.no_time, "field 'noTime'", TextView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", TextView.class);
    target.noFavor = Utils.findRequiredViewAsType(source, R.id.no_favor, "field 'noFavor'", ImageView.class);
    target.noFavorNum = Utils.findRequiredViewAsType(source, R.id.no_favor_num, "field 'noFavorNum'", TextView.class);
    target.noDoFavor = Utils.findRequiredViewAsType(source, R.id.no_do_favor, "field 'noDoFavor'", RelativeLayout.class);
    target.noMore = Utils.findRequiredViewAsType(source, R.id.no_more, "field 'noMore'", RelativeLayout.class);
    target.noRange = Utils.findRequiredViewAsType(source, R.id.no_range, "field 'noRange'", TextView.class);
    // The same all_content ID is looked up in every row layout's binding; here it becomes the
    // full-text toggle label.
    target.allContent = Utils.findRequiredViewAsType(source, R.id.all_content, "field 'allContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any views are released, so a
    // repeated call sees null and throws instead of running twice.
    ClassMomentsAdapter.ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noImg = null;
    target.noName = null;
    target.noDuty = null;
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
