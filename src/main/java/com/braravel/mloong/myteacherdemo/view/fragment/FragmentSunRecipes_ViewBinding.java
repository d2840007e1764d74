/*
 * Binds a FragmentSunRecipes instance to its layout with Butter Knife. The constructor finds each
 * view by id under source, checks its class and writes it into the fragment field of the same
 * name. unbind writes null into those same fields, so the fragment no longer keeps the view tree
 * reachable. Construction must happen on the UI thread, and each binding can be unbound once.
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

public class FragmentSunRecipes_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value here means the bindings are already cleared.
   */
  private FragmentSunRecipes target;

  @UiThread
  public FragmentSunRecipes_ViewBinding(FragmentSunRecipes target, View source) {
    this.target = target;

    // A missing id, or a view that is not the expected class, makes the lookup throw with the
    // quoted field name. The fragment_recipes layout must therefore provide all of these ids.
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
   * An overriding unbind must call this one, or the fragment fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentSunRecipes target = this.target;
    // Guards against double unbinding: the second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so the binding stops referencing the fragment even though the fields are
    // nulled afterwards.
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
