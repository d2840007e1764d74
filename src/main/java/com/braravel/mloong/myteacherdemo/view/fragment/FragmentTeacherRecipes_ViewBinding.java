/*
 * Binds a FragmentTeacherRecipes instance to its layout with Butter Knife. It stores six looked-up
 * views in the fragment's fields and routes taps on the ar_last_week and ar_next_week views to the
 * fragment's onViewClicked. The two clickable views are kept here so that unbind can detach their
 * listeners.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class FragmentTeacherRecipes_ViewBinding implements Unbinder {
  private FragmentTeacherRecipes target;

  /**
   * Held only so unbind can remove the click listener, because the fragment has no field for this
   * view.
   */
  private View arLastWeekView;

  private View arNextWeekView;

  @UiThread
  public FragmentTeacherRecipes_ViewBinding(final FragmentTeacherRecipes target, View source) {
    this.target = target;

    View view;
    target.arLastWeekTx = Utils.findRequiredViewAsType(source, R.id.ar_last_week_tx, "field 'arLastWeekTx'", TextView.class);
    target.arNextWeekTx = Utils.findRequiredViewAsType(source, R.id.ar_next_week_tx, "field 'arNextWeekTx'", TextView.class);
    target.arTime = Utils.findRequiredViewAsType(source, R.id.ar_time, "field 'arTime'", TextView.class);
    target.arTabLayout = Utils.findRequiredViewAsType(source, R.id.ar_tab_layout, "field 'arTabLayout'", TabLayout.class);
    target.arViewPager = Utils.findRequiredViewAsType(source, R.id.ar_view_pager, "field 'arViewPager'", ViewPager.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
    // Both clicks go to the same onViewClicked with the tapped view passed in, so that method has
    // to tell them apart itself, for example by id.
    view = Utils.findRequiredView(source, R.id.ar_last_week, "method 'onViewClicked'");
    arLastWeekView = view;
    // Butter Knife's debouncing listener ignores further clicks on bound views until the main
    // thread has run again after an accepted click, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_next_week, "method 'onViewClicked'");
    arNextWeekView = view;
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
    FragmentTeacherRecipes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arLastWeekTx = null;
    target.arNextWeekTx = null;
    target.arTime = null;
    target.arTabLayout = null;
    target.arViewPager = null;
    target.none = null;

    // Listeners are removed so these views no longer call back into the fragment after unbind.
    arLastWeekView.setOnClickListener(null);
    arLastWeekView = null;
    arNextWeekView.setOnClickListener(null);
    arNextWeekView = null;
  }
}
