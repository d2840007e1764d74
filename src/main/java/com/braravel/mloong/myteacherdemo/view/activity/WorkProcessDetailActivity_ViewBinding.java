/*
 * Attaches the views of a WorkProcessDetailActivity to its fields and sends five clickable views
 * to its single onViewClicked handler, following ButterKnife's Unbinder contract. The two-argument
 * constructor finds each view by id under a source root and throws if an id is absent or the view
 * has the wrong class. The one-argument constructor uses the activity window's decor view as that
 * root. Each clickable view is kept in its own field so that unbind can detach its listener later.
 * unbind clears every bound field and listener, and a second call throws.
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

public class WorkProcessDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private WorkProcessDetailActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners. Each holds the view found for
   * one of the clickable ids below.
   */
  private View view2131887322;

  private View view2131887589;

  private View view2131886383;

  private View view2131886986;

  private View view2131886987;

  @UiThread
  public WorkProcessDetailActivity_ViewBinding(WorkProcessDetailActivity target) {
    // The whole window is the search root, so the activity's content view must already be set when
    // this runs, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkProcessDetailActivity_ViewBinding(final WorkProcessDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup writes straight into the activity's field. The quoted string names that field in
    // the exception raised when the id is missing or the view is not the expected class.
    target.awpdImg = Utils.findRequiredViewAsType(source, R.id.awpd_img, "field 'awpdImg'", ImageView.class);
    target.awpdName = Utils.findRequiredViewAsType(source, R.id.awpd_name, "field 'awpdName'", TextView.class);
    target.awpdDuty = Utils.findRequiredViewAsType(source, R.id.awpd_duty, "field 'awpdDuty'", TextView.class);
    target.awpdStatusImg = Utils.findRequiredViewAsType(source, R.id.awpd_status_img, "field 'awpdStatusImg'", ImageView.class);
    target.awpdPhone = Utils.findRequiredViewAsType(source, R.id.awpd_phone, "field 'awpdPhone'", TextView.class);
    target.awpdStartTime = Utils.findRequiredViewAsType(source, R.id.awpd_start_time, "field 'awpdStartTime'", TextView.class);
    target.awpdEndTime = Utils.findRequiredViewAsType(source, R.id.awpd_end_time, "field 'awpdEndTime'", TextView.class);
    target.awpdAllTime = Utils.findRequiredViewAsType(source, R.id.awpd_all_time, "field 'awpdAllTime'", TextView.class);
    target.awpdReason = Utils.findRequiredViewAsType(source, R.id.awpd_reason, "field 'awpdReason'", TextView.class);
    target.awpdRevokeReason = Utils.findRequiredViewAsType(source, R.id.awpd_revoke_reason, "field 'awpdRevokeReason'", TextView.class);
    target.awpdRevoke = Utils.findRequiredViewAsType(source, R.id.awpd_revoke, "field 'awpdRevoke'", LinearLayout.class);
    target.awpdCommitMan = Utils.findRequiredViewAsType(source, R.id.awpd_commit_man, "field 'awpdCommitMan'", TextView.class);
    target.awpdCommitTitle = Utils.findRequiredViewAsType(source, R.id.awpd_commit_title, "field 'awpdCommitTitle'", TextView.class);
    target.awpdCommitTime = Utils.findRequiredViewAsType(source, R.id.awpd_commit_time, "field 'awpdCommitTime'", TextView.class);
    // A plain ScrollView is bound here, so the activity field must be a ScrollView or a supertype
    // of it.
    target.nestPatch = Utils.findRequiredViewAsType(source, R.id.nest_patch, "field 'nestPatch'", ScrollView.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.linSickbottom = Utils.findRequiredViewAsType(source, R.id.lin_sickbottom, "field 'linSickbottom'", LinearLayout.class);
    // The back, call-phone, lin_nonete, refuse and accede views are not stored on the activity.
    // They share one handler, so onViewClicked must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.awpd_back, "method 'onViewClicked'");
    view2131887322 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been re-enabled. A fast double tap therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.awpd_call_phone, "method 'onViewClicked'");
    view2131887589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_nonete, "method 'onViewClicked'");
    view2131886383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alpd_refused, "method 'onViewClicked'");
    view2131886986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alpd_accede, "method 'onViewClicked'");
    view2131886987 = view;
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
    // The target is copied to a local before the field is nulled, so the clears below still reach
    // the activity while any later unbind sees null.
    WorkProcessDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind. Code that touches
    // these fields afterwards gets a NullPointerException.
    target.awpdImg = null;
    target.awpdName = null;
    target.awpdDuty = null;
    target.awpdStatusImg = null;
    target.awpdPhone = null;
    target.awpdStartTime = null;
    target.awpdEndTime = null;
    target.awpdAllTime = null;
    target.awpdReason = null;
    target.awpdRevokeReason = null;
    target.awpdRevoke = null;
    target.awpdCommitMan = null;
    target.awpdCommitTitle = null;
    target.awpdCommitTime = null;
    target.nestPatch = null;
    target.networkNone = null;
    target.linSickbottom = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity. The field is then nulled, so the view is released too.
    view2131887322.setOnClickListener(null);
    view2131887322 = null;
    view2131887589.setOnClickListener(null);
    view2131887589 = null;
    view2131886383.setOnClickListener(null);
    view2131886383 = null;
    view2131886986.setOnClickListener(null);
    view2131886986 = null;
    view2131886987.setOnClickListener(null);
    view2131886987 = null;
  }
}
