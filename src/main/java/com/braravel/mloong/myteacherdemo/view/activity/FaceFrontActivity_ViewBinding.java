/*
 * Looks up the views of FaceFrontActivity under its window, or under a given root view, stores
 * affLogin and affDesc in the activity's fields, and sends clicks on aff_login, face_login and
 * phone_login to the one target.onViewClicked, which must tell them apart by the clicked view. The
 * constructor must run after the activity's layout is set, because each lookup throws when its id
 * is missing. unbind undoes all of it and can run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class FaceFrontActivity_ViewBinding implements Unbinder {
  private FaceFrontActivity target;

  private View viewAffLogin;

  private View viewFaceLogin;

  private View viewPhoneLogin;

  @UiThread
  public FaceFrontActivity_ViewBinding(FaceFrontActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceFrontActivity_ViewBinding(final FaceFrontActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when aff_login is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.aff_login, "field 'affLogin' and method 'onViewClicked'");
    target.affLogin = Utils.castView(view, R.id.aff_login, "field 'affLogin'", Button.class);
    // The view is kept here so unbind can remove its listener after the activity's field has been
    // cleared.
    viewAffLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_login, "method 'onViewClicked'");
    viewFaceLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'onViewClicked'");
    viewPhoneLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // affDesc gets no listener, so unbind only has to null its field.
    target.affDesc = Utils.findRequiredViewAsType(source, R.id.aff_desc, "field 'affDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceFrontActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.affDesc = null;
    target.affLogin = null;

    viewAffLogin.setOnClickListener(null);
    viewAffLogin = null;

    viewFaceLogin.setOnClickListener(null);
    viewFaceLogin = null;

    viewPhoneLogin.setOnClickListener(null);
    viewPhoneLogin = null;
  }
}
