/*
 * Keeps the controller views in step with the player and the receiver group. onReceiverBind binds
 * the views, creates a main-thread Handler and registers the group listener, and onReceiverUnBind
 * undoes all three. The player, error, timer, tap and group callbacks check mUnbinder and ignore
 * anything that arrives while it is null. Those callbacks all funnel into setControllerState,
 * setStateIcon and updateUI. sendDelayedHide and removeDelayedHide arm or cancel a single pending
 * mHideTask, so the bars hide by themselves only during playback. Dragging the seek bar sets
 * mTracking, which stops timer updates from moving the thumb under the finger.
 */
package com.braravel.mloong.myteacherdemo.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravel.mloong.myteacherdemo.R;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.Locale;

/**
 * Video controller laid over the player: a top bar (back, title) and a bottom bar (play/pause,
 * current time, seek bar, total time, full-screen switch). A tap on the video shows or hides the
 * bars; while playing they hide again after a few seconds, and a thin progress bar
 * (mBottomSeekBar) shows in their place.
 * <p>
 * Back and the full-screen switch are sent as receiver events -100 and -104, a playback error as
 * -111; the screens handle these in their OnVideoViewEventHandler. Play/pause and seeking go to
 * the player through requestPause / requestResume / requestSeek.
 * <p>
 * Group values read: "controller_top_enable" (the top bar shows with the controller only when
 * true) and "isLandscape" (the switch icon's selected state).
 */
public class ControllerCover extends BaseCover implements OnTimerUpdateListener, OnTouchGestureListener {

    /**
     * Receiver event: back requested (in landscape the screens return to portrait).
     */
    public static final int EVENT_CODE_REQUEST_BACK = -100;
    /**
     * Receiver event: toggle between full screen (landscape) and portrait.
     */
    public static final int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;
    /**
     * Receiver event: playback failed; the screens stop the video.
     */
    public static final int EVENT_CODE_ERROR_SHOW = -111;

    /**
     * Group keys read through mOnGroupValueUpdateListener. mControllerTopEnable starts false, so
     * the top bar stays hidden until "controller_top_enable" is updated to true.
     */
    public static final String KEY_CONTROLLER_TOP_ENABLE = "controller_top_enable";
    public static final String KEY_IS_LANDSCAPE = "isLandscape";

    /**
     * Delay after the last sendDelayedHide before mHideTask hides the bars; each call starts the
     * count again.
     */
    private static final int HIDE_DELAY_MS = 5000;

    @BindView(R.id.cover_player_controller_top_container)
    View mTopContainer;
    @BindView(R.id.cover_player_controller_bottom_container)
    View mBottomContainer;
    @BindView(R.id.cover_player_controller_image_view_back_icon)
    ImageView mBackIcon;
    @BindView(R.id.cover_player_controller_text_view_video_title)
    TextView mTopTitle;
    @BindView(R.id.cover_player_controller_image_view_play_state)
    ImageView mStateIcon;
    @BindView(R.id.cover_player_controller_text_view_curr_time)
    TextView mCurrTime;
    @BindView(R.id.cover_player_controller_text_view_total_time)
    TextView mTotalTime;
    @BindView(R.id.cover_player_controller_image_view_switch_screen)
    ImageView mSwitchScreen;
    @BindView(R.id.cover_player_controller_seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.cover_bottom_seek_bar)
    SeekBar mBottomSeekBar;

    /**
     * Non-null only between onReceiverBind and onReceiverUnBind; callbacks test it so they never
     * touch views that are not bound.
     */
    private Unbinder mUnbinder;
    /**
     * Created at bind; while it is null, sendDelayedHide and removeDelayedHide do nothing.
     */
    private Handler mHandler;
    private boolean mControllerTopEnable;
    /**
     * Whether the bars are shown now; a tap flips it, and the top-enable update reuses it.
     */
    private boolean mControllerShown;
    /**
     * True while the user drags mSeekBar; onTimerUpdate is ignored then, so the thumb is not
     * pulled back to the playing position.
     */
    private boolean mTracking;
    /**
     * Last buffer percentage reported (0 to 100); updateUI turns it into secondary progress.
     */
    private int mBufferPercentage;

