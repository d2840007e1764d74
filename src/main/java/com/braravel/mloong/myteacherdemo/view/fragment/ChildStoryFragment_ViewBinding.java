/*
 * Fills ChildStoryFragment's five bound view fields with views looked up by id in the inflated
 * layout, and sets them back to null on unbind.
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

public class ChildStoryFragment_ViewBinding implements Unbinder {
  private ChildStoryFragment target;

  @UiThread
  public ChildStoryFragment_ViewBinding(ChildStoryFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has a different type.
    target.habitRecyclerView = Utils.findRequiredViewAsType(source, R.id.habit_recycler_view, "field 'habitRecyclerView'", SwipeMenuRecyclerView.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
    target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
    target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    target.habitTrainingSwipe = Utils.findRequiredViewAsType(source, R.id.habit_training_swipe, "field 'habitTrainingSwipe'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildStoryFragment target = this.target;
    // Bindings can be cleared only once; a second call throws because the target has already been
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.habitRecyclerView = null;
    target.none = null;
    target.linNonete = null;
    target.networkNone = null;
    target.habitTrainingSwipe = null;
  }
}
