/*
 * Fills the name, delete-button and image fields of a MyFileAdapter.ViewHolder by resource ID and
 * clears them on unbind. Each lookup requires the view to exist with the stated type. unbind
 * throws IllegalStateException if the bindings were already cleared.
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

public class MyFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFileAdapter.ViewHolder target;

  @UiThread
  public MyFileAdapter$ViewHolder_ViewBinding(MyFileAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'itemDelete'", RelativeLayout.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means the check above rejects any second unbind.
    this.target = null;

    target.itemName = null;
    target.itemDelete = null;
    target.itemImg = null;
  }
}
