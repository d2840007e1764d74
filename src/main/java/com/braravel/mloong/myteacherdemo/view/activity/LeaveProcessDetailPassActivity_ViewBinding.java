/*
 * Binds a LeaveProcessDetailPassActivity to its views. The constructor finds each required view
 * under a root view by resource id, casts it to the field's widget type and assigns it into the
 * activity. On five of those views it also attaches a debouncing click listener that passes the
 * clicked view to the activity's onViewClicked. Those five views are kept in this object's own
 * fields so unbind can detach their listeners later. unbind may run once after construction: it
 * nulls every field it set on the activity and every kept view, and a second call throws
 * IllegalStateException.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class LeaveProcessDetailPassActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here is how unbind detects
   * that the bindings were already cleared.
   */
  private LeaveProcessDetailPassActivity target;

  /**
   * This and the next four fields each hold the same View object that was assigned into one
   * clickable activity field, so unbind can still reach it after the activity's fields are nulled.
   */
  private View view2131886905;

  private View view2131886923;

  private View view2131886924;

  private View view2131886925;

  private View view2131886912;

  @UiThread
  public LeaveProcessDetailPassActivity_ViewBinding(LeaveProcessDetailPassActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveProcessDetailPassActivity_ViewBinding(LeaveProcessDetailPassActivity target,
      View source) {
    // Every lookup below searches beneath source; a missing id or a view of the wrong class
    // throws, and the quoted description names the field and, for clickable views, the method in
    // the message.
    this.target = target;

    View view;
    // Clickable views are fetched untyped first, so the same View can be cast into the activity
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ald_back, "field 'aldBack' and method 'onViewClicked'");
    target.aldBack = Utils.castView(view, R.id.ald_back, "field 'aldBack'", RelativeLayout.class);
    view2131886905 = view;
    // The debouncing listener keeps rapid repeated taps from all reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked has to
        // branch on the view's id to tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one step, and nothing is kept for them
    // here.
    target.aldLeaveType = Utils.findRequiredViewAsType(source, R.id.ald_leave_type, "field 'aldLeaveType'", TextView.class);
    target.aldImg = Utils.findRequiredViewAsType(source, R.id.ald_img, "field 'aldImg'", ImageView.class);
    target.aldName = Utils.findRequiredViewAsType(source, R.id.ald_name, "field 'aldName'", TextView.class);
    target.aldDuty = Utils.findRequiredViewAsType(source, R.id.ald_duty, "field 'aldDuty'", TextView.class);
    target.aldStatusImg = Utils.findRequiredViewAsType(source, R.id.ald_status_img, "field 'aldStatusImg'", ImageView.class);
    target.aldTypeName = Utils.findRequiredViewAsType(source, R.id.ald_type_name, "field 'aldTypeName'", TextView.class);
    target.aldStartTime = Utils.findRequiredViewAsType(source, R.id.ald_start_time, "field 'aldStartTime'", TextView.class);
    target.aldEndTime = Utils.findRequiredViewAsType(source, R.id.ald_end_time, "field 'aldEndTime'", TextView.class);
    target.aldAllTime = Utils.findRequiredViewAsType(source, R.id.ald_all_time, "field 'aldAllTime'", TextView.class);
    target.aldPhone = Utils.findRequiredViewAsType(source, R.id.ald_phone, "field 'aldPhone'", TextView.class);
    target.aldReason = Utils.findRequiredViewAsType(source, R.id.ald_reason, "field 'aldReason'", TextView.class);
    // Each of the three reason images gets its own listener and its own kept field, but all of
    // them route to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ald_reason_img1, "field 'aldReasonImg1' and method 'onViewClicked'");
    target.aldReasonImg1 = Utils.castView(view, R.id.ald_reason_img1, "field 'aldReasonImg1'", ImageView.class);
    view2131886923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ald_reason_img2, "field 'aldReasonImg2' and method 'onViewClicked'");
    target.aldReasonImg2 = Utils.castView(view, R.id.ald_reason_img2, "field 'aldReasonImg2'", ImageView.class);
    view2131886924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ald_reason_img3, "field 'aldReasonImg3' and method 'onViewClicked'");
    target.aldReasonImg3 = Utils.castView(view, R.id.ald_reason_img3, "field 'aldReasonImg3'", ImageView.class);
    view2131886925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aldProcessLeaderImg = Utils.findRequiredViewAsType(source, R.id.ald_process_leader_img, "field 'aldProcessLeaderImg'", ImageView.class);
    target.aldProcessLeaderName = Utils.findRequiredViewAsType(source, R.id.ald_process_leader_name, "field 'aldProcessLeaderName'", TextView.class);
    target.aldProcessLeaderDuty = Utils.findRequiredViewAsType(source, R.id.ald_process_leader_duty, "field 'aldProcessLeaderDuty'", TextView.class);
    target.aldProcessLeaderAdvice = Utils.findRequiredViewAsType(source, R.id.ald_process_leader_advice, "field 'aldProcessLeaderAdvice'", TextView.class);
    target.aldProcessView = Utils.findRequiredViewAsType(source, R.id.ald_process_view, "field 'aldProcessView'", LinearLayout.class);
    target.aldCommitTime = Utils.findRequiredViewAsType(source, R.id.ald_commit_time, "field 'aldCommitTime'", TextView.class);
    target.aldProcessTime = Utils.findRequiredViewAsType(source, R.id.ald_process_time, "field 'aldProcessTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ald_call_phone, "field 'aldCallPhone' and method 'onViewClicked'");
    target.aldCallPhone = Utils.castView(view, R.id.ald_call_phone, "field 'aldCallPhone'", LinearLayout.class);
    view2131886912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four containers are only assigned: none of them is kept here or given a listener.
    target.linLeaveProcessDetail = Utils.findRequiredViewAsType(source, R.id.lin_leave_process_detail, "field 'linLeaveProcessDetail'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the activity to a local before clearing this.target lets the rest of the method
    // still reach it, while any later unbind call sees null and throws.
    LeaveProcessDetailPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views, so the view tree no
    // longer stays reachable through the activity.
    target.aldBack = null;
    target.aldLeaveType = null;
    target.aldImg = null;
    target.aldName = null;
    target.aldDuty = null;
    target.aldStatusImg = null;
    target.aldTypeName = null;
    target.aldStartTime = null;
    target.aldEndTime = null;
    target.aldAllTime = null;
    target.aldPhone = null;
    target.aldReason = null;
    target.aldReasonImg1 = null;
    target.aldReasonImg2 = null;
    target.aldReasonImg3 = null;
    target.aldProcessLeaderImg = null;
    target.aldProcessLeaderName = null;
    target.aldProcessLeaderDuty = null;
    target.aldProcessLeaderAdvice = null;
    target.aldProcessView = null;
    target.aldCommitTime = null;
    target.aldProcessTime = null;
    target.aldCallPhone = null;
    target.linLeaveProcessDetail = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;

    // Listeners are removed through the kept views rather than the activity's fields, which are
    // already null here; this also drops each listener's reference back to the activity.
    view2131886905.setOnClickListener(null);
    view2131886905 = null;
    view2131886923.setOnClickListener(null);
    view2131886923 = null;
    view2131886924.setOnClickListener(null);
    view2131886924 = null;
    view2131886925.setOnClickListener(null);
    view2131886925 = null;
    view2131886912.setOnClickListener(null);
    view2131886912 = null;
  }
}
