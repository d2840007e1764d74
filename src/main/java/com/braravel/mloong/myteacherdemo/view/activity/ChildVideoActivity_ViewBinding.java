/*
 * Looks up, by resource id, each of the eleven views a ChildVideoActivity keeps in fields,
 * searching under one root view and casting each to its field's type, then clears those same
 * fields on unbind. The two constructors differ only in the root view they search, and unbind must
 * come after binding and only once.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.widget.FBCircleProgressBar;

public class ChildVideoActivity_ViewBinding implements Unbinder {
    private ChildVideoActivity target;

    @UiThread
    public ChildVideoActivity_ViewBinding(ChildVideoActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity window. The layout must already be inflated or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChildVideoActivity_ViewBinding(ChildVideoActivity target, View source) {
        this.target = target;

        // The quoted description is the text the library uses to name the field when the id is
        // missing or the view has another type. Binding stops at the first such failure.
        target.reVideo = Utils.findRequiredViewAsType(source, R.id.re_video, "field 'reVideo'", RelativeLayout.class);
        target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SurfaceView.class);
        target.linRecord = Utils.findRequiredViewAsType(source, R.id.lin_record, "field 'linRecord'", LinearLayout.class);
        target.imaVideo = Utils.findRequiredViewAsType(source, R.id.ima_video, "field 'imaVideo'", ImageView.class);
        target.linSend = Utils.findRequiredViewAsType(source, R.id.lin_send, "field 'linSend'", LinearLayout.class);
        target.progressVideo = Utils.findRequiredViewAsType(source, R.id.progress_video, "field 'progressVideo'", ProgressBar.class);
        target.imaVideoPlay = Utils.findRequiredViewAsType(source, R.id.ima_video_play, "field 'imaVideoPlay'", ImageView.class);
        // Both videoview and surfaceview are SurfaceViews, bound from two distinct ids.
        target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", SurfaceView.class);
        target.txRecord = Utils.findRequiredViewAsType(source, R.id.tx_record, "field 'txRecord'", TextView.class);
        target.fabuCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.fabu_circleProgressBar, "field 'fabuCircleProgressBar'", FBCircleProgressBar.class);
        target.reFbpross = Utils.findRequiredViewAsType(source, R.id.re_fbpross, "field 'reFbpross'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildVideoActivity target = this.target;
        // The target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the instance counts as unbound from here on.
        this.target = null;

        target.reVideo = null;
        target.surfaceview = null;
        target.linRecord = null;
        target.imaVideo = null;
        target.linSend = null;
        target.progressVideo = null;
        target.imaVideoPlay = null;
        target.videoview = null;
        target.txRecord = null;
        target.fabuCircleProgressBar = null;
        target.reFbpross = null;
    }
}
