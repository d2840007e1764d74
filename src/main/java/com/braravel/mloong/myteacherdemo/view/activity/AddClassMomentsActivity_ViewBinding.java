/*
 * Connects AddClassMomentsActivity to its layout. The constructor finds each required view in
 * source and stores it in the matching activity field. It gives the range chooser, commit and back
 * views debouncing click listeners that all forward to onViewClicked. The three clickable views
 * are kept here only so unbind can remove their listeners; unbind clears the activity's fields and
 * may run once per binding.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class AddClassMomentsActivity_ViewBinding implements Unbinder {
    private AddClassMomentsActivity target;

    private View viewChooseRange;
    private View viewCommit;
    private View viewBack;

    @UiThread
    public AddClassMomentsActivity_ViewBinding(AddClassMomentsActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddClassMomentsActivity_ViewBinding(final AddClassMomentsActivity target, View source) {
        this.target = target;

        target.aacmContent = Utils.findRequiredViewAsType(source, R.id.aacm_content, "field 'aacmContent'", EditText.class);
        target.aacmGrid = Utils.findRequiredViewAsType(source, R.id.aacm_grid, "field 'aacmGrid'", RecyclerView.class);
        target.aacmRange = Utils.findRequiredViewAsType(source, R.id.aacm_range, "field 'aacmRange'", TextView.class);
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.aacm_choose_range, "field 'aacmChooseRange' and method 'onViewClicked'");
        target.aacmChooseRange = Utils.castView(view, R.id.aacm_choose_range, "field 'aacmChooseRange'", LinearLayout.class);
        viewChooseRange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.aacm_commit, "field 'aacmCommit' and method 'onViewClicked'");
        target.aacmCommit = Utils.castView(view, R.id.aacm_commit, "field 'aacmCommit'", RelativeLayout.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", RelativeLayout.class);
        // The back view has no activity field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.aacm_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddClassMomentsActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aacmContent = null;
        target.aacmGrid = null;
        target.aacmRange = null;
        target.aacmChooseRange = null;
        target.aacmCommit = null;
        target.bg = null;

        // Removing the listeners drops their reference to the activity.
        viewChooseRange.setOnClickListener(null);
        viewChooseRange = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
