/*
 * Binds SendBirthdayActivity's view fields for ButterKnife. The constructor looks up each id under
 * the source view, checks the view's class and writes it into the matching activity field;
 * unbind() writes null back into those same fields so the activity no longer holds the views. The
 * binder keeps the activity in target until unbind(), which may run only once.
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
import butterknife.internal.Utils;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.FBCircleProgressBar;

public class SendBirthdayActivity_ViewBinding implements Unbinder {
  private SendBirthdayActivity target;

  @UiThread
  public SendBirthdayActivity_ViewBinding(SendBirthdayActivity target) {
    // With no source given, the activity window's decor view is searched, so each id must be
    // somewhere in its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendBirthdayActivity_ViewBinding(SendBirthdayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the named class; the quoted field name is only used in that message.
    target.sendbirthdayBack = Utils.findRequiredViewAsType(source, R.id.sendbirthday_back, "field 'sendbirthdayBack'", RelativeLayout.class);
    target.txSendbirthday = Utils.findRequiredViewAsType(source, R.id.tx_sendbirthday, "field 'txSendbirthday'", TextView.class);
    target.txJspeople = Utils.findRequiredViewAsType(source, R.id.tx_jspeople, "field 'txJspeople'", TextView.class);
    target.imaSendjs = Utils.findRequiredViewAsType(source, R.id.ima_sendjs, "field 'imaSendjs'", ImageView.class);
    target.reReceiverpeople = Utils.findRequiredViewAsType(source, R.id.re_receiverpeople, "field 'reReceiverpeople'", RelativeLayout.class);
    target.imaTt = Utils.findRequiredViewAsType(source, R.id.ima_tt, "field 'imaTt'", ImageView.class);
    target.linFa = Utils.findRequiredViewAsType(source, R.id.lin_fa, "field 'linFa'", LinearLayout.class);
    target.imaChoice = Utils.findRequiredViewAsType(source, R.id.ima_choice, "field 'imaChoice'", ImageView.class);
    target.txChoice = Utils.findRequiredViewAsType(source, R.id.tx_choice, "field 'txChoice'", TextView.class);
    target.reBtm = Utils.findRequiredViewAsType(source, R.id.re_btm, "field 'reBtm'", RelativeLayout.class);
    // The field name need not match the id: StartTime is filled from tx_startTime.
    target.StartTime = Utils.findRequiredViewAsType(source, R.id.tx_startTime, "field 'StartTime'", TextView.class);
    target.txAllTime = Utils.findRequiredViewAsType(source, R.id.tx_allTime, "field 'txAllTime'", TextView.class);
    target.linJsq = Utils.findRequiredViewAsType(source, R.id.lin_jsq, "field 'linJsq'", LinearLayout.class);
    // Classes from libraries are handled the same way; the cast checks against VoiceLineView.
    target.voicLine = Utils.findRequiredViewAsType(source, R.id.voicLine, "field 'voicLine'", VoiceLineView.class);
    target.imaDelete = Utils.findRequiredViewAsType(source, R.id.ima_delete, "field 'imaDelete'", ImageView.class);
    target.imaStart = Utils.findRequiredViewAsType(source, R.id.ima_start, "field 'imaStart'", ImageView.class);
    target.txPause = Utils.findRequiredViewAsType(source, R.id.tx_pause, "field 'txPause'", TextView.class);
    target.imaPlay = Utils.findRequiredViewAsType(source, R.id.ima_play, "field 'imaPlay'", ImageView.class);
    target.txSt = Utils.findRequiredViewAsType(source, R.id.tx_st, "field 'txSt'", TextView.class);
    // Same check, against the app's own FBCircleProgressBar.
    target.fabuCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.fabu_circleProgressBar, "field 'fabuCircleProgressBar'", FBCircleProgressBar.class);
    target.reFbpross = Utils.findRequiredViewAsType(source, R.id.re_fbpross, "field 'reFbpross'", RelativeLayout.class);
    // findRequiredView skips the class check, so viewBtm is filled as a plain View.
    target.viewBtm = Utils.findRequiredView(source, R.id.view_btm, "field 'viewBtm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SendBirthdayActivity target = this.target;
    // A second unbind() stops here, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here; a field added above needs a matching line
    // here.
    target.sendbirthdayBack = null;
    target.txSendbirthday = null;
    target.txJspeople = null;
    target.imaSendjs = null;
    target.reReceiverpeople = null;
    target.imaTt = null;
    target.linFa = null;
    target.imaChoice = null;
    target.txChoice = null;
    target.reBtm = null;
    target.StartTime = null;
    target.txAllTime = null;
    target.linJsq = null;
    target.voicLine = null;
    target.imaDelete = null;
    target.imaStart = null;
    target.txPause = null;
    target.imaPlay = null;
    target.txSt = null;
    target.fabuCircleProgressBar = null;
    target.reFbpross = null;
    target.viewBtm = null;
  }
}
