/*
 * Assigns the back bar, the CustomViewPager under preview_pager, bar_layout and toolbar to
 * ImagePreviewActivity's fields and clears them again in unbind. It searches the window's decor
 * view unless another root is given, and attaches no listeners.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.CustomViewPager;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    // The field is named viewPager while its id is preview_pager; the id, not the field name,
    // decides which view is found.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'viewPager'", CustomViewPager.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // unbind is one-shot: the target is nulled before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.viewPager = null;
    target.barLayout = null;
    target.toolbar = null;
  }
}
