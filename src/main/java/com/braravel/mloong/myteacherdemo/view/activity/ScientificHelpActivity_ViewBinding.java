/*
 * Binds four views of ScientificHelpActivity's layout to its fields, searching the window's decor
 * view by default, and unbind clears them once. Each lookup throws if the id is absent or the view
 * has another class.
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

public class ScientificHelpActivity_ViewBinding implements Unbinder {
  private ScientificHelpActivity target;

  @UiThread
  public ScientificHelpActivity_ViewBinding(ScientificHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScientificHelpActivity_ViewBinding(ScientificHelpActivity target, View source) {
    this.target = target;

    target.astBack = Utils.findRequiredViewAsType(source, R.id.ast_back, "field 'astBack'", RelativeLayout.class);
    // The view with this id must be a WebView or a subclass of it.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScientificHelpActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.astBack = null;
    target.webview = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
