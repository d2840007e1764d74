/*
 * Binds SendMusicActivity's view fields for ButterKnife: each id is looked up under the source
 * view, checked against the field's class and stored in the activity, and unbind() nulls the same
 * fields. Several ids here, such as tx_musictype, tell_back and fra_title, are also bound by
 * SelectFilesActivity_ViewBinding; because each lookup is scoped to this activity's own source
 * view, the two screens do not share views. The binder holds the activity until unbind(), which
 * can run only once.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.braravel.mloong.myteacherdemo.R;

public class SendMusicActivity_ViewBinding implements Unbinder {
  private SendMusicActivity target;

  @UiThread
  public SendMusicActivity_ViewBinding(SendMusicActivity target) {
    // The one-argument form searches the activity window's decor view, so the layout must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendMusicActivity_ViewBinding(SendMusicActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw, naming the field
    // in the message; nothing after a failing line gets bound.
    target.txMusictype = Utils.findRequiredViewAsType(source, R.id.tx_musictype, "field 'txMusictype'", TextView.class);
    target.tellBack = Utils.findRequiredViewAsType(source, R.id.tell_back, "field 'tellBack'", RelativeLayout.class);
    target.txSub = Utils.findRequiredViewAsType(source, R.id.tx_sub, "field 'txSub'", TextView.class);
    target.fraTitle = Utils.findRequiredViewAsType(source, R.id.fra_title, "field 'fraTitle'", FrameLayout.class);
    target.ediTitle = Utils.findRequiredViewAsType(source, R.id.edi_title, "field 'ediTitle'", EditText.class);
    target.txStorytype = Utils.findRequiredViewAsType(source, R.id.tx_storytype, "field 'txStorytype'", TextView.class);
    target.reType = Utils.findRequiredViewAsType(source, R.id.re_type, "field 'reType'", RelativeLayout.class);
    target.txSelectsub = Utils.findRequiredViewAsType(source, R.id.tx_selectsub, "field 'txSelectsub'", TextView.class);
    target.reSub = Utils.findRequiredViewAsType(source, R.id.re_sub, "field 'reSub'", RelativeLayout.class);
    target.imaCover = Utils.findRequiredViewAsType(source, R.id.ima_cover, "field 'imaCover'", ImageView.class);
    target.imaCancle = Utils.findRequiredViewAsType(source, R.id.ima_cancle, "field 'imaCancle'", ImageView.class);
    target.rePicture = Utils.findRequiredViewAsType(source, R.id.re_picture, "field 'rePicture'", RelativeLayout.class);
    target.ediRemake = Utils.findRequiredViewAsType(source, R.id.edi_remake, "field 'ediRemake'", EditText.class);
    target.txNumber = Utils.findRequiredViewAsType(source, R.id.tx_number, "field 'txNumber'", TextView.class);
    target.linSj = Utils.findRequiredViewAsType(source, R.id.lin_sj, "field 'linSj'", LinearLayout.class);
    target.imaChoice = Utils.findRequiredViewAsType(source, R.id.ima_choice, "field 'imaChoice'", ImageView.class);
    target.txChoice = Utils.findRequiredViewAsType(source, R.id.tx_choice, "field 'txChoice'", TextView.class);
    target.reBtm = Utils.findRequiredViewAsType(source, R.id.re_btm, "field 'reBtm'", RelativeLayout.class);
    // Here the id tx_startTime goes into txStartTime, while SendBirthdayActivity binds the same id
    // to a field named StartTime.
    target.txStartTime = Utils.findRequiredViewAsType(source, R.id.tx_startTime, "field 'txStartTime'", TextView.class);
    target.txAllTime = Utils.findRequiredViewAsType(source, R.id.tx_allTime, "field 'txAllTime'", TextView.class);
    target.linJsq = Utils.findRequiredViewAsType(source, R.id.lin_jsq, "field 'linJsq'", LinearLayout.class);
    target.txCj = Utils.findRequiredViewAsType(source, R.id.tx_cj, "field 'txCj'", TextView.class);
    target.linCjk = Utils.findRequiredViewAsType(source, R.id.lin_cjk, "field 'linCjk'", LinearLayout.class);
    // VoiceLineView comes from a library and is checked like any framework class.
    target.voicLine = Utils.findRequiredViewAsType(source, R.id.voicLine, "field 'voicLine'", VoiceLineView.class);
    target.imaDelete = Utils.findRequiredViewAsType(source, R.id.ima_delete, "field 'imaDelete'", ImageView.class);
    target.imaStart = Utils.findRequiredViewAsType(source, R.id.ima_start, "field 'imaStart'", ImageView.class);
    target.txPause = Utils.findRequiredViewAsType(source, R.id.tx_pause, "field 'txPause'", TextView.class);
    target.imaPlay = Utils.findRequiredViewAsType(source, R.id.ima_play, "field 'imaPlay'", ImageView.class);
    target.txSt = Utils.findRequiredViewAsType(source, R.id.tx_st, "field 'txSt'", TextView.class);
    target.reLy = Utils.findRequiredViewAsType(source, R.id.re_ly, "field 'reLy'", RelativeLayout.class);
    // Any ScrollView, or subclass of it, passes the class check for scr_sendmusic.
    target.scrSendmusic = Utils.findRequiredViewAsType(source, R.id.scr_sendmusic, "field 'scrSendmusic'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMusicActivity target = this.target;
    // A repeated unbind() throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call fails at the check instead of clearing the fields
    // again.
    this.target = null;

    // The order of these nulls does not matter; what matters is that each field bound above has
    // one line here.
    target.txMusictype = null;
    target.tellBack = null;
    target.txSub = null;
    target.fraTitle = null;
    target.ediTitle = null;
    target.txStorytype = null;
    target.reType = null;
    target.txSelectsub = null;
    target.reSub = null;
    target.imaCover = null;
    target.imaCancle = null;
    target.rePicture = null;
    target.ediRemake = null;
    target.txNumber = null;
    target.linSj = null;
    target.imaChoice = null;
    target.txChoice = null;
    target.reBtm = null;
    target.txStartTime = null;
    target.txAllTime = null;
    target.linJsq = null;
    target.txCj = null;
    target.linCjk = null;
    target.voicLine = null;
    target.imaDelete = null;
    target.imaStart = null;
    target.txPause = null;
    target.imaPlay = null;
    target.txSt = null;
    target.reLy = null;
    target.scrSendmusic = null;
  }
}
