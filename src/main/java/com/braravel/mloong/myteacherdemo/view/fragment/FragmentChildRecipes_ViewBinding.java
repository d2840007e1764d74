/*
 * Connects a FragmentChildRecipes instance to its inflated layout and disconnects it later. The
 * constructor looks up six views in the source hierarchy by resource id and stores them in the
 * fragment's fields. It also attaches debounced click listeners to two more views, and both
 * listeners forward to the fragment's single onViewClicked method. unbind reverses all of this and
 * may run only once per binding.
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

public class FragmentChildRecipes_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks this binding as already cleared.
   */
  private FragmentChildRecipes target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View arLastWeekView;

  private View arNextWeekView;

  @UiThread
  public FragmentChildRecipes_ViewBinding(final FragmentChildRecipes target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from source or the view
    // has another type.
    target.arLastWeekTx = Utils.findRequiredViewAsType(source, R.id.ar_last_week_tx, "field 'arLastWeekTx'", TextView.class);
    target.arNextWeekTx = Utils.findRequiredViewAsType(source, R.id.ar_next_week_tx, "field 'arNextWeekTx'", TextView.class);
    target.arTime = Utils.findRequiredViewAsType(source, R.id.ar_time, "field 'arTime'", TextView.class);
    target.arTabLayout = Utils.findRequiredViewAsType(source, R.id.ar_tab_layout, "field 'arTabLayout'", TabLayout.class);
    target.arViewPager = Utils.findRequiredViewAsType(source, R.id.ar_view_pager, "field 'arViewPager'", ViewPager.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ar_last_week, "method 'onViewClicked'");
    arLastWeekView = view;
    // Both listeners pass the clicked view through, so onViewClicked tells the buttons apart by
    // its id.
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
    FragmentChildRecipes target = this.target;
    // A second unbind fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arLastWeekTx = null;
    target.arNextWeekTx = null;
    target.arTime = null;
    target.arTabLayout = null;
    target.arViewPager = null;
    target.none = null;

    // Detaching the listeners drops their references to the fragment.
    arLastWeekView.setOnClickListener(null);
    arLastWeekView = null;
    arNextWeekView.setOnClickListener(null);
    arNextWeekView = null;
  }
}
