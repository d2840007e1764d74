// Stand-in for the video player view (com.kk.taurus.playerbase.widget.BaseVideoView), written from the
// app's callers (JiaYuanVideoDetailActivity, ImageShowActivity, ClassMomontDetailActivity,
// ImagePreviewFragment(2) and their layouts / _ViewBinding classes). It plays the DataSource with
// android.media.MediaPlayer on a SurfaceView, lays the covers of its ReceiverGroup over the video,
// sends them the player events, and passes their requests to the OnVideoViewEventHandler.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.StateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.HashMap;
import java.util.Map;

public class BaseVideoView extends FrameLayout {
    private static final String TAG = "BaseVideoView";
    private static final long TIMER_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceView surfaceView;
    private FrameLayout coverContainer;
    private SurfaceHolder surfaceHolder;
    private GestureDetector gestureDetector;

    private MediaPlayer player;
    private DataSource dataSource;
    private int state = IPlayer.STATE_IDLE;
    private int startPosition;
    private int bufferPercentage;
    private boolean buffering;

    private IReceiverGroup receiverGroup;
    private final Map<View, Integer> coverLevels = new HashMap<>();
    private OnVideoViewEventHandler eventHandler;
    private final OnVideoViewEventHandler defaultEventHandler = new OnVideoViewEventHandler();

    private final PlayerStateGetter playerStateGetter = new PlayerStateGetter() {
        @Override
        public int getState() {
            return state;
        }

        @Override
        public int getCurrentPosition() {
            return BaseVideoView.this.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return BaseVideoView.this.getDuration();
        }

        @Override
        public int getBufferPercentage() {
            return bufferPercentage;
        }

        @Override
        public boolean isBuffering() {
            // Nothing in this stub ever sets buffering, so receivers always read false here, while
            // the library's view turns it on and off with the player's buffering-start and
            // buffering-end events.
            return buffering;
        }
    };

    private final StateGetter stateGetter = new StateGetter() {
        @Override
        public PlayerStateGetter getPlayerStateGetter() {
            return playerStateGetter;
        }
    };

