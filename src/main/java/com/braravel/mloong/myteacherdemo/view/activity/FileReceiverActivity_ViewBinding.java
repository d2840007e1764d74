/*
 * Connects FileReceiverActivity's five view fields to views found by ID in a given root, or by
 * default in the activity's window decor view. Each lookup is required and checked by type, so a
 * missing or mistyped view throws during binding. unbind nulls those fields again and can run only
 * once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class FileReceiverActivity_ViewBinding implements Unbinder {
  private FileReceiverActivity target;

  @UiThread
  public FileReceiverActivity_ViewBinding(FileReceiverActivity target) {
    // The decor view is the window's root, so the lookups search the whole content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileReceiverActivity_ViewBinding(FileReceiverActivity target, View source) {
    this.target = target;

    target.astBack = Utils.findRequiredViewAsType(source, R.id.ast_back, "field 'astBack'", RelativeLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.recyclerFileReceiver = Utils.findRequiredViewAsType(source, R.id.recycler_file_receiver, "field 'recyclerFileReceiver'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileReceiverActivity target = this.target;
    // A second unbind throws instead of being ignored silently, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.astBack = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.recyclerFileReceiver = null;
  }
}
