/*
 * ButterKnife view binding for BeautyDetailActivity: the constructor binds a back view and the syz
 * and xyz rows to onViewClicked and assigns the image view, and unbind clears the fields and
 * removes the three listeners. Clicks pass through DebouncingOnClickListener.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class BeautyDetailActivity_ViewBinding implements Unbinder {
  private BeautyDetailActivity target;

  /**
   * Kept only for unbind; back is not a field of the activity.
   */
  private View viewBack;

  private View viewSyz;

  private View viewXyz;

  @UiThread
  public BeautyDetailActivity_ViewBinding(BeautyDetailActivity target) {
    // The decor view is used as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautyDetailActivity_ViewBinding(final BeautyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no back id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.syz, "field 'syz' and method 'onViewClicked'");
    // syz is stored as a RelativeLayout and also wired for clicks; castView throws if the type
    // differs.
    target.syz = Utils.castView(view, R.id.syz, "field 'syz'", RelativeLayout.class);
    viewSyz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xyz, "field 'xyz' and method 'onViewClicked'");
    target.xyz = Utils.castView(view, R.id.xyz, "field 'xyz'", RelativeLayout.class);
    viewXyz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img is only assigned; it has no click binding.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyDetailActivity target = this.target;
    // A second unbind throws instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.syz = null;
    target.xyz = null;

    // Removing the listeners drops their references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;

    viewSyz.setOnClickListener(null);
    viewSyz = null;

    viewXyz.setOnClickListener(null);
    viewXyz = null;
  }
}
