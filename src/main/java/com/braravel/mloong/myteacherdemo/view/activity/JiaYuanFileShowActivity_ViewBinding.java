/*
 * Butter Knife view binding for JiaYuanFileShowActivity. The constructor looks up each required
 * view by id under a root view and assigns it to the matching activity field, and unbind clears
 * those fields again. The ids, field names and view types here have to match the activity's fields
 * and its layout, or the typed lookups fail.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class JiaYuanFileShowActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets this to null so a second unbind call can be detected.
     */
    private JiaYuanFileShowActivity target;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * window.
     */
    @UiThread
    public JiaYuanFileShowActivity_ViewBinding(JiaYuanFileShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The view passed as source must contain every id listed below.
     */
    @UiThread
    public JiaYuanFileShowActivity_ViewBinding(JiaYuanFileShowActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is not found or the view has another type, and the quoted
        // text names the field in that error. A failure leaves the earlier fields already
        // assigned.
        target.afsBack = Utils.findRequiredViewAsType(source, R.id.afs_back, "field 'afsBack'", RelativeLayout.class);
        target.afsTitle = Utils.findRequiredViewAsType(source, R.id.afs_title, "field 'afsTitle'", TextView.class);
        target.imaForward = Utils.findRequiredViewAsType(source, R.id.ima_Forward, "field 'imaForward'", ImageView.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        target.progressBarDownload = Utils.findRequiredViewAsType(source, R.id.progressBar_download, "field 'progressBarDownload'", ProgressBar.class);
        target.rlTbsView = Utils.findRequiredViewAsType(source, R.id.rl_tbsView, "field 'rlTbsView'", RelativeLayout.class);
        target.imaCollect = Utils.findRequiredViewAsType(source, R.id.ima_collect, "field 'imaCollect'", ImageView.class);
        target.txCollection = Utils.findRequiredViewAsType(source, R.id.tx_collection, "field 'txCollection'", TextView.class);
        target.reCollection = Utils.findRequiredViewAsType(source, R.id.re_collection, "field 'reCollection'", RelativeLayout.class);
        target.imaPoints = Utils.findRequiredViewAsType(source, R.id.ima_points, "field 'imaPoints'", ImageView.class);
        target.txPoints = Utils.findRequiredViewAsType(source, R.id.tx_points, "field 'txPoints'", TextView.class);
        target.rePoints = Utils.findRequiredViewAsType(source, R.id.re_points, "field 'rePoints'", RelativeLayout.class);
        target.imaComment = Utils.findRequiredViewAsType(source, R.id.ima_comment, "field 'imaComment'", ImageView.class);
        target.txComment = Utils.findRequiredViewAsType(source, R.id.tx_comment, "field 'txComment'", TextView.class);
        target.reComment = Utils.findRequiredViewAsType(source, R.id.re_comment, "field 'reComment'", RelativeLayout.class);
        target.linState = Utils.findRequiredViewAsType(source, R.id.lin_state, "field 'linState'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JiaYuanFileShowActivity target = this.target;
        // Bindings may be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbinding.
        target.afsBack = null;
        target.afsTitle = null;
        target.imaForward = null;
        target.tvDownload = null;
        target.progressBarDownload = null;
        target.rlTbsView = null;
        target.imaCollect = null;
        target.txCollection = null;
        target.reCollection = null;
        target.imaPoints = null;
        target.txPoints = null;
        target.rePoints = null;
        target.imaComment = null;
        target.txComment = null;
        target.reComment = null;
        target.linState = null;
    }
}
