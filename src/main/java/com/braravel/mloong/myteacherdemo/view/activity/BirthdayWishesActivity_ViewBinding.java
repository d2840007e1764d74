/*
 * Finds the views of the birthday wishes list screen inside a source view and stores them in the
 * matching fields of the activity. `unbind` sets those fields back to null, and it may run only
 * once. The one-argument constructor uses the activity window's decor view as the source, so it
 * can only be used after the activity's content view is set.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class BirthdayWishesActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until `unbind` runs. A null value here is how a repeated `unbind` is
   * detected.
   */
  private BirthdayWishesActivity target;

  @UiThread
  public BirthdayWishesActivity_ViewBinding(BirthdayWishesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthdayWishesActivity_ViewBinding(BirthdayWishesActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and this type to exist in `source`. The quoted
    // field name only labels the error when one is missing.
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.recyWishes = Utils.findRequiredViewAsType(source, R.id.recy_wishes, "field 'recyWishes'", RecyclerView.class);
    target.birthSwipe = Utils.findRequiredViewAsType(source, R.id.birth_swipe, "field 'birthSwipe'", SmartRefreshLayout.class);
    target.imaBirthBack = Utils.findRequiredViewAsType(source, R.id.ima_birth_back, "field 'imaBirthBack'", ImageView.class);
    target.txSendbirth = Utils.findRequiredViewAsType(source, R.id.tx_sendbirth, "field 'txSendbirth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayWishesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second `unbind` call throws instead of
    // clearing things twice.
    this.target = null;

    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.recyWishes = null;
    target.birthSwipe = null;
    target.imaBirthBack = null;
    target.txSendbirth = null;
  }
}
