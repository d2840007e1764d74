/*
 * Connects each view field of FragmentWesRecipes to the view with the matching id under a root
 * view, then later releases those references. The constructor fills all seventeen fields at once.
 * unbind clears them and may run only once per binding object.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class FragmentWesRecipes_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private FragmentWesRecipes target;

  /**
   * Must run on the UI thread; source is the root view that the ids are searched under.
   */
  @UiThread
  public FragmentWesRecipes_ViewBinding(FragmentWesRecipes target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.breakfastFoods = Utils.findRequiredViewAsType(source, R.id.breakfast_foods, "field 'breakfastFoods'", TextView.class);
    target.breakfastGrid = Utils.findRequiredViewAsType(source, R.id.breakfast_grid, "field 'breakfastGrid'", RecyclerView.class);
    target.breakfast = Utils.findRequiredViewAsType(source, R.id.breakfast, "field 'breakfast'", RelativeLayout.class);
    target.baFoods = Utils.findRequiredViewAsType(source, R.id.ba_foods, "field 'baFoods'", TextView.class);
    target.baGrid = Utils.findRequiredViewAsType(source, R.id.ba_grid, "field 'baGrid'", RecyclerView.class);
    target.breakAdd = Utils.findRequiredViewAsType(source, R.id.break_add, "field 'breakAdd'", RelativeLayout.class);
    target.launchFoods = Utils.findRequiredViewAsType(source, R.id.launch_foods, "field 'launchFoods'", TextView.class);
    target.launchGrid = Utils.findRequiredViewAsType(source, R.id.launch_grid, "field 'launchGrid'", RecyclerView.class);
    target.launch = Utils.findRequiredViewAsType(source, R.id.launch, "field 'launch'", RelativeLayout.class);
    target.noonFoods = Utils.findRequiredViewAsType(source, R.id.noon_foods, "field 'noonFoods'", TextView.class);
    target.noonGrid = Utils.findRequiredViewAsType(source, R.id.noon_grid, "field 'noonGrid'", RecyclerView.class);
    target.noon = Utils.findRequiredViewAsType(source, R.id.noon, "field 'noon'", RelativeLayout.class);
    target.dinnerFoods = Utils.findRequiredViewAsType(source, R.id.dinner_foods, "field 'dinnerFoods'", TextView.class);
    target.dinnerGrid = Utils.findRequiredViewAsType(source, R.id.dinner_grid, "field 'dinnerGrid'", RecyclerView.class);
    target.dinner = Utils.findRequiredViewAsType(source, R.id.dinner, "field 'dinner'", RelativeLayout.class);
    target.foodView = Utils.findRequiredViewAsType(source, R.id.food_view, "field 'foodView'", LinearLayout.class);
    target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWesRecipes target = this.target;
    // A second unbind call reaches this check, because the first call has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any later call fails at the check above.
    this.target = null;

    // Nulling every view reference means the fragment no longer holds its views; setNone's null
    // checks rely on these nulls.
    target.breakfastFoods = null;
    target.breakfastGrid = null;
    target.breakfast = null;
    target.baFoods = null;
    target.baGrid = null;
    target.breakAdd = null;
    target.launchFoods = null;
    target.launchGrid = null;
    target.launch = null;
    target.noonFoods = null;
    target.noonGrid = null;
    target.noon = null;
    target.dinnerFoods = null;
    target.dinnerGrid = null;
    target.dinner = null;
    target.foodView = null;
    target.none = null;
  }
}
