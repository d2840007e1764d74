/*
 * Connects FragmentMonRecipes to its layout. The constructor looks up seventeen views by id in
 * source and stores each one in the fragment field for that role. unbind reverses this by setting
 * every one of those fields back to null. One binding object serves one bind and one unbind, and
 * after unbind it keeps no reference to the fragment.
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

public class FragmentMonRecipes_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private FragmentMonRecipes target;

    /**
     * Must run on the UI thread. Each lookup throws if the id is absent from source or the view is
     * not of the given class, and the quoted text names the field in that error. The layout must
     * therefore contain all seventeen ids with matching view types before the fragment can use
     * them.
     */
    @UiThread
    public FragmentMonRecipes_ViewBinding(FragmentMonRecipes target, View source) {
        this.target = target;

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
     * Subclasses that override this must call it. The stored target is cleared before the fields,
     * so a second call throws instead of touching the fragment again. After this the fragment
     * holds no views, and later code must check them for null, as setNone does.
     */
    @CallSuper
    @Override
    public void unbind() {
        FragmentMonRecipes target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
