/*
 * Fills 27 view fields of TodayMissionDetailActivity from a root view, one lookup per resource id,
 * each cast to the type its field declares. The single-argument constructor searches the activity
 * window's decor view. unbind() sets the same 27 fields to null and clears the target, so it works
 * once per binding. Every lookup here is required: any id missing from the layout stops
 * construction with an error naming the field.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class TodayMissionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind(); the null check in unbind() relies
   * on this.
   */
  private TodayMissionDetailActivity target;

  @UiThread
  public TodayMissionDetailActivity_ViewBinding(TodayMissionDetailActivity target) {
    // The decor view covers the whole window, so this works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayMissionDetailActivity_ViewBinding(TodayMissionDetailActivity target, View source) {
    this.target = target;

    // The lookups depend on no one another, so their order does not matter. Adding a view means
    // adding both a line here and a matching null assignment in unbind().
    target.asdBack = Utils.findRequiredViewAsType(source, R.id.asd_back, "field 'asdBack'", RelativeLayout.class);
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    target.asdCover = Utils.findRequiredViewAsType(source, R.id.asd_cover, "field 'asdCover'", ImageView.class);
    target.imaNotpasscover = Utils.findRequiredViewAsType(source, R.id.ima_notpasscover, "field 'imaNotpasscover'", ImageView.class);
    target.asdAuthor = Utils.findRequiredViewAsType(source, R.id.asd_author, "field 'asdAuthor'", TextView.class);
    target.asdCurrentTime = Utils.findRequiredViewAsType(source, R.id.asd_current_time, "field 'asdCurrentTime'", TextView.class);
    // This id must be a SeekBar in the layout; a different widget class at this id makes the typed
    // lookup fail at bind time.
    target.asdCurrentBar = Utils.findRequiredViewAsType(source, R.id.asd_current_bar, "field 'asdCurrentBar'", SeekBar.class);
    target.asdAllTime = Utils.findRequiredViewAsType(source, R.id.asd_all_time, "field 'asdAllTime'", TextView.class);
    target.asdPlay = Utils.findRequiredViewAsType(source, R.id.asd_play, "field 'asdPlay'", ImageView.class);
    target.asdPlayLastImg = Utils.findRequiredViewAsType(source, R.id.asd_play_last_img, "field 'asdPlayLastImg'", ImageView.class);
    target.asdPlayLast = Utils.findRequiredViewAsType(source, R.id.asd_play_last, "field 'asdPlayLast'", RelativeLayout.class);
    target.asdPlayNextImg = Utils.findRequiredViewAsType(source, R.id.asd_play_next_img, "field 'asdPlayNextImg'", ImageView.class);
    target.asdPlayNext = Utils.findRequiredViewAsType(source, R.id.asd_play_next, "field 'asdPlayNext'", RelativeLayout.class);
    // Image and layout views are bound separately (for example asd_play_last and
    // asd_play_last_img), so the layout must define both ids of each pair.
    target.imaBflb = Utils.findRequiredViewAsType(source, R.id.ima_bflb, "field 'imaBflb'", ImageView.class);
    target.txReceiver = Utils.findRequiredViewAsType(source, R.id.tx_receiver, "field 'txReceiver'", TextView.class);
    target.reReceiver = Utils.findRequiredViewAsType(source, R.id.re_receiver, "field 'reReceiver'", RelativeLayout.class);
    target.asdRemark = Utils.findRequiredViewAsType(source, R.id.asd_remark, "field 'asdRemark'", TextView.class);
    target.txGaisuzk = Utils.findRequiredViewAsType(source, R.id.tx_gaisuzk, "field 'txGaisuzk'", TextView.class);
    target.txGszk = Utils.findRequiredViewAsType(source, R.id.tx_gszk, "field 'txGszk'", TextView.class);
    target.reGaisu = Utils.findRequiredViewAsType(source, R.id.re_gaisu, "field 'reGaisu'", RelativeLayout.class);
    target.asdTime = Utils.findRequiredViewAsType(source, R.id.asd_time, "field 'asdTime'", TextView.class);
    target.txShyj = Utils.findRequiredViewAsType(source, R.id.tx_shyj, "field 'txShyj'", TextView.class);
    target.txShenhezk = Utils.findRequiredViewAsType(source, R.id.tx_shenhezk, "field 'txShenhezk'", TextView.class);
    target.txShzk = Utils.findRequiredViewAsType(source, R.id.tx_shzk, "field 'txShzk'", TextView.class);
    target.reShenhe = Utils.findRequiredViewAsType(source, R.id.re_shenhe, "field 'reShenhe'", RelativeLayout.class);
    target.txShsj = Utils.findRequiredViewAsType(source, R.id.tx_shsj, "field 'txShsj'", TextView.class);
    // The last lookup in the list; if it throws, the fields bound above it stay set on the
    // activity, because the constructor has no rollback.
    target.linDetailsh = Utils.findRequiredViewAsType(source, R.id.lin_detailsh, "field 'linDetailsh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayMissionDetailActivity target = this.target;
    // Throws on a second call, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 27 fields in the same order as they were bound, so the activity holds no view
    // references after unbinding.
    target.asdBack = null;
    target.asdTitle = null;
    target.asdCover = null;
    target.imaNotpasscover = null;
    target.asdAuthor = null;
    target.asdCurrentTime = null;
    target.asdCurrentBar = null;
    target.asdAllTime = null;
    target.asdPlay = null;
    target.asdPlayLastImg = null;
    target.asdPlayLast = null;
    target.asdPlayNextImg = null;
    target.asdPlayNext = null;
    target.imaBflb = null;
    target.txReceiver = null;
    target.reReceiver = null;
    target.asdRemark = null;
    target.txGaisuzk = null;
    target.txGszk = null;
    target.reGaisu = null;
    target.asdTime = null;
    target.txShyj = null;
    target.txShenhezk = null;
    target.txShzk = null;
    target.reShenhe = null;
    target.txShsj = null;
    target.linDetailsh = null;
  }
}
