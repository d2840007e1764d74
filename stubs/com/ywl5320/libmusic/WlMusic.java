// Stand-in for the WlMusic audio player (com.ywl5320.libmusic.WlMusic), written from the app's callers.
// It plays the source through android.media.MediaPlayer and answers the app's listeners on the main thread.
package com.ywl5320.libmusic;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ywl5320.bean.TimeBean;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnErrorListener;
import com.ywl5320.listener.OnInfoListener;
import com.ywl5320.listener.OnPauseResumeListener;
import com.ywl5320.listener.OnPreparedListener;

/**
 * One player shared by the whole process (getInstance). The usual sequence is setSource, prePared,
 * then start from the prepared callback. isPlaying() is true from start() until stop(), the end of
 * the track or an error, and stays true while paused, so callers may check it before resume().
 */
public class WlMusic {
    private static final String TAG = "WlMusic";
    /** Error code passed to OnErrorListener when the source cannot be opened. */
    private static final int ERROR_SOURCE = 1001;
    /** Error code passed to OnErrorListener when the player reports an error while playing. */
    private static final int ERROR_PLAYER = 1002;
    private static final long INFO_INTERVAL_MS = 1000;

    private static WlMusic instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String source;
    private boolean prepared;
    private boolean playing;
    private boolean paused;
    private boolean playCircle;
    private float volume = 1.0f;
    private float playSpeed = 1.0f;
    private float playPitch = 1.0f;
    private MuteEnum mute = MuteEnum.MUTE_CENTER;
    private SampleRateEnum sampleRate = SampleRateEnum.RATE_44100;
    private boolean callBackPcmData;
    private boolean showPcmDb;

    private OnPreparedListener onPreparedListener;
    private OnCompleteListener onCompleteListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnPauseResumeListener onPauseResumeListener;

