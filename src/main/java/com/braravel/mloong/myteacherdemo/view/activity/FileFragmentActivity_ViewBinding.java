/*
 * Binds FileFragmentActivity's six view fields to views found in a source view, which defaults to
 * the window's decor view, and nulls them again in unbind. No listeners are set, so unbind only
 * has fields to clear.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.CustomViewPager;

public class FileFragmentActivity_ViewBinding implements Unbinder {
    private FileFragmentActivity target;

    @UiThread
    public FileFragmentActivity_ViewBinding(FileFragmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an IllegalStateException naming the field when the id is missing from
     * source or the view has the wrong class. The layout must therefore hold all six ids with
     * matching view types.
     */
    @UiThread
    public FileFragmentActivity_ViewBinding(FileFragmentActivity target,
                                            View source) {
        this.target = target;

        target.main_viewpager = Utils.findRequiredViewAsType(source,
                R.id.main_viewpager, "field 'main_viewpager'", CustomViewPager.class);
        target.main_top_rg = Utils.findRequiredViewAsType(source,
                R.id.main_top_rg, "field 'main_top_rg'", RadioGroup.class);
        target.top_rg_a = Utils.findRequiredViewAsType(source, R.id.top_rg_a,
                "field 'top_rg_a'", RadioButton.class);
        target.top_rg_b = Utils.findRequiredViewAsType(source, R.id.top_rg_b,
                "field 'top_rg_b'", RadioButton.class);
        target.tv_all_size = Utils.findRequiredViewAsType(source,
                R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send,
                "field 'tv_send'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of silently running again.
        FileFragmentActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_viewpager = null;
        target.main_top_rg = null;
        target.top_rg_a = null;
        target.top_rg_b = null;
        target.tv_all_size = null;
        target.tv_send = null;
    }
}
