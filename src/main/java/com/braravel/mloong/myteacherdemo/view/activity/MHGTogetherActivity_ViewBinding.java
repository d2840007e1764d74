/*
 * Connects MHGTogetherActivity to its layout. It looks up the tab layout and the view pager by id,
 * writes them into the activity's fields, and routes clicks on the back view to onViewClicked.
 * unbind reverses this by clearing the fields and the listener, and it may run only once per
 * binding.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class MHGTogetherActivity_ViewBinding implements Unbinder {
  private MHGTogetherActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view2131887029;

  @UiThread
  public MHGTogetherActivity_ViewBinding(MHGTogetherActivity target) {
    // Without an explicit root, lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MHGTogetherActivity_ViewBinding(final MHGTogetherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class.
    // The quoted text names the field in that error.
    target.amnTabLayout = Utils.findRequiredViewAsType(source, R.id.amn_tab_layout, "field 'amnTabLayout'", TabLayout.class);
    target.amnViewPager = Utils.findRequiredViewAsType(source, R.id.amn_view_pager, "field 'amnViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.amn_back, "method 'onViewClicked'");
    view2131887029 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MHGTogetherActivity target = this.target;
    // A second unbind fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amnTabLayout = null;
    target.amnViewPager = null;

    view2131887029.setOnClickListener(null);
    view2131887029 = null;
  }
}
