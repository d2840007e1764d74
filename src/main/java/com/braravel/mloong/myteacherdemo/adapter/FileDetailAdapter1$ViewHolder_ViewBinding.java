/*
 * Connects FileDetailAdapter1.ViewHolder fields to the views in its row layout. The constructor
 * looks up each id in source and assigns the view after a type check, and unbind clears the fields
 * again. ButterKnife.bind in the holder locates this class by its name, so the name must keep
 * matching the nested holder class.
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

public class FileDetailAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private FileDetailAdapter1.ViewHolder target;

  @UiThread
  public FileDetailAdapter1$ViewHolder_ViewBinding(FileDetailAdapter1.ViewHolder target,
      View source) {
    this.target = target;

    target.item1Type = Utils.findRequiredViewAsType(source, R.id.item1_type, "field 'item1Type'", ImageView.class);
    target.item1Title = Utils.findRequiredViewAsType(source, R.id.item1_title, "field 'item1Title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailAdapter1.ViewHolder target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1Type = null;
    target.item1Title = null;
  }
}
