/*
 * Connects PatchCardActivity's nine @BindView fields to their views and later clears them. The
 * constructor looks up each id under a root view and casts it to the field's type; unbind nulls
 * every field and drops the target, so a second unbind throws.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class PatchCardActivity_ViewBinding implements Unbinder {
  private PatchCardActivity target;

  @UiThread
  public PatchCardActivity_ViewBinding(PatchCardActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatchCardActivity_ViewBinding(PatchCardActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is absent under source or the view is not of the
    // requested class.
    target.rePatchCardBack = Utils.findRequiredViewAsType(source, R.id.re_patch_card_back, "field 'rePatchCardBack'", RelativeLayout.class);
    target.txPacthTime = Utils.findRequiredViewAsType(source, R.id.tx_pacth_time, "field 'txPacthTime'", TextView.class);
    target.txChooseTime = Utils.findRequiredViewAsType(source, R.id.tx_choose_time, "field 'txChooseTime'", RelativeLayout.class);
    target.ediPatchCard = Utils.findRequiredViewAsType(source, R.id.edi_patch_card, "field 'ediPatchCard'", EditText.class);
    target.txPatchNumber = Utils.findRequiredViewAsType(source, R.id.tx_patch_number, "field 'txPatchNumber'", TextView.class);
    target.txPacthPeople = Utils.findRequiredViewAsType(source, R.id.tx_pacth_people, "field 'txPacthPeople'", TextView.class);
    target.imaPatchPeople = Utils.findRequiredViewAsType(source, R.id.ima_patch_people, "field 'imaPatchPeople'", ImageView.class);
    target.rePatchPeople = Utils.findRequiredViewAsType(source, R.id.re_patch_people, "field 'rePatchPeople'", RelativeLayout.class);
    target.rePatchCard = Utils.findRequiredViewAsType(source, R.id.re_patch_card, "field 'rePatchCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatchCardActivity target = this.target;
    // The target is nulled first below, so this check fires on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rePatchCardBack = null;
    target.txPacthTime = null;
    target.txChooseTime = null;
    target.ediPatchCard = null;
    target.txPatchNumber = null;
    target.txPacthPeople = null;
    target.imaPatchPeople = null;
    target.rePatchPeople = null;
    target.rePatchCard = null;
  }
}
