/*
 * Attaches YSZCActivity's three view fields and routes clicks on the back view and the no-network
 * panel to its onViewClicked. For those two ids a single lookup serves both the field and the
 * listener. unbind nulls the fields, detaches both listeners and throws if called twice.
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

public class YSZCActivity_ViewBinding implements Unbinder {
  private YSZCActivity target;

  /**
   * These are kept only so unbind can remove the two listeners. They are the same view objects as
   * arhBack and networkNone.
   */
  private View view2131887404;

  private View view2131886382;

  @UiThread
  public YSZCActivity_ViewBinding(YSZCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSZCActivity_ViewBinding(final YSZCActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. castView then checks the class, so a view of
    // the wrong type fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.arh_back, "field 'arhBack' and method 'onViewClicked'");
    target.arhBack = Utils.castView(view, R.id.arh_back, "field 'arhBack'", RelativeLayout.class);
    view2131887404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView gets no listener, so it needs no retained view field.
    target.arhWebview = Utils.findRequiredViewAsType(source, R.id.arh_webview, "field 'arhWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.network_none, "field 'networkNone' and method 'onViewClicked'");
    target.networkNone = Utils.castView(view, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    view2131886382 = view;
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
    YSZCActivity target = this.target;
    // The guard makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arhBack = null;
    target.arhWebview = null;
    target.networkNone = null;

    view2131887404.setOnClickListener(null);
    view2131887404 = null;
    view2131886382.setOnClickListener(null);
    view2131886382 = null;
  }
}
