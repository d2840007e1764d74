/*
 * Binds LoginActivity's fields and click handling to its layout through ButterKnife. The
 * constructor resolves five clickable views and routes all five clicks to the activity's single
 * onClick. Three of those views are also written into the activity's fields after a type check. It
 * then fills four more fields that get no listener. unbind reverses both halves: it nulls every
 * field it set on the activity, removes the five listeners and forgets the views it kept for that
 * purpose. It throws if called a second time.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLogin;

  private View viewLoginGetNum;

  private View viewLoginClean;

  private View viewPhoneLogin;

  private View viewFaceLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that findRequiredView throws when
    // R.id.login is missing from the layout.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    // castView checks the found view against Button and throws IllegalStateException on a
    // mismatch. A change of widget type in the layout therefore shows up here, not as a
    // ClassCastException at first use.
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view on this screen goes to the same onClick, so the activity has to
        // tell them apart by the clicked view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_get_num, "field 'loginGetNum' and method 'onClick'");
    target.loginGetNum = Utils.castView(view, R.id.login_get_num, "field 'loginGetNum'", TextView.class);
    viewLoginGetNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_clean, "field 'loginClean' and method 'onClick'");
    target.loginClean = Utils.castView(view, R.id.login_clean, "field 'loginClean'", ImageView.class);
    viewLoginClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone and face login views are clickable but have no field on the activity. The binding
    // keeps its own reference so unbind can still clear their listeners.
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'onClick'");
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_login, "method 'onClick'");
    viewFaceLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views only fill fields and get no listener, so no reference is kept here; unbind
    // clears them through the target.
    target.loginUserid = Utils.findRequiredViewAsType(source, R.id.login_userid, "field 'loginUserid'", EditText.class);
    // bg stays a plain View, so no type check is made and any widget under this id is accepted.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.window = Utils.findRequiredViewAsType(source, R.id.window, "field 'window'", TextView.class);
    target.loginVerificationCode = Utils.findRequiredViewAsType(source, R.id.login_verification_code, "field 'loginVerificationCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The null check makes unbind one-shot: a repeated call throws rather than touching the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target was captured in a local before this.target was cleared, so the activity's fields
    // can still be nulled here.
    target.loginUserid = null;
    target.loginClean = null;
    target.loginGetNum = null;
    target.login = null;
    target.bg = null;
    target.window = null;
    target.loginVerificationCode = null;

    // Each anonymous listener holds the activity through the captured target. Removing the
    // listeners stops a view that outlives this binding from still calling onClick.
    viewLogin.setOnClickListener(null);
    viewLogin = null;

    viewLoginGetNum.setOnClickListener(null);
    viewLoginGetNum = null;

    viewLoginClean.setOnClickListener(null);
    viewLoginClean = null;

    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;

    viewFaceLogin.setOnClickListener(null);
    viewFaceLogin = null;
  }
}
