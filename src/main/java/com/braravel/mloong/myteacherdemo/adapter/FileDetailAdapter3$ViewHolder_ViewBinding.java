/*
 * Connects FileDetailAdapter3.ViewHolder to its row layout. The ImageView with id item3_type is
 * assigned to item1Type after a type check, and unbind clears it. Calling unbind twice throws
 * IllegalStateException instead of passing silently.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class FileDetailAdapter3$ViewHolder_ViewBinding implements Unbinder {
  private FileDetailAdapter3.ViewHolder target;

  @UiThread
  public FileDetailAdapter3$ViewHolder_ViewBinding(FileDetailAdapter3.ViewHolder target,
      View source) {
    this.target = target;

    target.item1Type = Utils.findRequiredViewAsType(source, R.id.item3_type, "field 'item1Type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailAdapter3.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1Type = null;
  }
}
