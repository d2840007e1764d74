/*
 * Connects FileDetailAdapter2.ViewHolder to its row layout. The view with id item2_title is
 * assigned to the field named item1Title after a type check, and unbind clears that field again. A
 * second unbind call throws IllegalStateException.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class FileDetailAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private FileDetailAdapter2.ViewHolder target;

  @UiThread
  public FileDetailAdapter2$ViewHolder_ViewBinding(FileDetailAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.item1Title = Utils.findRequiredViewAsType(source, R.id.item2_title, "field 'item1Title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1Title = null;
  }
}
