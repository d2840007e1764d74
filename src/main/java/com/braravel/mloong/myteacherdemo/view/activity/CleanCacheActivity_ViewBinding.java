/*
 * ButterKnife view binding for CleanCacheActivity: the constructor wires the back and confirm
 * views to onViewClicked and assigns the cache-size label, and unbind nulls the label and removes
 * both listeners.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.braravel.mloong.myteacherdemo.R;

public class CleanCacheActivity_ViewBinding implements Unbinder {
  private CleanCacheActivity target;

  private View viewCleanCacheBack;

  private View viewCleanCacheSure;

  /**
   * Convenience form that binds against the activity's decor view, so the layout must already be
   * set.
   */
  @UiThread
  public CleanCacheActivity_ViewBinding(CleanCacheActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanCacheActivity_ViewBinding(final CleanCacheActivity target, View source) {
    this.target = target;

    View view;
    // Throws if clean_cache_back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.clean_cache_back, "method 'onViewClicked'");
    viewCleanCacheBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm view is clicked only; the debouncing listener keeps a double tap to a single
    // call.
    view = Utils.findRequiredView(source, R.id.clean_cache_sure, "method 'onViewClicked'");
    viewCleanCacheSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label must be a TextView, or binding throws.
    target.cleanCacheNum = Utils.findRequiredViewAsType(source, R.id.clean_cache_num, "field 'cleanCacheNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanCacheActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleanCacheNum = null;

    // Detaching listeners drops their hold on the activity.
    viewCleanCacheBack.setOnClickListener(null);
    viewCleanCacheBack = null;

    viewCleanCacheSure.setOnClickListener(null);
    viewCleanCacheSure = null;
  }
}
