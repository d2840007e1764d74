/*
 * Connects the views in HabitTrainingDetailActivity's layout to that activity's fields and later
 * clears them. One constructor picks the window's decor view as the root and delegates to the
 * other, which resolves each id under that root, checks the view's class and assigns the field.
 * unbind reverses all of this once: it forgets the activity and sets every bound field to null.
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

/**
 * Holds one activity from construction until unbind; the binding work happens inside the
 * constructor itself.
 */
public class HabitTrainingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as spent.
   */
  private HabitTrainingDetailActivity target;

  /**
   * The lookup root is the decor view, so the content view must already be in place when this
   * runs, or the required lookups throw.
   */
  @UiThread
  public HabitTrainingDetailActivity_ViewBinding(HabitTrainingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view that holds the layout's ids, such as a view inflated separately, and
   * searches only beneath that root.
   */
  @UiThread
  public HabitTrainingDetailActivity_ViewBinding(HabitTrainingDetailActivity target, View source) {
    // Saved before the lookups run, so an exception from a later lookup leaves the fields already
    // assigned on the activity.
    this.target = target;

    // Each of these 38 lookups is required. It throws when the id is missing under source or the
    // view is not of the named class, and the error quotes the field so the failing binding can be
    // identified.
    target.asdBack = Utils.findRequiredViewAsType(source, R.id.asd_back, "field 'asdBack'", RelativeLayout.class);
    target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
    // The resource id keeps a capital letter that the field name does not, so the layout must
    // declare this id with exactly that spelling.
    target.imaForward = Utils.findRequiredViewAsType(source, R.id.ima_Forward, "field 'imaForward'", ImageView.class);
    target.asdCover = Utils.findRequiredViewAsType(source, R.id.asd_cover, "field 'asdCover'", ImageView.class);
    target.imaNotpasscover = Utils.findRequiredViewAsType(source, R.id.ima_notpasscover, "field 'imaNotpasscover'", ImageView.class);
    target.asdAuthor = Utils.findRequiredViewAsType(source, R.id.asd_author, "field 'asdAuthor'", TextView.class);
    target.asdCurrentTime = Utils.findRequiredViewAsType(source, R.id.asd_current_time, "field 'asdCurrentTime'", TextView.class);
    // Bound as SeekBar, so the layout element must be a SeekBar or a subclass of it, or this line
    // throws.
    target.asdCurrentBar = Utils.findRequiredViewAsType(source, R.id.asd_current_bar, "field 'asdCurrentBar'", SeekBar.class);
    target.asdAllTime = Utils.findRequiredViewAsType(source, R.id.asd_all_time, "field 'asdAllTime'", TextView.class);
    target.asdPlay = Utils.findRequiredViewAsType(source, R.id.asd_play, "field 'asdPlay'", ImageView.class);
    target.asdPlayLastImg = Utils.findRequiredViewAsType(source, R.id.asd_play_last_img, "field 'asdPlayLastImg'", ImageView.class);
    target.asdPlayLast = Utils.findRequiredViewAsType(source, R.id.asd_play_last, "field 'asdPlayLast'", RelativeLayout.class);
    target.asdPlayNextImg = Utils.findRequiredViewAsType(source, R.id.asd_play_next_img, "field 'asdPlayNextImg'", ImageView.class);
    target.asdPlayNext = Utils.findRequiredViewAsType(source, R.id.asd_play_next, "field 'asdPlayNext'", RelativeLayout.class);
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
    target.linDetailsh = Utils.findRequiredViewAsType(source, R.id.lin_detailsh, "field 'linDetailsh'", LinearLayout.class);
    target.txCollection = Utils.findRequiredViewAsType(source, R.id.tx_collection, "field 'txCollection'", TextView.class);
    target.reCollection = Utils.findRequiredViewAsType(source, R.id.re_collection, "field 'reCollection'", RelativeLayout.class);
    target.txPoints = Utils.findRequiredViewAsType(source, R.id.tx_points, "field 'txPoints'", TextView.class);
    target.imaComment = Utils.findRequiredViewAsType(source, R.id.ima_comment, "field 'imaComment'", ImageView.class);
    target.txComment = Utils.findRequiredViewAsType(source, R.id.tx_comment, "field 'txComment'", TextView.class);
    target.imaCollect = Utils.findRequiredViewAsType(source, R.id.ima_collect, "field 'imaCollect'", ImageView.class);
    target.imaPoints = Utils.findRequiredViewAsType(source, R.id.ima_points, "field 'imaPoints'", ImageView.class);
    target.rePoints = Utils.findRequiredViewAsType(source, R.id.re_points, "field 'rePoints'", RelativeLayout.class);
    target.reComment = Utils.findRequiredViewAsType(source, R.id.re_comment, "field 'reComment'", RelativeLayout.class);
    target.linState = Utils.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
  }

  /**
   * Overriding subclasses must call this, as CallSuper marks. A second call throws because target
   * is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the activity's views are.
    HabitTrainingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 38 fields in the same order they were bound; a field bound in the constructor
    // but missing here would keep its view after unbind.
    target.asdBack = null;
    target.asdTitle = null;
    target.imaForward = null;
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
    target.txCollection = null;
    target.reCollection = null;
    target.txPoints = null;
    target.imaComment = null;
    target.txComment = null;
    target.imaCollect = null;
    target.imaPoints = null;
    target.rePoints = null;
    target.reComment = null;
    target.linState = null;
  }
}
