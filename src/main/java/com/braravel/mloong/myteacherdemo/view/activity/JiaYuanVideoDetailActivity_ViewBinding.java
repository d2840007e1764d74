/*
 * Butter Knife binding for JiaYuanVideoDetailActivity. The constructor assigns seventeen activity
 * fields from required views found by id under a root view, among them a BaseVideoView, a
 * RecyclerView and a NestedScrollView, and unbind releases every one of them. The fields hold
 * views only after construction and are null again after unbind.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.braravel.mloong.myteacherdemo.R;

public class JiaYuanVideoDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and unbind.
     */
    private JiaYuanVideoDetailActivity target;

    /**
     * Binds against the decor view, which covers the whole window layout.
     */
    @UiThread
    public JiaYuanVideoDetailActivity_ViewBinding(JiaYuanVideoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiaYuanVideoDetailActivity_ViewBinding(JiaYuanVideoDetailActivity target, View source) {
        this.target = target;

        // A required lookup throws on a missing id or a mismatched type, naming the field from the
        // quoted text; fields set earlier keep their values.
        target.afsBack = Utils.findRequiredViewAsType(source, R.id.afs_back, "field 'afsBack'", RelativeLayout.class);
        target.afsTitle = Utils.findRequiredViewAsType(source, R.id.afs_title, "field 'afsTitle'", TextView.class);
        target.imaForward = Utils.findRequiredViewAsType(source, R.id.ima_Forward, "field 'imaForward'", ImageView.class);
        target.fraTitle = Utils.findRequiredViewAsType(source, R.id.fra_title, "field 'fraTitle'", FrameLayout.class);
        // The field name differs from the id here: surVideo is filled from the view with id
        // baseVideoView, typed as BaseVideoView.
        target.surVideo = Utils.findRequiredViewAsType(source, R.id.baseVideoView, "field 'surVideo'", BaseVideoView.class);
        target.recyVideo = Utils.findRequiredViewAsType(source, R.id.recy_video, "field 'recyVideo'", RecyclerView.class);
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
        target.nestVideoinfo = Utils.findRequiredViewAsType(source, R.id.nest_videoinfo, "field 'nestVideoinfo'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the member first makes a second unbind throw
        // IllegalStateException.
        JiaYuanVideoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.afsBack = null;
        target.afsTitle = null;
        target.imaForward = null;
        target.fraTitle = null;
        // Only the reference to the player view is cleared; unbind makes no calls on the player
        // itself.
        target.surVideo = null;
        target.recyVideo = null;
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
        target.nestVideoinfo = null;
    }
}
