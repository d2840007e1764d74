/*
 * Finds the five views HelpActivity works with, under the decor view or a given root, and assigns
 * them to the activity's fields. No click listeners are set, so unbind has only fields to clear,
 * and it can run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class, so the
    // layout must contain all five views.
    target.helpBack = Utils.findRequiredViewAsType(source, R.id.help_back, "field 'helpBack'", RelativeLayout.class);
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    target.webviewHelp = Utils.findRequiredViewAsType(source, R.id.webview_help, "field 'webviewHelp'", WebView.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Calling unbind a second time throws here, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpBack = null;
    target.asdTitle = null;
    target.webviewHelp = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
