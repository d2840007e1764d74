/*
 * Wires a LeaveDrawerFragment to its layout. The constructor finds each required view under source
 * and records the ones the fragment reads as TextView fields. It routes clicks from every
 * interactive view to the fragment's onViewClicked, passing the clicked view. Per-view references
 * kept in this binding let unbind detach those listeners even for views the fragment has no field
 * for. unbind clears the fragment's fields, then the listeners, and throws if called a second
 * time.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class LeaveDrawerFragment_ViewBinding implements Unbinder {
  private LeaveDrawerFragment target;

  /**
   * Held only so unbind can reach each click source. The start and end choosers and the reset and
   * sure views have no field on the fragment, so these are the only references to them.
   */
  private View viewDrChooseStart;

  private View viewDrChooseEnd;

  private View viewDrAll;

  private View viewDrProcess;

  private View viewDrYes;

  private View viewDrNo;

  private View viewDrReset;

  private View viewDrSure;

  private View viewDrRevoke;

  @UiThread
  public LeaveDrawerFragment_ViewBinding(final LeaveDrawerFragment target, View source) {
    this.target = target;

    View view;
    // Method-only binding: the view is used as View with no cast and is stored only here. A
    // missing id throws IllegalStateException naming 'onViewClicked'.
    view = Utils.findRequiredView(source, R.id.dr_choose_start, "method 'onViewClicked'");
    viewDrChooseStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr_choose_end, "method 'onViewClicked'");
    viewDrChooseEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr_all, "field 'drAll' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view under dr_all is not a TextView, so the
    // field is set only when its type matches.
    target.drAll = Utils.castView(view, R.id.dr_all, "field 'drAll'", TextView.class);
    viewDrAll = view;
    // Every listener forwards to the same onViewClicked and hands over the clicked view, so the
    // fragment tells the nine sources apart by id. The debouncing base class drops a repeat click
    // that arrives while one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr_process, "field 'drProcess' and method 'onViewClicked'");
    target.drProcess = Utils.castView(view, R.id.dr_process, "field 'drProcess'", TextView.class);
    viewDrProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr_yes, "field 'drYes' and method 'onViewClicked'");
    target.drYes = Utils.castView(view, R.id.dr_yes, "field 'drYes'", TextView.class);
    viewDrYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr_no, "field 'drNo' and method 'onViewClicked'");
    target.drNo = Utils.castView(view, R.id.dr_no, "field 'drNo'", TextView.class);
    viewDrNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr_reset, "method 'onViewClicked'");
    viewDrReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr_sure, "method 'onViewClicked'");
    viewDrSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr_revoke, "field 'drRevoke' and method 'onViewClicked'");
    target.drRevoke = Utils.castView(view, R.id.dr_revoke, "field 'drRevoke'", TextView.class);
    viewDrRevoke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are display-only: no listener is attached, so unbind just nulls them.
    target.drStartDate = Utils.findRequiredViewAsType(source, R.id.dr_start_date, "field 'drStartDate'", TextView.class);
    target.drEndDate = Utils.findRequiredViewAsType(source, R.id.dr_end_date, "field 'drEndDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before anything else makes a repeated unbind fail on the null check above,
    // instead of touching the fields a second time.
    this.target = null;

    target.drStartDate = null;
    target.drEndDate = null;
    target.drAll = null;
    target.drProcess = null;
    target.drYes = null;
    target.drNo = null;
    target.drRevoke = null;

    // The anonymous listeners hold the final target, so removing them is what stops still-attached
    // views from keeping the fragment reachable.
    viewDrChooseStart.setOnClickListener(null);
    viewDrChooseStart = null;

    viewDrChooseEnd.setOnClickListener(null);
    viewDrChooseEnd = null;

    viewDrAll.setOnClickListener(null);
    viewDrAll = null;

    viewDrProcess.setOnClickListener(null);
    viewDrProcess = null;

    viewDrYes.setOnClickListener(null);
    viewDrYes = null;

    viewDrNo.setOnClickListener(null);
    viewDrNo = null;

    viewDrReset.setOnClickListener(null);
    viewDrReset = null;

    viewDrSure.setOnClickListener(null);
    viewDrSure = null;

    viewDrRevoke.setOnClickListener(null);
    viewDrRevoke = null;
  }
}
