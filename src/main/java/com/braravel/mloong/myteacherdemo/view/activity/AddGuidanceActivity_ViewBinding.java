/*
 * Binds nine views of an AddGuidanceActivity from the layout into its fields, and unbind later
 * sets each of them back to null. The two-argument constructor does the work against any given
 * root view, and the one-argument form passes in the activity window's decor view.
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

public class AddGuidanceActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; its being null is what marks this binding as spent.
   */
  private AddGuidanceActivity target;

  @UiThread
  public AddGuidanceActivity_ViewBinding(AddGuidanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGuidanceActivity_ViewBinding(AddGuidanceActivity target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first missing or wrongly typed view, which throws and
    // leaves the later fields, such as txPreservation, unassigned.
    target.guidanceBack = Utils.findRequiredViewAsType(source, R.id.guidance_back, "field 'guidanceBack'", RelativeLayout.class);
    target.ediGuidance = Utils.findRequiredViewAsType(source, R.id.edi_guidance, "field 'ediGuidance'", EditText.class);
    target.txGuidancetime = Utils.findRequiredViewAsType(source, R.id.tx_guidancetime, "field 'txGuidancetime'", TextView.class);
    target.ediAward = Utils.findRequiredViewAsType(source, R.id.edi_award, "field 'ediAward'", EditText.class);
    target.linSelectfile = Utils.findRequiredViewAsType(source, R.id.lin_selectfile, "field 'linSelectfile'", LinearLayout.class);
    target.recyPicture = Utils.findRequiredViewAsType(source, R.id.recy_picture, "field 'recyPicture'", RecyclerView.class);
    target.recyFile = Utils.findRequiredViewAsType(source, R.id.recy_file, "field 'recyFile'", RecyclerView.class);
    target.reGuidance = Utils.findRequiredViewAsType(source, R.id.re_guidance, "field 'reGuidance'", RelativeLayout.class);
    target.txPreservation = Utils.findRequiredViewAsType(source, R.id.tx_Preservation, "field 'txPreservation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGuidanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields are cleared means the binder no longer refers to the
    // activity, and @CallSuper obliges any overriding unbind to call this one.
    this.target = null;

    target.guidanceBack = null;
    target.ediGuidance = null;
    target.txGuidancetime = null;
    target.ediAward = null;
    target.linSelectfile = null;
    target.recyPicture = null;
    target.recyFile = null;
    target.reGuidance = null;
    target.txPreservation = null;
  }
}
