/*
 * Connects SafetyActivity to its layout. Taps on the three clickable views as_back,
 * as_change_login and as_change_phone all go to the one onViewClicked method, which must tell them
 * apart by view id. Two TextViews are written into the activity's asPhone and asLogin fields. The
 * constructor does every lookup at once, and unbind reverses that work; it may run only once per
 * binding.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class SafetyActivity_ViewBinding implements Unbinder {
  private SafetyActivity target;

  private View viewAsBack;

  private View viewAsChangeLogin;

  private View viewAsChangePhone;

  @UiThread
  public SafetyActivity_ViewBinding(SafetyActivity target) {
    // Using the window's decor view as the root means every id is searched across the whole
    // activity window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyActivity_ViewBinding(final SafetyActivity target, View source) {
    this.target = target;

    View view;
    // The description text only labels this binding in the error raised when the id is not in the
    // layout; that error stops the constructor before any later view is bound.
    view = Utils.findRequiredView(source, R.id.as_back, "method 'onViewClicked'");
    viewAsBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.as_change_login, "method 'onViewClicked'");
    viewAsChangeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.as_change_phone, "method 'onViewClicked'");
    viewAsChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.asPhone = Utils.findRequiredViewAsType(source, R.id.as_phone, "field 'asPhone'", TextView.class);
    target.asLogin = Utils.findRequiredViewAsType(source, R.id.as_login, "field 'asLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyActivity target = this.target;
    // Nulling target before anything else makes any later unbind call fail here, instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asPhone = null;
    target.asLogin = null;

    // Each listener captures target, so detaching it stops the views from keeping the activity
    // reachable after unbinding.
    viewAsBack.setOnClickListener(null);
    viewAsBack = null;

    viewAsChangeLogin.setOnClickListener(null);
    viewAsChangeLogin = null;

    viewAsChangePhone.setOnClickListener(null);
    viewAsChangePhone = null;
  }
}
