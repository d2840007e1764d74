/*
 * Binds NoticeDetailActivity's views by id. The no-network bar and the back view both call
 * onViewClicked, while the help WebView and the no-network layout are bound as fields only.
 * Clicked views are kept so unbind can remove their listeners after clearing the target's fields,
 * and a second unbind throws.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  private View viewLinNonete;

  private View viewAndBack;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_nonete, "field 'linNonete' and method 'onViewClicked'");
    target.linNonete = Utils.castView(view, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    viewLinNonete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view only gets a click listener and has no field on the activity, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.and_back, "method 'onViewClicked'");
    viewAndBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call; a missing id or a wrong type
    // fails here.
    target.webviewHelp = Utils.findRequiredViewAsType(source, R.id.webview_help, "field 'webviewHelp'", WebView.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call stops here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewHelp = null;
    target.linNonete = null;
    target.networkNone = null;

    viewLinNonete.setOnClickListener(null);
    viewLinNonete = null;

    viewAndBack.setOnClickListener(null);
    viewAndBack = null;
  }
}