    private final Runnable infoTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && playing && !paused) {
                sendInfo();
                handler.postDelayed(this, INFO_INTERVAL_MS);
            }
        }
    };

    private WlMusic() {
    }

    public static synchronized WlMusic getInstance() {
        if (instance == null) {
            instance = new WlMusic();
        }
        return instance;
    }

    /**
     * This flag and setShowPCMDB are only stored in this stub, while the library, with them on,
     * hands the decoded PCM data and its decibel level to listeners; here no PCM or dB value is
     * ever produced.
     */
    public void setCallBackPcmData(boolean callBackPcmData) {
        this.callBackPcmData = callBackPcmData;
    }

    public void setShowPCMDB(boolean showPcmDb) {
        this.showPcmDb = showPcmDb;
    }

    public void setPlayCircle(boolean playCircle) {
        this.playCircle = playCircle;
        if (player != null) {
            try {
                player.setLooping(playCircle);
            } catch (IllegalStateException e) {
                Log.w(TAG, "setLooping: " + e);
            }
        }
    }

    /**
     * Speed and pitch reach MediaPlayer only in start() through applySpeed, so a change made
     * during playback waits for the next start(), unlike the library, which changes the playing
     * track at once.
     */
    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    public void setPlayPitch(float playPitch) {
        this.playPitch = playPitch;
    }

    /**
     * Mute and sample rate are only stored in this stub: MediaPlayer plays the source's own
     * channels at its own rate, whereas the library plays the chosen channels and converts its PCM
     * to the given rate.
     */
    public void setMute(MuteEnum mute) {
        this.mute = mute;
    }

    public void setConvertSampleRate(SampleRateEnum sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * @param percent 0 to 100
     */
    public void setVolume(int percent) {
        volume = Math.max(0, Math.min(100, percent)) / 100f;
        applyVolume();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnPauseResumeListener(OnPauseResumeListener listener) {
        this.onPauseResumeListener = listener;
    }

    /**
     * Opens the current source and prepares it in the background. OnPreparedListener is called
     * once it is ready (always later, on the main thread), OnErrorListener if it cannot be opened.
     */
    public void prePared() {
        if (!onMainThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    prePared();
                }
            });
            return;
        }
        releasePlayer();
        final String src = source;
        if (src == null || src.length() == 0) {
            postError(ERROR_SOURCE, "source is empty");
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (p != player) {
                    return;
                }
                prepared = true;
                applyVolume();
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (p != player || playCircle) {
                    return;
                }
                handler.removeCallbacks(infoTick);
                sendInfo();
                playing = false;
                paused = false;
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (p != player) {
                    return true;
                }
                releasePlayer();
                if (onErrorListener != null) {
                    onErrorListener.onError(ERROR_PLAYER, "play error what=" + what + " extra=" + extra);
                }
                return true;
            }
        });
        try {
            mp.setDataSource(src);
            mp.setLooping(playCircle);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + src + ": " + e);
            releasePlayer();
            postError(ERROR_SOURCE, "cannot open source: " + e.getMessage());
        }
    }

    /**
     * Starts the prepared source. Called before preparation has finished it does nothing.
     */
    public void start() {
        if (player == null || !prepared) {
            return;
        }
        try {
            applySpeed();
            player.start();
        } catch (IllegalStateException e) {
            Log.w(TAG, "start: " + e);
            return;
        }
        playing = true;
        paused = false;
        handler.removeCallbacks(infoTick);
        handler.post(infoTick);
    }

    public void pause() {
        if (player == null || !playing) {
            return;
        }
        try {
            player.pause();
        } catch (IllegalStateException e) {
            Log.w(TAG, "pause: " + e);
        }
        paused = true;
        handler.removeCallbacks(infoTick);
        if (onPauseResumeListener != null) {
            onPauseResumeListener.onPause(true);
        }
    }

    public void resume() {
        if (player == null || !playing) {
            return;
        }
        try {
            player.start();
        } catch (IllegalStateException e) {
            Log.w(TAG, "resume: " + e);
        }
        paused = false;
        handler.removeCallbacks(infoTick);
        handler.post(infoTick);
        if (onPauseResumeListener != null) {
            onPauseResumeListener.onPause(false);
        }
    }

    /**
     * Stops and releases the player. No listener is called.
     */
    public void stop() {
        releasePlayer();
    }

    /**
     * @param secs            position in seconds
     * @param seekingfinished false while a drag is going on (nothing happens), true at its end
     * @param showTime        whether the position should be shown (the next info carries it)
     */
    public void seek(int secs, boolean seekingfinished, boolean showTime) {
        if (!seekingfinished || player == null || !prepared) {
            return;
        }
        try {
            player.seekTo(Math.max(0, secs) * 1000);
        } catch (IllegalStateException e) {
            Log.w(TAG, "seek: " + e);
        }
        if (showTime && playing && !paused) {
            sendInfo();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    private void sendInfo() {
        if (onInfoListener == null || player == null) {
            return;
        }
        int curr;
        int total;
        try {
            curr = player.getCurrentPosition() / 1000;
            total = player.getDuration() / 1000;
        } catch (IllegalStateException e) {
            return;
        }
        onInfoListener.onInfo(new TimeBean(Math.max(0, curr), Math.max(0, total)));
    }

    private void applyVolume() {
        if (player == null) {
            return;
        }
        try {
            player.setVolume(volume, volume);
        } catch (IllegalStateException e) {
            Log.w(TAG, "setVolume: " + e);
        }
    }

    private void applySpeed() {
        if (playSpeed == 1.0f && playPitch == 1.0f) {
            return;
        }
        try {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(playSpeed).setPitch(playPitch));
        } catch (RuntimeException e) {
            Log.w(TAG, "playback params: " + e);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(infoTick);
        MediaPlayer mp = player;
        player = null;
        prepared = false;
        playing = false;
        paused = false;
        if (mp != null) {
            try {
                mp.reset();
            } catch (RuntimeException ignored) {
                // released below anyway
            }
            mp.release();
        }
    }

    private void postError(final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    onErrorListener.onError(code, msg);
                }
            }
        });
    }

    private static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
