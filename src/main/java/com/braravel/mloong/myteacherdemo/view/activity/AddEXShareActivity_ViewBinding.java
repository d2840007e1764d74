/*
 * Fills nine view fields of an AddEXShareActivity by looking up resource ids, and clears them
 * again later. Both constructors run the same lookups, and the one-argument form searches the
 * activity window's decor view. unbind may run at most once, and after it the activity's bound
 * fields are null.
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

public class AddEXShareActivity_ViewBinding implements Unbinder {
  private AddEXShareActivity target;

  @UiThread
  public AddEXShareActivity_ViewBinding(AddEXShareActivity target) {
    // The decor view contains the activity's content only after its layout is set, so binding
    // earlier makes every lookup below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEXShareActivity_ViewBinding(AddEXShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source or if the view is
    // not a RelativeLayout, and the quoted field name goes into that message.
    target.exshareBack = Utils.findRequiredViewAsType(source, R.id.exshare_back, "field 'exshareBack'", RelativeLayout.class);
    target.ediExshare = Utils.findRequiredViewAsType(source, R.id.edi_exshare, "field 'ediExshare'", EditText.class);
    target.txExsharetime = Utils.findRequiredViewAsType(source, R.id.tx_exsharetime, "field 'txExsharetime'", TextView.class);
    target.reExshare = Utils.findRequiredViewAsType(source, R.id.re_exshare, "field 'reExshare'", RelativeLayout.class);
    target.ediAward = Utils.findRequiredViewAsType(source, R.id.edi_award, "field 'ediAward'", EditText.class);
    target.linSelectfile = Utils.findRequiredViewAsType(source, R.id.lin_selectfile, "field 'linSelectfile'", LinearLayout.class);
    target.recyPicture = Utils.findRequiredViewAsType(source, R.id.recy_picture, "field 'recyPicture'", RecyclerView.class);
    target.recyFile = Utils.findRequiredViewAsType(source, R.id.recy_file, "field 'recyFile'", RecyclerView.class);
    target.txPreservation = Utils.findRequiredViewAsType(source, R.id.tx_Preservation, "field 'txPreservation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEXShareActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exshareBack = null;
    target.ediExshare = null;
    target.txExsharetime = null;
    target.reExshare = null;
    target.ediAward = null;
    target.linSelectfile = null;
    target.recyPicture = null;
    target.recyFile = null;
    target.txPreservation = null;
  }
}
