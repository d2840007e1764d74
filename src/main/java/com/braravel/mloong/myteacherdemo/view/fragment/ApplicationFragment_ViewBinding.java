/*
 * Connects three clickable views of ApplicationFragment's layout, with ids leave, work and punch,
 * to the fragment's one onViewClicked handler. Only the views are kept here; no fragment fields
 * are set. unbind detaches all three listeners and may run only once.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class ApplicationFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone, and a second unbind throws.
   */
  private ApplicationFragment target;

  private View viewLeave;

  private View viewWork;

  private View viewPunch;

  @UiThread
  public ApplicationFragment_ViewBinding(final ApplicationFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.leave, "method 'onViewClicked'");
    viewLeave = view;
    // Debounced: further clicks on any view are dropped until the main thread re-enables the
    // shared listener, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and the fragment must distinguish leave, work and punch
        // by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work, "method 'onViewClicked'");
    viewWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.punch, "method 'onViewClicked'");
    viewPunch = view;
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
    ApplicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // The listener captures target, so it is removed before the view reference is dropped.
    viewLeave.setOnClickListener(null);
    viewLeave = null;

    viewWork.setOnClickListener(null);
    viewWork = null;

    viewPunch.setOnClickListener(null);
    viewPunch = null;
  }
}
