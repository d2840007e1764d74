/*
 * Binds an SDCardActivity to its layout by storing five required views in the activity's fields.
 * It gives the title back button a debounced listener that calls the activity's no-argument
 * iv_title_back. unbind clears those fields and the listener, and fails if called a second time.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class SDCardActivity_ViewBinding implements Unbinder {
  private SDCardActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; the activity has no field for this
   * view.
   */
  private View ivTitleBackView;

  @UiThread
  public SDCardActivity_ViewBinding(SDCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDCardActivity_ViewBinding(final SDCardActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_sd_card = Utils.findRequiredViewAsType(source, R.id.rlv_sd_card, "field 'rlv_sd_card'", RecyclerView.class);
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tv_path'", TextView.class);
    target.tv_all_size = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    // A layout without iv_title_back throws here, naming the method in the message; the clicked
    // view is not passed to the handler.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'iv_title_back'");
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_title_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SDCardActivity target = this.target;
    // Nulling target next makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_sd_card = null;
    target.tv_path = null;
    target.tv_all_size = null;
    target.tv_send = null;
    target.tv_title_middle = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
  }
}
