/*
 * Fills the image, delete and play fields of a MyFileAdapter2.ViewHolder by resource ID, requiring
 * each view to exist with the given type, and nulls them on unbind. Because target is cleared on
 * the first unbind, a second call throws IllegalStateException.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class MyFileAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private MyFileAdapter2.ViewHolder target;

  @UiThread
  public MyFileAdapter2$ViewHolder_ViewBinding(MyFileAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'itemDelete'", RelativeLayout.class);
    // The play overlay is looked up even when the adapter hides it, so the row layout must always
    // contain it.
    target.itemPlay = Utils.findRequiredViewAsType(source, R.id.item_play, "field 'itemPlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFileAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemDelete = null;
    target.itemPlay = null;
  }
}
