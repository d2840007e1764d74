/*
 * Ties the views of ScientificDetailActivity's layout to the activity's fields, and releases them
 * again. Construction with only the activity searches the window's decor view; the two-argument
 * form searches any given root view. Each id is looked up, checked against the listed class and
 * stored on the field. unbind then nulls the same fields one by one and refuses a second call.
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

public class ScientificDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the constructor sets it and unbind clears it.
   */
  private ScientificDetailActivity target;

  @UiThread
  public ScientificDetailActivity_ViewBinding(ScientificDetailActivity target) {
    // Delegates with the decor view, so the layout must already be the activity's content view
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScientificDetailActivity_ViewBinding(ScientificDetailActivity target, View source) {
    // Stored first so unbind can reach the activity later.
    this.target = target;

    // Every lookup throws IllegalStateException if the id is missing or the view has a different
    // class, so a layout change that renames an id or swaps a view type breaks binding at once.
    target.asdBack = Utils.findRequiredViewAsType(source, R.id.asd_back, "field 'asdBack'", RelativeLayout.class);
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    target.imaForward = Utils.findRequiredViewAsType(source, R.id.ima_Forward, "field 'imaForward'", ImageView.class);
    target.asdCover = Utils.findRequiredViewAsType(source, R.id.asd_cover, "field 'asdCover'", ImageView.class);
    target.imaNotpasscover = Utils.findRequiredViewAsType(source, R.id.ima_notpasscover, "field 'imaNotpasscover'", ImageView.class);
    target.asdStorytype = Utils.findRequiredViewAsType(source, R.id.asd_storytype, "field 'asdStorytype'", TextView.class);
    target.asdAuthor = Utils.findRequiredViewAsType(source, R.id.asd_author, "field 'asdAuthor'", TextView.class);
    target.asdCurrentTime = Utils.findRequiredViewAsType(source, R.id.asd_current_time, "field 'asdCurrentTime'", TextView.class);
    // Cast to SeekBar, the only view of that class here; the layout must supply a SeekBar or a
    // subclass.
    target.asdCurrentBar = Utils.findRequiredViewAsType(source, R.id.asd_current_bar, "field 'asdCurrentBar'", SeekBar.class);
    target.asdAllTime = Utils.findRequiredViewAsType(source, R.id.asd_all_time, "field 'asdAllTime'", TextView.class);
    // The play, previous and next controls are split into ImageView and RelativeLayout entries,
    // each with its own id, so the layout must contain all of them.
    target.asdPlay = Utils.findRequiredViewAsType(source, R.id.asd_play, "field 'asdPlay'", ImageView.class);
    target.asdPlayLastImg = Utils.findRequiredViewAsType(source, R.id.asd_play_last_img, "field 'asdPlayLastImg'", ImageView.class);
    target.asdPlayLast = Utils.findRequiredViewAsType(source, R.id.asd_play_last, "field 'asdPlayLast'", RelativeLayout.class);
    target.asdPlayNextImg = Utils.findRequiredViewAsType(source, R.id.asd_play_next_img, "field 'asdPlayNextImg'", ImageView.class);
    target.asdPlayNext = Utils.findRequiredViewAsType(source, R.id.asd_play_next, "field 'asdPlayNext'", RelativeLayout.class);
    // The class given here has to match both the layout and the field's declared type, or the cast
    // or the assignment fails.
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
    target.linDetailsh = Utils.findRequiredViewAsType(source, R.id.lin_detailsh, "field 'linDetailsh'", LinearLayout.class);
    // Lookups for the last block of rows follow the layout's ids one per line; their order here
    // has no effect on the result.
    target.imaCollect = Utils.findRequiredViewAsType(source, R.id.ima_collect, "field 'imaCollect'", ImageView.class);
    target.txCollection = Utils.findRequiredViewAsType(source, R.id.tx_collection, "field 'txCollection'", TextView.class);
    target.reCollection = Utils.findRequiredViewAsType(source, R.id.re_collection, "field 'reCollection'", RelativeLayout.class);
    target.imaPoints = Utils.findRequiredViewAsType(source, R.id.ima_points, "field 'imaPoints'", ImageView.class);
    target.txPoints = Utils.findRequiredViewAsType(source, R.id.tx_points, "field 'txPoints'", TextView.class);
    target.rePoints = Utils.findRequiredViewAsType(source, R.id.re_points, "field 'rePoints'", RelativeLayout.class);
    target.imaComment = Utils.findRequiredViewAsType(source, R.id.ima_comment, "field 'imaComment'", ImageView.class);
    target.txComment = Utils.findRequiredViewAsType(source, R.id.tx_comment, "field 'txComment'", TextView.class);
    target.reComment = Utils.findRequiredViewAsType(source, R.id.re_comment, "field 'reComment'", RelativeLayout.class);
    // The LinearLayout cast means the view with this id must be a LinearLayout or a subclass.
    target.linState = Utils.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local before the member is cleared so the field resets below still reach the
    // activity.
    ScientificDetailActivity target = this.target;
    // A null target means unbind already ran; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a re-entrant or repeated call fails the check above.
    this.target = null;

    // Each field the constructor assigned is set to null here, in the same order; adding a binding
    // means adding its reset line too.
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
    // Last reset; once unbind returns the activity holds none of these views.
    target.linState = null;
  }
}
