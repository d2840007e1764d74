/*
 * Attaches FragmentPlanClass to the RecyclerView, SmartRefreshLayout and three state views of its
 * layout by id, and unbind detaches them by setting all five fields to null.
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

public class FragmentPlanClass_ViewBinding implements Unbinder {
    private FragmentPlanClass target;

    /**
     * Called on the UI thread with the inflated view as source. Every id must be present as the
     * stated class, or the lookup throws and names the field.
     */
    @UiThread
    public FragmentPlanClass_ViewBinding(FragmentPlanClass target, View source) {
        this.target = target;

        target.gardenDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_recycler_view, "field 'gardenDynamicRecyclerView'", RecyclerView.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
        target.gardenDynamicSwipe = Utils.findRequiredViewAsType(source, R.id.frt_swipe, "field 'gardenDynamicSwipe'", SmartRefreshLayout.class);
        target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
        target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    }

    /**
     * Overrides must call this. target is cleared first, so calling unbind twice throws
     * IllegalStateException rather than clearing the fields again; afterwards the fragment's five
     * view fields are null.
     */
    @CallSuper
    @Override
    public void unbind() {
        FragmentPlanClass target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gardenDynamicRecyclerView = null;
        target.none = null;
        target.gardenDynamicSwipe = null;
        target.linNonete = null;
        target.networkNone = null;
    }
}