    /**
     * Posted by sendDelayedHide; it hides the bars if the delay passes without being cancelled.
     */
    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            setControllerState(false);
        }
    };

    private final IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener =
            new IReceiverGroup.OnGroupValueUpdateListener() {
                @Override
                public String[] filterKeys() {
                    return new String[]{KEY_CONTROLLER_TOP_ENABLE, KEY_IS_LANDSCAPE};
                }

                @Override
                public void onValueUpdate(String key, Object value) {
                    if (mUnbinder == null) {
                        return;
                    }
                    if (KEY_CONTROLLER_TOP_ENABLE.equals(key)) {
                        // Anything but Boolean.TRUE, null included, counts as false. The top bar
                        // appears at once only if the controller is also shown.
                        mControllerTopEnable = Boolean.TRUE.equals(value);
                        setTopContainerState(mControllerShown && mControllerTopEnable);
                    } else if (KEY_IS_LANDSCAPE.equals(key)) {
                        mSwitchScreen.setSelected(Boolean.TRUE.equals(value));
                    }
                }
            };

    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags update the time text here; progress set by updateUI writes the text
            // itself.
            if (fromUser) {
                mCurrTime.setText(formatTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Cancels the auto-hide so the bars stay up while the user drags.
            mTracking = true;
            removeDelayedHide();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The progress is a position in ms, because updateUI sets max to the duration. The
            // thin bar is moved to it at once, without waiting for the next timer tick, and the
            // auto-hide restarts.
            mTracking = false;
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_DATA, seekBar.getProgress());
            requestSeek(bundle);
            mBottomSeekBar.setProgress(seekBar.getProgress());
            sendDelayedHide();
        }
    };

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Binding comes first because every call below touches bound views.
        mUnbinder = ButterKnife.bind(this, getView());
        mHandler = new Handler(Looper.getMainLooper());
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        // Starts with zeroed bars and times, a play icon and the bars shown; no hide is armed
        // until a start, resume or render event.
        updateUI(0, 0);
        setStateIcon(false);
        setControllerState(true);
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Unregisters and cancels the pending hide before unbinding, so neither runs against
        // released views.
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        removeDelayedHide();
        if (mUnbinder != null) {
            // Cleared while mSeekBar is still bound, since unbind() nulls the bound fields.
            mSeekBar.setOnSeekBarChangeListener(null);
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @OnClick({R.id.cover_player_controller_image_view_back_icon,
            R.id.cover_player_controller_image_view_play_state,
            R.id.cover_player_controller_image_view_switch_screen})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) {
            notifyReceiverEvent(EVENT_CODE_REQUEST_BACK, null);
        } else if (id == R.id.cover_player_controller_image_view_play_state) {
            PlayerStateGetter stateGetter = getPlayerStateGetter();
            // Without a state getter the state counts as idle, so the tap asks to resume.
            int state = stateGetter != null ? stateGetter.getState() : IPlayer.STATE_IDLE;
            // STATE_STARTED leads to pause, STATE_PLAYBACK_COMPLETE to replay, and any other state
            // to resume.
            if (state == IPlayer.STATE_STARTED) {
                requestPause(null);
            } else if (state == IPlayer.STATE_PLAYBACK_COMPLETE) {
                requestReplay(null);
            } else {
                requestResume(null);
            }
        } else if (id == R.id.cover_player_controller_image_view_switch_screen) {
            notifyReceiverEvent(EVENT_CODE_REQUEST_TOGGLE_SCREEN, null);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (mUnbinder == null) {
            return;
        }
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // A new source resets the buffer and progress to zero before its title is shown; a
                // null title shows as empty text.
                mBufferPercentage = 0;
                updateUI(0, 0);
                Object data = bundle != null ? bundle.getSerializable(EventKey.SERIALIZABLE_DATA) : null;
                if (data instanceof DataSource) {
                    String title = ((DataSource) data).getTitle();
                    mTopTitle.setText(title != null ? title : "");
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE:
                // The icon offers pause only in STATE_STARTED; a missing bundle counts as idle.
                int state = bundle != null ? bundle.getInt(EventKey.INT_DATA) : IPlayer.STATE_IDLE;
                setStateIcon(state == IPlayer.STATE_STARTED);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                // The auto-hide is armed only when the bars are visible, so a hidden controller
                // stays hidden.
                if (mControllerShown) {
                    sendDelayedHide();
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
                // Pausing or stopping brings the bars up and keeps them there.
                setControllerState(true);
                removeDelayedHide();
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // Uses the current max, the last known duration, as the position so both bars fill
                // to the end; e.g. max 65000 shows 01:05 of 01:05.
                int duration = mSeekBar.getMax();
                updateUI(duration, duration);
                setControllerState(true);
                removeDelayedHide();
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_UPDATE:
                // Only stored here; it shows at the next updateUI, such as the next timer tick.
                mBufferPercentage = bundle != null ? bundle.getInt(EventKey.INT_DATA) : 0;
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        if (mUnbinder == null) {
            return;
        }
        // Any error leaves a play icon and the bars up with no auto-hide, then passes -111 on to
        // the screen.
        setStateIcon(false);
        setControllerState(true);
        removeDelayedHide();
        notifyReceiverEvent(EVENT_CODE_ERROR_SHOW, null);
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        // Skipped while dragging; the first tick after release redraws from the player's position.
        if (mUnbinder == null || mTracking) {
            return;
        }
        mBufferPercentage = bufferPercentage;
        updateUI(curr, duration);
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        if (mUnbinder == null) {
            return;
        }
        // If the tap hides the bars, any pending hide is cancelled, so a stale task cannot act
        // later.
        setControllerState(!mControllerShown);
        if (mControllerShown && isPlaying()) {
            sendDelayedHide();
        } else {
            removeDelayedHide();
        }
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    @Override
    public void onEndGesture() {
    }

    /**
     * Shows or hides the bars; the top bar only when "controller_top_enable" is true. The thin
     * bottom progress bar shows while the bars are hidden.
     */
    protected void setControllerState(boolean show) {
        // Reached from mHideTask and from subclasses; it does nothing while unbound.
        if (mUnbinder == null) {
            return;
        }
        mControllerShown = show;
        setTopContainerState(show && mControllerTopEnable);
        // The children are set one by one as well as their container. The thin bar takes the
        // opposite state.
        mBottomContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mStateIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        mSeekBar.setVisibility(show ? View.VISIBLE : View.GONE);
        mCurrTime.setVisibility(show ? View.VISIBLE : View.GONE);
        mTotalTime.setVisibility(show ? View.VISIBLE : View.GONE);
        mSwitchScreen.setVisibility(show ? View.VISIBLE : View.GONE);
        mBottomSeekBar.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void setTopContainerState(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mTopContainer.setVisibility(visibility);
        mBackIcon.setVisibility(visibility);
        mTopTitle.setVisibility(visibility);
    }

    /**
     * playing: the icon offers pause; otherwise it offers play (and is selected).
     */
    private void setStateIcon(boolean playing) {
        // The selected state is the inverse of playing.
        mStateIcon.setSelected(!playing);
        mStateIcon.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void updateUI(int curr, int duration) {
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(curr);
        // Buffered position = duration * percent / 100, computed in long. E.g. 30,000,000 ms at
        // 100% would overflow int in the product (3,000,000,000); in long it gives 30,000,000.
        mSeekBar.setSecondaryProgress((int) (duration * (long) mBufferPercentage / 100));
        mBottomSeekBar.setMax(duration);
        mBottomSeekBar.setProgress(curr);
        mBottomSeekBar.setSecondaryProgress((int) (duration * (long) mBufferPercentage / 100));
        mCurrTime.setText(formatTime(curr));
        mTotalTime.setText(formatTime(duration));
    }

    private boolean isPlaying() {
        PlayerStateGetter stateGetter = getPlayerStateGetter();
        // Without a getter the player counts as not playing.
        return stateGetter != null && stateGetter.getState() == IPlayer.STATE_STARTED;
    }

    private void sendDelayedHide() {
        if (mHandler != null) {
            // Removes first, so only one hide is pending and the delay restarts from now.
            mHandler.removeCallbacks(mHideTask);
            mHandler.postDelayed(mHideTask, HIDE_DELAY_MS);
        }
    }

    private void removeDelayedHide() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mHideTask);
        }
    }

    /**
     * "mm:ss", or "HH:mm:ss" from one hour on; e.g. 65000 ms gives "01:05".
     */
    static String formatTime(int timeMs) {
        // Negative times show as 00:00, and integer division drops the milliseconds; e.g.
        // 3,725,999 ms gives 3725 s, which is 1 h 2 min 5 s, shown as "01:02:05".
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device locale.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
