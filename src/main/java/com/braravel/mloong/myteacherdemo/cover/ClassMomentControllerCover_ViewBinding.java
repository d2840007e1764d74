/*
 * Connects a ClassMomentControllerCover to its layout. The constructor looks up each view by id in
 * source, checks its type, stores it in the target's fields, and sends clicks on the back,
 * play-state and switch-screen icons to target.onViewClick. unbind clears every field and detaches
 * the three listeners. It may be called only once, because target is nulled on the first call.
 * Compared with ControllerCover_ViewBinding, it also binds the RelativeLayout field a.
 */
package com.braravel.mloong.myteacherdemo.cover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravel.mloong.myteacherdemo.R;

public class ClassMomentControllerCover_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind, which uses null to mark the bindings as already
     * cleared.
     */
    private ClassMomentControllerCover target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields have been nulled.
     */
    private View viewBackIcon;

    private View viewStateIcon;

    private View viewSwitchScreen;

    @UiThread
    public ClassMomentControllerCover_ViewBinding(ClassMomentControllerCover target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the description string names
        // the field in that error.
        target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
        target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
        view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon' and method 'onViewClick'");
        // castView fails with the field named in the message if the view found is not an
        // ImageView.
        target.mBackIcon = Utils.castView(view, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon'", ImageView.class);
        viewBackIcon = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // re-enable post, so a rapid double tap on any of the three icons reaches onViewClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three icons call the same onViewClick, with the clicked view passed on as
                // p0.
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
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mBottomSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_bottom_seek_bar, "field 'mBottomSeekBar'", SeekBar.class);
        // Required like the rest, so this layout must contain R.id.a as a RelativeLayout or the
        // constructor throws.
        target.a = Utils.findRequiredViewAsType(source, R.id.a, "field 'a'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassMomentControllerCover target = this.target;
        // The first unbind nulls target, so a second call fails here instead of clearing fields
        // twice.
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
        target.a = null;

        // Removing the listeners stops the views from keeping references to the cleared target
        // through the anonymous click handlers.
        viewBackIcon.setOnClickListener(null);
        viewBackIcon = null;
        viewStateIcon.setOnClickListener(null);
        viewStateIcon = null;
        viewSwitchScreen.setOnClickListener(null);
        viewSwitchScreen = null;
    }
}
