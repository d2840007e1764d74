/*
 * Binds FragmentNoticeClass to five views of its layout: a RecyclerView, a SmartRefreshLayout, two
 * LinearLayouts and a RelativeLayout. Its unbind sets those five fields back to null.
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

public class FragmentNoticeClass_ViewBinding implements Unbinder {
    private FragmentNoticeClass target;

    /**
     * Runs on the UI thread. Each id must exist in source as the stated class, otherwise the
     * lookup throws an error naming the field. The same five ids are looked up by the notice and
     * plan bindings alike.
     */
    @UiThread
    public FragmentNoticeClass_ViewBinding(FragmentNoticeClass target, View source) {
        this.target = target;

        target.gardenDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_recycler_view, "field 'gardenDynamicRecyclerView'", RecyclerView.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
        target.gardenDynamicSwipe = Utils.findRequiredViewAsType(source, R.id.frt_swipe, "field 'gardenDynamicSwipe'", SmartRefreshLayout.class);
        target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
        target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    }

    /**
     * Subclasses must call this. Clearing target first makes a second call throw
     * IllegalStateException, and afterwards the fragment holds none of the five views, so later
     * code must not assume they are set.
     */
    @CallSuper
    @Override
    public void unbind() {
        FragmentNoticeClass target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gardenDynamicRecyclerView = null;
        target.none = null;
        target.gardenDynamicSwipe = null;
        target.linNonete = null;
        target.networkNone = null;
    }
}
