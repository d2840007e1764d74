/*
 * Binds and later clears the two row views of an HonorDetailAdapter1.ViewHolder through
 * ButterKnife. The constructor looks both views up by id in the source view and stores them on the
 * holder, and unbind sets them back to null.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class HonorDetailAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private HonorDetailAdapter1.ViewHolder target;

  @UiThread
  public HonorDetailAdapter1$ViewHolder_ViewBinding(HonorDetailAdapter1.ViewHolder target,
      View source) {
    this.target = target;

    target.item1Type = Utils.findRequiredViewAsType(source, R.id.item1_type, "field 'item1Type'", ImageView.class);
    target.item1Title = Utils.findRequiredViewAsType(source, R.id.item1_title, "field 'item1Title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorDetailAdapter1.ViewHolder target = this.target;
    // unbind works only once per binding object: a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1Type = null;
    target.item1Title = null;
  }
}
