/*
 * Connects a ControllerCover to the player controller layout. The constructor finds each required
 * view by id, checks its type, assigns it to the target, and routes clicks on the back, play-state
 * and switch-screen icons to one onViewClick method. unbind nulls every bound field and removes
 * those three listeners. It throws if called after target was already cleared. It binds the same
 * ids as ClassMomentControllerCover_ViewBinding, minus the field a.
 */
package com.braravel.mloong.myteacherdemo.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ControllerCover_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; null means the bindings are gone.
     */
    private ControllerCover target;

    /**
     * Only views that got a click listener are kept, so unbind can detach exactly those three.
     */
    private View viewBackIcon;

    private View viewStateIcon;

    private View viewSwitchScreen;

    @UiThread
    public ControllerCover_ViewBinding(ControllerCover target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, with the quoted field description in the
        // message.
        target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
        target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
        view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon' and method 'onViewClick'");
        // castView checks the found view is an ImageView before it is stored in mBackIcon.
        target.mBackIcon = Utils.castView(view, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon'", ImageView.class);
        viewBackIcon = view;
        // Debounced: after one click, further clicks on any debounced view are dropped until the
        // main thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_video_title, "field 'mTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
        target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
        viewStateIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
        target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen' and method 'onViewClick'");
        target.mSwitchScreen = Utils.castView(view, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen'", ImageView.class);
        viewSwitchScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The seek bar lookups use findRequiredViewAsType, which combines the lookup and the
        // SeekBar type check in one call.
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mBottomSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_bottom_seek_bar, "field 'mBottomSeekBar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ControllerCover target = this.target;
        // Guards against a double unbind after the first call has nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopContainer = null;
        target.mBottomContainer = null;
        target.mBackIcon = null;
        target.mTopTitle = null;
        target.mStateIcon = null;
        target.mCurrTime = null;
        target.mTotalTime = null;
        target.mSwitchScreen = null;
        target.mSeekBar = null;
        target.mBottomSeekBar = null;

        // Listeners are detached last, after the fields, so the views no longer keep references to
        // the target.
        viewBackIcon.setOnClickListener(null);
        viewBackIcon = null;
        viewStateIcon.setOnClickListener(null);
        viewStateIcon = null;
        viewSwitchScreen.setOnClickListener(null);
        viewSwitchScreen = null;
    }
}
