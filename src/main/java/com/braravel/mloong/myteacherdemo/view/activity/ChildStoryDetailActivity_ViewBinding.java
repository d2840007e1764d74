/*
 * Binds ChildStoryDetailActivity's views into its fields and releases them, as a ButterKnife
 * Unbinder. The constructor finds each resource id under a root view and type-checks it. It then
 * assigns it to the activity: the title and cover, playback controls with a SeekBar and time
 * labels, summary and review rows, and the collect, points and comment actions. unbind drops the
 * activity reference and resets each of those fields to null. target holds the activity between
 * construction and unbind, so unbind can run once and only after binding.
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

public class ChildStoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set by the constructor and cleared by unbind, which checks it for
   * null to reject a second call.
   */
  private ChildStoryDetailActivity target;

  /**
   * Convenience path that roots every lookup at the window's decor view, so the activity's content
   * must already be inflated into the window.
   */
  @UiThread
  public ChildStoryDetailActivity_ViewBinding(ChildStoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an arbitrary root view; every id listed must be reachable under source, or the
   * constructor throws at the first missing one.
   */
  @UiThread
  public ChildStoryDetailActivity_ViewBinding(ChildStoryDetailActivity target, View source) {
    this.target = target;

    // A lookup that finds no view, or finds one of another class, throws IllegalStateException
    // whose message names the quoted field. Fields assigned before that point stay set.
    target.asdBack = Utils.findRequiredViewAsType(source, R.id.asd_back, "field 'asdBack'", RelativeLayout.class);
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    // The resource id is ima_Forward, with a capital F, and lookup matches that exact name while
    // the field is imaForward.
    target.imaForward = Utils.findRequiredViewAsType(source, R.id.ima_Forward, "field 'imaForward'", ImageView.class);
    target.asdCover = Utils.findRequiredViewAsType(source, R.id.asd_cover, "field 'asdCover'", ImageView.class);
    target.imaNotpasscover = Utils.findRequiredViewAsType(source, R.id.ima_notpasscover, "field 'imaNotpasscover'", ImageView.class);
    target.asdStorytype = Utils.findRequiredViewAsType(source, R.id.asd_storytype, "field 'asdStorytype'", TextView.class);
    target.asdAuthor = Utils.findRequiredViewAsType(source, R.id.asd_author, "field 'asdAuthor'", TextView.class);
    target.asdCurrentTime = Utils.findRequiredViewAsType(source, R.id.asd_current_time, "field 'asdCurrentTime'", TextView.class);
    // Typed as SeekBar, so the playback bar in the layout must be a SeekBar or a subclass of it.
    target.asdCurrentBar = Utils.findRequiredViewAsType(source, R.id.asd_current_bar, "field 'asdCurrentBar'", SeekBar.class);
    target.asdAllTime = Utils.findRequiredViewAsType(source, R.id.asd_all_time, "field 'asdAllTime'", TextView.class);
    target.asdPlay = Utils.findRequiredViewAsType(source, R.id.asd_play, "field 'asdPlay'", ImageView.class);
    target.asdPlayLastImg = Utils.findRequiredViewAsType(source, R.id.asd_play_last_img, "field 'asdPlayLastImg'", ImageView.class);
    target.asdPlayLast = Utils.findRequiredViewAsType(source, R.id.asd_play_last, "field 'asdPlayLast'", RelativeLayout.class);
    target.asdPlayNextImg = Utils.findRequiredViewAsType(source, R.id.asd_play_next_img, "field 'asdPlayNextImg'", ImageView.class);
    target.asdPlayNext = Utils.findRequiredViewAsType(source, R.id.asd_play_next, "field 'asdPlayNext'", RelativeLayout.class);
    target.imaBflb = Utils.findRequiredViewAsType(source, R.id.ima_bflb, "field 'imaBflb'", ImageView.class);
    target.txSub = Utils.findRequiredViewAsType(source, R.id.tx_sub, "field 'txSub'", TextView.class);
    target.reSub = Utils.findRequiredViewAsType(source, R.id.re_sub, "field 'reSub'", RelativeLayout.class);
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
    // The review block's container. It is bound whether or not its rows have content, since every
    // lookup here is required.
    target.linDetailsh = Utils.findRequiredViewAsType(source, R.id.lin_detailsh, "field 'linDetailsh'", LinearLayout.class);
    target.imaCollect = Utils.findRequiredViewAsType(source, R.id.ima_collect, "field 'imaCollect'", ImageView.class);
    target.txCollection = Utils.findRequiredViewAsType(source, R.id.tx_collection, "field 'txCollection'", TextView.class);
    target.reCollection = Utils.findRequiredViewAsType(source, R.id.re_collection, "field 'reCollection'", RelativeLayout.class);
    target.imaPoints = Utils.findRequiredViewAsType(source, R.id.ima_points, "field 'imaPoints'", ImageView.class);
    target.txPoints = Utils.findRequiredViewAsType(source, R.id.tx_points, "field 'txPoints'", TextView.class);
    target.rePoints = Utils.findRequiredViewAsType(source, R.id.re_points, "field 'rePoints'", RelativeLayout.class);
    target.imaComment = Utils.findRequiredViewAsType(source, R.id.ima_comment, "field 'imaComment'", ImageView.class);
    target.txComment = Utils.findRequiredViewAsType(source, R.id.tx_comment, "field 'txComment'", TextView.class);
    target.reComment = Utils.findRequiredViewAsType(source, R.id.re_comment, "field 'reComment'", RelativeLayout.class);
    target.linState = Utils.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildStoryDetailActivity target = this.target;
    // The first call nulled target below, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets exactly the fields set in the constructor, in the same order; adding a binding above
    // needs a matching reset here to release that view.
    target.asdBack = null;
    target.asdTitle = null;
    target.imaForward = null;
    target.asdCover = null;
    target.imaNotpasscover = null;
    target.asdStorytype = null;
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
    target.txSub = null;
    target.reSub = null;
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
    target.imaCollect = null;
    target.txCollection = null;
    target.reCollection = null;
    target.imaPoints = null;
    target.txPoints = null;
    target.rePoints = null;
    target.imaComment = null;
    target.txComment = null;
    target.reComment = null;
    target.linState = null;
  }
}
