/*
 * Binds LeaveDetailActivity's views by id from a root view, wires seven of them to the activity's
 * onViewClicked handler, and undoes both in unbind. Display-only views are looked up and cast in
 * one step. Each clickable view is found as a plain View, cast for the activity's field, and also
 * kept in a private field here so its listener can be removed later. The target reference is the
 * shared state: the constructor sets it, unbind clears it first, and a second unbind throws.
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

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound fields. It is null once unbind has run.
   */
  private LeaveDetailActivity target;

  /**
   * Clickable views are also held here because unbind nulls the activity's fields first. It then
   * needs these references to detach the listeners.
   */
  private View aldNoLeaveView;

  private View aldReasonImg1View;

  private View aldReasonImg2View;

  private View aldReasonImg3View;

  private View aldBackView;

  private View aldCallPhoneView;

  private View linNoneteView;

  @UiThread
  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    this.target = target;

    // One lookup result per clickable id serves both the field cast and the listener, so the view
    // is searched for only once.
    View view;
    // The message names both the field and the click method, so a missing id reports everything
    // that depended on it.
    view = Utils.findRequiredView(source, R.id.ald_no_leave, "field 'aldNoLeave' and method 'onViewClicked'");
    target.aldNoLeave = Utils.castView(view, R.id.ald_no_leave, "field 'aldNoLeave'", RelativeLayout.class);
    aldNoLeaveView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. doClick passes the
    // clicked view on, so the single onViewClicked handler gets every click along with its source
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aldImg = Utils.findRequiredViewAsType(source, R.id.ald_img, "field 'aldImg'", ImageView.class);
    target.aldName = Utils.findRequiredViewAsType(source, R.id.ald_name, "field 'aldName'", TextView.class);
    target.aldDuty = Utils.findRequiredViewAsType(source, R.id.ald_duty, "field 'aldDuty'", TextView.class);
    target.aldStatusImg = Utils.findRequiredViewAsType(source, R.id.ald_status_img, "field 'aldStatusImg'", ImageView.class);
    target.aldTypeName = Utils.findRequiredViewAsType(source, R.id.ald_type_name, "field 'aldTypeName'", TextView.class);
    target.aldStartTime = Utils.findRequiredViewAsType(source, R.id.ald_start_time, "field 'aldStartTime'", TextView.class);
    target.aldEndTime = Utils.findRequiredViewAsType(source, R.id.ald_end_time, "field 'aldEndTime'", TextView.class);
    target.aldAllTime = Utils.findRequiredViewAsType(source, R.id.ald_all_time, "field 'aldAllTime'", TextView.class);
    target.aldPhone = Utils.findRequiredViewAsType(source, R.id.ald_phone, "field 'aldPhone'", TextView.class);
    target.aldProcessLeaderImg = Utils.findRequiredViewAsType(source, R.id.ald_process_leader_img, "field 'aldProcessLeaderImg'", ImageView.class);
    target.aldProcessLeaderName = Utils.findRequiredViewAsType(source, R.id.ald_process_leader_name, "field 'aldProcessLeaderName'", TextView.class);
    target.aldProcessLeaderDuty = Utils.findRequiredViewAsType(source, R.id.ald_process_leader_duty, "field 'aldProcessLeaderDuty'", TextView.class);
    target.aldProcessLeaderAdvice = Utils.findRequiredViewAsType(source, R.id.ald_process_leader_advice, "field 'aldProcessLeaderAdvice'", TextView.class);
    target.aldProcessView = Utils.findRequiredViewAsType(source, R.id.ald_process_view, "field 'aldProcessView'", LinearLayout.class);
    target.aldCommitTime = Utils.findRequiredViewAsType(source, R.id.ald_commit_time, "field 'aldCommitTime'", TextView.class);
    target.aldProcessTime = Utils.findRequiredViewAsType(source, R.id.ald_process_time, "field 'aldProcessTime'", TextView.class);
    target.aldReason = Utils.findRequiredViewAsType(source, R.id.ald_reason, "field 'aldReason'", TextView.class);
    // The three reason images are bound the same way, each with its own listener instance and
    // stored view, and all three call the same handler.
    view = Utils.findRequiredView(source, R.id.ald_reason_img1, "field 'aldReasonImg1' and method 'onViewClicked'");
    target.aldReasonImg1 = Utils.castView(view, R.id.ald_reason_img1, "field 'aldReasonImg1'", ImageView.class);
    aldReasonImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ald_reason_img2, "field 'aldReasonImg2' and method 'onViewClicked'");
    target.aldReasonImg2 = Utils.castView(view, R.id.ald_reason_img2, "field 'aldReasonImg2'", ImageView.class);
    aldReasonImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ald_reason_img3, "field 'aldReasonImg3' and method 'onViewClicked'");
    target.aldReasonImg3 = Utils.castView(view, R.id.ald_reason_img3, "field 'aldReasonImg3'", ImageView.class);
    aldReasonImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", LinearLayout.class);
    target.aldProcess = Utils.findRequiredViewAsType(source, R.id.ald_process, "field 'aldProcess'", LinearLayout.class);
    target.aldProcessText = Utils.findRequiredViewAsType(source, R.id.ald_process_text, "field 'aldProcessText'", TextView.class);
    // The back control follows the same pattern: one lookup, a cast for the field, a stored
    // reference and a listener.
    view = Utils.findRequiredView(source, R.id.ald_back, "field 'aldBack' and method 'onViewClicked'");
    target.aldBack = Utils.castView(view, R.id.ald_back, "field 'aldBack'", RelativeLayout.class);
    aldBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The call-phone row is a LinearLayout, bound and wired the same way as the RelativeLayout
    // controls above.
    view = Utils.findRequiredView(source, R.id.ald_call_phone, "field 'aldCallPhone' and method 'onViewClicked'");
    target.aldCallPhone = Utils.castView(view, R.id.ald_call_phone, "field 'aldCallPhone'", LinearLayout.class);
    aldCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linNonete is both a field and a click source. The same view object goes into the activity
    // and into linNoneteView.
    view = Utils.findRequiredView(source, R.id.lin_nonete, "field 'linNonete' and method 'onViewClicked'");
    target.linNonete = Utils.castView(view, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    linNoneteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are display-only, so each is looked up and cast in one call and gets
    // no listener.
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.nestLeave = Utils.findRequiredViewAsType(source, R.id.nest_leave, "field 'nestLeave'", ScrollView.class);
    target.aldLeaveUnit = Utils.findRequiredViewAsType(source, R.id.ald_leave_unit, "field 'aldLeaveUnit'", TextView.class);
    target.aldLeaveHour = Utils.findRequiredViewAsType(source, R.id.ald_leave_hour, "field 'aldLeaveHour'", LinearLayout.class);
    target.aldAllTimeUnit = Utils.findRequiredViewAsType(source, R.id.ald_all_time_unit, "field 'aldAllTimeUnit'", TextView.class);
    // This view is bound as a plain View with no cast, so any view type under this id is accepted.
    target.aldLeaveLine = Utils.findRequiredView(source, R.id.ald_leave_line, "field 'aldLeaveLine'");
    target.aldRevoke = Utils.findRequiredViewAsType(source, R.id.ald_revoke, "field 'aldRevoke'", LinearLayout.class);
    target.aldRevokeReason = Utils.findRequiredViewAsType(source, R.id.ald_revoke_reason, "field 'aldRevokeReason'", TextView.class);
    target.aldCommit = Utils.findRequiredViewAsType(source, R.id.ald_commit, "field 'aldCommit'", LinearLayout.class);
    // Bound uncast like aldLeaveLine. Only the id has to exist.
    target.aldCommitLine = Utils.findRequiredView(source, R.id.ald_commit_line, "field 'aldCommitLine'");
    target.aldCommitMan = Utils.findRequiredViewAsType(source, R.id.ald_commit_man, "field 'aldCommitMan'", TextView.class);
    target.aldCommitTitle = Utils.findRequiredViewAsType(source, R.id.ald_commit_title, "field 'aldCommitTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDetailActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, including the ones that also have click
    // listeners.
    target.aldNoLeave = null;
    target.aldImg = null;
    target.aldName = null;
    target.aldDuty = null;
    target.aldStatusImg = null;
    target.aldTypeName = null;
    target.aldStartTime = null;
    target.aldEndTime = null;
    target.aldAllTime = null;
    target.aldPhone = null;
    target.aldProcessLeaderImg = null;
    target.aldProcessLeaderName = null;
    target.aldProcessLeaderDuty = null;
    target.aldProcessLeaderAdvice = null;
    target.aldProcessView = null;
    target.aldCommitTime = null;
    target.aldProcessTime = null;
    target.aldReason = null;
    target.aldReasonImg1 = null;
    target.aldReasonImg2 = null;
    target.aldReasonImg3 = null;
    target.img = null;
    target.aldProcess = null;
    target.aldProcessText = null;
    target.aldBack = null;
    target.aldCallPhone = null;
    target.linNonete = null;
    target.networkNone = null;
    target.nestLeave = null;
    target.aldLeaveUnit = null;
    target.aldLeaveHour = null;
    target.aldAllTimeUnit = null;
    target.aldLeaveLine = null;
    target.aldRevoke = null;
    target.aldRevokeReason = null;
    target.aldCommit = null;
    target.aldCommitLine = null;
    target.aldCommitMan = null;
    target.aldCommitTitle = null;

    // Each anonymous listener holds the final target parameter. Detaching it drops that reference
    // before the stored view itself is released.
    aldNoLeaveView.setOnClickListener(null);
    aldNoLeaveView = null;
    aldReasonImg1View.setOnClickListener(null);
    aldReasonImg1View = null;
    aldReasonImg2View.setOnClickListener(null);
    aldReasonImg2View = null;
    aldReasonImg3View.setOnClickListener(null);
    aldReasonImg3View = null;
    aldBackView.setOnClickListener(null);
    aldBackView = null;
    aldCallPhoneView.setOnClickListener(null);
    aldCallPhoneView = null;
    linNoneteView.setOnClickListener(null);
    linNoneteView = null;
  }
}
