/*
 * Shows the detail of one mission fetched from the server (title, round cover, publisher,
 * receivers, remark, date) and plays its audio through the player from WlMusic.getInstance().
 * initDatas reads the intent extras and locks the seek bar, and processLogic configures the
 * player, wires the controls, then calls getTodayDetail when the network state allows. Each
 * successful response fills the views, builds and sorts the playlist, sets the previous and next
 * buttons from index, and calls play. play either prepares a new source or adopts what the player
 * is already doing, judged by the stored "audioId", and its listeners drive the UI. The elapsed
 * time is advanced once a second by CountDownHandler message 88888 and cancelled by message 0,
 * with state shared through the "wyq" preferences ("total", "audioId", "floatService", "flow").
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.TodayMissListAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TodayMissionDetailBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.ywl5320.bean.TimeBean;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnErrorListener;
import com.ywl5320.listener.OnInfoListener;
import com.ywl5320.listener.OnPreparedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TodayMissionDetailActivity extends BaseActivity {

    @BindView(R.id.asd_back)
    RelativeLayout asdBack;
    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.asd_cover)
    ImageView asdCover;
    @BindView(R.id.asd_author)
    TextView asdAuthor;
    @BindView(R.id.asd_play_last)
    RelativeLayout asdPlayLast;
    @BindView(R.id.asd_play_last_img)
    ImageView asdPlayLastImg;
    @BindView(R.id.asd_play_next)
    RelativeLayout asdPlayNext;
    @BindView(R.id.asd_play_next_img)
    ImageView asdPlayNextImg;
    @BindView(R.id.asd_play)
    ImageView asdPlay;
    @BindView(R.id.re_receiver)
    RelativeLayout reReceiver;
    @BindView(R.id.tx_receiver)
    TextView txReceiver;
    @BindView(R.id.asd_remark)
    TextView asdRemark;
    @BindView(R.id.tx_shyj)
    TextView txShyj;
    @BindView(R.id.asd_time)
    TextView asdTime;
    @BindView(R.id.ima_bflb)
    ImageView imaBflb;
    @BindView(R.id.ima_notpasscover)
    ImageView imaNotpasscover;
    @BindView(R.id.tx_gaisuzk)
    TextView txGaisuzk;
    @BindView(R.id.tx_gszk)
    TextView txGszk;
    @BindView(R.id.re_gaisu)
    RelativeLayout reGaisu;
    @BindView(R.id.tx_shzk)
    TextView txShzk;
    @BindView(R.id.tx_shenhezk)
    TextView txShenhezk;
    @BindView(R.id.re_shenhe)
    RelativeLayout reShenhe;
    @BindView(R.id.tx_shsj)
    TextView txShsj;
    @BindView(R.id.lin_detailsh)
    LinearLayout linDetailsh;
    @BindView(R.id.asd_current_bar)
    SeekBar asdCurrentBar;
    @BindView(R.id.asd_current_time)
    TextView asdCurrentTime;
    @BindView(R.id.asd_all_time)
    TextView asdAllTime;
    /**
     * Preferences file "wyq": "total" gates onInfo to one run per track, "audioId" tells play()
     * which track the player holds, "flow" remembers the mobile-data choice.
     */
    private SharedPreferences sp;

    /**
     * Intent extra copied into preferences under "numbers".
     */
    private String numbers;
    /**
     * contentId is the intent's id, used for the first fetch; times is the current track's length
     * in seconds from onInfo, also the seek bar maximum and the end mark for drags.
     */
    private int contentId, times;
    /**
     * Position in groupslist of the track on screen; playLast, playNext and list clicks change it
     * before fetching that entry's id.
     */
    private int index;
    /**
     * Receiver names joined with "、", rebuilt from empty on every response.
     */
    private String rename = "";

    //播放列表的List
    private List<TodayMissionDetailBean.DataBean.GroupsBean> groupslist;
    private Dialog bottomDialog;
    //判断播放还是暂停的标识
    private boolean isPlaying = true;
    /**
     * Created only when the playlist dialog opens, so it stays null until then and onComplete
     * checks it.
     */
    private TodayMissListAdapter todayMissListAdapter;
    private WlMusic wlMusic;

    /**
     * 1 once the track has ended or the adopted player was found idle; the play controls then
     * refetch the track instead of resuming. -1 after each successful fetch.
     */
    private int END = -1;
    private int player = -1;
    private TodayMissionDetailBean todayMissionDetailBean;
    private CountDownHandler mCountDownHandler;
    /**
     * "2" once the user agreed to play over mobile data, "1" if they declined; read only at
     * start-up.
     */
    private String flow;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_todaymissiondetail;
    }

    /**
     * Runs before processLogic; sets up preferences, the ticker handler and the initial intent
     * data.
     */
    @Override
    protected void initDatas() {

        sp = this.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

        flow = sp.getString("flow", "");
        // Not written yet: this put and the checkState put are saved by the single commit() at the
        // end of the numbers put.
        editor.putString("MUSICTYPE", "1");
        mCountDownHandler = new CountDownHandler(this);
        // Going 1 then 0 makes the progress actually change, because setting the same value again
        // is ignored; the bar ends at 0 either way.
        asdCurrentBar.setProgress(1);
        asdCurrentBar.setProgress(0);
        Intent intent = getIntent();
        // Defaults to 0 if the extra is missing, and that 0 is then fetched as the id.
        contentId = intent.getIntExtra("contentId", 0);
        numbers = intent.getStringExtra("numbers");
        editor.putInt("checkState", -1);
        editor.putString("numbers", numbers).commit();

        // The touch listener below consumes every touch while prepare is 1, so the bar cannot be
        // dragged. It becomes 0 once a track is prepared or found playing in the reused player.
        prepare = 1;
        asdCurrentBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (prepare == 1) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 1 while the user drags the seek bar, 2 after release, 0 before any drag; onProgressChanged
     * only acts on 1 and onInfo only starts the ticker when it is not 1.
     */
    private int seek;
    /**
     * Seconds the user last dragged to; onStartTrackingTouch still sees the previous drag's value.
     */
    private int seekposition;

    private int prepare = 0;

    /**
     * Sets up the shared player, wires the controls and decides whether to fetch now. The play
     * button stays disabled until play() or onPrepared enables it.
     */
    @Override
    protected void processLogic() {

        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);//true 表示音频数据进行回调OnCallBackPcmData
        wlMusic.setShowPCMDB(false);//true 表示分贝值会回调
        wlMusic.setPlayCircle(false);//是否播放单曲循环
        wlMusic.setPlaySpeed(1.0f);//播放速率
        wlMusic.setPlayPitch(1.0f);//播放音调
        wlMusic.setMute(MuteEnum.MUTE_CENTER);//默认是立体声 MUTE_CENTER ：立体声，MUTE_LEFT：左声道，MUTE_RIGHT：右声道
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);//返回音频PCM数据采样率

        click();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                asdPlay.setFocusable(false);
                asdPlay.setClickable(false);
            }
        });
        // 0 is handled as no network (toast, stop playback), 1 fetches at once, any other value
        // shows the mobile-data prompt unless "flow" is already "2".
        int netework = NetStateUtils.getAPNType(this);
        if (netework == 0) {
            if (wlMusic.isPlaying())
                wlMusic.stop();
            asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
            ToastUtils.getInstance(this).showToast(R.string.net_wrong);
        } else if (netework == 1) {
            showloading();
            getTodayDetail(contentId);
        } else {
            // flow is "" when never stored, which falls through to the prompt.
            if (flow.equals("2")) {
                showloading();
                getTodayDetail(contentId);
            } else
                popupWindow2("您处于非Wi-Fi网络环境请关注流量消耗");
        }

        asdCurrentBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags between start and stop of tracking count; each step cancels the
                // ticker so it does not overwrite the dragged time shown via secToTime.
                if (fromUser && seek == 1) {
                    mCountDownHandler.sendEmptyMessage(0);
                    seekposition = progress;
                    asdCurrentTime.setText(secToTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seek = 1;
                // seekposition here is still the value left by the previous drag, or 0 on the
                // first one.
                wlMusic.seek(seekposition,false,false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seek = 2;
                // Now seekposition holds the released position.
                wlMusic.seek(seekposition,true,true);
                // Releasing at the very end skips to the next track, or just stops at the last
                // one; e.g. index 2 of 3 tracks gives nextindex 3, equal to the size, so playback
                // stops and the ticker is not restarted.
                if (seekposition == times) {
                    int nextindex = index + 1;
                    if (nextindex == groupslist.size()) {
                        if (wlMusic.isPlaying())
                            wlMusic.stop();
                    } else {
                        if (wlMusic.isPlaying())
                            wlMusic.stop();
                        playNext();
                    }
                } else if (isPlaying) {
                    // The drag cancelled the ticker, so it starts again from the released position
                    // (the drag's cancels still queued are dropped first).
                    mCountDownHandler.removeMessages(0);
                    mCountDownHandler.removeMessages(88888);
                    Message message = mCountDownHandler.obtainMessage();
                    message.what = 88888;
                    mCountDownHandler.sendMessageDelayed(message, 1000);
                }
            }
        });
    }

    /**
     * Wires the back, previous, next, play/pause, receivers and playlist controls; the playback
     * ones ignore rapid repeat taps through NoDoubleClickUtils.
     */
    private void click() {
        asdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing audioId means a later play() will not match a track id and will prepare
                // the source afresh instead of adopting the player.
                editor.putString("audioId", "-1").commit();

                if (wlMusic.isPlaying())
                    wlMusic.stop();
                finish();
            }
        });

        asdPlayLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (wlMusic.isPlaying())
                        wlMusic.stop();
                    // The player is stopped here; playNext leaves stopping to play(), which stops
                    // the player when the new id differs from the stored audioId.
                    playLast();
                }
            }
        });

        asdPlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick())
                    playNext();
            }
        });

        // Toggles between pause and resume. Pausing writes "pause" to floatService and cancels the
        // ticker; resuming either refetches an ended track or resumes and restarts the ticker a
        // second later from the displayed time.
        asdPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (isPlaying) {
                        isPlaying = isPlaying ? false : true;
                        asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                        editor.putString("floatService", "pause").commit();
                        if (wlMusic.isPlaying()) {
                            wlMusic.pause();
                            mCountDownHandler.sendEmptyMessage(0);
                        }

                    } else {
                        isPlaying = isPlaying ? false : true;
                        asdPlay.setImageResource(R.mipmap.bof_zdnh_icon);

                        // The track had ended, so it is fetched again with audioId cleared, making
                        // play() prepare it from the start.
                        if (END == 1) {
                            editor.putString("audioId", "-1").commit();
                            getTodayDetail(groupslist.get(index).getId());
                        } else {
                            editor.putString("floatService", "play").commit();
                            if (wlMusic.isPlaying()) {
                                wlMusic.resume();
                                Message message = mCountDownHandler.obtainMessage();
                                message.what = 88888;
                                mCountDownHandler.sendMessageDelayed(message, 1000);
                            }
                        }
                    }
                }
            }
        });

        reReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the first successful response has set the bean.
                if (todayMissionDetailBean == null)
                    return;
                Intent intent_shouxie = new Intent(TodayMissionDetailActivity.this,
                        FileReceiverActivity.class);
                // Opens the receiver screen for this mission, with type 2 and music type "1".
                intent_shouxie.putExtra("businessId", todayMissionDetailBean.getData().getId());
                intent_shouxie.putExtra("type", 2);
                intent_shouxie.putExtra("musictype", "1");
                startActivity(intent_shouxie);
            }
        });

        imaBflb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupslist is only set by a successful response, so the list cannot open before
                // that.
                if (!NoDoubleClickUtils.isDoubleClick() && groupslist != null) {
                    setBackgroundAlpha(TodayMissionDetailActivity.this, 0.5f);
                    MusicListshow();
                }
            }
        });


    }

    /**
     * GETs the mission with the given id and applies it to the screen. The callbacks hand all view
     * work to the main thread; on failure only the loading view is closed and a toast shown.
     */
    private void getTodayDetail(final int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.todaydetail + contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(TodayMissionDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read on the callback thread before switching to the UI thread.
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Only bodies that start like the server's JSON envelope are parsed; any
                        // other text is reported as a network error.
                        if (!result.startsWith("{\"code\":") && !result.startsWith("{\"msg\":")) {
                            ToastUtils.getInstance(TodayMissionDetailActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // Parsed twice: first as ResponseBean for the code, then as the full
                            // bean when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                todayMissionDetailBean = gson.fromJson(result, TodayMissionDetailBean.class);
                                asdTitle.setText(todayMissionDetailBean.getData().getTitle());
                                Glide.with(getApplicationContext())
                                        .load(todayMissionDetailBean.getData().getCoverUrl())
                                        .apply(
                                                RequestOptions.bitmapTransform(
                                                        new CircleCrop()).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon))
                                        .into(asdCover);

                                editor.putString("floatImage", todayMissionDetailBean.getData().getCoverUrl()).commit();

                                asdAuthor.setText("发布者：" + todayMissionDetailBean.getData().getUserName());
                                // Without groups the mission itself becomes a one-entry playlist
                                // with sort 1, and the playlist button is hidden.
                                groupslist = todayMissionDetailBean.getData().getGroups();
                                if (groupslist == null) {
                                    groupslist = new ArrayList<>();
                                    imaBflb.setVisibility(View.GONE);
                                    TodayMissionDetailBean.DataBean.GroupsBean groupsBean = new TodayMissionDetailBean.DataBean.GroupsBean();
                                    groupsBean.setId(todayMissionDetailBean.getData().getId());
                                    groupsBean.setFileName(todayMissionDetailBean.getData().getTitle());
                                    groupsBean.setSort(1);
                                    groupslist.add(groupsBean);
                                }
                                if (groupslist != null) {
                                    // Ascending by sort; Collections.sort is stable, so entries
                                    // with equal sort keep the server's order.
                                    Collections.sort(groupslist, new Comparator<TodayMissionDetailBean.DataBean.GroupsBean>() {
                                        @Override
                                        public int compare(TodayMissionDetailBean.DataBean.GroupsBean subInfo1, TodayMissionDetailBean.DataBean.GroupsBean subInfo2) {
                                            return subInfo1.getSort()
                                                    - subInfo2.getSort();
                                        }
                                    });
                                }
                                rename = "";
                                if (todayMissionDetailBean.getData().getReceivers() != null) {
                                    if (todayMissionDetailBean.getData().getReceivers().size() > 0)
                                        for (TodayMissionDetailBean.DataBean.ReceiversBean receiversBean : todayMissionDetailBean.getData().getReceivers()) {
                                            // Receivers A and B give "A、B、", trimmed to "A、B" when
                                            // shown.
                                            rename = rename + (receiversBean.getUserName()) + "、";
                                        }
                                }

                                // A single entry disables both previous and next, so index is not
                                // searched for.
                                if (groupslist.size() == 1) {
                                    asdPlayLast.setFocusable(false);
                                    asdPlayLast.setClickable(false);
                                    asdPlayLastImg.setImageResource(R.mipmap.bof_no_syq);
                                    asdPlayNext.setClickable(false);
                                    asdPlayNext.setFocusable(false);
                                    asdPlayNextImg.setImageResource(R.mipmap.bof_no_xyq);
                                } else {
                                    for (int i = 0; i < groupslist.size(); i++) {
                                        // contentId is the parameter here, the id just fetched, so
                                        // index follows the track being loaded; if no entry
                                        // matches, index keeps its old value, and with duplicate
                                        // ids the last match wins.
                                        if (contentId == groupslist.get(i).getId()) {
                                            index = i;
                                        }
                                    }
                                    if (groupslist.size() == 1) {
                                        asdPlayLast.setFocusable(false);
                                        asdPlayLast.setClickable(false);
                                        asdPlayLastImg.setImageResource(R.mipmap.bof_no_syq);
                                        asdPlayNext.setClickable(false);
                                        asdPlayNext.setFocusable(false);
                                        asdPlayNextImg.setImageResource(R.mipmap.bof_no_xyq);
                                    } else {
                                        // First entry: previous off, next on; last: previous on,
                                        // next off; else both on. With 3 tracks and index 2,
                                        // previous is enabled and next disabled.
                                        if (index == 0) {
                                            asdPlayLast.setFocusable(false);
                                            asdPlayLast.setClickable(false);
                                            asdPlayLastImg.setImageResource(R.mipmap.bof_no_syq);
                                            asdPlayNext.setClickable(true);
                                            asdPlayNext.setFocusable(true);
                                            asdPlayNextImg.setImageResource(R.mipmap.bof_z_xyq);
                                        } else if (index == groupslist.size() - 1) {
                                            asdPlayLast.setFocusable(true);
                                            asdPlayLast.setClickable(true);
                                            asdPlayLastImg.setImageResource(R.mipmap.bof_z_syq);
                                            asdPlayNext.setClickable(false);
                                            asdPlayNext.setFocusable(false);
                                            asdPlayNextImg.setImageResource(R.mipmap.bof_no_xyq);
                                        } else {
                                            asdPlayLast.setFocusable(true);
                                            asdPlayLast.setClickable(true);
                                            asdPlayLastImg.setImageResource(R.mipmap.bof_z_syq);
                                            asdPlayNext.setClickable(true);
                                            asdPlayNext.setFocusable(true);
                                            asdPlayNextImg.setImageResource(R.mipmap.bof_z_xyq);
                                        }
                                    }
                                }


                                // drop the trailing separator
                                txReceiver.setText(rename.length() > 0 ? rename.substring(0, rename.length() - 1) : rename);
                                asdRemark.setText(todayMissionDetailBean.getData().getDescription());
                                asdTime.setText(DateUtils.getDateToString(todayMissionDetailBean.getData().getCrDate(), "yyyy年MM月dd日 HH:mm"));

                                // Re-arms onInfo so the next info callback sets the duration, bar
                                // maximum and ticker for this track.
                                editor.putInt("total", 1).commit();
                                END = -1;
                                play(todayMissionDetailBean.getData().getContentUrl());
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(TodayMissionDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Compares the entry's id at index with the stored audioId. If they differ the player is
     * stopped and prepared with the new URL, and onPrepared starts it; if equal the player already
     * holds this track, so it is resumed when playing, or marked ended (END = 1) when idle. The
     * listeners are registered afresh on each call.
     */
    private void play(String contentUrl) {

        String audioId = String.valueOf(groupslist.get(index).getId());
        String audioid = sp.getString("audioId", "");
        if (!audioId.equals(audioid)) {
            if (wlMusic.isPlaying())
                wlMusic.stop();
            wlMusic.setSource(contentUrl);
            wlMusic.prePared();
        } else {
            if (wlMusic.isPlaying()) {
                wlMusic.resume();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        asdPlay.setImageResource(R.mipmap.bof_zdnh_icon);
                        asdPlay.setFocusable(true);
                        asdPlay.setClickable(true);
                    }
                });
                // The player is already playing this track, so the seek bar is unlocked without
                // waiting for onPrepared.
                prepare = 0;
                isPlaying = true;
            } else {
                isPlaying = false;
                END = 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        asdPlay.setFocusable(true);
                        asdPlay.setClickable(true);
                    }
                });
            }
        }

        wlMusic.setOnInfoListener(new OnInfoListener() {
            @Override
            public void onInfo(final TimeBean timeBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // One-shot per track: "total" is 1 only after a fetch, error or track
                        // change, and is set to 2 below, so later info callbacks are ignored and
                        // the handler drives the elapsed time from here on.
                        if (sp.getInt("total", 0) == 1) {
                            times = timeBean.getTotalSecs();
                            asdCurrentTime.setText(getTime(timeBean.getCurrSecs()));
                            asdAllTime.setText(getTime(timeBean.getTotalSecs()));
                            asdCurrentBar.setMax(times);
                            asdCurrentBar.setProgress(timeBean.getCurrSecs());
                            // During a drag the ticker stays off; onStopTrackingTouch restarts it.
                            if (seek != 1) {
                                Message message = mCountDownHandler.obtainMessage();
                                message.what = 88888;
                                mCountDownHandler.sendMessageDelayed(message, 1000);
                            }
                            editor.putInt("total", 2).commit();
                        }

                    }
                });
            }
        });
        wlMusic.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                wlMusic.start();

                Log.e("dsdsdsdsd", "开始播放");
                // Stored so a later play() for this same id adopts the running player instead of
                // preparing again.
                editor.putString("audioId", groupslist.get(index).getId() + "").commit();
                editor.putString("floatService", "play").commit();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        asdPlay.setImageResource(R.mipmap.bof_zdnh_icon);
                        asdPlay.setFocusable(true);
                        asdPlay.setClickable(true);
                    }
                });
                player = 1;
                // Unlocks the seek bar touch listener set in initDatas.
                prepare = 0;
                isPlaying = true;
            }
        });
        wlMusic.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any player error resets the screen to the no-track state: controls
                        // disabled, ticker cancelled, times cleared and "total" re-armed.
                        ToastUtils.getInstance(TodayMissionDetailActivity.this).showToast("该文件已损坏");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                asdPlay.setFocusable(false);
                                asdPlay.setClickable(false);

                                mCountDownHandler.removeMessages(88888);
                                asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                                asdCurrentBar.setProgress(1);
                                asdCurrentBar.setProgress(0);
                                editor.putInt("total", 1).commit();
                                editor.putString("floatService", "pause").commit();
                                // "-:-" also makes any queued tick do nothing.
                                asdAllTime.setText("-:-");
                                asdCurrentTime.setText("00:00");
                            }
                        });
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
                        // After the last entry the screen is reset and END set so play refetches;
                        // otherwise the next entry is loaded, e.g. 3 tracks with index 1 finishing
                        // gives nextindex 2, so playNext moves to index 2.
                        int nextindex = index + 1;
                        if (nextindex == groupslist.size()) {
                            mCountDownHandler.removeMessages(88888);
                            asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                            asdCurrentBar.setProgress(1);
                            asdCurrentBar.setProgress(0);
                            editor.putInt("total", 1).commit();
                            editor.putString("floatService", "pause").commit();
                            asdAllTime.setText("-:-");
                            asdCurrentTime.setText("00:00");
                            END = 1;
                            isPlaying = false;
                        } else {
                            playNext();
                            if (todayMissListAdapter != null)
                                todayMissListAdapter.updata(groupslist, index, isPlaying);
                        }
                    }
                });
            }
        });
    }

    /**
     * Ticker for the elapsed time. Message 88888 reads the displayed current and total times, adds
     * one second, shows it, and posts itself again a second later until the total is reached.
     * Message 0 cancels any queued 88888 message. It reads the activity's views directly, so it
     * must run on the main thread.
     */
    public static class CountDownHandler extends Handler {
        private TodayMissionDetailActivity context;

        public CountDownHandler(TodayMissionDetailActivity context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TodayMissionDetailActivity activity = context;
            switch (msg.what) {
                case 88888:
                    // "-:-" marks that no track length is known, so the tick does nothing and the
                    // chain ends.
                    if (!activity.asdAllTime.getText().toString().equals("-:-")) {
                        String[] arr = activity.asdAllTime.getText().toString().split(":");
                        // Texts are parsed as mm:ss; "03:25" gives 205 seconds, and a current
                        // "01:09" becomes 70, shown as "01:10".
                        int totalTime = Integer.parseInt(arr[0]) * 60 + Integer.parseInt(arr[1]);
                        String[] cArr = activity.asdCurrentTime.getText().toString().split(":");

                        String s;
                        int currentTime = Integer.parseInt(cArr[0]) * 60 + Integer.parseInt(cArr[1]);

                        currentTime += 1;
                        if (currentTime / 60 < 10) {
                            s = "0" + currentTime / 60;
                        } else {
                            s = "" + currentTime / 60;
                        }
                        String m;
                        if (currentTime % 60 < 10) {
                            m = "0" + currentTime % 60;
                        } else {
                            m = "" + currentTime % 60;
                        }

                        activity.asdCurrentTime.setText(s + ":" + m);
                        activity.asdCurrentBar.setProgress(currentTime);

                        // The chain stops at the total; moving on is left to onComplete.
                        if (currentTime < totalTime) {
                            Message message = Message.obtain();
                            message.what = 88888;
                            sendMessageDelayed(message, 1000);
                        }
                    }
                    break;
                case 0:
                    activity.mCountDownHandler.removeMessages(88888);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Resets the display, re-arms "total", moves back one entry and fetches it. It relies on index
     * being above 0, which the disabled previous button at the first entry ensures.
     */
    private void playLast() {
        mCountDownHandler.removeMessages(88888);

        asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
        asdCurrentBar.setProgress(1);
        asdCurrentBar.setProgress(0);
        editor.putInt("total", 1).commit();
        asdAllTime.setText("-:-");
        asdCurrentTime.setText("00:00");
        index--;
        showloading();
        getTodayDetail(groupslist.get(index).getId());
    }

    /**
     * Same reset as playLast but one entry forward. Callers make sure a next entry exists: the
     * next button is disabled at the last entry, and onComplete and the seek release check the
     * size first.
     */
    private void playNext() {
        mCountDownHandler.removeMessages(88888);

        asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
        asdCurrentBar.setProgress(1);
        asdCurrentBar.setProgress(0);
        editor.putInt("total", 1).commit();
        asdAllTime.setText("-:-");
        asdCurrentTime.setText("00:00");
        index++;
        showloading();
        getTodayDetail(groupslist.get(index).getId());
    }

    /**
     * Formats seconds as zero-padded mm:ss for lengths under an hour, the form CountDownHandler
     * parses back: 9 gives "00:09", 45 gives "00:45", 725 gives "12:05".
     */
    public static String getTime(int second) {
        int minute = second / 60;

        String s;
        if (second < 10) {
            s = "00" + ":" + "0" + second;
        } else if (second < 60) {
            s = "00" + ":" + second;
        } else {
            if (second < 3600) {
                if (minute < 10) {
                    if (second - minute * 60 < 10) {
                        s = "0" + minute + ":" + "0" + (second - minute * 60);
                    } else {
                        s = "0" + minute + ":" + (second - minute * 60);
                    }
                } else {
                    if (second - minute * 60 < 10) {
                        s = minute + ":" + "0" + (second - minute * 60);
                    } else {
                        s = minute + ":" + (second - minute * 60);
                    }
                }
            } else {
                s = minute + ":" + second;
            }
        }
        return s;
    }


    /**
     * Shows the playlist as a 450dp bottom dialog. Tapping the current entry toggles pause and
     * resume like the play button; tapping another stops the player, resets the display and
     * fetches that entry. Each tap then refreshes the adapter with the new index and play state.
     */
    private void MusicListshow() {
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.video_list_dialog, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));

        //设置动画为底部弹出动画
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = DensityUtils.dp2px(TodayMissionDetailActivity.this, 450);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);


        RecyclerView videolist = contentView.findViewById(R.id.video_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        videolist.setLayoutManager(manager);
        videolist.setNestedScrollingEnabled(false);
        videolist.setHasFixedSize(true);
        Log.e("todayMissListAdapter", groupslist.toString() + index + isPlaying);
        todayMissListAdapter = new TodayMissListAdapter(this, groupslist, index, isPlaying);
        videolist.setAdapter(todayMissListAdapter);
        todayMissListAdapter.setItemClickListener(new TodayMissListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("todayMissListAdapter", position + "");
                if (position == index) {
                    if (isPlaying) {
                        isPlaying = isPlaying ? false : true;
                        asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                        editor.putString("floatService", "pause").commit();
                        if (wlMusic.isPlaying()) {
                            wlMusic.pause();
                            mCountDownHandler.sendEmptyMessage(0);
                        }
                    } else {
                        isPlaying = isPlaying ? false : true;
                        // As with the play button, an ended track is fetched again with audioId
                        // cleared, so play() prepares it.
                        if (END == 1) {
                            editor.putString("audioId", "-1").commit();
                            getTodayDetail(groupslist.get(index).getId());
                        } else {
                            editor.putString("floatService", "play").commit();
                            asdPlay.setImageResource(R.mipmap.bof_zdnh_icon);
                            if (wlMusic.isPlaying()) {
                                wlMusic.resume();
                                Message message = mCountDownHandler.obtainMessage();
                                message.what = 88888;
                                mCountDownHandler.sendMessageDelayed(message, 1000);
                            }
                        }
                    }
                } else {
                    mCountDownHandler.removeMessages(88888);
                    asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                    asdCurrentBar.setProgress(1);
                    asdCurrentBar.setProgress(0);
                    editor.putInt("total", 1).commit();
                    asdAllTime.setText("-:-");
                    asdCurrentTime.setText("00:00");
                    // Stopped here because index changes next, so play() would otherwise see a new
                    // id only after the fetch.
                    if (wlMusic.isPlaying())
                        wlMusic.stop();
                    index = position;
                    showloading();
                    getTodayDetail(groupslist.get(index).getId());
                }
                todayMissListAdapter.updata(groupslist, index, isPlaying);
            }
        });
        RelativeLayout re_close = contentView.findViewById(R.id.video_del);
        // The delete control is hidden; only the close control is wired.
        re_close.setVisibility(View.GONE);
        contentView.findViewById(R.id.re_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Undoes the dimming applied before the dialog opened.
                setBackgroundAlpha(TodayMissionDetailActivity.this, 1.0f);
            }
        });
        bottomDialog.show();
    }

    //流量提醒弹窗
    private void popupWindow2(String name) {
        // Warns about mobile data. Confirming stores flow "2", so later visits skip the prompt in
        // processLogic, and fetches the track; closing stores "1" and leaves the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(TodayMissionDetailActivity.this);
        View v = LayoutInflater.from(TodayMissionDetailActivity.this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(name);
        btn_sure.setText("使用流量播放");
        btn_cancel.setText("关闭");
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Set after show(), since showing the AlertDialog installs its own content first.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("flow", "2").commit();
                asdPlay.setImageResource(R.mipmap.bof_zdnh_icon);
                showloading();
                getTodayDetail(contentId);
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putString("flow", "1").commit();
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Single-button, non-cancelable notice used for an expired login. Confirming opens
     * NavActivity, posts a sticky MessageEvent("succeed") through EventBus and finishes this
     * screen.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TodayMissionDetailActivity.this);
        View v = LayoutInflater.from(TodayMissionDetailActivity.this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false); // 点击空白处不能取消
        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TodayMissionDetailActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Sets the window alpha; exactly 1f clears the dim-behind flag, any other value sets it.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


    /**
     * Formats seconds for the drag preview: 0 or less gives "00:00", 125 gives "02:05", 3725 gives
     * "01:02:05", and anything of 100 hours or more gives "99:59:59".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero; negatives and values of 10 or more are returned as they
     * are.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * Back key acts like the back control: audioId is cleared, playback stopped and the screen
     * finished. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            editor.putString("audioId", "-1").commit();
            if (wlMusic.isPlaying())
                wlMusic.stop();
            finish();
        } else {
            return super.onKeyUp(keyCode, event);
        }
        return false;
    }

    /**
     * Drops queued ticks and detaches this screen's listeners from the player instance, so its
     * callbacks no longer touch these views; the player itself is not stopped here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownHandler.removeMessages(88888);
        mCountDownHandler.removeMessages(0);
        mCountDownHandler.removeCallbacksAndMessages(null);
        if (wlMusic != null) {
            wlMusic.setOnInfoListener(null);
            wlMusic.setOnPreparedListener(null);
            wlMusic.setOnErrorListener(null);
            wlMusic.setOnCompleteListener(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
