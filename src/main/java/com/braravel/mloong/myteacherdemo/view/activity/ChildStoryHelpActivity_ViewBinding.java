/*
 * Binds ChildStoryHelpActivity's back button, WebView and no-network panels into its fields, and
 * unbind nulls them again, as a ButterKnife Unbinder.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ChildStoryHelpActivity_ViewBinding implements Unbinder {
  private ChildStoryHelpActivity target;

  @UiThread
  public ChildStoryHelpActivity_ViewBinding(ChildStoryHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildStoryHelpActivity_ViewBinding(ChildStoryHelpActivity target, View source) {
    this.target = target;

    target.astBack = Utils.findRequiredViewAsType(source, R.id.ast_back, "field 'astBack'", RelativeLayout.class);
    // Type-checked as WebView; a missing id or another view class throws IllegalStateException
    // naming this field.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildStoryHelpActivity target = this.target;
    // target becomes null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the four fields assigned in the constructor.
    target.astBack = null;
    target.webview = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
