/*
 * ButterKnife view binding for AttendanceAllActivity: the constructor finds seven clickable views,
 * assigns six of them and five more plain views to the activity's fields, and sends every click to
 * onViewClicked. unbind nulls those fields, detaches each listener and forgets the stored views;
 * binding and unbinding must happen once each, in that order.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class AttendanceAllActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here marks the binding as already
   * released.
   */
  private AttendanceAllActivity target;

  /**
   * Each view field below keeps a clicked view only so unbind can detach its listener; the
   * activity never sees these references.
   */
  private View viewAaaBack;

  private View viewAaaApplicationRecord;

  private View viewAaaChoose;

  private View viewAaaDk;

  private View viewAaaSq;

  private View viewAaaKq;

  private View viewAaaSp;

  @UiThread
  public AttendanceAllActivity_ViewBinding(AttendanceAllActivity target) {
    // Uses the decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceAllActivity_ViewBinding(final AttendanceAllActivity target, View source) {
    this.target = target;

    View view;
    // The back view is only clicked, never stored on the activity, which is why no castView
    // follows.
    view = Utils.findRequiredView(source, R.id.aaa_back, "method 'onViewClicked'");
    viewAaaBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names both the field and the method so a missing view's error says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.aaa_application_record, "field 'aaaApplicationRecord' and method 'onViewClicked'");
    // castView checks that the view found is a TextView and throws otherwise; the same view is
    // then kept for listener removal.
    target.aaaApplicationRecord = Utils.castView(view, R.id.aaa_application_record, "field 'aaaApplicationRecord'", TextView.class);
    viewAaaApplicationRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aaa_choose, "field 'aaaChoose' and method 'onViewClicked'");
    // aaa_choose must be a RelativeLayout; a layout change to another type fails here.
    target.aaaChoose = Utils.castView(view, R.id.aaa_choose, "field 'aaaChoose'", RelativeLayout.class);
    viewAaaChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four radio buttons dk, sq, kq and sp are each stored on the activity and each sends its
    // click to onViewClicked, so the handler tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.aaa_dk, "field 'aaaDk' and method 'onViewClicked'");
    target.aaaDk = Utils.castView(view, R.id.aaa_dk, "field 'aaaDk'", RadioButton.class);
    viewAaaDk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aaa_sq, "field 'aaaSq' and method 'onViewClicked'");
    target.aaaSq = Utils.castView(view, R.id.aaa_sq, "field 'aaaSq'", RadioButton.class);
    viewAaaSq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aaa_kq, "field 'aaaKq' and method 'onViewClicked'");
    target.aaaKq = Utils.castView(view, R.id.aaa_kq, "field 'aaaKq'", RadioButton.class);
    viewAaaKq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aaa_sp, "field 'aaaSp' and method 'onViewClicked'");
    target.aaaSp = Utils.castView(view, R.id.aaa_sp, "field 'aaaSp'", RadioButton.class);
    viewAaaSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five views have no click binding and are only assigned, each with its type
    // checked.
    target.aaaTitle = Utils.findRequiredViewAsType(source, R.id.aaa_title, "field 'aaaTitle'", TextView.class);
    target.amGroup = Utils.findRequiredViewAsType(source, R.id.am_group, "field 'amGroup'", RadioGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.aaChooseCon = Utils.findRequiredViewAsType(source, R.id.aa_choose_con, "field 'aaChooseCon'", FrameLayout.class);
    // drawer_layout must be a DrawerLayout; aa_choose_con and content above must both be
    // FrameLayouts.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceAllActivity target = this.target;
    // Reading target into a local before nulling the field lets the fields be cleared after the
    // binding has marked itself released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven activity fields set in the constructor are nulled, including the six that also
    // have listeners.
    target.aaaTitle = null;
    target.aaaApplicationRecord = null;
    target.aaaDk = null;
    target.aaaSq = null;
    target.aaaKq = null;
    target.aaaSp = null;
    target.amGroup = null;
    target.aaaChoose = null;
    target.content = null;
    target.aaChooseCon = null;
    target.drawerLayout = null;

    // Each of the seven listeners is detached, then the stored view is dropped.
    viewAaaBack.setOnClickListener(null);
    viewAaaBack = null;

    viewAaaApplicationRecord.setOnClickListener(null);
    viewAaaApplicationRecord = null;

    viewAaaChoose.setOnClickListener(null);
    viewAaaChoose = null;

    viewAaaDk.setOnClickListener(null);
    viewAaaDk = null;

    viewAaaSq.setOnClickListener(null);
    viewAaaSq = null;

    viewAaaKq.setOnClickListener(null);
    viewAaaKq = null;

    viewAaaSp.setOnClickListener(null);
    viewAaaSp = null;
  }
}
