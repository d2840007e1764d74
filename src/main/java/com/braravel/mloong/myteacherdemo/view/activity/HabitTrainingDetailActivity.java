/*
 * Plays the audio tracks of one training item fetched from the server and lets the user mark it,
 * open its comments and share it. getHabitDetail loads an item, fills the screen, rebuilds the
 * sorted groupslist and hands the item's URL to play(), which drives the WlMusic instance from
 * getInstance() through its prepared, info, error and complete callbacks. The time label and seek
 * bar move by CountDownHandler ticks, seeded once per track by the info callback while the "total"
 * preference is 1. The "audioId" preference lets play() see whether the player already holds the
 * requested track. Previous, next, list picks and completion reset the display, move index and
 * call getHabitDetail again.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.HabitTrainingDetailAdapter;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.qqapi.QQUtil;
import com.braravel.mloong.myteacherdemo.qqapi.ThreadManager;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.HabitTrainingDetailBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HabitTrainingDetailActivity extends BaseActivity {
    /**
     * Request code sent when the forward button asks for READ_EXTERNAL_STORAGE; that click opens
     * the share sheet only if the permission was already granted.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    @BindView(R.id.ima_notpasscover)
    ImageView imaNotpasscover;
    @BindView(R.id.ima_bflb)
    ImageView imaBflb;
    @BindView(R.id.ima_Forward)
    ImageView imaForward;
    @BindView(R.id.ima_collect)
    ImageView imaCollect;
    @BindView(R.id.ima_points)
    ImageView imaPoints;
    @BindView(R.id.ima_comment)
    ImageView imaComment;
    @BindView(R.id.tx_collection)
    TextView txCollection;
    @BindView(R.id.tx_points)
    TextView txPoints;
    @BindView(R.id.tx_comment)
    TextView txComment;
    @BindView(R.id.tx_gszk)
    TextView txGszk;
    @BindView(R.id.tx_gaisuzk)
    TextView txGaisuzk;
    @BindView(R.id.lin_detailsh)
    LinearLayout linDetailsh;
    @BindView(R.id.tx_shsj)
    TextView txShsj;
    @BindView(R.id.tx_shyj)
    TextView txShyj;
    @BindView(R.id.tx_shzk)
    TextView txShzk;
    @BindView(R.id.tx_shenhezk)
    TextView txShenhezk;
    @BindView(R.id.lin_state)
    LinearLayout linState;
    /**
     * Posts the one-second display ticks (what 88888) and their cancel (what 0); created in
     * initDatas with a reference back to this activity.
     */
    private CountDownHandler mCountDownHandler;
    @BindView(R.id.asd_play_last_img)
    ImageView asdPlayLastImg;
    @BindView(R.id.re_gaisu)
    RelativeLayout reGaisu;
    @BindView(R.id.re_shenhe)
    RelativeLayout reShenhe;
    @BindView(R.id.tx_receiver)
    TextView txReceiver;
    @BindView(R.id.re_receiver)
    RelativeLayout reReceiver;
    @BindView(R.id.re_collection)
    RelativeLayout reCollection;
    @BindView(R.id.re_points)
    RelativeLayout rePoints;
    @BindView(R.id.re_comment)
    RelativeLayout reComment;
    private HabitTrainingDetailAdapter habitTrainingDetailAdapter;
    /**
     * Tracks of the current item sorted by their sort value, with index pointing into it. Rebuilt
     * on every successful getHabitDetail; when the server sends no groups it holds a single entry
     * made from the item itself.
     */
    private List<HabitTrainingDetailBean.DataBean.GroupsBean> groupslist;
    @BindView(R.id.asd_back)
    RelativeLayout asdBack;
    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.asd_cover)
    ImageView asdCover;
    @BindView(R.id.asd_author)
    TextView asdAuthor;
    @BindView(R.id.asd_play)
    ImageView asdPlay;
    @BindView(R.id.asd_remark)
    TextView asdRemark;
    /**
     * Starts at 1 in initDatas; only onPrepared and play()'s already-playing branch set it to 0,
     * and after that it stays 0, so the seek bar remains usable while later tracks load.
     */
    private int prepare;
    /**
     * Drag state of the seek bar: 1 while the finger is down, 2 after release, 0 before any drag.
     * While it is 1, progress changes cancel the ticker and the info callback does not start it.
     */
    private int seek;
    /**
     * Total length in seconds of the current track from the player's info callback; it becomes the
     * seek bar's max, and releasing the bar exactly here is treated as reaching the end of the
     * track.
     */
    private int times;
    /**
     * Seconds position last picked by dragging the seek bar; passed to wlMusic.seek both on touch
     * down and on release.
     */
    private int seekposition;
    @BindView(R.id.asd_current_time)
    TextView asdCurrentTime;
    @BindView(R.id.asd_all_time)
    TextView asdAllTime;
    @BindView(R.id.asd_current_bar)
    SeekBar asdCurrentBar;
    @BindView(R.id.asd_time)
    TextView asdTime;
    /**
     * Position in groupslist of the track being shown. Found from the requested id in
     * getHabitDetail, stepped by playLast and playNext, and set directly from the track list
     * dialog.
     */
    private int index;
    /**
     * Launch extra, also stored in preferences; "alone" shows the collection button and makes the
     * collect requests send type 2 instead of 1.
     */
    private String numbers;
    /**
     * Receiver names of the loaded item joined with the separator "、", rebuilt from empty on each
     * load.
     */
    private String rename = "";
    private SharedPreferences sp;
    /**
     * Item id the screen was launched with. getHabitDetail's parameter of the same name shadows
     * it, so loading other tracks leaves this field unchanged; share() and the traffic dialog
     * still use this launch id.
     */
    private int contentId;
    /**
     * Launch extra; 1 hides lin_state and any other value shows it. The same choice is re-applied
     * after each successful load and written to preferences.
     */
    private int checkState;
    @BindView(R.id.asd_play_last)
    RelativeLayout asdPlayLast;
    @BindView(R.id.asd_play_next_img)
    ImageView asdPlayNextImg;
    @BindView(R.id.asd_play_next)
    RelativeLayout asdPlayNext;
    /**
     * -1 while the track can simply be resumed; 1 once the last track has finished or play() found
     * the player holding this track but not playing. With 1, pressing play reloads the current
     * item instead of resuming.
     */
    private int END = -1;
    private int player = -1;
    /**
     * Instance from WlMusic.getInstance(); play() compares the stored "audioId" with the current
     * track to decide whether this instance already holds it.
     */
    private WlMusic wlMusic;
    private HabitTrainingDetailBean habitTrainingDetailBean;
    /**
     * What the play button currently stands for: true shows the playing icon and lets the ticker
     * run. Starts true so a freshly prepared track shows as playing; flipped by the play button
     * and list dialog, set false at the end of the list.
     */
    private boolean isPlaying = true;
    private SharedPreferences.Editor editor;
    private Dialog bottomDialog;
    private Tencent mTencent;
    /**
     * Mirrors of the server flags from the last detail load; the buttons pick the add or the
     * remove request from them, and only a code 0 reply flips them.
     */
    private boolean hadLaud;
    private boolean hadCollect;
    private Dialog sharebottomDialog;
    /**
     * Share type that decides which bundle keys the QQ share handler fills; shareType2 is the key
     * type sent to Qzone. Both start at QQShare.SHARE_TO_QQ_TYPE_DEFAULT.
     */
    private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    private int shareType2 = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    /**
     * Extra QQ share flags; the QQ handler sends them and tests two of their bits to pick a hint
     * toast.
     */
    private int mExtarFlag = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_habittrainingdetail;
    }

    /**
     * Stored traffic choice: "2" lets a load start on a network type other than 1 without asking
     * and is saved by the confirm button of popupWindow2; its close button saves "1".
     */
    private String flow;

    @Override
    protected void initDatas() {
        // State shared with other screens lives in the "wyq" preferences. The puts here without
        // commit are written by the next commit on this same editor, such as the "numbers" one
        // below.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        flow = sp.getString("flow", "");
        editor.putString("MUSICTYPE", "2");
        // The no-argument Handler binds to the looper of the thread running initDatas, so ticks
        // are handled on that thread.
        mCountDownHandler = new CountDownHandler(this);
        // Stepping through 1 makes the move to 0 a real change even when the bar already reads 0,
        // since a ProgressBar skips a setProgress equal to its current value; the same pair is
        // used wherever the display is cleared.
        asdCurrentBar.setProgress(1);
        asdCurrentBar.setProgress(0);
        Intent intent = getIntent();
        contentId = intent.getIntExtra("contentId", 0);
        numbers = intent.getStringExtra("numbers");
        editor.putString("numbers", numbers).commit();
        checkState = intent.getIntExtra("checkState", 0);
        if (checkState == 1) {
            linState.setVisibility(View.GONE);
            editor.putInt("checkState", checkState);
        } else {
            linState.setVisibility(View.VISIBLE);
            editor.putInt("checkState", checkState);
        }
        // Precondition: the "numbers" extra must be present, since equals is called on it
        // directly.
        if (numbers.equals("alone")) {
            reCollection.setVisibility(View.VISIBLE);
        } else {
            reCollection.setVisibility(View.GONE);
        }
        prepare = 1;
        // While prepare is 1, returning true consumes every touch, so the seek bar does not react
        // to dragging. It becomes 0 once a track is prepared or found playing in the reused player.
        asdCurrentBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return prepare == 1;
            }
        });
        // This instance is used by the QQ and Qzone share helpers, which skip the call when it is
        // null.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }


    @Override
    protected void processLogic() {

        // The player comes from getInstance(), and these settings are applied again each time the
        // screen starts, before any source is set.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setPlayCircle(false);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);


        // Listeners are attached before any data arrives; several of them read groupslist or
        // habitTrainingDetailBean, which exist only after the first successful load.
        click();
        // The play button stays disabled until onPrepared, or play() finding this track already in
        // the player, turns it back on, so it cannot be pressed before groupslist exists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                asdPlay.setFocusable(false);
                asdPlay.setClickable(false);
            }
        });
        // Loading depends on the network type: 0 stops any playback and shows the error; 1 loads
        // at once; any other type loads only if "flow" is "2", otherwise popupWindow2 asks first.
        int netework = NetStateUtils.getAPNType(this);
        if (netework == 0) {
            if (wlMusic.isPlaying()) {
                wlMusic.stop();
            }
            asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
            ToastUtils.getInstance(this).showToast(R.string.net_wrong);
        } else {
            if (netework == 1) {
                showloading();
                getHabitDetail(contentId);
            } else if (flow.equals("2")) {
                showloading();
                getHabitDetail(contentId);
            } else {
                popupWindow2("您处于非Wi-Fi网络环境请关注流量消耗");
            }
        }


        asdCurrentBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags after onStartTrackingTouch count: each step cancels the ticker
                // so it does not overwrite the dragged time, and the label shows the dragged
                // position through secToTime, e.g. progress 75 shows "01:15".
                if (fromUser) {
                    if (seek == 1) {
                        mCountDownHandler.sendEmptyMessage(0);
                        seekposition = progress;
                        asdCurrentTime.setText(secToTime(progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Marks the drag as started and seeks to the position left by the previous drag (0
                // before the first); the progress changes that follow record the new seekposition.
                seek = 1;
                wlMusic.seek(seekposition, false, false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Release commits the seek. A drag to exactly times counts as completion: at the
                // last track the player only stops, otherwise it stops and the next track loads.
                // With 3 tracks and index 2, nextIndex is 3, equal to the size, so nothing more is
                // loaded.
                seek = 2;
                wlMusic.seek(seekposition, true, true);
                if (seekposition == times) {
                    int nextIndex = index + 1;
                    if (nextIndex == groupslist.size()) {
                        if (wlMusic.isPlaying()) {
                            wlMusic.stop();
                        }
                    } else {
                        if (wlMusic.isPlaying()) {
                            wlMusic.stop();
                        }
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
     * Wires every control on the screen; most handlers are wrapped in NoDoubleClickUtils so a fast
     * second tap is ignored.
     */
    private void click() {
        asdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing "audioId" makes the next play() of any track prepare it from its URL
                // instead of treating the player as already loaded.
                editor.putString("audioId", "-1").commit();
                if (wlMusic.isPlaying()) {
                    wlMusic.stop();
                }
                finish();
            }
        });
        asdPlayLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous stops playback itself before loading, while next leaves that to play(),
                // which stops the player when the stored "audioId" differs from the new track's
                // id.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (wlMusic.isPlaying()) {
                        wlMusic.stop();
                    }
                    playLast();
                }
            }
        });
        asdPlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    playNext();
                }
            }
        });
        asdPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Pause path: the icon and the "floatService" flag change even when the player
                    // is not running, but the player and the ticker are touched only when it is.
                    if (isPlaying) {
                        isPlaying = !isPlaying;

                        asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                        editor.putString("floatService", "pause").commit();
                        if (wlMusic.isPlaying()) {
                            wlMusic.pause();
                            mCountDownHandler.sendEmptyMessage(0);
                        }
                    } else {
                        isPlaying = !isPlaying;

                        asdPlay.setImageResource(R.mipmap.bof_zdnh_icon);
                        // Resume path: with END at 1 resuming is not possible, so "audioId" is
                        // cleared and the current track is fetched again, letting play() prepare
                        // it from scratch. Otherwise a running player resumes and the ticker
                        // restarts one second later.
                        if (END == 1) {
                            editor.putString("audioId", "-1").commit();
                            getHabitDetail(groupslist.get(index).getId());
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
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(HabitTrainingDetailActivity.this, FileReceiverActivity.class);
                    // habitTrainingDetailBean is set only by a successful load, so this handler
                    // and the others that read it rely on the detail having arrived.
                    intent.putExtra("businessId", habitTrainingDetailBean.getData().getId());
                    intent.putExtra("type", 2);
                    intent.putExtra("musictype", "2");
                    startActivity(intent);
                }
            }
        });
        imaBflb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The window is dimmed to half alpha while a bottom sheet is open; each
                    // sheet's dismiss listener sets it back to 1.
                    setBackgroundAlpha(HabitTrainingDetailActivity.this, 0.5f);
                    MusicListshow();
                }
            }
        });
        imaForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Without READ_EXTERNAL_STORAGE this tap only asks for the permission; the
                    // share sheet opens on a later tap once it is granted.
                    if (ContextCompat.checkSelfPermission(HabitTrainingDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HabitTrainingDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        setBackgroundAlpha(HabitTrainingDetailActivity.this, 0.5f);
                        Shareshow();
                    }
                }
            }
        });
        reCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // "isRefresh" is written before the request is sent, whatever the request's
                    // outcome.
                    editor.putString("isRefresh", "Habit0").commit();
                    if (hadCollect) {
                        // The flag flips only when the server answers with code 0.
                        jiayuancollectdel(habitTrainingDetailBean.getData().getId(), "2", numbers);
                    } else {
                        jiayuancollect(habitTrainingDetailBean.getData().getId(), "2", numbers);
                    }
                }
            }
        });
        rePoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("isRefresh", "Habit0").commit();
                    // Arguments are the item id, business type "2" and the launch extra numbers;
                    // the laud requests send type 2 whatever numbers holds.
                    if (hadLaud) {
                        jiayuanpointdel(habitTrainingDetailBean.getData().getId(), "2", numbers);
                    } else {
                        jiayuanpoint(habitTrainingDetailBean.getData().getId(), "2", numbers);
                    }
                }
            }
        });
        reComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(HabitTrainingDetailActivity.this, JiaYuanTopicsActivity.class);
                    // Comments open for the current track's id, while the file type, cover, title
                    // and author come from the loaded detail.
                    intent.putExtra("contentId", groupslist.get(index).getId());
                    intent.putExtra("FileType", habitTrainingDetailBean.getData().getContentType());
                    intent.putExtra("musictype", "2");
                    intent.putExtra("coverUrl", habitTrainingDetailBean.getData().getCoverUrl());
                    intent.putExtra("title", habitTrainingDetailBean.getData().getTitle());
                    intent.putExtra("userName", habitTrainingDetailBean.getData().getUserName());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches one item by id and rebuilds the screen from it. OkHttp calls back on its own thread,
     * so the body is read there and every view change is posted with runOnUiThread; loadDiss
     * closes the loading view on both failure and response.
     */
    private void getHabitDetail(final int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.habitdetail + contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // On a network failure only the status strip is hidden and a toast shown,
                        // so the previous track's data and index stay in place.
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Only bodies starting like the server's JSON envelope are parsed; any
                        // other body is reported as a network error. The envelope is read first as
                        // ResponseBean just for its code, then again as the full detail when the
                        // code is 0.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                habitTrainingDetailBean = gson.fromJson(result, HabitTrainingDetailBean.class);
                                if (checkState == 1) {
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState",checkState);
                                } else {
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState",checkState);
                                }
                                asdTitle.setText(habitTrainingDetailBean.getData().getTitle());
                                Glide.with(getApplicationContext()).load(habitTrainingDetailBean.getData().getCoverUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(asdCover);
                                // The cover URL is kept in preferences as "floatImage", next to
                                // the "floatService" play or pause flag written by the other
                                // handlers.
                                editor.putString("floatImage", habitTrainingDetailBean.getData().getCoverUrl()).commit();
                                asdAuthor.setText("发布者：" + habitTrainingDetailBean.getData().getUserName());
                                txCollection.setText(habitTrainingDetailBean.getData().getCollectStatistics() + "");
                                hadCollect = habitTrainingDetailBean.getData().isHadCollect();
                                if (hadCollect) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txPoints.setText(habitTrainingDetailBean.getData().getLaudStatistics() + "");
                                hadLaud = habitTrainingDetailBean.getData().isHadLaud();
                                if (hadLaud) {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(habitTrainingDetailBean.getData().getCommentStatistics() + "");
                                groupslist = habitTrainingDetailBean.getData().getGroups();
                                // An item without groups becomes a one-entry list built from the
                                // item itself, so index 0 and the play, comment and reload paths
                                // work the same; the list button is hidden as there is nothing to
                                // choose.
                                if (groupslist == null) {
                                    groupslist = new ArrayList<>();
                                    imaBflb.setVisibility(View.GONE);
                                    HabitTrainingDetailBean.DataBean.GroupsBean groupsBean = new HabitTrainingDetailBean.DataBean.GroupsBean();
                                    groupsBean.setId(habitTrainingDetailBean.getData().getId());
                                    groupsBean.setFileName(habitTrainingDetailBean.getData().getTitle());
                                    groupsBean.setSort(1);
                                    groupslist.add(groupsBean);
                                }
                                // Sorted ascending by sort value, e.g. sorts 3, 1, 2 give the
                                // order 1, 2, 3; index is looked up after sorting, so it refers to
                                // the sorted order.
                                Collections.sort(groupslist, new Comparator<HabitTrainingDetailBean.DataBean.GroupsBean>() {
                                    @Override
                                    public int compare(HabitTrainingDetailBean.DataBean.GroupsBean o1, HabitTrainingDetailBean.DataBean.GroupsBean o2) {
                                        return o1.getSort() - o2.getSort();
                                    }
                                });
                                rename = "";
                                // Each receiver name is appended followed by "、", e.g. receivers A
                                // and B give "A、B、" before the display trims it.
                                if (habitTrainingDetailBean.getData().getReceivers() != null && !habitTrainingDetailBean.getData().getReceivers().isEmpty()) {
                                    for (HabitTrainingDetailBean.DataBean.ReceiversBean receiversBean : habitTrainingDetailBean.getData().getReceivers()) {
                                        rename = rename + receiversBean.getUserName() + "、";
                                    }
                                }
                                // With one track both step buttons are disabled and index is not
                                // searched. Otherwise index becomes the position whose id matches
                                // the requested contentId (the last match if ids repeat, the old
                                // index if none match), and previous is disabled at index 0, next
                                // at the last index.
                                if (groupslist.size() == 1) {
                                    asdPlayLast.setFocusable(false);
                                    asdPlayLast.setClickable(false);
                                    asdPlayLastImg.setImageResource(R.mipmap.bof_no_syq);
                                    asdPlayNext.setClickable(false);
                                    asdPlayNext.setFocusable(false);
                                    asdPlayNextImg.setImageResource(R.mipmap.bof_no_xyq);
                                } else {
                                    for (int i = 0; i < groupslist.size(); i++) {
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
                                    } else if (index == 0) {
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
                                // drop the trailing separator
                                txReceiver.setText(rename.isEmpty() ? "" : rename.substring(0, rename.length() - 1));
                                asdRemark.setText(habitTrainingDetailBean.getData().getDescription());
                                asdTime.setText(DateUtils.getDateToString(habitTrainingDetailBean.getData().getCrDate(), "yyyy年MM月dd日 HH:mm"));
                                // "total" back at 1 lets the info callback seed the new track's
                                // length and start the ticker once; END returns to -1 because a
                                // freshly loaded track can be paused and resumed normally.
                                editor.putInt("total", 1).commit();

                                END = -1;

                                // play() uses this URL only when the player does not already hold
                                // the current track id.
                                play(habitTrainingDetailBean.getData().getContentUrl());
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });
    }

    /**
     * Removes the collect mark with a DELETE. The type field is 2 for the "alone" extra and 1
     * otherwise; businessType is passed through. The shown count is adjusted locally from the
     * label text rather than reloaded, e.g. "12" becomes "11".
     */
    private void jiayuancollectdel(final int businessId, final String businessType, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        if (type.equals("alone")) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("businessType", businessType);
        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuancollectdel, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Only bodies starting with {"code": are parsed here, and only code 101
                        // opens the login dialog; code 100 falls through to the message toast.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast("取消收藏");
                                hadCollect = false;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                txCollection.setText(Integer.parseInt(txCollection.getText().toString()) - 1 + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });
    }

    /**
     * Adds the collect mark by POST with the same fields as jiayuancollectdel; on code 0 the flag,
     * icon, colour and count move the other way, e.g. "12" becomes "13".
     */
    private void jiayuancollect(final int businessId, final String musictype, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        if (type.equals("alone")) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("businessType", musictype);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.jiayuancollect, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast("收藏成功");
                                hadCollect = true;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                txCollection.setTextColor(Color.parseColor("#FF5959"));
                                txCollection.setText(Integer.parseInt(txCollection.getText().toString()) + 1 + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });
    }

    /**
     * Removes the laud mark with a DELETE; the type field is sent as "2" whatever the type
     * argument holds.
     */
    private void jiayuanpointdel(int businessId, final String businessType, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        map.put("type", "2");
        map.put("businessType", businessType);
        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuanpointdel, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // On code 0 the laud flag, icon, colour and the count parsed from
                            // txPoints are updated locally, e.g. "5" becomes "4".
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast("取消点赞");
                                hadLaud = false;
                                imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                txPoints.setText(Integer.parseInt(txPoints.getText().toString()) - 1 + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });
    }

    /**
     * Adds the laud mark by POST with the same fields as jiayuanpointdel; a code 0 reply sets
     * hadLaud and raises the shown count by one.
     */
    private void jiayuanpoint(int businessId, String businessType, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        map.put("type", "2");
        map.put("businessType", businessType);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.jiayuanpoint, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast("点赞成功");
                                hadLaud = true;
                                imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                txPoints.setTextColor(Color.parseColor("#FF5959"));
                                txPoints.setText(Integer.parseInt(txPoints.getText().toString()) + 1 + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });
    }


    /**
     * Starts the track at index. If the stored "audioId" differs from its id, the player is
     * stopped and prepared with url, and onPrepared starts it. If they match, a playing player is
     * resumed and marked as playing, while a stopped one leaves isPlaying false and END 1 so the
     * next play press reloads it. The listeners are set on every call.
     */
    private void play(final String url) {
        if (!String.valueOf(groupslist.get(index).getId()).equals(sp.getString("audioId", ""))) {

            if (wlMusic.isPlaying()) {
                wlMusic.stop();
            }

            wlMusic.setSource(url);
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

        // Acts only while "total" is 1: it seeds times, both labels, the bar's max and progress,
        // starts the ticker unless a drag is in progress, and sets "total" to 2. From then on the
        // ticker alone moves the display until a reset puts "total" back to 1.
        wlMusic.setOnInfoListener(new OnInfoListener() {
            @Override
            public void onInfo(final TimeBean timeBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sp.getInt("total", 0) == 1) {
                            times = timeBean.getTotalSecs();
                            asdCurrentTime.setText(getTime(timeBean.getCurrSecs()));
                            asdAllTime.setText(getTime(timeBean.getTotalSecs()));
                            asdCurrentBar.setMax(times);
                            asdCurrentBar.setProgress(timeBean.getCurrSecs());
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
        // Starts playback and records this track's id in "audioId", which later play() calls
        // compare against. The state fields are set directly, while the view changes are posted
        // with runOnUiThread so they run on the UI thread whatever thread the player calls back
        // on.
        wlMusic.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                wlMusic.start();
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
                prepare = 0;
                isPlaying = true;
            }
        });
        // A source that fails leaves the play button disabled and the display cleared; "total"
        // goes back to 1 so a later track can seed the display again.
        wlMusic.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(int code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast("该文件已损坏");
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
                                asdAllTime.setText("-:-");
                                asdCurrentTime.setText("00:00");
                            }
                        });

                    }
                });
            }
        });
        // The next track loads unless this was the last: with 4 tracks, index 3 gives nextIndex 4,
        // equal to the size, so the display resets, END becomes 1 and isPlaying false, and the
        // play button then reloads the same track. The list adapter, if the list was ever opened,
        // gets the new index.
        wlMusic.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int nextIndex = index + 1;
                        if (nextIndex == groupslist.size()) {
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
                            if (habitTrainingDetailAdapter != null) {
                                habitTrainingDetailAdapter.updata(groupslist, index, isPlaying);
                            }
                        }
                    }
                });


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops everything pending on the handler, so no tick
        // reaches the views of this activity after destruction.
        mCountDownHandler.removeMessages(88888);
        mCountDownHandler.removeMessages(0);
        mCountDownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears the display like the other reset points, steps index back and loads that track. index
     * is not range-checked here: getHabitDetail leaves the previous button unclickable at index 0,
     * and its click handler stops playback before calling this.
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
        getHabitDetail(groupslist.get(index).getId());
    }

    /**
     * Same as playLast but forward. Called from the next button, from completion and from a seek
     * to the end; the last two check nextIndex first, and the next button is unclickable at the
     * last index.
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
        getHabitDetail(groupslist.get(index).getId());
    }

    /**
     * Formats seconds below 3600 as two-digit minutes and seconds: 7 gives "00:07", 45 gives
     * "00:45", 125 gives minute 2 and remainder 5, so "02:05", and 754 gives "12:34". The ticker
     * parses these labels back with split(":"), so both fields must keep this form.
     */
    public static String getTime(int second) {
        int minute = second / 60;
        String time;
        if (second < 10) {
            time = "00:0" + second;
        } else if (second < 60) {
            time = "00:" + second;
        } else if (second < 3600) {
            int second1 = second - minute * 60;
            if (minute < 10) {
                if (second1 < 10) {
                    time = "0" + minute + ":0" + second1;
                } else {
                    time = "0" + minute + ":" + second1;
                }
            } else {
                if (second1 < 10) {
                    time = minute + ":0" + second1;
                } else {
                    time = minute + ":" + second1;
                }
            }
        } else {
            time = minute + ":" + second;
        }
        return time;
    }

    /**
     * Static nested handler holding the activity in a plain field. Message 0 cancels pending
     * ticks; message 88888 moves the shown time on and posts itself again. onDestroy removes all
     * its messages.
     */
    public static class CountDownHandler extends Handler {
        private HabitTrainingDetailActivity context;

        public CountDownHandler(HabitTrainingDetailActivity activity) {
            this.context = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            HabitTrainingDetailActivity activity = context;
            switch (msg.what) {
                case 0:

                    // Only cancels pending ticks; sent by the pause paths and by each drag step.
                    activity.mCountDownHandler.removeMessages(88888);
                    break;
                case 88888:
                    // advance the displayed position by one second until the total time is reached
                    if (!activity.asdAllTime.getText().toString().equals("-:-")) {
                        // Both labels are read back as minutes and seconds: total "03:25" gives
                        // 205, current "01:59" gives 119, which becomes 120 and is shown as
                        // "02:00" with progress 120; since 120 is below 205, another tick is
                        // posted.
                        String[] arr = activity.asdAllTime.getText().toString().split(":");
                        int s1 = Integer.parseInt(arr[0]) * 60;
                        int s2 = Integer.parseInt(arr[1]);
                        int alltime = s1 + s2;
                        String[] ctime = activity.asdCurrentTime.getText().toString().split(":");
                        int stime1 = Integer.parseInt(ctime[0]) * 60;
                        int stime2 = Integer.parseInt(ctime[1]);
                        int cnttime = stime1 + stime2;
                        cnttime++;
                        String newminu, newsecond;
                        if ((cnttime / 60) < 10) {
                            newminu = "0" + (cnttime / 60);
                        } else {
                            newminu = "" + (cnttime / 60);
                        }
                        if ((cnttime % 60) < 10) {
                            newsecond = "0" + (cnttime % 60);
                        } else {
                            newsecond = "" + (cnttime % 60);
                        }
                        activity.asdCurrentTime.setText(newminu + ":" + newsecond);

                        activity.asdCurrentBar.setProgress(cnttime);


                        // At the total the chain stops; moving on to another track is left to the
                        // player's complete callback.
                        if (cnttime < alltime) {
                            Message message = Message.obtain();
                            message.what = 88888;
                            sendMessageDelayed(message, 1000);
                        }
                    }


                    break;
                default:
                    break;
            }

        }

    }


    /**
     * Asks before loading on a network type other than 1. Confirm saves "flow" as "2" so later
     * loads skip the question, sets the playing icon and loads the launch item; close saves "1"
     * and leaves the screen.
     */
    private void popupWindow2(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText("使用流量播放");
        btn_cancel.setText("关闭");
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        Drawable dw = new ColorDrawable(0x00000000); // 背景全透明的代码
        window.setBackgroundDrawable(dw);
        // The custom view is set on the window after show(), since AlertDialog installs its own
        // content when first shown and would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("flow", "2").commit();
                asdPlay.setImageResource(R.mipmap.bof_zdnh_icon);
                showloading();
                getHabitDetail(contentId);
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                editor.putString("flow", "1").commit();
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * One-button dialog that cannot be cancelled, with the second button and divider hidden, so
     * the only way out is confirm: it opens NavActivity, posts a sticky MessageEvent("succeed")
     * that subscribers registering later still receive, and finishes this screen.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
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
        Drawable dw = new ColorDrawable(0x00000000); // 背景全透明的代码
        window.setBackgroundDrawable(dw);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HabitTrainingDetailActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Bottom sheet, 450 dp high, listing groupslist; a new adapter is made each time it opens and
     * kept in the field so the complete callback can refresh it.
     */
    private void MusicListshow() {
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.video_list_dialog, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 450);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        RecyclerView videolist = (RecyclerView) contentView.findViewById(R.id.video_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        videolist.setLayoutManager(manager);
        videolist.setNestedScrollingEnabled(false);
        //提高自身效率
        videolist.setHasFixedSize(true);

        habitTrainingDetailAdapter = new HabitTrainingDetailAdapter(this, groupslist, index, isPlaying);
        videolist.setAdapter(habitTrainingDetailAdapter);
        habitTrainingDetailAdapter.setItemClickListener(new HabitTrainingDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the current track toggles pause and resume the same way as the play
                // button; tapping another one clears the display, stops the player, moves index
                // there and loads it, leaving isPlaying as it was until onPrepared sets it.
                if (position == index) {
                    if (isPlaying) {
                        isPlaying = !isPlaying;
                        asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                        editor.putString("floatService", "pause").commit();
                        if (wlMusic.isPlaying()) {
                            wlMusic.pause();
                            mCountDownHandler.sendEmptyMessage(0);
                        }
                    } else {
                        isPlaying = !isPlaying;
                        if (END == 1) {
                            // As with the play button, "audioId" is cleared so play() prepares the
                            // ended track again.
                            editor.putString("audioId", "-1").commit();
                            getHabitDetail(groupslist.get(index).getId());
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
                    if (wlMusic.isPlaying()) {
                        wlMusic.stop();
                    }
                    index = position;
                    showloading();
                    getHabitDetail(groupslist.get(index).getId());
                }

                // Refreshed after either branch with index and isPlaying as they stand right after
                // the tap.
                habitTrainingDetailAdapter.updata(groupslist, index, isPlaying);

            }
        });
        RelativeLayout re_Delete = (RelativeLayout) contentView.findViewById(R.id.video_del);
        // The delete control of the list layout is hidden on this screen.
        re_Delete.setVisibility(View.GONE);

        View re_colse = contentView.findViewById(R.id.re_colse);
        re_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(HabitTrainingDetailActivity.this, 1f);
            }
        });
        bottomDialog.show();
    }

    /**
     * Bottom sheet, 200 dp high, with QQ, two WeChat targets and Qzone. Each target writes share
     * markers to preferences first; puts without commit are saved by the commit that follows on
     * the same editor. The shared link is ApiUtil.BaseURL without its last four characters plus
     * the h5 share path and the item id.
     */
    private void Shareshow() {
        sharebottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_window, null);
        sharebottomDialog.setContentView(contentView);
        sharebottomDialog.setCanceledOnTouchOutside(true);
        Window window = sharebottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 200);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "2");
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    // Title, link and summary are added only when the share type is not an image
                    // share, and the image key depends on it too: a local path for image shares, a
                    // URL otherwise.
                    if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, habitTrainingDetailBean.getData().getTitle());
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + habitTrainingDetailBean.getData().getId());
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, habitTrainingDetailBean.getData().getUserName() + "送您一个幼儿习惯培养小妙招，快来看看吧~");
                    }
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, habitTrainingDetailBean.getData().getCoverUrl());
                    } else {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, habitTrainingDetailBean.getData().getCoverUrl());
                    }
                    params.putString(shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, habitTrainingDetailBean.getData().getCoverUrl());
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_AUDIO) {
                        params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, habitTrainingDetailBean.getData().getContentUrl());
                    }
                    // The hint toasts depend only on mExtarFlag bits; QZONE_AUTO_OPEN is tested
                    // first, so when both bits are set only its toast shows.
                    if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN) != 0) {
                        ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
                    } else if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE) != 0) {
                        ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast("在好友选择列表隐藏了qzone分享选项~~~");
                    }
                    params.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "json串");
                    doShareToQQ(params);
                }

                // This dismiss sits outside the double-click guard, so the sheet closes even when
                // the tap is rejected; the WeChat buttons close it only after sending.
                sharebottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "2");
                    // Nothing is sent without the WeChat client, and the sheet stays open after
                    // the toast.
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", habitTrainingDetailBean.getData().getId() + "").commit();
                        // Type 1 sends to a chat; the next button passes 2 for the timeline scene.
                        WXMusicShare(habitTrainingDetailBean.getData().getTitle(), habitTrainingDetailBean.getData().getUserName() + "送您一个幼儿习惯培养小妙招，快来看看吧~", habitTrainingDetailBean.getData().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + habitTrainingDetailBean.getData().getId(), 1);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });
        contentView.findViewById(R.id.pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "2");
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(HabitTrainingDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", habitTrainingDetailBean.getData().getId() + "").commit();
                        WXMusicShare(habitTrainingDetailBean.getData().getTitle(), habitTrainingDetailBean.getData().getUserName() + "送您一个幼儿习惯培养小妙招，快来看看吧~", habitTrainingDetailBean.getData().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + habitTrainingDetailBean.getData().getId(), 2);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });
        contentView.findViewById(R.id.qkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "2");
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    // Qzone takes a list of image URLs, here only the cover. Share or publish is
                    // chosen by comparing shareType with the Qzone image-text type.
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, shareType2);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, habitTrainingDetailBean.getData().getTitle());
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, habitTrainingDetailBean.getData().getUserName() + "送您一个幼儿习惯培养小妙招，快来看看吧~");
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + habitTrainingDetailBean.getData().getId());
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(habitTrainingDetailBean.getData().getCoverUrl());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                    if (shareType == QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT) {
                        doShareToQzone(params);
                    } else {
                        doPublishToQzone(params);
                    }
                    sharebottomDialog.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharebottomDialog.dismiss();
            }
        });
        sharebottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(HabitTrainingDetailActivity.this, 1f);
            }
        });
        sharebottomDialog.show();
    }

    /**
     * Callbacks for QQ shares; a completed share is reported to the server through share(), and a
     * cancel shows a toast only for non-image share types.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                QQUtil.toastMessage(HabitTrainingDetailActivity.this, "onCancel: ");
            }
        }

        @Override
        public void onComplete(Object response) {
            QQUtil.toastMessage(HabitTrainingDetailActivity.this, "onComplete: " + response.toString());
            share();
        }

        @Override
        public void onError(UiError e) {
            QQUtil.toastMessage(HabitTrainingDetailActivity.this, "onError: " + e.errorMessage, "e");
        }
    };
    /**
     * Callbacks for both Qzone paths; a completed share also calls share().
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            QQUtil.toastMessage(HabitTrainingDetailActivity.this, "onCancel:test ");
        }

        @Override
        public void onError(UiError e) {
            QQUtil.toastMessage(HabitTrainingDetailActivity.this, "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onComplete(Object response) {
            QQUtil.toastMessage(HabitTrainingDetailActivity.this, "onComplete: " + response.toString());
            share();
        }
    };

    /**
     * Sends a web page message with the link, title and description. The transaction id is the
     * current time in milliseconds; type 1 picks the chat scene and any other value the timeline.
     */
    public void WXMusicShare(String Title, String Remake, String imageurl, String weburl, int type) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = weburl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = Title;
        msg.description = Remake;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * The SDK call is posted to the main handler from ThreadManager and skipped if mTencent is
     * null; the result arrives at qqShareListener.
     */
    private void doShareToQQ(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(HabitTrainingDetailActivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Same pattern for Qzone; this and doPublishToQzone both report to qZoneShareListener.
     */
    private void doShareToQzone(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQzone(HabitTrainingDetailActivity.this, params, qZoneShareListener);
                }
            }
        });
    }

    private void doPublishToQzone(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.publishToQzone(HabitTrainingDetailActivity.this, params, qZoneShareListener);
                }
            }
        });
    }

    /**
     * Sets the window alpha of the given activity; exactly 1 clears FLAG_DIM_BEHIND and any other
     * value adds it. Sheets call it with 0.5 on open and 1 from their dismiss listeners.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Formats seconds for the dragged-position label: 0 or less gives "00:00"; below an hour
     * minutes and seconds, e.g. 75 gives "01:15"; from an hour on, 3725 gives 62 minutes, so hour
     * 1, minute 2, second 5, "01:02:05"; more than 99 hours returns "99:59:59".
     */
    public static String secToTime(int time) {
        String timeStr;
        int hour;
        int minute;
        int second;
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
     * Pads 0 to 9 with a leading zero, e.g. 7 gives "07"; 10 and above and negative values come
     * back as plain digits.
     */
    public static String unitFormat(int i) {
        String retStr;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    /**
     * The back key is handled on key up with the same steps as the on-screen back button: clear
     * "audioId", stop the player and finish. Other keys keep the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            editor.putString("audioId", "-1").commit();
            if (wlMusic.isPlaying()) {
                wlMusic.stop();
            }
            finish();
            // 这里重写返回键
            return false;
        }

        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }


    /**
     * Reports a completed QQ or Qzone share for the launch item, the contentId field rather than
     * the current track, with business type 2. Failures are ignored and the reply is closed
     * unread.
     */
    private void share() {
        Map<String, String> map = new HashMap<>();
        map.put("id", contentId + "");
        map.put("businessType", "2");
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.share, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
    }
}
