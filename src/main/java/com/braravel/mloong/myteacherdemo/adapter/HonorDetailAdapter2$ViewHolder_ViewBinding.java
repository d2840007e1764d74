/*
 * Binds the single image view of an HonorDetailAdapter2.ViewHolder through ButterKnife, looking it
 * up by its id in the source view, and clears it again in unbind.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class HonorDetailAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private HonorDetailAdapter2.ViewHolder target;

  @UiThread
  public HonorDetailAdapter2$ViewHolder_ViewBinding(HonorDetailAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.item1Type = Utils.findRequiredViewAsType(source, R.id.item4_type, "field 'item1Type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorDetailAdapter2.ViewHolder target = this.target;
    // A second unbind on the same binding throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1Type = null;
  }
}
