/*
 * Binds twelve views of an AddTrainActivity, more than any other binder here: three EditTexts,
 * three RelativeLayouts, three TextViews, two RecyclerViews and one LinearLayout. Views come from
 * the activity window's decor view by default or from a supplied root, and unbind clears all
 * twelve fields, once only.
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

public class AddTrainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields; it is null after unbind.
   */
  private AddTrainActivity target;

  @UiThread
  public AddTrainActivity_ViewBinding(AddTrainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTrainActivity_ViewBinding(AddTrainActivity target, View source) {
    this.target = target;

    target.trainBack = Utils.findRequiredViewAsType(source, R.id.train_back, "field 'trainBack'", RelativeLayout.class);
    target.ediTrain = Utils.findRequiredViewAsType(source, R.id.edi_train, "field 'ediTrain'", EditText.class);
    target.txTraintime = Utils.findRequiredViewAsType(source, R.id.tx_traintime, "field 'txTraintime'", TextView.class);
    // Both txTraintime and reTraintime are required, so the TextView and this RelativeLayout must
    // both exist under source under their own ids.
    target.reTraintime = Utils.findRequiredViewAsType(source, R.id.re_traintime, "field 'reTraintime'", RelativeLayout.class);
    target.ediLocation = Utils.findRequiredViewAsType(source, R.id.edi_location, "field 'ediLocation'", EditText.class);
    target.reLevel = Utils.findRequiredViewAsType(source, R.id.re_level, "field 'reLevel'", RelativeLayout.class);
    target.ediAward = Utils.findRequiredViewAsType(source, R.id.edi_award, "field 'ediAward'", EditText.class);
    target.linSelectfile = Utils.findRequiredViewAsType(source, R.id.lin_selectfile, "field 'linSelectfile'", LinearLayout.class);
    target.recyPicture = Utils.findRequiredViewAsType(source, R.id.recy_picture, "field 'recyPicture'", RecyclerView.class);
    target.recyFile = Utils.findRequiredViewAsType(source, R.id.recy_file, "field 'recyFile'", RecyclerView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // As the last lookup, this runs only if all eleven before it succeeded, so a missing earlier
    // id leaves txPreservation unassigned.
    target.txPreservation = Utils.findRequiredViewAsType(source, R.id.tx_Preservation, "field 'txPreservation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTrainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder lets go of the activity before nulling its fields, and the check above refuses a
    // second unbind.
    this.target = null;

    // All twelve fields bound in the constructor are nulled in the same order; any field added
    // there needs a matching line here.
    target.trainBack = null;
    target.ediTrain = null;
    target.txTraintime = null;
    target.reTraintime = null;
    target.ediLocation = null;
    target.reLevel = null;
    target.ediAward = null;
    target.linSelectfile = null;
    target.recyPicture = null;
    target.recyFile = null;
    target.type = null;
    target.txPreservation = null;
  }
}
