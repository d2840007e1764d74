/*
 * Populates eleven view fields of an AddPrizeActivity, among them the RelativeLayouts for prize
 * time and level and the TextView bound to id type, then clears them in unbind. Both constructors
 * end in the two-argument one, which needs every listed id present under the given root.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class AddPrizeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the single allowed unbind; unbind reads it into a local
   * before nulling it.
   */
  private AddPrizeActivity target;

  @UiThread
  public AddPrizeActivity_ViewBinding(AddPrizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPrizeActivity_ViewBinding(AddPrizeActivity target, View source) {
    this.target = target;

    target.prizeBack = Utils.findRequiredViewAsType(source, R.id.prize_back, "field 'prizeBack'", RelativeLayout.class);
    target.ediPrize = Utils.findRequiredViewAsType(source, R.id.edi_prize, "field 'ediPrize'", EditText.class);
    target.txPrizetime = Utils.findRequiredViewAsType(source, R.id.tx_prizetime, "field 'txPrizetime'", TextView.class);
    target.rePrizetime = Utils.findRequiredViewAsType(source, R.id.re_prizetime, "field 'rePrizetime'", RelativeLayout.class);
    target.reLevel = Utils.findRequiredViewAsType(source, R.id.re_level, "field 'reLevel'", RelativeLayout.class);
    target.ediAward = Utils.findRequiredViewAsType(source, R.id.edi_award, "field 'ediAward'", EditText.class);
    target.linSelectfile = Utils.findRequiredViewAsType(source, R.id.lin_selectfile, "field 'linSelectfile'", LinearLayout.class);
    target.recyPicture = Utils.findRequiredViewAsType(source, R.id.recy_picture, "field 'recyPicture'", RecyclerView.class);
    target.recyFile = Utils.findRequiredViewAsType(source, R.id.recy_file, "field 'recyFile'", RecyclerView.class);
    // The field is named type and is bound to R.id.type as a TextView; a layout whose view with
    // that id is of another class fails here.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.txPreservation = Utils.findRequiredViewAsType(source, R.id.tx_Preservation, "field 'txPreservation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPrizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above, even before the
    // field nulling below has run.
    this.target = null;

    // Each field set in the constructor is nulled here, eleven in all; adding a binding means
    // adding its clear line too, or the activity keeps that view referenced.
    target.prizeBack = null;
    target.ediPrize = null;
    target.txPrizetime = null;
    target.rePrizetime = null;
    target.reLevel = null;
    target.ediAward = null;
    target.linSelectfile = null;
    target.recyPicture = null;
    target.recyFile = null;
    target.type = null;
    target.txPreservation = null;
  }
}
