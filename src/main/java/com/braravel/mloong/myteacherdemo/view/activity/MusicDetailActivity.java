/*
 * Plays a list of audio files one at a time with the WlMusic player and mirrors its progress on a
 * seek bar and two mm:ss labels. initDatas reads the list, start position and uploader name from
 * the Intent and finds the views. processLogic then registers the player callbacks and button
 * handlers before calling play for the first track. play is the single way to switch tracks: it
 * resets the display, stops the player and asks it to prepare the new URL. The isPlaying and
 * seeking flags are shared between the player callbacks and the controls, and onDestroy detaches
 * every callback from the player.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.FileDetailBean;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.ywl5320.bean.TimeBean;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnErrorListener;
import com.ywl5320.listener.OnInfoListener;
import com.ywl5320.listener.OnPreparedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the audio files of a teaching resource (opened from FileDetailAdapter2 with the whole
 * list as "datas", the uploader as "userName" and the tapped "position"). Previous / next walk the
 * list; the end of a track moves on to the next one.
 */
public class MusicDetailActivity extends BaseActivity {

    /**
     * Found by id in initDatas rather than through a binder, so each of these view fields is null
     * until initDatas has assigned it.
     */
    RelativeLayout amdBack;
    TextView amdTitle;
    TextView amdUser;
    SeekBar amdSeek;
    TextView amdCurrent;
    TextView amdTotal;
    ImageView amdLast;
    ImageView amdPlay;
    ImageView amdNext;

    /**
     * Never null after initDatas, because a missing extra becomes an empty list. Every path that
     * calls play first checks the list size or an index derived from it.
     */
    private List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> datas;
    /**
     * Position of the current track in datas. play sets it before anything else, so the completion
     * handler and the previous/next buttons work from the last requested track.
     */
    private int index;
    /**
     * Comes from WlMusic.getInstance. This activity installs its own listeners on that instance
     * and removes them in onDestroy.
     */
    private WlMusic wlMusic;
    /**
     * True while the current track is meant to play (started and not paused by the user).
     */
    private boolean isPlaying;
    /**
     * True while the user drags the seek bar, so the player's ticks do not move it.
     */
    private boolean seeking;

