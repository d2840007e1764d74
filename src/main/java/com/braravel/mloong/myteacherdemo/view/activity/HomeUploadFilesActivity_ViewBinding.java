/*
 * Binds the upload screen's views to fields on a HomeUploadFilesActivity using ButterKnife,
 * looking each one up by id under a root view and storing it with the declared type. The
 * constructor fills every field in one pass, and unbind later sets each of them back to null. No
 * click listeners are registered here, so unbinding only releases references. A binding is good
 * for a single bind and unbind cycle, because a second unbind throws.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class HomeUploadFilesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while it is bound. A null value here is what marks the binding as cleared.
   */
  private HomeUploadFilesActivity target;

  /**
   * Searches the window's decor view, which holds the layout only after setContentView. Binding
   * any earlier makes the first required lookup fail.
   */
  @UiThread
  public HomeUploadFilesActivity_ViewBinding(HomeUploadFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and the first missing id or wrong view type throws. The fields
   * assigned before that point stay set on the target.
   */
  @UiThread
  public HomeUploadFilesActivity_ViewBinding(HomeUploadFilesActivity target, View source) {
    this.target = target;

    // The quoted description only feeds the exception message, so a missing tx_musictype view
    // reports "field 'txMusictype'" instead of a bare id.
    target.txMusictype = Utils.findRequiredViewAsType(source, R.id.tx_musictype, "field 'txMusictype'", TextView.class);
    target.tellBack = Utils.findRequiredViewAsType(source, R.id.tell_back, "field 'tellBack'", RelativeLayout.class);
    target.txSub = Utils.findRequiredViewAsType(source, R.id.tx_sub, "field 'txSub'", TextView.class);
    target.fraTitle = Utils.findRequiredViewAsType(source, R.id.fra_title, "field 'fraTitle'", FrameLayout.class);
    target.ediTitle = Utils.findRequiredViewAsType(source, R.id.edi_title, "field 'ediTitle'", EditText.class);
    target.txReceiver = Utils.findRequiredViewAsType(source, R.id.tx_receiver, "field 'txReceiver'", TextView.class);
    target.reReceiverpeople = Utils.findRequiredViewAsType(source, R.id.re_receiverpeople, "field 'reReceiverpeople'", RelativeLayout.class);
    target.imaCover = Utils.findRequiredViewAsType(source, R.id.ima_cover, "field 'imaCover'", ImageView.class);
    target.imaCancle = Utils.findRequiredViewAsType(source, R.id.ima_cancle, "field 'imaCancle'", ImageView.class);
    target.rePicture = Utils.findRequiredViewAsType(source, R.id.re_picture, "field 'rePicture'", RelativeLayout.class);
    target.ediRemake = Utils.findRequiredViewAsType(source, R.id.edi_remake, "field 'ediRemake'", EditText.class);
    target.txNumber = Utils.findRequiredViewAsType(source, R.id.tx_number, "field 'txNumber'", TextView.class);
    target.txFilestype = Utils.findRequiredViewAsType(source, R.id.tx_filestype, "field 'txFilestype'", TextView.class);
    target.txWarning = Utils.findRequiredViewAsType(source, R.id.tx_warning, "field 'txWarning'", TextView.class);
    // The view is cast to RecyclerView. If the layout's recy_files element is some other class,
    // binding fails here instead of at first use.
    target.recyFiles = Utils.findRequiredViewAsType(source, R.id.recy_files, "field 'recyFiles'", RecyclerView.class);
    target.linRename = Utils.findRequiredViewAsType(source, R.id.lin_rename, "field 'linRename'", LinearLayout.class);
    target.linDelete = Utils.findRequiredViewAsType(source, R.id.lin_delete, "field 'linDelete'", LinearLayout.class);
    target.txSelectype = Utils.findRequiredViewAsType(source, R.id.tx_selectype, "field 'txSelectype'", TextView.class);
    target.linSelectype = Utils.findRequiredViewAsType(source, R.id.lin_selectype, "field 'linSelectype'", LinearLayout.class);
    target.imaRename = Utils.findRequiredViewAsType(source, R.id.ima_rename, "field 'imaRename'", ImageView.class);
    target.txRename = Utils.findRequiredViewAsType(source, R.id.tx_rename, "field 'txRename'", TextView.class);
    target.imaDelete = Utils.findRequiredViewAsType(source, R.id.ima_delete, "field 'imaDelete'", ImageView.class);
    target.txDelete = Utils.findRequiredViewAsType(source, R.id.tx_delete, "field 'txDelete'", TextView.class);
    target.txStorytype = Utils.findRequiredViewAsType(source, R.id.tx_storytype, "field 'txStorytype'", TextView.class);
    target.reType = Utils.findRequiredViewAsType(source, R.id.re_type, "field 'reType'", RelativeLayout.class);
    target.txSelectsub = Utils.findRequiredViewAsType(source, R.id.tx_selectsub, "field 'txSelectsub'", TextView.class);
    target.reSub = Utils.findRequiredViewAsType(source, R.id.re_sub, "field 'reSub'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUploadFilesActivity target = this.target;
    // A second call fails fast instead of silently nulling fields on an activity that may already
    // be re-bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so after unbind neither side points at the other.
    this.target = null;

    // Nulling each field lets the activity outlive its views without keeping them, and every one
    // of them, from txMusictype through reSub, is cleared.
    target.txMusictype = null;
    target.tellBack = null;
    target.txSub = null;
    target.fraTitle = null;
    target.ediTitle = null;
    target.txReceiver = null;
    target.reReceiverpeople = null;
    target.imaCover = null;
    target.imaCancle = null;
    target.rePicture = null;
    target.ediRemake = null;
    target.txNumber = null;
    target.txFilestype = null;
    target.txWarning = null;
    target.recyFiles = null;
    target.linRename = null;
    target.linDelete = null;
    target.txSelectype = null;
    target.linSelectype = null;
    target.imaRename = null;
    target.txRename = null;
    target.imaDelete = null;
    target.txDelete = null;
    target.txStorytype = null;
    target.reType = null;
    target.txSelectsub = null;
    target.reSub = null;
  }
}
