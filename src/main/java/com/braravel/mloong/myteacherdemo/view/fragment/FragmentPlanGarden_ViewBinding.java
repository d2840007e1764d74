/*
 * Binds FragmentPlanGarden to five views found by id in its layout, the list, its refresh layout
 * and three state views. unbind returns all five fields to null.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.braravel.mloong.myteacherdemo.R;

public class FragmentPlanGarden_ViewBinding implements Unbinder {
    private FragmentPlanGarden target;

    /**
     * UI thread only. These are the same ids and view classes used by the other notice and plan
     * bindings, and any id missing from source, or any view of another class, makes the
     * constructor throw with the field's name.
     */
    @UiThread
    public FragmentPlanGarden_ViewBinding(FragmentPlanGarden target, View source) {
        this.target = target;

        target.gardenDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_recycler_view, "field 'gardenDynamicRecyclerView'", RecyclerView.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
        target.gardenDynamicSwipe = Utils.findRequiredViewAsType(source, R.id.frt_swipe, "field 'gardenDynamicSwipe'", SmartRefreshLayout.class);
        target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
        target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    }

    /**
     * Subclasses must call this. Because target is cleared first, a second call throws
     * IllegalStateException; after the first call none of the five fields refers to a view.
     */
    @CallSuper
    @Override
    public void unbind() {
        FragmentPlanGarden target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gardenDynamicRecyclerView = null;
        target.none = null;
        target.gardenDynamicSwipe = null;
        target.linNonete = null;
        target.networkNone = null;
    }
}
