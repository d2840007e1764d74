/*
 * Binds a LeaveProcessDetailActivity to the views of its layout and removes that binding later.
 * The constructor looks up each view by resource id under the given root, casts it to the widget
 * type the field expects and stores it on the target. Eight of those views also get a debouncing
 * click listener that forwards to target.onViewClicked. Each of those eight views is also kept in
 * a field here so that unbind can detach its listener. unbind clears the target's view fields and
 * the listeners, and it may run only once per binder.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class LeaveProcessDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private LeaveProcessDetailActivity target;

  /**
   * Each clickable view is stored here as well as on the target so unbind can reach it. Each one
   * is set in the constructor and cleared in unbind.
   */
  private View view2131886923;

  private View view2131886924;

  private View view2131886925;

  private View view2131886963;

  private View view2131886969;

  private View view2131886383;

  private View view2131886986;

  private View view2131886987;

  @UiThread
  public LeaveProcessDetailActivity_ViewBinding(LeaveProcessDetailActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set. Otherwise the required lookups below throw because they find no view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveProcessDetailActivity_ViewBinding(final LeaveProcessDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source or the view has another
    // type. The quoted text names the field in that error message.
    target.alpdImg = Utils.findRequiredViewAsType(source, R.id.alpd_img, "field 'alpdImg'", ImageView.class);
    target.alpdName = Utils.findRequiredViewAsType(source, R.id.alpd_name, "field 'alpdName'", TextView.class);
    target.alpdDuty = Utils.findRequiredViewAsType(source, R.id.alpd_duty, "field 'alpdDuty'", TextView.class);
    target.alpdStatusImg = Utils.findRequiredViewAsType(source, R.id.alpd_status_img, "field 'alpdStatusImg'", ImageView.class);
    target.alpdTypeName = Utils.findRequiredViewAsType(source, R.id.alpd_type_name, "field 'alpdTypeName'", TextView.class);
    target.alpdStartTime = Utils.findRequiredViewAsType(source, R.id.alpd_start_time, "field 'alpdStartTime'", TextView.class);
    target.alpdEndTime = Utils.findRequiredViewAsType(source, R.id.alpd_end_time, "field 'alpdEndTime'", TextView.class);
    target.alpdAllTime = Utils.findRequiredViewAsType(source, R.id.alpd_all_time, "field 'alpdAllTime'", TextView.class);
    target.alpdPhone = Utils.findRequiredViewAsType(source, R.id.alpd_phone, "field 'alpdPhone'", TextView.class);
    target.alpdReason = Utils.findRequiredViewAsType(source, R.id.alpd_reason, "field 'alpdReason'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the raw View can both
    // fill the typed field and receive the listener.
    view = Utils.findRequiredView(source, R.id.ald_reason_img1, "field 'aldReasonImg1' and method 'onViewClicked'");
    target.aldReasonImg1 = Utils.castView(view, R.id.ald_reason_img1, "field 'aldReasonImg1'", ImageView.class);
    view2131886923 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, which has to tell the source apart from the
        // clicked view's id.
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
    target.alpdCommitTime = Utils.findRequiredViewAsType(source, R.id.alpd_commit_time, "field 'alpdCommitTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alpd_back, "field 'alpdBack' and method 'onViewClicked'");
    target.alpdBack = Utils.castView(view, R.id.alpd_back, "field 'alpdBack'", RelativeLayout.class);
    view2131886963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alpd_call_phone, "field 'alpdCallPhone' and method 'onViewClicked'");
    target.alpdCallPhone = Utils.castView(view, R.id.alpd_call_phone, "field 'alpdCallPhone'", LinearLayout.class);
    view2131886969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_nonete, "field 'linNonete' and method 'onViewClicked'");
    target.linNonete = Utils.castView(view, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    view2131886383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alpd_refused, "field 'alpdRefused' and method 'onViewClicked'");
    target.alpdRefused = Utils.castView(view, R.id.alpd_refused, "field 'alpdRefused'", Button.class);
    view2131886986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alpd_accede, "field 'alpdAccede' and method 'onViewClicked'");
    target.alpdAccede = Utils.castView(view, R.id.alpd_accede, "field 'alpdAccede'", Button.class);
    view2131886987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only looked up; no listener is attached to them.
    target.linSickbottom = Utils.findRequiredViewAsType(source, R.id.lin_sickbottom, "field 'linSickbottom'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    // The field name and the id differ here: nestLeave is bound to lin_process_detail.
    target.nestLeave = Utils.findRequiredViewAsType(source, R.id.lin_process_detail, "field 'nestLeave'", ScrollView.class);
    target.alpdRevoke = Utils.findRequiredViewAsType(source, R.id.alpd_revoke, "field 'alpdRevoke'", LinearLayout.class);
    target.alpdRevokeReason = Utils.findRequiredViewAsType(source, R.id.alpd_revoke_reason, "field 'alpdRevokeReason'", TextView.class);
    target.alpdCommitMan = Utils.findRequiredViewAsType(source, R.id.alpd_commit_man, "field 'alpdCommitMan'", TextView.class);
    target.alpdCommitTitle = Utils.findRequiredViewAsType(source, R.id.alpd_commit_title, "field 'alpdCommitTitle'", TextView.class);
    target.aldLeaveUnit = Utils.findRequiredViewAsType(source, R.id.alpd_leave_unit, "field 'aldLeaveUnit'", TextView.class);
    target.aldLeaveHour = Utils.findRequiredViewAsType(source, R.id.alpd_leave_hour, "field 'aldLeaveHour'", LinearLayout.class);
    target.aldAllTimeUnit = Utils.findRequiredViewAsType(source, R.id.alpd_all_time_unit, "field 'aldAllTimeUnit'", TextView.class);
    // No cast is requested here, so the field gets the plain View as found.
    target.aldLeaveLine = Utils.findRequiredView(source, R.id.alpd_leave_line, "field 'aldLeaveLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so that its view fields can
    // still be nulled below.
    LeaveProcessDetailActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views found in the constructor.
    target.alpdImg = null;
    target.alpdName = null;
    target.alpdDuty = null;
    target.alpdStatusImg = null;
    target.alpdTypeName = null;
    target.alpdStartTime = null;
    target.alpdEndTime = null;
    target.alpdAllTime = null;
    target.alpdPhone = null;
    target.alpdReason = null;
    target.aldReasonImg1 = null;
    target.aldReasonImg2 = null;
    target.aldReasonImg3 = null;
    target.alpdCommitTime = null;
    target.alpdBack = null;
    target.alpdCallPhone = null;
    target.linNonete = null;
    target.alpdRefused = null;
    target.alpdAccede = null;
    target.linSickbottom = null;
    target.img = null;
    target.networkNone = null;
    target.nestLeave = null;
    target.alpdRevoke = null;
    target.alpdRevokeReason = null;
    target.alpdCommitMan = null;
    target.alpdCommitTitle = null;
    target.aldLeaveUnit = null;
    target.aldLeaveHour = null;
    target.aldAllTimeUnit = null;
    target.aldLeaveLine = null;

    // Each listener's anonymous class holds the final target parameter. Removing the listeners
    // stops the views from keeping the activity reachable, and only then are the view references
    // dropped.
    view2131886923.setOnClickListener(null);
    view2131886923 = null;
    view2131886924.setOnClickListener(null);
    view2131886924 = null;
    view2131886925.setOnClickListener(null);
    view2131886925 = null;
    view2131886963.setOnClickListener(null);
    view2131886963 = null;
    view2131886969.setOnClickListener(null);
    view2131886969 = null;
    view2131886383.setOnClickListener(null);
    view2131886383 = null;
    view2131886986.setOnClickListener(null);
    view2131886986 = null;
    view2131886987.setOnClickListener(null);
    view2131886987 = null;
  }
}
