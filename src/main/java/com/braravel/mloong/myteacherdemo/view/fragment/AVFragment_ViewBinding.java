/*
 * Looks up the RecyclerView with id rlv_av in the given root view and stores it in the fragment's
 * rlvAv field; unbind later clears that field and drops the fragment reference.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class AVFragment_ViewBinding implements Unbinder {
  private AVFragment target;

  @UiThread
  public AVFragment_ViewBinding(AVFragment target, View source) {
    this.target = target;

    target.rlvAv = Utils.findRequiredViewAsType(source, R.id.rlv_av, "field 'rlvAv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AVFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvAv = null;
  }
}
