/*
 * Implements ButterKnife's Unbinder for HabitFragment. The constructor looks up the five bound
 * views by id in the given root view and assigns them to the fragment's fields, and unbind sets
 * the same fields back to null. Utils.findRequiredViewAsType throws when a view is missing or has
 * another type, so the layout must contain all five ids.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HabitFragment_ViewBinding implements Unbinder {
  private HabitFragment target;

  @UiThread
  public HabitFragment_ViewBinding(HabitFragment target, View source) {
    this.target = target;

    target.habitRecyclerView = Utils.findRequiredViewAsType(source, R.id.habit_recycler_view, "field 'habitRecyclerView'", SwipeMenuRecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.habitTrainingSwipe = Utils.findRequiredViewAsType(source, R.id.habit_training_swipe, "field 'habitTrainingSwipe'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HabitFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.habitRecyclerView = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.habitTrainingSwipe = null;
  }
}
