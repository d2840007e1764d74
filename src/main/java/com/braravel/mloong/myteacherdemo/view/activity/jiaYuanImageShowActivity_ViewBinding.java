/*
 * Looks up sixteen views for a jiaYuanImageShowActivity and writes them into its fields. No click
 * listeners are set, so the activity must attach any behaviour itself. The constructor throws on
 * the first id that is missing or of the wrong class, which leaves any later fields unassigned.
 * unbind nulls all sixteen fields and throws if called again.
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

import com.braravel.mloong.myteacherdemo.R;

public class jiaYuanImageShowActivity_ViewBinding implements Unbinder {
  /**
   * This is the only state kept, because no views are retained for listener removal.
   */
  private jiaYuanImageShowActivity target;

  @UiThread
  public jiaYuanImageShowActivity_ViewBinding(jiaYuanImageShowActivity target) {
    // The decor view is used as the root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public jiaYuanImageShowActivity_ViewBinding(jiaYuanImageShowActivity target, View source) {
    this.target = target;

    // The lookups run in order, and the first failure stops the rest of the binding.
    target.afsBack = Utils.findRequiredViewAsType(source, R.id.afs_back, "field 'afsBack'", RelativeLayout.class);
    target.afsTitle = Utils.findRequiredViewAsType(source, R.id.afs_title, "field 'afsTitle'", TextView.class);
    target.imaForward = Utils.findRequiredViewAsType(source, R.id.ima_Forward, "field 'imaForward'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // syz and xyz are both bound as RelativeLayout, so the activity's fields must accept that
    // type.
    target.syz = Utils.findRequiredViewAsType(source, R.id.syz, "field 'syz'", RelativeLayout.class);
    target.xyz = Utils.findRequiredViewAsType(source, R.id.xyz, "field 'xyz'", RelativeLayout.class);
    target.imaCollect = Utils.findRequiredViewAsType(source, R.id.ima_collect, "field 'imaCollect'", ImageView.class);
    target.txCollection = Utils.findRequiredViewAsType(source, R.id.tx_collection, "field 'txCollection'", TextView.class);
    target.reCollection = Utils.findRequiredViewAsType(source, R.id.re_collection, "field 'reCollection'", RelativeLayout.class);
    target.imaPoints = Utils.findRequiredViewAsType(source, R.id.ima_points, "field 'imaPoints'", ImageView.class);
    target.txPoints = Utils.findRequiredViewAsType(source, R.id.tx_points, "field 'txPoints'", TextView.class);
    target.rePoints = Utils.findRequiredViewAsType(source, R.id.re_points, "field 'rePoints'", RelativeLayout.class);
    target.imaComment = Utils.findRequiredViewAsType(source, R.id.ima_comment, "field 'imaComment'", ImageView.class);
    target.txComment = Utils.findRequiredViewAsType(source, R.id.tx_comment, "field 'txComment'", TextView.class);
    target.reComment = Utils.findRequiredViewAsType(source, R.id.re_comment, "field 'reComment'", RelativeLayout.class);
    // This is the last lookup, so the activity's fields are only fully populated if all sixteen
    // succeed.
    target.linState = Utils.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, which keeps the nulling below
    // working.
    jiaYuanImageShowActivity target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field is null, so the activity must not touch these views once
    // unbound.
    target.afsBack = null;
    target.afsTitle = null;
    target.imaForward = null;
    target.img = null;
    target.syz = null;
    target.xyz = null;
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
