/*
 * Binds RecipesActivity's tab layout and view pager fields, sends clicks on the back view to
 * onViewClicked, and undoes both on unbind.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.MyViewPager;

public class RecipesActivity_ViewBinding implements Unbinder {
  private RecipesActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View arBackView;

  @UiThread
  public RecipesActivity_ViewBinding(RecipesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipesActivity_ViewBinding(final RecipesActivity target, View source) {
    this.target = target;

    View view;
    target.arTabLayout = Utils.findRequiredViewAsType(source, R.id.ar_tab_layout, "field 'arTabLayout'", TabLayout.class);
    target.arViewPager = Utils.findRequiredViewAsType(source, R.id.ar_view_pager, "field 'arViewPager'", MyViewPager.class);
    // findRequiredView throws if ar_back is missing; the message names the method that needs the
    // view.
    view = Utils.findRequiredView(source, R.id.ar_back, "method 'onViewClicked'");
    arBackView = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a burst of taps calls
    // onViewClicked only once.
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
    RecipesActivity target = this.target;
    // target is set to null first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arTabLayout = null;
    target.arViewPager = null;

    // Removing the listener and dropping the view stops the back view's click handler from still
    // referring to the activity.
    arBackView.setOnClickListener(null);
    arBackView = null;
  }
}
