/*
 * Binds the views of a music-upload screen's layout to fields of UploadMusicActivity through
 * ButterKnife, and later clears them again. The constructors look up each view by resource ID
 * under a root view and cast it to the field's type. unbind nulls every field the constructor set,
 * and also the binding's own reference to the activity. It may run only once per binding.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.braravel.mloong.myteacherdemo.R;

public class UploadMusicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private UploadMusicActivity target;

  @UiThread
  public UploadMusicActivity_ViewBinding(UploadMusicActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadMusicActivity_ViewBinding(UploadMusicActivity target, View source) {
    // Kept only so unbind can reach the same activity's fields later.
    this.target = target;

    // Each lookup finds the ID under source and casts the view to the given class; ButterKnife
    // puts the quoted field description in the exception it throws when the view is missing or of
    // an incompatible type.
    target.txMusictype = Utils.findRequiredViewAsType(source, R.id.tx_musictype, "field 'txMusictype'", TextView.class);
    target.tellBack = Utils.findRequiredViewAsType(source, R.id.tell_back, "field 'tellBack'", RelativeLayout.class);
    target.txSub = Utils.findRequiredViewAsType(source, R.id.tx_sub, "field 'txSub'", TextView.class);
    target.fraTitle = Utils.findRequiredViewAsType(source, R.id.fra_title, "field 'fraTitle'", FrameLayout.class);
    target.ediTitle = Utils.findRequiredViewAsType(source, R.id.edi_title, "field 'ediTitle'", EditText.class);
    target.txReceiver = Utils.findRequiredViewAsType(source, R.id.tx_receiver, "field 'txReceiver'", TextView.class);
    target.reReceiverpeople = Utils.findRequiredViewAsType(source, R.id.re_receiverpeople, "field 'reReceiverpeople'", RelativeLayout.class);
    target.imaCover = Utils.findRequiredViewAsType(source, R.id.ima_cover, "field 'imaCover'", ImageView.class);
    target.imaCancle = Utils.findRequiredViewAsType(source, R.id.ima_cancle, "field 'imaCancle'", ImageView.class);
    target.ediRemake = Utils.findRequiredViewAsType(source, R.id.edi_remake, "field 'ediRemake'", EditText.class);
    target.txNumber = Utils.findRequiredViewAsType(source, R.id.tx_number, "field 'txNumber'", TextView.class);
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.tx_startTime, "field 'txStartTime'", TextView.class);
    target.txAllTime = Utils.findRequiredViewAsType(source, R.id.tx_allTime, "field 'txAllTime'", TextView.class);
    target.linJsq = Utils.findRequiredViewAsType(source, R.id.lin_jsq, "field 'linJsq'", LinearLayout.class);
    // The layout element with this ID must be a VoiceLineView from the voiceline library (or a
    // subclass), otherwise the cast check fails.
    target.voicLine = Utils.findRequiredViewAsType(source, R.id.voicLine, "field 'voicLine'", VoiceLineView.class);
    target.imaDelete = Utils.findRequiredViewAsType(source, R.id.ima_delete, "field 'imaDelete'", ImageView.class);
    target.imaStart = Utils.findRequiredViewAsType(source, R.id.ima_start, "field 'imaStart'", ImageView.class);
    target.txPause = Utils.findRequiredViewAsType(source, R.id.tx_pause, "field 'txPause'", TextView.class);
    target.imaPlay = Utils.findRequiredViewAsType(source, R.id.ima_play, "field 'imaPlay'", ImageView.class);
    target.txSt = Utils.findRequiredViewAsType(source, R.id.tx_st, "field 'txSt'", TextView.class);
    target.reLy = Utils.findRequiredViewAsType(source, R.id.re_ly, "field 'reLy'", RelativeLayout.class);
    target.rePicture = Utils.findRequiredViewAsType(source, R.id.re_picture, "field 'rePicture'", RelativeLayout.class);
    target.imaChoice = Utils.findRequiredViewAsType(source, R.id.ima_choice, "field 'imaChoice'", ImageView.class);
    target.txChoice = Utils.findRequiredViewAsType(source, R.id.tx_choice, "field 'txChoice'", TextView.class);
    // Binding stops at the first failing lookup, so fields after a missing view stay unassigned.
    target.reBtm = Utils.findRequiredViewAsType(source, R.id.re_btm, "field 'reBtm'", RelativeLayout.class);
  }

  /**
   * CallSuper requires subclasses that override this to call it, so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    UploadMusicActivity target = this.target;
    // A second call throws rather than passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer keeps the activity reachable, even
    // if the activity is not yet collected.
    this.target = null;

    // After these assignments, any activity code that reads these view fields gets null.
    target.txMusictype = null;
    target.tellBack = null;
    target.txSub = null;
    target.fraTitle = null;
    target.ediTitle = null;
    target.txReceiver = null;
    target.reReceiverpeople = null;
    target.imaCover = null;
    target.imaCancle = null;
    target.ediRemake = null;
    target.txNumber = null;
    target.txStartTime = null;
    target.txAllTime = null;
    target.linJsq = null;
    target.voicLine = null;
    target.imaDelete = null;
    target.imaStart = null;
    target.txPause = null;
    target.imaPlay = null;
    target.txSt = null;
    target.reLy = null;
    target.rePicture = null;
    target.imaChoice = null;
    target.txChoice = null;
    target.reBtm = null;
  }
}
