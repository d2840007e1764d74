/*
 * Shows one item fetched from the server (title, round cover, publisher, description, date,
 * collect, like and comment counts, visibility scope) and plays its audio through the shared
 * WlMusic instance, with previous and next moves across the group list passed in the intent.
 * initDatas reads the intent and the "wyq" preferences and has to run before processLogic, which
 * configures the player, checks the network type and starts the first detail request. Each
 * successful detail response (getscientific for a group, getscientifics for "alone") redraws the
 * screen and calls play. play either prepares a new source or reuses what the player already
 * holds, chosen by the saved "audioId" preference. Elapsed time is not polled: onInfo seeds the
 * seek bar once per item while the "total" preference is 1, then CountDownHandler adds one second
 * per message. Every request's callback touches views only inside runOnUiThread, and a
 * login-expired code clears the token and forces a new login.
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.PopupWindow;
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
import com.braravel.mloong.myteacherdemo.adapter.ChildStoryDetailAdapter;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.qqapi.QQUtil;
import com.braravel.mloong.myteacherdemo.qqapi.ThreadManager;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ChildStoryGoupFileBean;
import com.braravel.my_library.model.ClassIdBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.ScientificDetailBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ScientificDetailActivity extends BaseActivity {
    /**
     * Request code passed to ActivityCompat.requestPermissions when the share button is pressed
     * without read access to external storage.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    /**
     * Position in groupslist of the item on screen. getscientific sets it by searching for the
     * requested id, playLast and playNext move it by one, and a click in the playlist dialog sets
     * it directly. Every other use reads groupslist.get(index), so it has to stay inside the list.
     */
    private int index;
    /**
     * All views below are filled by ButterKnife.bind(this) in onCreate; until then these fields
     * are null.
     */
    @BindView(R.id.asd_back)
    RelativeLayout asdBack;
    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.ima_notpasscover)
    ImageView imaNotpasscover;
    @BindView(R.id.asd_cover)
    ImageView asdCover;
    @BindView(R.id.asd_author)
    TextView asdAuthor;
    @BindView(R.id.asd_remark)
    TextView asdRemark;
    @BindView(R.id.asd_time)
    TextView asdTime;
    @BindView(R.id.asd_storytype)
    TextView asdStorytype;
    @BindView(R.id.asd_current_time)
    TextView asdCurrentTime;
    @BindView(R.id.asd_current_bar)
    SeekBar asdCurrentBar;
    @BindView(R.id.asd_all_time)
    TextView asdAllTime;
    @BindView(R.id.asd_play_last_img)
    ImageView asdPlayLastImg;
    @BindView(R.id.asd_play_last)
    RelativeLayout asdPlayLast;
    @BindView(R.id.asd_play)
    ImageView asdPlay;
    @BindView(R.id.asd_play_next_img)
    ImageView asdPlayNextImg;
    @BindView(R.id.asd_play_next)
    RelativeLayout asdPlayNext;
    @BindView(R.id.ima_bflb)
    ImageView imaBflb;
    @BindView(R.id.ima_collect)
    ImageView imaCollect;
    @BindView(R.id.tx_collection)
    TextView txCollection;
    @BindView(R.id.re_collection)
    RelativeLayout reCollection;
    @BindView(R.id.ima_points)
    ImageView imaPoints;
    @BindView(R.id.tx_points)
    TextView txPoints;
    @BindView(R.id.re_points)
    RelativeLayout rePoints;
    @BindView(R.id.tx_shsj)
    TextView txShsj;
    @BindView(R.id.tx_shyj)
    TextView txShyj;
    @BindView(R.id.tx_sub)
    TextView txSub;
    @BindView(R.id.re_sub)
    RelativeLayout reSub;
    @BindView(R.id.tx_gaisuzk)
    TextView txGaisuzk;
    @BindView(R.id.tx_gszk)
    TextView txGszk;
    @BindView(R.id.re_gaisu)
    RelativeLayout reGaisu;
    @BindView(R.id.lin_detailsh)
    LinearLayout linDetailsh;
    @BindView(R.id.tx_shenhezk)
    TextView txShenhezk;
    @BindView(R.id.tx_shzk)
    TextView txShzk;
    @BindView(R.id.re_shenhe)
    RelativeLayout reShenhe;
    @BindView(R.id.lin_state)
    LinearLayout linState;
    @BindView(R.id.ima_comment)
    ImageView imaComment;
    @BindView(R.id.tx_comment)
    TextView txComment;
    @BindView(R.id.re_comment)
    RelativeLayout reComment;
    @BindView(R.id.ima_Forward)
    ImageView imaForward;
    private CountDownHandler mCountDownHandler;
    /**
     * seekposition is the last second chosen by dragging the bar. seek is 0 before any drag, 1
     * while a finger is on the bar and 2 after release; onInfo and onProgressChanged both check
     * for 1.
     */
    private int seekposition, seek;
    /**
     * Single editor shared by the whole screen. Calls to put without commit are only staged, and
     * they reach disk with the next commit made on this same editor.
     */
    private SharedPreferences.Editor editor;
    /**
     * Comes from WlMusic.getInstance(), so it can still hold, or be playing, an item started on an
     * earlier visit to this screen; the "audioId" preference records which item that is.
     */
    private WlMusic wlMusic;
    /**
     * numbers equal to "alone" selects single-item mode: getscientifics is used, the collect
     * button shows and the list shrinks to one entry. Any other value means group mode.
     */
    private String rename = "", numbers;
    /**
     * END is set to -1 whenever a detail loads and to 1 when the last item finishes or the player
     * is found idle on the current item. While it is 1, the play button reloads the detail instead
     * of resuming.
     */
    private int END = -1;
    private int player = -1;

    /**
     * isPlaying is the screen's own play or pause state and starts true. hadCollect and hadLaud
     * mirror the server flags and decide whether the next tap adds or removes.
     */
    private boolean isPlaying = true, hadCollect, hadLaud;
    /**
     * Left at the default QQ share type, so the QQ share builds a title, link and summary, and the
     * Qzone branch compares this same value.
     */
    private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    private int checkState;//审核状态
    private int shareType2 = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    private int storyId;
    private int canShow;
    private int mExtarFlag = 0;
    private Tencent mTencent;
    private PopupWindow subpopupWindow;
    /**
     * Visibility scope of the item: 1, 2 and 3 map to the three txSub labels and to the
     * highlighted row in the scope popup. It is updated only when the server accepts a change.
     */
    private int scope;
    private Dialog sharebottomDialog, bottomDialog;
    /**
     * times is the item's total length in seconds, taken from the first onInfo call. prepare is 1
     * while seek-bar touches are swallowed and 0 after the item is prepared or found playing.
     */
    private int times, prepare;
    private SharedPreferences sp;
    /**
     * Saved data-use choice. "2" lets loading go ahead on any nonzero network type other than 1
     * without asking; it is written by popupWindow2.
     */
    private String flow;
    /**
     * Set by getClassList; when false, the class-only row is hidden in the scope popup.
     */
    private boolean haveClass = false;
    /**
     * Playlist from the intent's "groups" extra. In "alone" mode getscientifics replaces its
     * contents with the single loaded item, so the index checks on both ends treat it as a
     * one-item list.
     */
    private List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> groupslist;
    /**
     * Intent id of the first item. In "alone" mode it identifies the item for every reload, the
     * audioId and the share report. In group mode only the first request uses it, and later ones
     * use groupslist.get(index).getId().
     */
    private int contentId;
    private Gson gson;
    private ChildStoryDetailAdapter childStoryDetailAdapter;
    /**
     * Stays null until the first successful detail response; the collect, like, scope, comment and
     * share handlers do nothing while it is null.
     */
    private ScientificDetailBean scientificDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayout() {
        // The same layout is inflated again, without being attached, as the anchor view for the
        // scope popup.
        return R.layout.activity_childstorydetail;
    }

    @Override
    protected void initDatas() {
        // The "wyq" preferences carry state between screens: audioId, total, floatService, flow,
        // token and others read or written below.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        //流量
        flow = sp.getString("flow", "");
        // Staged only; the commit at the next line writes it together with "numbers".
        editor.putString("MUSICTYPE", "3");
        mCountDownHandler = new CountDownHandler(this);
        // Going through 1 first makes the reset to 0 a real change even when the bar already reads
        // 0, because a ProgressBar ignores a setProgress call that does not change its value.
        asdCurrentBar.setProgress(1);
        asdCurrentBar.setProgress(0);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, and that 0 would then be used as the id in the
        // first detail request.
        contentId = intent.getIntExtra("contentId", 0);
        // numbers has to be present: it is compared with equals below and in processLogic, and a
        // missing extra would throw a NullPointerException there.
        numbers = intent.getStringExtra("numbers");
        editor.putString("numbers", numbers).commit();
        // May be null when the extra is absent; Gson then stores the JSON text null under
        // "groups", and getscientifics creates an empty list before use.
        groupslist = (List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean>) intent.getSerializableExtra("groups");
        gson = new Gson();
        String json = gson.toJson(groupslist);
        editor.putString("groups", json).commit();
        asdStorytype.setVisibility(View.GONE);
        //审核状态
        checkState = intent.getIntExtra("checkState", 0);
        // A checkState of 1 hides the linState row; any other value, including the default 0,
        // shows it. The putInt is staged and is written by a later commit.
        if (checkState == 1) {
            linState.setVisibility(View.GONE);
            editor.putInt("checkState", checkState);
        } else {
            linState.setVisibility(View.VISIBLE);
            editor.putInt("checkState", checkState);
        }

        // Collecting is offered only in "alone" mode; in group mode the row is removed from the
        // layout.
        if (numbers.equals("alone")) {
            reCollection.setVisibility(View.VISIBLE);
        } else {
            reCollection.setVisibility(View.GONE);
        }

        // Blocks dragging until onPrepared, or play finding the item already running, sets prepare
        // to 0.
        prepare = 1;
        asdCurrentBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While prepare is 1, every touch is consumed here and never reaches the seek bar,
                // so dragging is blocked. It becomes 0 once an item is prepared or found playing in
                // the reused player.
                if (prepare == 1) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Fetched up front so haveClass is known by the time the scope popup is opened.
        getClassList();

        // The Tencent instance is used by the QQ and Qzone share helpers, which skip the call when
        // it is null.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    protected void processLogic() {
        // Same player object on every visit. It is set to play once without looping, at normal
        // speed and pitch, with PCM callbacks off and output converted to 44100 Hz.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setPlayCircle(false);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        click();
        // The play button stays disabled until play or onPrepared turns it on, so a press cannot
        // reach the player before it has a source.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                asdPlay.setFocusable(false);
                asdPlay.setClickable(false);
            }
        });

        //网络判断
        int netework = NetStateUtils.getAPNType(this);
        switch (netework) {
            case 0:

                if (wlMusic.isPlaying()) {
                    wlMusic.stop();
                }
                asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                ToastUtils.getInstance(this).showToast(R.string.net_wrong);
                break;
            case 1:
                showloading();
                // "alone" mode fetches through the group-file endpoint; group mode fetches the
                // plain detail for the intent's contentId.
                if (numbers.equals("alone")) {
                    getscientifics(contentId);
                } else {
                    getscientific(contentId);

                }
                break;
            default:
                if (flow.equals("2")) {
                    showloading();
                    if (numbers.equals("alone")) {
                        getscientifics(contentId);
                    } else {
                        getscientific(contentId);
                    }
                } else {
                    popupWindow2("您处于非Wi-Fi网络环境请关注流量消耗");
                }
                break;
        }

        // Dragging cancels the one-second ticker, shows the chosen time live and seeks on release.
        // The start handler seeks to the previous seekposition, which is 0 on a first drag.
        asdCurrentBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only finger drags during tracking count. Programmatic setProgress calls from the
                // ticker, onInfo and the resets pass fromUser false and are ignored.
                if (fromUser && seek == 1) {
                    mCountDownHandler.sendEmptyMessage(0);
                    seekposition = progress;
                    // secToTime gives mm:ss under an hour and hh:mm:ss from an hour up, e.g. 95
                    // shows "01:35".
                    asdCurrentTime.setText(secToTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seek = 1;
                wlMusic.seek(seekposition, false, false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seek = 2;
                // Seek to the released second; the two true flags differ from the false ones
                // passed when tracking starts.
                wlMusic.seek(seekposition, true, true);
                // Releasing at the very end counts as finishing. On the last item (index + 1 equal
                // to the list size) the player is only stopped; otherwise it stops and playNext
                // loads the following item.
                if (seekposition == times) {
                    if (index + 1 == groupslist.size()) {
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

    private void click() {
        // Resets audioId to "-1" so the next time any item opens, play prepares it fresh instead
        // of resuming, then stops the shared player and closes.
        asdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // playLast has no lower bound check of its own. It relies on this button being
                // made non-clickable at index 0 by getscientific, and on the stop here before the
                // next item loads.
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
                    // Same bound rule as above at the other end: the button is non-clickable on
                    // the last item.
                    playNext();
                }
            }
        });

        asdPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Pausing flips isPlaying, swaps the icon and stores "pause" in floatService.
                    // The player is paused and the ticker stopped only if it is actually playing.
                    if (isPlaying) {
                        isPlaying = isPlaying ? false : true;
                        asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
                        editor.putString("floatService", "pause").commit();
                        if (wlMusic.isPlaying()) {
                            wlMusic.pause();
                            // Message 0 makes CountDownHandler drop any pending tick, so the time
                            // text stops moving while paused.
                            mCountDownHandler.sendEmptyMessage(0);
                        }
                    } else {
                        isPlaying = isPlaying ? false : true;
                        asdPlay.setImageResource(R.mipmap.bof_zdnh_icon);

                        // With END at 1 nothing is left to resume. Clearing audioId makes play
                        // prepare the item again after the detail reloads, using contentId in
                        // "alone" mode and the current list entry otherwise.
                        if (END == 1) {
                            editor.putString("audioId", "-1").commit();
                            if (numbers.equals("alone")) {
                                getscientifics(contentId);
                            } else {
                                getscientific(groupslist.get(index).getId());
                            }
                        } else {
                            // Resume restarts the ticker one second later, but only when the
                            // player reports it is playing.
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

        imaBflb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The activity window is dimmed before the dialog opens, and the dialog's
                    // dismiss listener sets it back to 1.
                    setBackgroundAlpha(ScientificDetailActivity.this, 0.5f);
                    MusicListshow();
                }
            }
        });

        imaForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without read access the click only asks for the permission; the share sheet
                // opens on a later click once access is granted.
                if (!NoDoubleClickUtils.isDoubleClick() && scientificDetailBean != null) {
                    if (ContextCompat.checkSelfPermission(ScientificDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ScientificDetailActivity.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);

                    } else {
                        setBackgroundAlpha(ScientificDetailActivity.this, 0.5f);
                        Shareshow();
                    }
                }
            }
        });

        reCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick() && scientificDetailBean != null) {
                    // Written before the request is sent, so it is saved whether or not the server
                    // accepts the change.
                    editor.putString("isRefresh", "Scient0").commit();
                    // hadCollect, the icon and the count change only on a successful reply.
                    if (hadCollect) {
                        // Collect uses businessType "3" and sends numbers so the request can pick
                        // its type field: "2" for "alone", "1" otherwise.
                        jiayuancollectdel(scientificDetailBean.getData().getResult().getId(), "3", numbers);
                    } else {
                        jiayuancollect(scientificDetailBean.getData().getResult().getId(), "3", numbers);

                    }
                }
            }
        });

        rePoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick() && scientificDetailBean != null) {
                    editor.putString("isRefresh", "Scient0").commit();
                    // hadLaud, the icon and the count change only on a successful reply.
                    if (hadLaud) {
                        // Same flow as collect, but the like requests always send type "2"
                        // whatever the mode.
                        jiayuanpointdel(scientificDetailBean.getData().getResult().getId(), "3", numbers);

                    } else {
                        jiayuanpoint(scientificDetailBean.getData().getResult().getId(), "3", numbers);
                    }
                }
            }
        });

        reSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick() && scientificDetailBean != null) {
                    // A new popup is built on every click and reads scope and haveClass at that
                    // moment, so the highlight matches the last scope the server accepted.
                    View contentView = LayoutInflater.from(ScientificDetailActivity.this).inflate(R.layout.item_sub, null);
                    subpopupWindow = new PopupWindow(ScientificDetailActivity.this);
                    subpopupWindow.setContentView(contentView);
                    subpopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                    subpopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                    subpopupWindow.setBackgroundDrawable(new BitmapDrawable());

                    setBackgroundAlpha(ScientificDetailActivity.this, 0.5f);
                    subpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                    subpopupWindow.setTouchable(true);
                    subpopupWindow.setFocusable(true);
                    subpopupWindow.setOutsideTouchable(true);
                    // 设置好参数之后再show
                    View rootView = LayoutInflater.from(ScientificDetailActivity.this).inflate(R.layout.activity_childstorydetail, null);

                    subpopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

                    LinearLayout all_range = contentView.findViewById(R.id.all_range);
                    TextView tx_all_range = contentView.findViewById(R.id.tx_all_range);
                    LinearLayout garden_range = contentView.findViewById(R.id.garden_range);
                    TextView tx_garden_range = contentView.findViewById(R.id.tx_garden_range);
                    TextView tx_garden_ranges = contentView.findViewById(R.id.tx_garden_ranges);
                    RelativeLayout class_range = contentView.findViewById(R.id.class_range);
                    TextView tx_class_range = contentView.findViewById(R.id.tx_class_range);
                    TextView tx_class_ranges = contentView.findViewById(R.id.tx_class_ranges);
                    LinearLayout cancle = contentView.findViewById(R.id.lin_cancle);
                    // The class-only option is shown only when getClassList found at least one
                    // class for the user.
                    if (haveClass) {
                        class_range.setVisibility(View.VISIBLE);
                    } else {
                        class_range.setVisibility(View.GONE);
                    }
                    // The current scope's label turns blue and the others dark; a scope outside 1
                    // to 3 leaves all labels in their layout colors.
                    if (scope == 1) {
                        tx_all_range.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                    } else if (scope == 2) {
                        tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_range.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_garden_ranges.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                    } else if (scope == 3) {
                        tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_range.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_class_ranges.setTextColor(Color.parseColor("#3ECFF5"));
                    }

                    all_range.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The scope request sends the item's storyId, not its id, together
                            // with the chosen scope. Each option dismisses the popup at once, and
                            // the label changes only when the reply is successful.
                            putScientificScope(scientificDetailBean.getData().getResult().getStoryId(), 1);
                            subpopupWindow.dismiss();
                        }
                    });

                    garden_range.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            putScientificScope(scientificDetailBean.getData().getResult().getStoryId(), 2);
                            subpopupWindow.dismiss();
                        }
                    });

                    class_range.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            putScientificScope(scientificDetailBean.getData().getResult().getStoryId(), 3);
                            subpopupWindow.dismiss();
                        }
                    });

                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            subpopupWindow.dismiss();
                        }
                    });

                    subpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Undoes the dimming set before the popup was shown, whichever way it
                            // was closed.
                            setBackgroundAlpha(ScientificDetailActivity.this, 1.0f);
                        }
                    });
                }
            }
        });

        reComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick() && scientificDetailBean != null) {
                    Intent intent = new Intent(ScientificDetailActivity.this, JiaYuanTopicsActivity.class);
                    // The comment screen gets the current list entry's id plus type, cover, title
                    // and author from the loaded detail, and "3" as its music type.
                    intent.putExtra("contentId", groupslist.get(index).getId());
                    intent.putExtra("FileType", scientificDetailBean.getData().getResult().getContentType());
                    intent.putExtra("musictype", "3");
                    intent.putExtra("coverUrl", scientificDetailBean.getData().getResult().getCoverUrl());
                    intent.putExtra("title", scientificDetailBean.getData().getResult().getTitle());
                    intent.putExtra("userName", scientificDetailBean.getData().getResult().getUserName());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Loads one item's detail by id from the childscientificdetail endpoint. On success it redraws
     * every field, finds the id's position in groupslist, sets the previous and next buttons,
     * resets the time state and calls play. Callers may pass the intent's contentId or a list
     * entry's id.
     */
    private void getscientific(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childscientificdetail + contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request hides the state row and shows the network toast; the
                        // screen keeps whatever it showed before.
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback's thread, and every view change below goes
                // through runOnUiThread.
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Only bodies that begin like a JSON object with "code" or "msg" as the
                        // first key are parsed; anything else, such as an HTML error page, shows
                        // the network toast.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {

                            // The same text is parsed twice: first as ResponseBean to read the
                            // code, then as ScientificDetailBean only when the code is 0.
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                scientificDetailBean = gson.fromJson(result, ScientificDetailBean.class);
                                //审核状态
                                if (checkState == 1) {
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState", checkState);
                                } else {
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState", checkState);
                                }
                                //标题
                                asdTitle.setText(scientificDetailBean.getData().getResult().getTitle());
                                //图标
                                Glide.with(getApplicationContext())
                                        .load(scientificDetailBean.getData().getResult().getCoverUrl())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon))
                                        .into(asdCover);

                                // The cover URL is saved for other parts of the app that read
                                // "floatImage".
                                editor.putString("floatImage", scientificDetailBean.getData().getResult().getCoverUrl()).commit();
                                //作者
                                asdAuthor.setText("发布者：" + scientificDetailBean.getData().getResult().getUserName());

                                //收藏
                                txCollection.setText("" + scientificDetailBean.getData().getResult().getCollectStatistics());
                                hadCollect = scientificDetailBean.getData().getResult().isHadCollect();
                                if (hadCollect) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));

                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);

                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                //点赞
                                txPoints.setText("" + scientificDetailBean.getData().getResult().getLaudStatistics());
                                hadLaud = scientificDetailBean.getData().getResult().isHadLaud();
                                if (hadLaud) {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);

                                    txPoints.setTextColor(Color.parseColor("#FF5959"));


                                } else {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }

                                //评论
                                txComment.setText("" + scientificDetailBean.getData().getResult().getCommentStatistics());

                                // The parameter contentId shadows the field here. For ids [7, 9,
                                // 12] and a request for 9, index becomes 1; if the id is not in
                                // the list, index keeps its old value.
                                for (int i = 0; i < groupslist.size(); i++) {
                                    if (contentId == groupslist.get(i).getId()) {
                                        index = i;
                                    }
                                }
                                // Buttons at the ends are disabled and greyed. For a 3-item list:
                                // index 0 enables only next, index 2 only previous, index 1 both,
                                // and a 1-item list disables both.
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

                                scope = scientificDetailBean.getData().getResult().getScop();
                                if (scope == 1) {
                                    txSub.setText("平台开放");
                                } else if (scope == 2) {
                                    txSub.setText("全园可见");
                                } else if (scope == 3) {
                                    txSub.setText("本班可见");
                                }

                                storyId = scientificDetailBean.getData().getResult().getStoryId();
                                canShow = scientificDetailBean.getData().getResult().getCanShow();
                                //简介
                                asdRemark.setText(scientificDetailBean.getData().getResult().getDescription());
                                //时间
                                asdTime.setText(DateUtils.getDateToString(scientificDetailBean.getData().getResult().getCrDate(), "yyyy年MM月dd日 HH:mm"));

                                // total = 1 tells the next onInfo call to reseed the time texts
                                // and bar for this item. END = -1 clears any finished state from
                                // the previous item.
                                editor.putInt("total", 1).commit();
                                END = -1;
                                //播放连接
                                play(scientificDetailBean.getData().getResult().getContentUrl());

                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(responseBean.getMsg());
                            }

                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });
    }

    /**
     * Same screen fill as getscientific, but uses the childscientificgroupfile endpoint and
     * accepts only bodies starting with "code". It then rebuilds groupslist as a one-entry list of
     * the loaded item, so index 0 and both navigation buttons off fit the single-item mode.
     */
    private void getscientifics(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childscientificgroupfile + contentId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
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
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                scientificDetailBean = gson.fromJson(result, ScientificDetailBean.class);
                                //审核状态
                                if (checkState == 1) {
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState", checkState);
                                } else {
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState", checkState);
                                }
                                //标题
                                asdTitle.setText(scientificDetailBean.getData().getResult().getTitle());
                                //图标
                                Glide.with(getApplicationContext())
                                        .load(scientificDetailBean.getData().getResult().getCoverUrl())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon))
                                        .into(asdCover);
                                editor.putString("floatImage", scientificDetailBean.getData().getResult().getCoverUrl()).commit();
                                //作者
                                asdAuthor.setText("发布者：" + scientificDetailBean.getData().getResult().getUserName());

                                //收藏
                                txCollection.setText("" + scientificDetailBean.getData().getResult().getCollectStatistics());
                                hadCollect = scientificDetailBean.getData().getResult().isHadCollect();
                                if (hadCollect) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);

                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                //点赞
                                txPoints.setText("" + scientificDetailBean.getData().getResult().getLaudStatistics());
                                hadLaud = scientificDetailBean.getData().getResult().isHadLaud();
                                if (hadLaud) {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);

                                    txPoints.setTextColor(Color.parseColor("#FF5959"));

                                } else {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }

                                //评论
                                txComment.setText("" + scientificDetailBean.getData().getResult().getCommentStatistics());

                                // In "alone" mode the intent may carry no list, so an empty one is
                                // made before it is filled.
                                if (groupslist == null) {
                                    groupslist = new ArrayList<>();
                                }

                                ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean groupsBean = new ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean();
                                groupsBean.setFileName(scientificDetailBean.getData().getResult().getTitle());
                                groupsBean.setId(scientificDetailBean.getData().getResult().getId());

                                // The list is cleared first, so it holds only the loaded item.
                                groupslist.clear();
                                groupslist.add(groupsBean);

                                // With only one entry there is nowhere to move, so both navigation
                                // buttons are disabled and greyed.
                                asdPlayLast.setFocusable(false);
                                asdPlayLast.setClickable(false);
                                asdPlayLastImg.setImageResource(R.mipmap.bof_no_syq);
                                asdPlayNext.setClickable(false);
                                asdPlayNext.setFocusable(false);
                                asdPlayNextImg.setImageResource(R.mipmap.bof_no_xyq);

                                scope = scientificDetailBean.getData().getResult().getScop();
                                if (scope == 1) {
                                    txSub.setText("平台开放");
                                } else if (scope == 2) {
                                    txSub.setText("全园可见");
                                } else if (scope == 3) {
                                    txSub.setText("本班可见");
                                }

                                storyId = scientificDetailBean.getData().getResult().getStoryId();
                                canShow = scientificDetailBean.getData().getResult().getCanShow();
                                //简介
                                asdRemark.setText(scientificDetailBean.getData().getResult().getDescription());
                                //时间
                                asdTime.setText(DateUtils.getDateToString(scientificDetailBean.getData().getResult().getCrDate(), "yyyy年MM月dd日 HH:mm"));

                                editor.putInt("total", 1).commit();
                                END = -1;
                                //播放连接
                                play(scientificDetailBean.getData().getResult().getContentUrl());

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(responseBean.getMsg());
                            }

                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });
    }

    /**
     * 取消收藏
     */
    private void jiayuancollectdel(int businessId, final String businessType, String type) {
        // Removes a collect. type is "2" when the caller passes "alone" and "1" for anything else;
        // businessType comes from the caller, "3" from the click handler.
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        if (type.equals("alone")) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("businessType", businessType);
        // Sent as DELETE with the map. Success flips hadCollect and the icon and lowers the shown
        // count by one.
        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuancollectdel, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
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
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(
                                        "取消收藏");
                                hadCollect = false;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                // The count is worked out from the text on screen, not from the
                                // server: "12" becomes "11". It depends on the text being a plain
                                // integer, as set from getCollectStatistics.
                                txCollection.setText("" + (Integer.parseInt(txCollection.getText().toString()) - 1));

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });
    }

    /**
     * Adds a collect with the same fields as the delete, sent by POST; success sets hadCollect and
     * raises the shown count by one, e.g. "4" to "5".
     */
    private void jiayuancollect(int businessId, String musictype, String type) {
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
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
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
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(
                                        "收藏成功");
                                hadCollect = true;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                txCollection.setTextColor(Color.parseColor("#FF5959"));
                                txCollection.setText("" + (Integer.parseInt(txCollection.getText().toString()) + 1));

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });
    }

    /**
     * 取消点赞
     */
    private void jiayuanpointdel(int businessId, String musictype, String type) {
        // Removes a like. type is always "2" here; businessType is the caller's value.
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        map.put("type", "2");
        map.put("businessType", musictype);
        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuanpointdel, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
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
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(
                                        "取消点赞");
                                hadLaud = false;
                                imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                // Lowers the shown like count by one from its current text, e.g.
                                // "8" to "7".
                                txPoints.setText("" + (Integer.parseInt(txPoints.getText().toString()) - 1));

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });
    }

    /**
     * Adds a like by POST with the same fields; success sets hadLaud and raises the shown count by
     * one.
     */
    private void jiayuanpoint(int businessId, String musictype, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        map.put("type", "2");
        map.put("businessType", musictype);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.jiayuanpoint, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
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
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(
                                        "点赞成功");
                                hadLaud = true;
                                imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                txPoints.setTextColor(Color.parseColor("#FF5959"));
                                txPoints.setText("" + (Integer.parseInt(txPoints.getText().toString()) + 1));

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });
    }

    /**
     * Asks the getClass endpoint for the classes of the user whose id is saved under "id" in
     * preferences, to decide whether the class-only scope is offered.
     */
    private void getClassList() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass + sp.getString("id", ""), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast is skipped if the activity has already been destroyed when the failure
                // arrives.
                if (!isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ScientificDetailActivity.this != null) {
                    if (result.startsWith("{\"code\":")) {
                        // A local Gson is used here; it is captured by the UI-thread runnable for
                        // the second parse.
                        Gson gson = new Gson();
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    ClassIdBean bean = gson.fromJson(result, ClassIdBean.class);

                                    // A null or empty class id list means no class scope; one or
                                    // more ids enable it.
                                    if (bean.getData().getKlassIdList() == null || bean.getData().getKlassIdList().size() <= 0) {
                                        haveClass = false;
                                    } else {
                                        haveClass = true;
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(ScientificDetailActivity.this).showToast(responseBean.getMsg());
                                }

                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends the new scope as a form-encoded PUT with the id and scope. scopes is final so the
     * callback can store it once the server accepts.
     */
    private void putScientificScope(int id, final int scopes) {
        FormBody build = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("scope", String.valueOf(scopes))
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.childscientificscope, this, build, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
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
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // The field changes only on code 0, so a failed change leaves both
                                // the label and the popup highlight on the old scope.
                                scope = scopes;

                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast("平台切换成功");
                                if (scope == 1) {
                                    txSub.setText("平台开放");
                                } else if (scope == 2) {
                                    txSub.setText("全园可见");
                                } else if (scope == 3) {
                                    txSub.setText("本班可见");
                                }

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(ScientificDetailActivity.this).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(ScientificDetailActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });

    }

    /**
     * Starts or reuses playback for the item just loaded. When the saved audioId differs from this
     * item's id, any current audio stops and the url is prepared. When it matches, the shared
     * player already holds this item and is resumed or marked finished. The four player listeners
     * are set on every call.
     */
    private void play(String url) {
        if (numbers.equals("alone")) {
            // In "alone" mode the item is identified by contentId, e.g. contentId 42 against
            // audioId "42" takes the reuse branch, and against "-1" or "17" it prepares the url.
            if (!String.valueOf(contentId).equals(sp.getString("audioId", ""))) {
                if (wlMusic.isPlaying()) {
                    wlMusic.stop();
                }
                wlMusic.setSource(url);
                wlMusic.prePared();
            } else {
                // The same item still playing from an earlier visit is resumed in place. The
                // button is enabled and dragging unblocked without waiting for onPrepared.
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
                    // The same item is loaded but not playing, so it is treated as finished. END =
                    // 1 makes the next play press clear audioId and reload, which then prepares it
                    // again.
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
        } else {
            // Group mode compares the id of the current list entry instead of contentId; the
            // branches below match the "alone" ones.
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
        }

        wlMusic.setOnInfoListener(new OnInfoListener() {
            @Override
            public void onInfo(final TimeBean timeBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Acts only while "total" is 1, which every load and reset sets. The first
                        // info call seeds times, both time texts, the bar's max and progress, then
                        // sets total to 2 so later calls are ignored and the ticker takes over.
                        if (sp.getInt("total", 0) == 1) {
                            times = timeBean.getTotalSecs();
                            asdCurrentTime.setText(getTime(timeBean.getCurrSecs()));
                            // getTime formats seconds as mm:ss, e.g. 200 gives "03:20";
                            // CountDownHandler later parses these same texts back into seconds.
                            asdAllTime.setText(getTime(timeBean.getTotalSecs()));
                            asdCurrentBar.setMax(times);
                            asdCurrentBar.setProgress(timeBean.getCurrSecs());
                            // No ticker is started while the user is dragging; release restarts it
                            // from onStopTrackingTouch.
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
                // Playback starts as soon as preparation ends. The item's id is then saved as
                // audioId so a later visit or reload can recognise it and reuse it.
                wlMusic.start();
                Log.e("dsdsdsdsd", "开始播放");
                if (numbers.equals("alone")) {
                    editor.putString("audioId", contentId + "").commit();
                } else {
                    editor.putString("audioId", groupslist.get(index).getId() + "").commit();
                }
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
                // prepare = 0 lets seek-bar touches through from now on; view changes stay inside
                // runOnUiThread.
                prepare = 0;
                isPlaying = true;
            }
        });

        wlMusic.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(int code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The item is reported as damaged. The screen is reset to its no-item
                        // state: button disabled, ticker stopped, bar at 0, total 1 and
                        // floatService "pause".
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast("该文件已损坏");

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
                                // "-:-" in the total-time text is the marker CountDownHandler
                                // checks to do nothing.
                                asdAllTime.setText("-:-");
                                asdCurrentTime.setText("00:00");
                            }
                        });
                        Log.e("dsdsdsdsd", msg);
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
                        // At the end of the last item the screen resets and END = 1, so a play
                        // press reloads and replays it. Otherwise the next item is loaded.
                        if (index + 1 == groupslist.size()) {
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
                            // The playlist adapter exists only after the playlist dialog has been
                            // opened once; its highlight is then moved to the new index.
                            if (childStoryDetailAdapter != null) {
                                childStoryDetailAdapter.updata(groupslist, index, isPlaying);
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * Clears the time display and ticker, sets total to 1 so the next onInfo reseeds it, moves
     * back one entry and loads it. Callers stop the player first and only call it when index is
     * above 0.
     */
    private void playLast() {
        mCountDownHandler.removeMessages(88888);
        asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
        asdCurrentBar.setProgress(1);
        asdCurrentBar.setProgress(0);
        editor.putInt("total", 1).commit();
        asdAllTime.setText("-:-");
        asdCurrentTime.setText("00:00");

        // Must change before the request, because getscientific's result and play both read
        // groupslist.get(index).
        index--;
        showloading();
        getscientific(groupslist.get(index).getId());
    }

    /**
     * Same reset as playLast, one entry forward. The player is not stopped here; play stops it
     * when the next id differs from audioId.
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
        getscientific(groupslist.get(index).getId());
    }

    /**
     * One-second clock for the time text and bar. It is created in initDatas on the thread that
     * builds the views, so handleMessage may touch them. Message 88888 is one tick, and message 0
     * removes pending ticks.
     */
    public static class CountDownHandler extends Handler {

        /**
         * Strong reference to the activity; onDestroy clears the message queue so no tick reaches
         * it afterwards.
         */
        private ScientificDetailActivity context;

        public CountDownHandler(ScientificDetailActivity activity) {
            this.context = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ScientificDetailActivity activity = this.context;
            switch (msg.what) {
                case 0:
                    activity.mCountDownHandler.removeMessages(88888);
                    break;
                case 88888:
                    // Ticks do nothing while no item is loaded, marked by "-:-" in the total-time
                    // text.
                    if (!activity.asdAllTime.getText().toString().equals("-:-")) {
                        String[] arr = activity.asdAllTime.getText().toString().split(":");
                        // Both texts are parsed as minutes:seconds, e.g. total "03:20" is 200.
                        // Current "01:59" is 119, plus one gives 120, shown as "02:00" with
                        // progress 120.
                        int totalTime = Integer.parseInt(arr[0]) * 60 + Integer.parseInt(arr[1]);
                        String[] cArr = activity.asdCurrentTime.getText().toString().split(":");
                        int currentTime = Integer.parseInt(cArr[0]) * 60 + Integer.parseInt(cArr[1]);
                        currentTime += 1;
                        String m, s;
                        if (currentTime / 60 < 10) {
                            m = "0" + currentTime / 60;
                        } else {
                            m = "" + currentTime / 60;
                        }
                        if (currentTime % 60 < 10) {
                            s = "0" + currentTime % 60;
                        } else {
                            s = "" + currentTime % 60;
                        }

                        activity.asdCurrentTime.setText(m + ":" + s);
                        activity.asdCurrentBar.setProgress(currentTime);
                        // A new tick is queued only while current time is below total, so the
                        // clock stops by itself at the end, e.g. on reaching 200 of 200.
                        if (currentTime < totalTime) {
                            Message message = Message.obtain();
                            message.what = 88888;
                            sendMessageDelayed(message, 1000);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Formats seconds as mm:ss, e.g. 5 gives "00:05", 45 gives "00:45" and 75 gives "01:15". From
     * an hour up, minutes are not split into hours: 3725 gives "62:05".
     */
    public static String getTime(int second) {
        String retStr;
        int minulte = second / 60;
        if (second < 10) {
            retStr = "00:0" + second;
        } else if (second < 60) {
            retStr = "00:" + second;
        } else if (second < 60 * 60) {
            int seconds = second - minulte * 60;
            if (minulte < 10) {
                if (seconds < 10) {
                    retStr = "0" + minulte + ":0" + seconds;
                } else {
                    retStr = "0" + minulte + ":" + seconds;
                }
            } else {
                if (seconds < 10) {
                    retStr = minulte + ":0" + seconds;
                } else {
                    retStr = minulte + ":" + seconds;
                }
            }
        } else {
            retStr = minulte + ":" + unitFormat(second % 60);
        }
        return retStr;
    }

    private void MusicListshow() {
        // A new bottom dialog and adapter are built on every open, so the list shows the current
        // index and isPlaying.
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.video_list_dialog, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 450 dp tall, full width and pinned to the bottom; the window background is set to a
        // translucent black.
        lp.height = DensityUtils.dp2px(this, 450);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        RecyclerView videolist = contentView.findViewById(R.id.video_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        videolist.setLayoutManager(manager);
        videolist.setNestedScrollingEnabled(false);
        videolist.setHasFixedSize(true);

        childStoryDetailAdapter = new ChildStoryDetailAdapter(this, groupslist, index, isPlaying);
        videolist.setAdapter(childStoryDetailAdapter);
        childStoryDetailAdapter.setItemClickListener(new ChildStoryDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Tapping the current item works like the play button: it pauses, resumes, or
                // reloads after END = 1.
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

                        // After completion, audioId is cleared and the detail is reloaded so play()
                        // prepares the item again, as with the play button.
                        if (END == 1) {
                            editor.putString("audioId", "-1").commit();
                            if (numbers.equals("alone")) {
                                getscientifics(contentId);
                            } else {
                                getscientific(groupslist.get(index).getId());
                            }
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
                    // Tapping another item resets the time state, stops the player, jumps index to
                    // that position and loads it. No previous or next bounds apply because
                    // position comes from the list.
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
                    getscientific(groupslist.get(index).getId());
                }

                // Runs after both branches so the list highlights the new index and play state.
                childStoryDetailAdapter.updata(groupslist, index, isPlaying);
            }
        });

        RelativeLayout video_del = contentView.findViewById(R.id.video_del);
        // The delete row is hidden because this list cannot remove entries.
        video_del.setVisibility(View.GONE);
        contentView.findViewById(R.id.re_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(ScientificDetailActivity.this, 1f);
            }
        });
        bottomDialog.show();

    }

    /**
     * Builds the share sheet with QQ, WeChat chat, WeChat Moments and Qzone targets;
     * scientificDetailBean is non-null here because the forward button checks it.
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
                    // Staged, then written by the commit on the next "wxshare" line together with
                    // it.
                    editor.putString("wxshareType", "3");
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, scientificDetailBean.getData().getResult().getTitle());
                        // The link is BaseURL with its last four characters cut off, plus the h5
                        // detail path and the item id.
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + scientificDetailBean.getData().getResult().getId());
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, scientificDetailBean.getData().getResult().getUserName() + "送您一个科学育儿小知识，快来看看吧~");
                    }
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, scientificDetailBean.getData().getResult().getCoverUrl());
                    } else {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, scientificDetailBean.getData().getResult().getCoverUrl());
                    }
                    params.putString((shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL),
                            scientificDetailBean.getData().getResult().getCoverUrl());
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "微幼趣园所端");
                    // shareType stays at the default type, so the image-local and audio branches
                    // are not taken with the values set in this class.
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_AUDIO) {
                        params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, scientificDetailBean.getData().getResult().getContentUrl());
                    }

                    // mExtarFlag starts at 0 and is not changed here, so neither Qzone toast shows
                    // unless it changes.
                    if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN) != 0) {
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
                    } else if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE) != 0) {
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast("在好友选择列表隐藏了qzone分享选项~~~");
                    }

                    params.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "json串");

                    // doShareToQQ posts the call to the main handler; a completed share is then
                    // reported to the server by share().
                    doShareToQQ(params);
                }
                sharebottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "3");
                    // Both WeChat targets need the WeChat app. When it is missing, only a toast
                    // shows and the sheet stays open.
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", String.valueOf(scientificDetailBean.getData().getResult().getId())).commit();
                        // The last argument 1 sends to a chat, and the Moments button passes 2;
                        // the share preferences are saved first.
                        WXMusicShare(scientificDetailBean.getData().getResult().getTitle(), scientificDetailBean.getData().getResult().getUserName() + "送您一个科学育儿小知识，快来看看吧~",
                                scientificDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + scientificDetailBean.getData().getResult().getId(), 1);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });

        contentView.findViewById(R.id.pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "3");
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(ScientificDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", String.valueOf(scientificDetailBean.getData().getResult().getId())).commit();
                        WXMusicShare(scientificDetailBean.getData().getResult().getTitle(), scientificDetailBean.getData().getResult().getUserName() + "送您一个科学育儿小知识，快来看看吧~",
                                scientificDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + scientificDetailBean.getData().getResult().getId(), 2);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });

        contentView.findViewById(R.id.qkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "3");
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    // Qzone uses shareType2 as its key type and sends the cover as a one-entry
                    // image list.
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, shareType2);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, scientificDetailBean.getData().getResult().getTitle());
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, scientificDetailBean.getData().getResult().getUserName() + "送您一个科学育儿小知识，快来看看吧~");
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + scientificDetailBean.getData().getResult().getId());
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(scientificDetailBean.getData().getResult().getCoverUrl());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);

                    // The Qzone path is chosen by comparing shareType with the Qzone image-text
                    // type: equal goes through shareToQzone, anything else through publishToQzone.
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
                setBackgroundAlpha(ScientificDetailActivity.this, 1f);
            }
        });
        sharebottomDialog.show();
    }

    /**
     * Asks before loading on a network type other than 1. Accepting saves flow "2" so later visits
     * load without asking, then loads the item. Closing saves flow "1" and finishes the screen.
     */
    private void popupWindow2(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);

        content.setText(text);
        btn_sure.setText("使用流量播放");
        btn_cancel.setText("关闭");

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The custom view is set after show(), once the dialog's window exists; the window
        // background is made transparent first.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("flow", "2").commit();

                asdPlay.setImageResource(R.mipmap.bof_zdnh_icon);
                showloading();
                if (numbers.equals("alone")) {
                    getscientifics(contentId);
                } else {
                    // Group mode loads the intent's contentId here, as processLogic does on its
                    // first load.
                    getscientific(contentId);
                }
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
     * Re-login notice with a single button: the cancel button and its divider are hidden, and the
     * dialog cannot be dismissed with back or an outside tap.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky "succeed" MessageEvent for any EventBus
                // subscriber and closes this screen.
                startActivity(new Intent(ScientificDetailActivity.this, NavActivity.class));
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
     * 分享到微信
     */
    public void WXMusicShare(String Title, String Remake, String imageurl, String weburl, int type) {
        // Shares a web page link to WeChat with title and description; no thumbnail is attached.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = weburl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = Title;
        msg.description = Remake;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // type 1 selects a chat session, and any other value selects the Moments timeline.
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        MyApplication.mWxApi.sendReq(req);

    }

    /**
     * 分享到QQ
     */
    private void doShareToQQ(final Bundle params) {
        // 在主线程执行分享
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // mTencent is created in initDatas; the null check skips the share if it is not
                // set.
                if (null != mTencent) {
                    mTencent.shareToQQ(ScientificDetailActivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * 腾讯QQ互联的回调
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            // Cancel shows a toast for every share type except the image type.
            if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                QQUtil.toastMessage(ScientificDetailActivity.this, "onCancel: ");
            }
        }

        @Override
        public void onComplete(Object response) {
            // A completed QQ share shows the response text and reports the share to the server.
            QQUtil.toastMessage(ScientificDetailActivity.this, "onComplete: " + response.toString());
            share();
        }

        @Override
        public void onError(UiError e) {
            QQUtil.toastMessage(ScientificDetailActivity.this, "onError: " + e.errorMessage, "e");
        }
    };

    IUiListener qZoneShareListener = new IUiListener() {
        // Callbacks for both Qzone paths; a completed share is reported to the server as with QQ.
        @Override
        public void onCancel() {
            QQUtil.toastMessage(ScientificDetailActivity.this, "onCancel:test ");
        }

        @Override
        public void onError(UiError e) {
            QQUtil.toastMessage(ScientificDetailActivity.this, "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onComplete(Object response) {
            QQUtil.toastMessage(ScientificDetailActivity.this, "onComplete: " + response.toString());
            share();
        }
    };

    /**
     * 分享到QQ空间
     */
    private void doShareToQzone(final Bundle params) {
        // 在主线程执行分享
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main handler like the QQ share.
                if (null != mTencent) {
                    mTencent.shareToQzone(ScientificDetailActivity.this, params, qZoneShareListener);
                }
            }
        });
    }


    /**
     * 发表说说
     */
    private void doPublishToQzone(final Bundle params) {
        // 在主线程执行发表
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Publishes through publishToQzone with the same params bundle as shareToQzone.
                if (null != mTencent) {
                    mTencent.publishToQzone(ScientificDetailActivity.this, params, qZoneShareListener);
                }
            }
        });
    }


    /*  设置窗口透明度（0.0为完全透明，1.0为完全不透明）   */
    public static void setBackgroundAlpha(Activity mContext, float mBgAlpha) {
        // Changes the alpha of the activity's own window. Exactly 1 clears the dim-behind flag;
        // any other value, such as the 0.5 used before dialogs, adds it.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = mBgAlpha;
        if (mBgAlpha == 1) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mContext.getWindow().setAttributes(params);
    }

    //秒转化具体时间
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative input gives "00:00". Under an hour the result is mm:ss, e.g. 95 gives
        // "01:35".
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                // From an hour up it is hh:mm:ss: 3725 gives hour 1, minute 2, second 3725 - 3600
                // - 120 = 5, so "01:02:05". Above 99 hours it is capped at "99:59:59".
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
     * Pads 0 to 9 to two digits, e.g. 7 gives "07". Negative numbers and 10 or more are printed as
     * they are, e.g. -3 gives "-3" and 62 gives "62".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back does the same as the on-screen back button: audioId becomes "-1", the shared player
        // stops and the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            editor.putString("audioId", "-1").commit();
            if (wlMusic.isPlaying()) {
                wlMusic.stop();
            }
            finish();
            // Returns false after finishing; other keys go to the default handling.
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler holds the activity strongly, so its queue is cleared, which stops pending
        // ticks from touching this screen's views after destruction.
        mCountDownHandler.removeMessages(88888);
        mCountDownHandler.removeMessages(0);
        mCountDownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reports a completed QQ or Qzone share to the server, using contentId and businessType "3".
     * Both failure and success are ignored by the screen.
     */
    private void share() {
        Map<String, String> map = new HashMap<>();
        map.put("id", contentId + "");
        map.put("businessType", "3");
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.share, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is not read; closing the response releases its connection.
                response.close();
            }
        });
    }
}
