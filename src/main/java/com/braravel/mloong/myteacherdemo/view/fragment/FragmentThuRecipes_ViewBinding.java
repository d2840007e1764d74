/*
 * Connects FragmentThuRecipes to its inflated layout. The constructor looks up each of the
 * seventeen ids in the source view and stores the result in the matching package-private field.
 * unbind drops the fragment reference and nulls those same fields. The constructor must run before
 * unbind, and unbind succeeds only once.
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

public class FragmentThuRecipes_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value afterwards marks the binding
   * as cleared.
   */
  private FragmentThuRecipes target;

  @UiThread
  public FragmentThuRecipes_ViewBinding(FragmentThuRecipes target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field name goes into that error message. A single missing id
    // therefore fails the whole binding.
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
    // Reading the field into a local and nulling it before the views means a second unbind finds
    // null and throws IllegalStateException.
    FragmentThuRecipes target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setNone still runs because it checks for null, while setData expects the views
    // to be bound again before it is called.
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
