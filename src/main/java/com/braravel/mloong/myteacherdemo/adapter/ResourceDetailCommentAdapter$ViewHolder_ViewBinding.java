/*
 * Connects the four views of one comment row to the fields of
 * ResourceDetailCommentAdapter.ViewHolder, and later releases them. The constructor looks up each
 * id under the row's root view, and unbind clears the same fields so the holder no longer refers
 * to those views.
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

public class ResourceDetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResourceDetailCommentAdapter.ViewHolder target;

  @UiThread
  public ResourceDetailCommentAdapter$ViewHolder_ViewBinding(ResourceDetailCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemHead = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'itemHead'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemComment = Utils.findRequiredViewAsType(source, R.id.item_comment, "field 'itemComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceDetailCommentAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first call already set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHead = null;
    target.itemName = null;
    target.itemTime = null;
    target.itemComment = null;
  }
}
