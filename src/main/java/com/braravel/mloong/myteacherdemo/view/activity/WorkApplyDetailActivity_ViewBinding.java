/*
 * Looks up views in an activity's layout tree by resource id, stores them in fields of
 * WorkApplyDetailActivity, and sends clicks on four of them to its single onViewClicked method.
 * All lookups and listener setup happen once, in the constructor, against one root view. The four
 * clickable views are also kept here so that unbind can detach their listeners later. unbind
 * clears every field it set and every listener, and may run only once per instance.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

/**
 * Each instance is tied to one activity; the owner releases the bindings through the Unbinder
 * interface.
 */
public class WorkApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private WorkApplyDetailActivity target;

  /**
   * Holds the awd_no_leave view only so unbind can remove its click listener.
   */
  private View view2131887552;

  /**
   * Holds the lin_nonete view for the same listener cleanup.
   */
  private View view2131886383;

  /**
   * Holds the awd_back view, which gets a listener but no field in the activity.
   */
  private View view2131887551;

  /**
   * Holds the awd_call_phone view, which likewise has no activity field.
   */
  private View view2131887558;

  @UiThread
  public WorkApplyDetailActivity_ViewBinding(WorkApplyDetailActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkApplyDetailActivity_ViewBinding(final WorkApplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method and is used in that error message.
    view = Utils.findRequiredView(source, R.id.awd_no_leave, "field 'awdNoLeave' and method 'onViewClicked'");
    // castView then checks the found view is a RelativeLayout before it is assigned.
    target.awdNoLeave = Utils.castView(view, R.id.awd_no_leave, "field 'awdNoLeave'", RelativeLayout.class);
    view2131887552 = view;
    // Every handler forwards the clicked view, so onViewClicked must tell the four views apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these throws if the id is missing or the view is not of the given class, so a layout
    // change surfaces here at bind time rather than as a later null or cast error.
    target.awdImg = Utils.findRequiredViewAsType(source, R.id.awd_img, "field 'awdImg'", ImageView.class);
    target.awdName = Utils.findRequiredViewAsType(source, R.id.awd_name, "field 'awdName'", TextView.class);
    target.awdDuty = Utils.findRequiredViewAsType(source, R.id.awd_duty, "field 'awdDuty'", TextView.class);
    target.awdStatusImg = Utils.findRequiredViewAsType(source, R.id.awd_status_img, "field 'awdStatusImg'", ImageView.class);
    target.awdPhone = Utils.findRequiredViewAsType(source, R.id.awd_phone, "field 'awdPhone'", TextView.class);
    target.awdStartTime = Utils.findRequiredViewAsType(source, R.id.awd_start_time, "field 'awdStartTime'", TextView.class);
    target.awdEndTime = Utils.findRequiredViewAsType(source, R.id.awd_end_time, "field 'awdEndTime'", TextView.class);
    target.awdAllTime = Utils.findRequiredViewAsType(source, R.id.awd_all_time, "field 'awdAllTime'", TextView.class);
    target.awdReason = Utils.findRequiredViewAsType(source, R.id.awd_reason, "field 'awdReason'", TextView.class);
    target.awdRevokeReason = Utils.findRequiredViewAsType(source, R.id.awd_revoke_reason, "field 'awdRevokeReason'", TextView.class);
    target.awdRevoke = Utils.findRequiredViewAsType(source, R.id.awd_revoke, "field 'awdRevoke'", LinearLayout.class);
    target.awdProcessLeaderImg = Utils.findRequiredViewAsType(source, R.id.awd_process_leader_img, "field 'awdProcessLeaderImg'", ImageView.class);
    target.awdProcessLeaderName = Utils.findRequiredViewAsType(source, R.id.awd_process_leader_name, "field 'awdProcessLeaderName'", TextView.class);
    target.awdProcessLeaderDuty = Utils.findRequiredViewAsType(source, R.id.awd_process_leader_duty, "field 'awdProcessLeaderDuty'", TextView.class);
    target.awdProcessLeaderAdvice = Utils.findRequiredViewAsType(source, R.id.awd_process_leader_advice, "field 'awdProcessLeaderAdvice'", TextView.class);
    target.awdProcessView = Utils.findRequiredViewAsType(source, R.id.awd_process_view, "field 'awdProcessView'", LinearLayout.class);
    target.awdCommitTime = Utils.findRequiredViewAsType(source, R.id.awd_commit_time, "field 'awdCommitTime'", TextView.class);
    target.aldProcessText = Utils.findRequiredViewAsType(source, R.id.ald_process_text, "field 'aldProcessText'", TextView.class);
    target.aldProcessTime = Utils.findRequiredViewAsType(source, R.id.ald_process_time, "field 'aldProcessTime'", TextView.class);
    target.awdProcess = Utils.findRequiredViewAsType(source, R.id.awd_process, "field 'awdProcess'", LinearLayout.class);
    target.linLeaveDetail = Utils.findRequiredViewAsType(source, R.id.lin_leave_detail, "field 'linLeaveDetail'", LinearLayout.class);
    // Same pattern as awd_no_leave: bound to a field and also wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.lin_nonete, "field 'linNonete' and method 'onViewClicked'");
    target.linNonete = Utils.castView(view, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    view2131886383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.nestPatch = Utils.findRequiredViewAsType(source, R.id.nest_patch, "field 'nestPatch'", ScrollView.class);
    target.awdCommit = Utils.findRequiredViewAsType(source, R.id.awd_commit, "field 'awdCommit'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.awdCommitLine = Utils.findRequiredView(source, R.id.awd_commit_line, "field 'awdCommitLine'");
    target.awdCommitMan = Utils.findRequiredViewAsType(source, R.id.awd_commit_man, "field 'awdCommitMan'", TextView.class);
    target.awdCommitTitle = Utils.findRequiredViewAsType(source, R.id.awd_commit_title, "field 'awdCommitTitle'", TextView.class);
    // The local view variable is reused; only the listener and the private field keep this view
    // reachable.
    view = Utils.findRequiredView(source, R.id.awd_back, "method 'onViewClicked'");
    view2131887551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awd_call_phone, "method 'onViewClicked'");
    view2131887558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so these bindings are also released.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkApplyDetailActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard trips on any later call even if the resets
    // below throw.
    this.target = null;

    target.awdNoLeave = null;
    target.awdImg = null;
    target.awdName = null;
    target.awdDuty = null;
    target.awdStatusImg = null;
    target.awdPhone = null;
    target.awdStartTime = null;
    target.awdEndTime = null;
    target.awdAllTime = null;
    target.awdReason = null;
    target.awdRevokeReason = null;
    target.awdRevoke = null;
    target.awdProcessLeaderImg = null;
    target.awdProcessLeaderName = null;
    target.awdProcessLeaderDuty = null;
    target.awdProcessLeaderAdvice = null;
    target.awdProcessView = null;
    target.awdCommitTime = null;
    target.aldProcessText = null;
    target.aldProcessTime = null;
    target.awdProcess = null;
    target.linLeaveDetail = null;
    target.linNonete = null;
    target.networkNone = null;
    target.nestPatch = null;
    target.awdCommit = null;
    target.awdCommitLine = null;
    target.awdCommitMan = null;
    target.awdCommitTitle = null;

    // Listeners are removed so these views no longer hold handlers that refer to the activity
    // after unbinding.
    view2131887552.setOnClickListener(null);
    view2131887552 = null;
    view2131886383.setOnClickListener(null);
    view2131886383 = null;
    view2131887551.setOnClickListener(null);
    view2131887551 = null;
    view2131887558.setOnClickListener(null);
    view2131887558 = null;
  }
}
