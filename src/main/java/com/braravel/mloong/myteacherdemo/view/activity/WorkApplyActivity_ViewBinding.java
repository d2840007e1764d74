/*
 * Connects a WorkApplyActivity to its layout. The constructor looks up five clickable views and
 * sends every click on them to the activity's single onViewClicked handler. It then assigns six
 * display and input views straight into the activity's fields. The click views are kept in this
 * object so unbind can later detach their listeners, while the activity fields are cleared through
 * the kept target. Binding must happen after the activity's content view is set, and unbind may
 * run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class WorkApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value marks the binding as cleared, so a second unbind throws.
   */
  private WorkApplyActivity target;

  /**
   * Kept only so unbind can remove the listener, because the activity has no field for this view.
   */
  private View viewAwaBack;

  private View viewAwaChooseStartTime;

  private View viewAwaChooseEndTime;

  private View viewAwaChooseCheckPerson;

  private View viewAwaCommit;

  /**
   * Searches the window's decor view, so the whole activity hierarchy is covered. Calling this
   * before the layout is set makes the required lookups below fail.
   */
  @UiThread
  public WorkApplyActivity_ViewBinding(WorkApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkApplyActivity_ViewBinding(final WorkApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent from source. A layout missing any of these ids therefore fails at bind time, not at
    // click time.
    view = Utils.findRequiredView(source, R.id.awa_back, "method 'onViewClicked'");
    viewAwaBack = view;
    // ButterKnife's debouncing listener ignores further clicks on any view until the main thread
    // runs its posted re-enable. A fast double tap on commit therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share this one handler, so the activity must tell them apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awa_choose_start_time, "method 'onViewClicked'");
    viewAwaChooseStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awa_choose_end_time, "method 'onViewClicked'");
    viewAwaChooseEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awa_choose_check_person, "method 'onViewClicked'");
    viewAwaChooseCheckPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awa_commit, "method 'onViewClicked'");
    viewAwaCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also casts the view. A view with this id but of another class raises
    // IllegalStateException here rather than a ClassCastException later.
    target.awaStartTime = Utils.findRequiredViewAsType(source, R.id.awa_start_time, "field 'awaStartTime'", TextView.class);
    target.awaEndTime = Utils.findRequiredViewAsType(source, R.id.awa_end_time, "field 'awaEndTime'", TextView.class);
    // This is the only editable view; the other five are TextViews.
    target.awaWorkReason = Utils.findRequiredViewAsType(source, R.id.awa_work_reason, "field 'awaWorkReason'", EditText.class);
    target.awaCheckPerson = Utils.findRequiredViewAsType(source, R.id.awa_check_person, "field 'awaCheckPerson'", TextView.class);
    target.awaAllTime = Utils.findRequiredViewAsType(source, R.id.awa_all_time, "field 'awaAllTime'", TextView.class);
    target.awaPatchNumber = Utils.findRequiredViewAsType(source, R.id.awa_patch_number, "field 'awaPatchNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the clears below still reach the
    // activity.
    WorkApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Stops the activity's fields from pointing at views of a layout that is being torn down.
    target.awaStartTime = null;
    target.awaEndTime = null;
    target.awaWorkReason = null;
    target.awaCheckPerson = null;
    target.awaAllTime = null;
    target.awaPatchNumber = null;

    // Each anonymous listener captures target, so it is detached before the reference is dropped,
    // and the view no longer keeps the activity reachable.
    viewAwaBack.setOnClickListener(null);
    viewAwaBack = null;

    viewAwaChooseStartTime.setOnClickListener(null);
    viewAwaChooseStartTime = null;

    viewAwaChooseEndTime.setOnClickListener(null);
    viewAwaChooseEndTime = null;

    viewAwaChooseCheckPerson.setOnClickListener(null);
    viewAwaChooseCheckPerson = null;

    viewAwaCommit.setOnClickListener(null);
    viewAwaCommit = null;
  }
}
