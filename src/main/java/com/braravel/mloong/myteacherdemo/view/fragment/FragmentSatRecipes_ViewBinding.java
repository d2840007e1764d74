/*
 * Connects a FragmentSatRecipes instance to the views of its inflated layout with Butter Knife.
 * The constructor looks up each id in the given root view, casts the view to the field's type and
 * stores it in the matching fragment field. unbind later sets those same fields back to null, so
 * the fragment stops holding the views. The constructor must run on the UI thread, and unbind may
 * be called only once per binding.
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

public class FragmentSatRecipes_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private FragmentSatRecipes target;

  @UiThread
  public FragmentSatRecipes_ViewBinding(FragmentSatRecipes target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing from source or
    // the view has another class. The layout must therefore contain all of these ids with these
    // widget types.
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

  /**
   * Subclasses that override unbind must call this version, so the fields below still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentSatRecipes target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding also drops its own reference to the fragment.
    this.target = null;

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
