/*
 * Connects a PunchProcessDetailActivity to its layout. It looks up seven views by id and stores
 * them in the activity's fields. It routes clicks on four more views to the activity's single
 * onViewClicked handler, passing the clicked view so the handler can tell them apart. The
 * constructor does every lookup at once, and unbind reverses it by clearing the fields and the
 * listeners.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class PunchProcessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private PunchProcessDetailActivity target;

  /**
   * Each of these four fields keeps a clickable view so unbind can later remove its listener.
   */
  private View view2131887322;

  private View view2131886986;

  private View view2131886987;

  private View view2131886383;

  @UiThread
  public PunchProcessDetailActivity_ViewBinding(PunchProcessDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchProcessDetailActivity_ViewBinding(final PunchProcessDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.txPacthState = Utils.findRequiredViewAsType(source, R.id.tx_pacth_state, "field 'txPacthState'", TextView.class);
    target.txPacthdetailTime = Utils.findRequiredViewAsType(source, R.id.tx_pacthdetail_time, "field 'txPacthdetailTime'", TextView.class);
    target.ediPatchCardReason = Utils.findRequiredViewAsType(source, R.id.edi_patch_card_reason, "field 'ediPatchCardReason'", TextView.class);
    target.txPunchMan = Utils.findRequiredViewAsType(source, R.id.tx_punch_man, "field 'txPunchMan'", TextView.class);
    target.txPatchdetailCrdata = Utils.findRequiredViewAsType(source, R.id.tx_patchdetail_crdata, "field 'txPatchdetailCrdata'", TextView.class);
    target.nestPatch = Utils.findRequiredViewAsType(source, R.id.nest_patch, "field 'nestPatch'", ScrollView.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.awpd_back, "method 'onViewClicked'");
    view2131887322 = view;
    // The debouncing listener drops a second click that arrives before the first click's reset has
    // run on the main thread, so a fast double tap calls onViewClicked only once.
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
    view = Utils.findRequiredView(source, R.id.lin_nonete, "method 'onViewClicked'");
    view2131886383 = view;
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
    PunchProcessDetailActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPacthState = null;
    target.txPacthdetailTime = null;
    target.ediPatchCardReason = null;
    target.txPunchMan = null;
    target.txPatchdetailCrdata = null;
    target.nestPatch = null;
    target.networkNone = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    view2131887322.setOnClickListener(null);
    view2131887322 = null;
    view2131886986.setOnClickListener(null);
    view2131886986 = null;
    view2131886987.setOnClickListener(null);
    view2131886987 = null;
    view2131886383.setOnClickListener(null);
    view2131886383 = null;
  }
}
