/*
 * Finds the views of the birthday wish detail screen inside a source view and assigns them to the
 * activity's fields. `unbind` sets all of those fields back to null. It may run only once, and a
 * second call throws an `IllegalStateException`. The one-argument form uses the activity window's
 * decor view as the source, so it can only be used once the content view is in place. The ids and
 * types looked up here must match the layout, or construction fails at the first missing or
 * mismatched view.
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

public class BirthdayWishesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after `unbind`. That is how a repeated `unbind` is detected.
   */
  private BirthdayWishesDetailActivity target;

  @UiThread
  public BirthdayWishesDetailActivity_ViewBinding(BirthdayWishesDetailActivity target) {
    // Delegates to the two-argument constructor, searching the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthdayWishesDetailActivity_ViewBinding(BirthdayWishesDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in `source` with this type. The quoted field name is
    // used only in the error raised when it does not.
    target.birthdayBack = Utils.findRequiredViewAsType(source, R.id.birthday_back, "field 'birthdayBack'", RelativeLayout.class);
    target.txBirthdaysend = Utils.findRequiredViewAsType(source, R.id.tx_birthdaysend, "field 'txBirthdaysend'", TextView.class);
    target.txBirthdayreciver = Utils.findRequiredViewAsType(source, R.id.tx_birthdayreciver, "field 'txBirthdayreciver'", TextView.class);
    target.imaBirthdayp = Utils.findRequiredViewAsType(source, R.id.ima_birthdayp, "field 'imaBirthdayp'", ImageView.class);
    target.txBirthtime = Utils.findRequiredViewAsType(source, R.id.tx_birthtime, "field 'txBirthtime'", TextView.class);
    target.imaBirthdaylist = Utils.findRequiredViewAsType(source, R.id.ima_birthdaylist, "field 'imaBirthdaylist'", ImageView.class);
    target.txBirthdaytime = Utils.findRequiredViewAsType(source, R.id.tx_birthdaytime, "field 'txBirthdaytime'", TextView.class);
    target.linBirthdaydetails = Utils.findRequiredViewAsType(source, R.id.lin_birthdaydetails, "field 'linBirthdaydetails'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayWishesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a second call fails at the null check above.
    this.target = null;

    // Nulling the fields drops the activity's hold on its views after unbinding.
    target.birthdayBack = null;
    target.txBirthdaysend = null;
    target.txBirthdayreciver = null;
    target.imaBirthdayp = null;
    target.txBirthtime = null;
    target.imaBirthdaylist = null;
    target.txBirthdaytime = null;
    target.linBirthdaydetails = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
  }
}
