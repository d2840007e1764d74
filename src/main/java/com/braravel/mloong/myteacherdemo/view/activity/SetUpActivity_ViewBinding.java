/*
 * Wires seven views of SetUpActivity's layout to its single onViewClicked method and fills its
 * setUpVersionCode and setUpCache TextViews. Every click listener calls the same method, so
 * SetUpActivity must branch on the clicked view's id. The listeners also keep the activity
 * referenced until unbind detaches them. Views are looked up in the order written here, and the
 * first missing id stops the whole binding. Nothing after that id is bound.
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

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  private View viewSetUpBack;

  private View viewSetUpSafer;

  private View viewSetUpMessage;

  private View viewSetUpDrive;

  private View viewSetUpClean;

  private View viewSetUpOurs;

  private View viewSetUpNonLogin;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Searching from the window's decor view covers the whole activity window, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // The View reference is kept only so that unbind can detach its listener later; the activity
    // itself gets no field for these rows.
    view = Utils.findRequiredView(source, R.id.set_up_back, "method 'onViewClicked'");
    viewSetUpBack = view;
    // The debouncing wrapper filters a rapid second tap, so a quick double tap on a row does not
    // start its action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_safer, "method 'onViewClicked'");
    viewSetUpSafer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_message, "method 'onViewClicked'");
    viewSetUpMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_drive, "method 'onViewClicked'");
    viewSetUpDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_clean, "method 'onViewClicked'");
    viewSetUpClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_ours, "method 'onViewClicked'");
    viewSetUpOurs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_non_login, "method 'onViewClicked'");
    viewSetUpNonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lookups are cast to TextView; a view of another type under either id makes the lookup
    // fail rather than assign it.
    target.setUpVersionCode = Utils.findRequiredViewAsType(source, R.id.set_up_version_code, "field 'setUpVersionCode'", TextView.class);
    target.setUpCache = Utils.findRequiredViewAsType(source, R.id.set_up_cache, "field 'setUpCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    // Clearing target first turns any second unbind into this exception rather than a repeat of
    // the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setUpVersionCode = null;
    target.setUpCache = null;

    // Each listener holds the activity, so every one of the seven is detached before its reference
    // is dropped.
    viewSetUpBack.setOnClickListener(null);
    viewSetUpBack = null;

    viewSetUpSafer.setOnClickListener(null);
    viewSetUpSafer = null;

    viewSetUpMessage.setOnClickListener(null);
    viewSetUpMessage = null;

    viewSetUpDrive.setOnClickListener(null);
    viewSetUpDrive = null;

    viewSetUpClean.setOnClickListener(null);
    viewSetUpClean = null;

    viewSetUpOurs.setOnClickListener(null);
    viewSetUpOurs = null;

    viewSetUpNonLogin.setOnClickListener(null);
    viewSetUpNonLogin = null;
  }
}