    private final OnReceiverEventListener receiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(final int eventCode, final Bundle bundle) {
            OnVideoViewEventHandler h = eventHandler != null ? eventHandler : defaultEventHandler;
            h.onAssistHandle(BaseVideoView.this, eventCode, bundle);
            forEachReceiver(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    receiver.onReceiverEvent(eventCode, bundle);
                }
            });
        }
    };

    private final IReceiverGroup.OnReceiverGroupChangeListener groupChangeListener =
            new IReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdd(String key, IReceiver receiver) {
                    attachReceiver(receiver);
                }

                @Override
                public void onReceiverRemove(String key, IReceiver receiver) {
                    detachReceiver(receiver);
                }
            };

    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            if (state != IPlayer.STATE_STARTED) {
                return;
            }
            final int curr = getCurrentPosition();
            final int duration = getDuration();
            forEachReceiver(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    if (receiver instanceof OnTimerUpdateListener) {
                        ((OnTimerUpdateListener) receiver).onTimerUpdate(curr, duration, bufferPercentage);
                    }
                }
            });
            Bundle bundle = new Bundle();
            bundle.putInt(EventKey.INT_ARG1, curr);
            bundle.putInt(EventKey.INT_ARG2, duration);
            bundle.putInt(EventKey.INT_ARG3, bufferPercentage);
            firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            handler.postDelayed(this, TIMER_INTERVAL_MS);
        }
    };

    public BaseVideoView(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        surfaceView = new SurfaceView(context);
        // This stub always renders the video on a SurfaceView, while the library's view lets the
        // app choose between a TextureView and a SurfaceView render.
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) {
                    try {
                        player.setDisplay(holder);
                    } catch (RuntimeException e) {
                        Log.w(TAG, "setDisplay: " + e);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) {
                    try {
                        player.setDisplay(null);
                    } catch (RuntimeException e) {
                        Log.w(TAG, "setDisplay: " + e);
                    }
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(final MotionEvent e) {
                forEachGestureListener(new GestureCall() {
                    @Override
                    public void call(OnTouchGestureListener l) {
                        l.onDown(e);
                    }
                });
                return true;
            }

            @Override
            public boolean onSingleTapUp(final MotionEvent e) {
                forEachGestureListener(new GestureCall() {
                    @Override
                    public void call(OnTouchGestureListener l) {
                        l.onSingleTapUp(e);
                    }
                });
                return false;
            }

            @Override
            public boolean onDoubleTap(final MotionEvent e) {
                forEachGestureListener(new GestureCall() {
                    @Override
                    public void call(OnTouchGestureListener l) {
                        l.onDoubleTap(e);
                    }
                });
                return true;
            }

            @Override
            public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float dx, final float dy) {
                forEachGestureListener(new GestureCall() {
                    @Override
                    public void call(OnTouchGestureListener l) {
                        l.onScroll(e1, e2, dx, dy);
                    }
                });
                return true;
            }
        });
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Shows the group's covers over the video (covers added later too) and sends its receivers the
     * player events. A group moved here from another view leaves that view.
     */
    public void setReceiverGroup(IReceiverGroup group) {
        if (group == receiverGroup) {
            return;
        }
        if (receiverGroup != null) {
            receiverGroup.removeOnReceiverGroupChangeListener(groupChangeListener);
            receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    detachReceiver(receiver);
                }
            });
        }
        receiverGroup = group;
        if (group != null) {
            group.addOnReceiverGroupChangeListener(groupChangeListener);
            group.forEach(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    attachReceiver(receiver);
                }
            });
        }
    }

    public void setDataSource(DataSource dataSource) {
        releasePlayer();
        this.dataSource = dataSource;
        setState(IPlayer.STATE_IDLE);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public void start() {
        start(0);
    }

    /**
     * Plays the data source from msc milliseconds: continues a prepared or paused video, otherwise
     * opens the source and starts once it is prepared.
     */
    public void start(int msc) {
        if (dataSource == null) {
            return;
        }
        if (player != null && (state == IPlayer.STATE_PREPARED || state == IPlayer.STATE_PAUSED)) {
            if (msc > 0) {
                seekTo(msc);
            }
            startPrepared(state == IPlayer.STATE_PAUSED
                    ? OnPlayerEventListener.PLAYER_EVENT_ON_RESUME : OnPlayerEventListener.PLAYER_EVENT_ON_START);
            return;
        }
        if (player != null && state == IPlayer.STATE_STARTED) {
            return;
        }
        openPlayer(msc);
    }

    public void pause() {
        if (player == null || state != IPlayer.STATE_STARTED) {
            return;
        }
        try {
            player.pause();
        } catch (IllegalStateException e) {
            Log.w(TAG, "pause: " + e);
        }
        handler.removeCallbacks(timerTick);
        setState(IPlayer.STATE_PAUSED);
        firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    public void resume() {
        if (player == null || state != IPlayer.STATE_PAUSED) {
            return;
        }
        startPrepared(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME);
    }

    public void stop() {
        if (player == null) {
            return;
        }
        if (state == IPlayer.STATE_INITIALIZED) {
            // still preparing: a MediaPlayer cannot be stopped then, so it is dropped
            releasePlayer();
        } else if (state == IPlayer.STATE_PREPARED || state == IPlayer.STATE_STARTED
                || state == IPlayer.STATE_PAUSED || state == IPlayer.STATE_PLAYBACK_COMPLETE) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop: " + e);
            }
        } else {
            return;
        }
        handler.removeCallbacks(timerTick);
        setState(IPlayer.STATE_STOPPED);
        firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    /**
     * Releases the player and lets go of the receiver group; the view can play again after a new
     * setDataSource.
     */
    public void stopPlayback() {
        releasePlayer();
        setState(IPlayer.STATE_END);
        firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        setReceiverGroup(null);
    }

    /** Opens the current data source again and plays it from msc milliseconds. */
    public void rePlay(int msc) {
        if (dataSource == null) {
            return;
        }
        openPlayer(msc);
    }

    public void seekTo(int msc) {
        if (player == null || !isInPlaybackState()) {
            return;
        }
        try {
            player.seekTo(msc);
        } catch (IllegalStateException e) {
            Log.w(TAG, "seekTo: " + e);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.INT_DATA, msc);
        firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
    }

    public boolean isPlaying() {
        return player != null && state == IPlayer.STATE_STARTED;
    }

    /** One of the IPlayer.STATE_* values; 6 after the video played to its end. */
    public int getState() {
        return state;
    }

    /** Prepared, started, paused or played to the end. */
    public boolean isInPlaybackState() {
        return player != null && (state == IPlayer.STATE_PREPARED || state == IPlayer.STATE_STARTED
                || state == IPlayer.STATE_PAUSED || state == IPlayer.STATE_PLAYBACK_COMPLETE);
    }

    public int getCurrentPosition() {
        if (player == null || !isInPlaybackState()) {
            return 0;
        }
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getDuration() {
        if (player == null || !isInPlaybackState()) {
            return 0;
        }
        try {
            return player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            forEachGestureListener(new GestureCall() {
                @Override
                public void call(OnTouchGestureListener l) {
                    l.onEndGesture();
                }
            });
        }
        super.onTouchEvent(event);
        return true;
    }

    private void openPlayer(int msc) {
        releasePlayer();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        startPosition = msc;
        bufferPercentage = 0;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (p != player) {
                    return;
                }
                setState(IPlayer.STATE_PREPARED);
                firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                if (startPosition > 0) {
                    try {
                        p.seekTo(startPosition);
                    } catch (IllegalStateException e) {
                        Log.w(TAG, "seekTo: " + e);
                    }
                }
                startPrepared(OnPlayerEventListener.PLAYER_EVENT_ON_START);
                // This stub sends the render-start event as soon as playback starts, whereas the
                // library sends it when the media player reports that the first video frame has
                // been rendered.
                firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (p != player) {
                    return;
                }
                handler.removeCallbacks(timerTick);
                setState(IPlayer.STATE_PLAYBACK_COMPLETE);
                firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (p != player) {
                    return true;
                }
                handler.removeCallbacks(timerTick);
                setState(IPlayer.STATE_ERROR);
                Bundle bundle = new Bundle();
                bundle.putInt(EventKey.INT_ARG1, what);
                bundle.putInt(EventKey.INT_ARG2, extra);
                fireErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
                return true;
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer p, int percent) {
                if (p != player) {
                    return;
                }
                bufferPercentage = percent;
                Bundle bundle = new Bundle();
                bundle.putInt(EventKey.INT_DATA, percent);
                firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_UPDATE, bundle);
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer p) {
                if (p == player) {
                    firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
                }
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer p, int width, int height) {
                if (p != player) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(EventKey.INT_ARG1, width);
                bundle.putInt(EventKey.INT_ARG2, height);
                firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
            }
        });
        try {
            String data = dataSource.getData();
            if (data != null && data.startsWith("content:")) {
                mp.setDataSource(getContext(), Uri.parse(data));
            } else {
                mp.setDataSource(data);
            }
            if (surfaceHolder != null) {
                mp.setDisplay(surfaceHolder);
            }
            setState(IPlayer.STATE_INITIALIZED);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + dataSource.getData() + ": " + e);
            releasePlayer();
            setState(IPlayer.STATE_ERROR);
            Bundle bundle = new Bundle();
            bundle.putString(EventKey.STRING_DATA, String.valueOf(e.getMessage()));
            fireErrorEvent(OnErrorEventListener.ERROR_EVENT_IO, bundle);
        }
    }

    private void startPrepared(int eventCode) {
        try {
            player.start();
        } catch (IllegalStateException e) {
            Log.w(TAG, "start: " + e);
            return;
        }
        setState(IPlayer.STATE_STARTED);
        firePlayerEvent(eventCode, null);
        handler.removeCallbacks(timerTick);
        handler.post(timerTick);
    }

    private void releasePlayer() {
        handler.removeCallbacks(timerTick);
        MediaPlayer mp = player;
        player = null;
        if (mp != null) {
            try {
                mp.reset();
            } catch (RuntimeException ignored) {
                // released below anyway
            }
            mp.release();
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        Bundle bundle = new Bundle();
        bundle.putInt(EventKey.INT_DATA, newState);
        firePlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    private void attachReceiver(IReceiver receiver) {
        receiver.bindReceiverEventListener(receiverEventListener);
        receiver.bindStateGetter(stateGetter);
        if (receiver instanceof BaseCover) {
            BaseCover cover = (BaseCover) receiver;
            View view = cover.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            int level = cover.getCoverLevel();
            int index = coverContainer.getChildCount();
            for (int i = 0; i < coverContainer.getChildCount(); i++) {
                Integer other = coverLevels.get(coverContainer.getChildAt(i));
                if (other != null && other > level) {
                    index = i;
                    break;
                }
            }
            coverLevels.put(view, level);
            coverContainer.addView(view, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void detachReceiver(IReceiver receiver) {
        receiver.bindReceiverEventListener(null);
        receiver.bindStateGetter(null);
        if (receiver instanceof BaseCover) {
            View view = ((BaseCover) receiver).getView();
            if (view.getParent() == coverContainer) {
                coverContainer.removeView(view);
            }
            coverLevels.remove(view);
        }
    }

    private void firePlayerEvent(final int eventCode, final Bundle bundle) {
        forEachReceiver(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                receiver.onPlayerEvent(eventCode, bundle);
            }
        });
    }

    private void fireErrorEvent(final int eventCode, final Bundle bundle) {
        forEachReceiver(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                receiver.onErrorEvent(eventCode, bundle);
            }
        });
    }

    private void forEachReceiver(IReceiverGroup.OnLoopListener listener) {
        if (receiverGroup != null) {
            receiverGroup.forEach(listener);
        }
    }

    private void forEachGestureListener(final GestureCall call) {
        forEachReceiver(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                if (receiver instanceof OnTouchGestureListener) {
                    call.call((OnTouchGestureListener) receiver);
                }
            }
        });
    }

    private interface GestureCall {
        void call(OnTouchGestureListener listener);
    }
}
