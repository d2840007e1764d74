/*
 * Connects HonorTopicDetailActivity's fields and click handler to its view tree. The constructor
 * looks up each required view by id, stores it in the matching field, and sends clicks on the
 * back, edit and delete views to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and may run only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class HonorTopicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private HonorTopicDetailActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view2131886869;
    private View view2131886855;
    private View view2131886856;

    @UiThread
    public HonorTopicDetailActivity_ViewBinding(HonorTopicDetailActivity target) {
        // With only the activity given, lookups start at its window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HonorTopicDetailActivity_ViewBinding(final HonorTopicDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws an exception naming the field, so a layout
        // mismatch shows up at bind time rather than as a later null.
        target.asdTitle = Utils.findRequiredViewAsType(source, R.id.asd_title, "field 'asdTitle'", TextView.class);
        target.ahtdName = Utils.findRequiredViewAsType(source, R.id.ahtd_name, "field 'ahtdName'", TextView.class);
        target.ahtdTime = Utils.findRequiredViewAsType(source, R.id.ahtd_time, "field 'ahtdTime'", TextView.class);
        target.ahtdClass = Utils.findRequiredViewAsType(source, R.id.ahtd_class, "field 'ahtdClass'", TextView.class);
        target.ahtdRecyclerView = Utils.findRequiredViewAsType(source, R.id.ahtd_recycler_view, "field 'ahtdRecyclerView'", RecyclerView.class);
        target.none = Utils.findRequiredViewAsType(source, R.id.none, "field 'none'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ahtd_back, "method 'onViewClicked'");
        view2131886869 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, across all such
        // listeners, on top of the activity's own double-click guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit, "method 'onViewClicked'");
        view2131886855 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.del, "method 'onViewClicked'");
        view2131886856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HonorTopicDetailActivity target = this.target;
        // A second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.asdTitle = null;
        target.ahtdName = null;
        target.ahtdTime = null;
        target.ahtdClass = null;
        target.ahtdRecyclerView = null;
        target.none = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        view2131886869.setOnClickListener(null);
        view2131886869 = null;
        view2131886855.setOnClickListener(null);
        view2131886855 = null;
        view2131886856.setOnClickListener(null);
        view2131886856 = null;
    }
}
