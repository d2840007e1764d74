/*
 * Connects MessageReminderActivity's fields to views found by id in a layout, and sends taps on
 * the clickable containers to the activity's single onViewClicked handler. Construction does all
 * the lookups, casts and listener wiring in one pass. It fails on the first id that is missing or
 * bound to a view of the wrong class. The binding keeps the target plus a raw reference to every
 * view that got a listener. unbind uses them to null the activity's fields and detach the
 * listeners, and it may run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

/**
 * Binds one activity instance. After unbind it holds no references and cannot be used again,
 * because unbind throws on a second call.
 */
public class MessageReminderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on null to detect that the bindings were
   * already cleared.
   */
  private MessageReminderActivity target;

  /**
   * Raw View kept for each view that has a listener, because unbind nulls the activity's typed
   * field first and still needs a handle to remove the listener.
   */
  private View amrBackView;

  private View amrSetupView;

  private View reCollectionView;

  private View reFabulousView;

  private View reAudienceView;

  private View reCommetView;

  private View reForwardView;

  private View amrGardenDynamicView;

  private View amrPickDeliveryView;

  private View amrLeaveApplyView;

  private View amrLeaveProcessView;

  private View amrBabyProcessView;

  private View amrExamineProcessView;

  private View amrBirthdayRemindView;

  private View amrApplyProcessView;

  private View amrRecipesProcessView;

  /**
   * Searches the window's decor view, so the activity's content must already be set; otherwise the
   * first required lookup throws.
   */
  @UiThread
  public MessageReminderActivity_ViewBinding(MessageReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final because the anonymous listeners
   * below capture it.
   */
  @UiThread
  public MessageReminderActivity_ViewBinding(final MessageReminderActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for every clickable view, holding the untyped result between lookup,
    // cast, storage and listener setup.
    View view;
    // Finds and casts in one step; the quoted description only appears in the exception thrown if
    // the id is missing or the view is not an ImageView.
    target.amrGdNew = Utils.findRequiredViewAsType(source, R.id.amr_gd_new, "field 'amrGdNew'", ImageView.class);
    target.amrPdNew = Utils.findRequiredViewAsType(source, R.id.amr_pd_new, "field 'amrPdNew'", ImageView.class);
    target.amrLaNew = Utils.findRequiredViewAsType(source, R.id.amr_la_new, "field 'amrLaNew'", ImageView.class);
    target.amrLpNew = Utils.findRequiredViewAsType(source, R.id.amr_lp_new, "field 'amrLpNew'", ImageView.class);
    // Clickable views take two steps: findRequiredView throws if the id is absent, then castView
    // throws if the view is not a RelativeLayout, before any listener is attached.
    view = Utils.findRequiredView(source, R.id.amr_back, "field 'amrBack' and method 'onViewClicked'");
    target.amrBack = Utils.castView(view, R.id.amr_back, "field 'amrBack'", RelativeLayout.class);
    // Saved so unbind can still detach this listener after target.amrBack has been nulled.
    amrBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // reset has run on the main thread, and that flag is shared by all its listeners, so a fast
    // second tap on any of these views is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same handler with the tapped view, so
        // onViewClicked must tell the sources apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amr_setup, "field 'amrSetup' and method 'onViewClicked'");
    target.amrSetup = Utils.castView(view, R.id.amr_setup, "field 'amrSetup'", RelativeLayout.class);
    amrSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Image-only fields like this get no listener; only the RelativeLayout bound right after it
    // takes taps.
    target.amrCollection = Utils.findRequiredViewAsType(source, R.id.amr_collection, "field 'amrCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_collection, "field 'reCollection' and method 'onViewClicked'");
    target.reCollection = Utils.castView(view, R.id.re_collection, "field 'reCollection'", RelativeLayout.class);
    reCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amrFabulous = Utils.findRequiredViewAsType(source, R.id.amr_Fabulous, "field 'amrFabulous'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_Fabulous, "field 'reFabulous' and method 'onViewClicked'");
    target.reFabulous = Utils.castView(view, R.id.re_Fabulous, "field 'reFabulous'", RelativeLayout.class);
    reFabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amrAudience = Utils.findRequiredViewAsType(source, R.id.amr_Audience, "field 'amrAudience'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_Audience, "field 'reAudience' and method 'onViewClicked'");
    target.reAudience = Utils.castView(view, R.id.re_Audience, "field 'reAudience'", RelativeLayout.class);
    reAudienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amrCommet = Utils.findRequiredViewAsType(source, R.id.amr_commet, "field 'amrCommet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_commet, "field 'reCommet' and method 'onViewClicked'");
    target.reCommet = Utils.castView(view, R.id.re_commet, "field 'reCommet'", RelativeLayout.class);
    reCommetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amrForward = Utils.findRequiredViewAsType(source, R.id.amr_Forward, "field 'amrForward'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_Forward, "field 'reForward' and method 'onViewClicked'");
    target.reForward = Utils.castView(view, R.id.re_Forward, "field 'reForward'", RelativeLayout.class);
    reForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the clickable containers are cast to FrameLayout rather than RelativeLayout, so
    // changing a container's class in the layout without changing the field makes castView throw.
    view = Utils.findRequiredView(source, R.id.amr_garden_dynamic, "field 'amrGardenDynamic' and method 'onViewClicked'");
    target.amrGardenDynamic = Utils.castView(view, R.id.amr_garden_dynamic, "field 'amrGardenDynamic'", FrameLayout.class);
    amrGardenDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amr_pick_delivery, "field 'amrPickDelivery' and method 'onViewClicked'");
    target.amrPickDelivery = Utils.castView(view, R.id.amr_pick_delivery, "field 'amrPickDelivery'", FrameLayout.class);
    amrPickDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amr_leave_apply, "field 'amrLeaveApply' and method 'onViewClicked'");
    target.amrLeaveApply = Utils.castView(view, R.id.amr_leave_apply, "field 'amrLeaveApply'", FrameLayout.class);
    amrLeaveApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amr_leave_process, "field 'amrLeaveProcess' and method 'onViewClicked'");
    target.amrLeaveProcess = Utils.castView(view, R.id.amr_leave_process, "field 'amrLeaveProcess'", FrameLayout.class);
    amrLeaveProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ImageView fields in this run are looked up without listeners; taps go to the FrameLayout
    // bound after each one.
    target.amrBabyNew = Utils.findRequiredViewAsType(source, R.id.amr_baby_new, "field 'amrBabyNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.amr_baby_process, "field 'amrBabyProcess' and method 'onViewClicked'");
    target.amrBabyProcess = Utils.castView(view, R.id.amr_baby_process, "field 'amrBabyProcess'", FrameLayout.class);
    amrBabyProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amrExamineNew = Utils.findRequiredViewAsType(source, R.id.amr_examine_new, "field 'amrExamineNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.amr_examine_process, "field 'amrExamineProcess' and method 'onViewClicked'");
    target.amrExamineProcess = Utils.castView(view, R.id.amr_examine_process, "field 'amrExamineProcess'", FrameLayout.class);
    amrExamineProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amrBirthNew = Utils.findRequiredViewAsType(source, R.id.amr_birth_new, "field 'amrBirthNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.amr_birthday_remind, "field 'amrBirthdayRemind' and method 'onViewClicked'");
    target.amrBirthdayRemind = Utils.castView(view, R.id.amr_birthday_remind, "field 'amrBirthdayRemind'", FrameLayout.class);
    amrBirthdayRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amrApplyNew = Utils.findRequiredViewAsType(source, R.id.amr_apply_new, "field 'amrApplyNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.amr_apply_process, "field 'amrApplyProcess' and method 'onViewClicked'");
    target.amrApplyProcess = Utils.castView(view, R.id.amr_apply_process, "field 'amrApplyProcess'", FrameLayout.class);
    amrApplyProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amrRecipesNew = Utils.findRequiredViewAsType(source, R.id.amr_recipes_new, "field 'amrRecipesNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.amr_recipes_process, "field 'amrRecipesProcess' and method 'onViewClicked'");
    target.amrRecipesProcess = Utils.castView(view, R.id.amr_recipes_process, "field 'amrRecipesProcess'", FrameLayout.class);
    // Last clickable view; unbind must detach listeners from exactly the set of raw views stored
    // in these fields.
    amrRecipesProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, which does the
   * clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageReminderActivity target = this.target;
    // A second call fails here instead of calling setOnClickListener on view fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the binding counts as unbound while the rest of the
    // method works through the local copy.
    this.target = null;

    // Nulls every field this binding set, so the activity stops pointing at views from the unbound
    // layout; using them afterwards throws NullPointerException.
    target.amrGdNew = null;
    target.amrPdNew = null;
    target.amrLaNew = null;
    target.amrLpNew = null;
    target.amrBack = null;
    target.amrSetup = null;
    target.amrCollection = null;
    target.reCollection = null;
    target.amrFabulous = null;
    target.reFabulous = null;
    target.amrAudience = null;
    target.reAudience = null;
    target.amrCommet = null;
    target.reCommet = null;
    target.amrForward = null;
    target.reForward = null;
    target.amrGardenDynamic = null;
    target.amrPickDelivery = null;
    target.amrLeaveApply = null;
    target.amrLeaveProcess = null;
    target.amrBabyNew = null;
    target.amrBabyProcess = null;
    target.amrExamineNew = null;
    target.amrExamineProcess = null;
    target.amrBirthNew = null;
    target.amrBirthdayRemind = null;
    target.amrApplyNew = null;
    target.amrApplyProcess = null;
    target.amrRecipesNew = null;
    target.amrRecipesProcess = null;

    // Removing each listener breaks the path from the view back to the target the anonymous
    // listener captured; the raw view field is then cleared too.
    amrBackView.setOnClickListener(null);
    amrBackView = null;
    amrSetupView.setOnClickListener(null);
    amrSetupView = null;
    reCollectionView.setOnClickListener(null);
    reCollectionView = null;
    reFabulousView.setOnClickListener(null);
    reFabulousView = null;
    reAudienceView.setOnClickListener(null);
    reAudienceView = null;
    reCommetView.setOnClickListener(null);
    reCommetView = null;
    reForwardView.setOnClickListener(null);
    reForwardView = null;
    amrGardenDynamicView.setOnClickListener(null);
    amrGardenDynamicView = null;
    amrPickDeliveryView.setOnClickListener(null);
    amrPickDeliveryView = null;
    amrLeaveApplyView.setOnClickListener(null);
    amrLeaveApplyView = null;
    amrLeaveProcessView.setOnClickListener(null);
    amrLeaveProcessView = null;
    amrBabyProcessView.setOnClickListener(null);
    amrBabyProcessView = null;
    amrExamineProcessView.setOnClickListener(null);
    amrExamineProcessView = null;
    amrBirthdayRemindView.setOnClickListener(null);
    amrBirthdayRemindView = null;
    amrApplyProcessView.setOnClickListener(null);
    amrApplyProcessView = null;
    amrRecipesProcessView.setOnClickListener(null);
    amrRecipesProcessView = null;
  }
}