    @Override
    protected int setLayout() {
        return R.layout.activity_music_detail;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initDatas() {
        amdBack = (RelativeLayout) findViewById(R.id.amd_back);
        amdTitle = (TextView) findViewById(R.id.amd_title);
        amdUser = (TextView) findViewById(R.id.amd_user);
        amdSeek = (SeekBar) findViewById(R.id.amd_seek);
        amdCurrent = (TextView) findViewById(R.id.amd_current);
        amdTotal = (TextView) findViewById(R.id.amd_total);
        amdLast = (ImageView) findViewById(R.id.amd_last);
        amdPlay = (ImageView) findViewById(R.id.amd_play);
        amdNext = (ImageView) findViewById(R.id.amd_next);

        // getSerializableExtra returns null when the extra is absent. That case becomes an empty
        // list so the size checks elsewhere stay valid.
        datas = (List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean>) getIntent().getSerializableExtra("datas");
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Defaults to 0 when the extra is absent; an out-of-range value is corrected in
        // processLogic, not here.
        index = getIntent().getIntExtra("position", 0);
        String userName = getIntent().getStringExtra("userName");
        amdUser.setText(userName == null ? "" : userName);
        wlMusic = WlMusic.getInstance();
    }

    @Override
    protected void processLogic() {
        // Preparation completes asynchronously. play only requests it, and this callback hides the
        // loading indicator, starts the player, sets isPlaying and gives the play button the image
        // used while playing.
        wlMusic.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                loadDiss();
                wlMusic.start();
                isPlaying = true;
                amdPlay.setImageResource(R.mipmap.bof_zdnh_icon);
            }
        });
        wlMusic.setOnInfoListener(new OnInfoListener() {
            @Override
            public void onInfo(final TimeBean timeBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While the user drags, the bar and current-time label are left alone so
                        // the thumb does not jump back; the total label is still refreshed. For
                        // example, currSecs 75 of totalSecs 200 sets max 200 and progress 75 and
                        // shows 01:15.
                        if (!seeking) {
                            amdSeek.setMax(timeBean.getTotalSecs());
                            amdSeek.setProgress(timeBean.getCurrSecs());
                            amdCurrent.setText(secToTime(timeBean.getCurrSecs()));
                        }
                        amdTotal.setText(secToTime(timeBean.getTotalSecs()));
                    }
                });
            }
        });
        wlMusic.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If a next track exists, it is started; e.g. with 3 files, finishing
                        // index 1 plays index 2. At the last track the play state is cleared and
                        // the bar is pinned at its maximum.
                        if (index + 1 < datas.size()) {
                            play(index + 1);
                        } else {
                            isPlaying = false;
                            amdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                            amdSeek.setProgress(amdSeek.getMax());
                        }
                    }
                });
            }
        });
        wlMusic.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any player error hides the loading indicator, marks playback stopped and
                        // shows a toast. code and msg are not used, so every error produces the
                        // same message.
                        loadDiss();
                        isPlaying = false;
                        amdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                        ToastUtils.getInstance(MusicDetailActivity.this).showToast("该文件已损坏");
                    }
                });
            }
        });

        amdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        amdPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap shortly after another is ignored through NoDoubleClickUtils, and an empty
                // list leaves nothing to play.
                if (NoDoubleClickUtils.isDoubleClick() || datas.isEmpty()) {
                    return;
                }
                // A true flag means the user wants playback, so the tap pauses. If the flag is
                // false while the player still reports isPlaying, the track is treated as paused
                // and resumed. In any other case play(index) prepares the current track again.
                if (isPlaying) {
                    isPlaying = false;
                    amdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                    wlMusic.pause();
                } else if (wlMusic.isPlaying()) {
                    isPlaying = true;
                    amdPlay.setImageResource(R.mipmap.bof_zdnh_icon);
                    wlMusic.resume();
                } else {
                    // Ended or failed: start the current track again.
                    play(index);
                }
            }
        });
        amdLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index > 0 guarantees that index - 1 is a valid position in datas.
                if (!NoDoubleClickUtils.isDoubleClick() && index > 0) {
                    play(index - 1);
                }
            }
        });
        amdNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index + 1 < size keeps the new index in range; e.g. with 3 files, next works
                // from 0 and 1 but not from 2.
                if (!NoDoubleClickUtils.isDoubleClick() && index + 1 < datas.size()) {
                    play(index + 1);
                }
            }
        });
        amdSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the label here, because progress set from onInfo
                // already writes the label itself.
                if (fromUser) {
                    amdCurrent.setText(secToTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Setting this stops onInfo from moving the bar and current-time label until the
                // thumb is released.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // The bar's units are seconds, because onInfo sets its max and progress from
                // TimeBean seconds. The released progress is therefore passed to seek as is.
                wlMusic.seek(seekBar.getProgress(), true, true);
            }
        });

        // With an empty list only a toast is shown. The controls stay registered, but each one
        // checks the list before calling play.
        if (datas.isEmpty()) {
            ToastUtils.getInstance(this).showToast("该文件已损坏");
            return;
        }
        // An out-of-range position falls back to the first track; e.g. position 5 with 3 files
        // plays index 0.
        if (index < 0 || index >= datas.size()) {
            index = 0;
        }
        play(index);
    }

    /**
     * Stops whatever plays and prepares track i; playback starts once it is prepared.
     */
    private void play(int i) {
        // index is set first, so the controls and the completion handler act on the newly chosen
        // track even if its URL turns out empty below.
        index = i;
        FileDetailBean.DataBean.ResultBean.ResourceFileListBean bean = datas.get(i);
        amdTitle.setText(bean.getName());
        amdSeek.setProgress(0);
        amdCurrent.setText(secToTime(0));
        amdTotal.setText(secToTime(0));
        // Each button gets the first image of its pair when a neighbour exists, the second when
        // not; e.g. i = 0 of 3 gives the second image for previous and the first for next.
        amdLast.setImageResource(i > 0 ? R.mipmap.bof_z_syq : R.mipmap.bof_no_syq);
        amdNext.setImageResource(i + 1 < datas.size() ? R.mipmap.bof_z_xyq : R.mipmap.bof_no_xyq);
        // Only a player that reports playing is stopped. isPlaying and the play icon are reset in
        // every case, because onPrepared will set them again for the new track.
        if (wlMusic.isPlaying()) {
            wlMusic.stop();
        }
        isPlaying = false;
        amdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
        // A null or empty URL ends here after the reset, leaving the new title shown and the play
        // state off. No loading indicator has been shown yet, so none needs hiding.
        if (bean.getFileUrl() == null || bean.getFileUrl().length() == 0) {
            ToastUtils.getInstance(this).showToast("该文件已损坏");
            return;
        }
        // The loading indicator stays until onPrepared or onError calls loadDiss.
        showloading();
        wlMusic.setSource(bean.getFileUrl());
        wlMusic.prePared();
    }

    /**
     * Seconds as mm:ss, e.g. 75 → "01:15".
     */
    private String secToTime(int secs) {
        // Negative seconds are clamped to 0. Minutes are not capped, e.g. 3725 gives "62:05".
        int s = Math.max(0, secs);
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onDestroy() {
        // The player is shared, so this screen's listeners must not outlive it.
        wlMusic.setOnPreparedListener(null);
        wlMusic.setOnInfoListener(null);
        wlMusic.setOnCompleteListener(null);
        wlMusic.setOnErrorListener(null);
        // The player is stopped only if it reports playing; otherwise it is left as it is.
        if (wlMusic.isPlaying()) {
            wlMusic.stop();
        }
        super.onDestroy();
    }
}
