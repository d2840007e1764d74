/*
 * Assigns five views from the layout into AllMainFragment's fields and clears them again on
 * unbind; no listeners are attached. Construction fails with IllegalStateException if any id is
 * missing or names a view of a different class. unbind throws if it is called a second time.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class AllMainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AllMainFragment target;

  @UiThread
  public AllMainFragment_ViewBinding(final AllMainFragment target, View source) {
    this.target = target;

    // Each lookup casts to the given class, so a type mismatch surfaces here as
    // IllegalStateException.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.rlExtendedMemory = Utils.findRequiredViewAsType(source, R.id.rl_extended_memory, "field 'rlExtendedMemory'", RelativeLayout.class);
    target.rlSdCard = Utils.findRequiredViewAsType(source, R.id.rl_sd_card, "field 'rlSdCard'", RelativeLayout.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment does not keep views after its layout is gone.
    target.activityMain = null;
    target.rlExtendedMemory = null;
    target.rlSdCard = null;
    target.imageView3 = null;
    target.imageView2 = null;
  }
}
