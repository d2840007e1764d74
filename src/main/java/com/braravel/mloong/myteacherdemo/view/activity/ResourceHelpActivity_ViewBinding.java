/*
 * Connects a ResourceHelpActivity to the views in its window. It assigns the back button, the web
 * view and the no-network view to the activity's fields, and sends clicks on the back button and
 * the no-network view to the activity's onViewClicked. unbind reverses this: it clears those
 * fields and detaches the click listeners. This object keeps its own references to the two
 * clickable views so that unbind can reach them later.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ResourceHelpActivity_ViewBinding implements Unbinder {
  private ResourceHelpActivity target;

  private View arhBackView;

  private View networkNoneView;

  @UiThread
  public ResourceHelpActivity_ViewBinding(ResourceHelpActivity target) {
    // The window's decor view is used as the search root, so every id lookup covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceHelpActivity_ViewBinding(final ResourceHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The view is also kept in arhBackView
    // so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.arh_back, "field 'arhBack' and method 'onViewClicked'");
    target.arhBack = Utils.castView(view, R.id.arh_back, "field 'arhBack'", RelativeLayout.class);
    arhBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arhWebview = Utils.findRequiredViewAsType(source, R.id.arh_webview, "field 'arhWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.network_none, "field 'networkNone' and method 'onViewClicked'");
    target.networkNone = Utils.castView(view, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    networkNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceHelpActivity target = this.target;
    // target is cleared by the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arhBack = null;
    target.arhWebview = null;
    target.networkNone = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listener classes.
    arhBackView.setOnClickListener(null);
    arhBackView = null;
    networkNoneView.setOnClickListener(null);
    networkNoneView = null;
  }
}
