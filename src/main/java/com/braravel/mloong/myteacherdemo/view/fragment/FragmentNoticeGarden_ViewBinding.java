/*
 * Gives FragmentNoticeGarden its five views, a list, a refresh layout and three state views,
 * looked up by id; unbind sets the same five fields to null again.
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

public class FragmentNoticeGarden_ViewBinding implements Unbinder {
    private FragmentNoticeGarden target;

    /**
     * UI-thread only. The lookups use the same ids and classes as the other notice and plan
     * bindings, and a missing id or a view of another class makes the constructor throw an error
     * naming that field.
     */
    @UiThread
    public FragmentNoticeGarden_ViewBinding(FragmentNoticeGarden target, View source) {
        this.target = target;

        target.gardenDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_recycler_view, "field 'gardenDynamicRecyclerView'", RecyclerView.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", LinearLayout.class);
        target.gardenDynamicSwipe = Utils.findRequiredViewAsType(source, R.id.frt_swipe, "field 'gardenDynamicSwipe'", SmartRefreshLayout.class);
        target.linNonete = Utils.findRequiredViewAsType(source, R.id.lin_nonete, "field 'linNonete'", LinearLayout.class);
        target.networkNone = Utils.findRequiredViewAsType(source, R.id.network_none, "field 'networkNone'", RelativeLayout.class);
    }

    /**
     * Must be called by overriding subclasses. target is nulled before the fields so that a
     * repeated call throws IllegalStateException; after this the fragment's five view fields are
     * null.
     */
    @CallSuper
    @Override
    public void unbind() {
        FragmentNoticeGarden target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gardenDynamicRecyclerView = null;
        target.none = null;
        target.gardenDynamicSwipe = null;
        target.linNonete = null;
        target.networkNone = null;
    }
}
