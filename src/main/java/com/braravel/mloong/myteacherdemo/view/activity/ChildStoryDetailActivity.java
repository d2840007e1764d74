/*
 * Plays one child story audio track on a detail screen and shows its metadata, collect and like
 * counts, visibility scope and share targets. initDatas reads the intent extras and the "wyq"
 * preferences; processLogic configures the shared WlMusic player, wires the taps and, depending on
 * the network type, fetches the details. A successful fetch fills the views and calls play, which
 * prepares the new URL or resumes the track already playing when its id matches the stored
 * audioId. Player callbacks and CountDownHandler then advance the time label and seek bar once a
 * second, and previous, next, list picks and track completion move index through groupslist and
 * fetch again.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.view.ViewGroup;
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
import com.braravel.my_library.model.ChildStoryDetailBean;
import com.braravel.my_library.model.ChildStoryGoupFileBean;
import com.braravel.my_library.model.ClassIdBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The ButterKnife-bound views come first. The remaining fields hold playback and server state
 * shared by three kinds of code: the tap handlers, the OkHttp callbacks (which hand their UI work
 * to runOnUiThread) and the WlMusic listeners.
 */
public class ChildStoryDetailActivity extends BaseActivity {


    /**
     * Every view below is injected by ButterKnife.bind in onCreate from the layout returned by
     * setLayout, so each id must exist in that layout for binding to succeed.
     */
    @BindView(R.id.ima_notpasscover)
    ImageView imaNotpasscover;
    @BindView(R.id.ima_bflb)
    ImageView imaBflb;
    @BindView(R.id.ima_Forward)
    ImageView imaForward;
    @BindView(R.id.lin_detailsh)
    LinearLayout linDetailsh;
    @BindView(R.id.tx_comment)
    TextView txComment;
    @BindView(R.id.ima_comment)
    ImageView imaComment;
    @BindView(R.id.re_comment)
    RelativeLayout reComment;
    @BindView(R.id.tx_points)
    TextView txPoints;
    @BindView(R.id.ima_points)
    ImageView imaPoints;
    @BindView(R.id.re_points)
    RelativeLayout rePoints;
    @BindView(R.id.tx_collection)
    TextView txCollection;
    @BindView(R.id.ima_collect)
    ImageView imaCollect;
    @BindView(R.id.re_collection)
    RelativeLayout reCollection;
    @BindView(R.id.asd_author)
    TextView asdAuthor;
    @BindView(R.id.tx_shzk)
    TextView txShzk;
    @BindView(R.id.tx_shyj)
    TextView txShyj;
    @BindView(R.id.tx_gszk)
    TextView txGszk;
    @BindView(R.id.tx_shsj)
    TextView txShsj;
    @BindView(R.id.tx_shenhezk)
    TextView txShenhezk;
    @BindView(R.id.tx_gaisuzk)
    TextView txGaisuzk;
    @BindView(R.id.re_shenhe)
    RelativeLayout reShenhe;
    @BindView(R.id.re_gaisu)
    RelativeLayout reGaisu;
    @BindView(R.id.asd_storytype)
    TextView asdStorytype;
    @BindView(R.id.tx_sub)
    TextView txSub;
    @BindView(R.id.re_sub)
    RelativeLayout reSub;
    @BindView(R.id.asd_remark)
    TextView asdRemark;
    @BindView(R.id.asd_time)
    TextView asdTime;
    @BindView(R.id.asd_back)
    RelativeLayout asdBack;
    @BindView(R.id.asd_cover)
    ImageView asdCover;
    @BindView(R.id.asd_title)
    TextView asdTitle;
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
    /**
     * Visible only while checkState is not 1. Both detail callbacks apply this rule again after
     * each successful fetch and hide the row on any failure.
     */
    @BindView(R.id.lin_state)
    LinearLayout linState;

    /**
     * Last position in seconds reached by dragging the seek bar. Both seek calls on the bar pass
     * it: the one made when a drag starts and the one made on release.
     */
    private int seekposition;
    /**
     * Playlist taken from the "groups" extra, with index pointing into it. In alone mode it may be
     * null until getChildStorys creates it with the single loaded story.
     */
    private List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> groupslist;
    /**
     * Position of the current track in groupslist. The id search in getChildStory sets it, a list
     * pick sets it directly, and playLast and playNext move it by one. The prev/next enabling and
     * the size checks before playNext keep those moves inside the list.
     */
    private int index;
    /**
     * Whether the user has collected the current story. It decides whether a tap sends the add
     * request or the delete request, and it flips only when the server answers with code 0.
     */
    private boolean hadCollect;
    /**
     * Whether the user has liked the current story. It is read from isHadLaud and flipped by the
     * like callbacks on code 0.
     */
    private boolean hadPrise;
    /**
     * Created each time the list dialog opens and null before that, which is why track completion
     * refreshes it only when it exists.
     */
    private ChildStoryDetailAdapter childStoryDetailAdapter;
    private Dialog bottomDialog;
    private PopupWindow subpopupWindow;
    /**
     * Visibility level 1, 2 or 3 from the detail's scop field or from a confirmed putScope. It
     * picks the text of txSub and the highlighted row in the scope popup.
     */
    private int scope;
    /**
     * Saved answer to the data-usage dialog. "2" lets loading go ahead on a network type other
     * than 0 or 1 without asking, and "1" is written when the user closes the dialog.
     */
    private String flow;
    /**
     * Story id of the latest successful detail reply.
     */
    private int storyId;
    private Dialog sharebottomDialog;
    private String rename = "";
    /**
     * Value of the "checkState" extra, 0 when absent. Only the value 1 hides linState.
     */
    private int checkState;


    @Override
    protected int setLayout() {
        return R.layout.activity_childstorydetail;
    }

    /**
     * Editor on the "wyq" preferences. Some puts have no commit of their own and are written by
     * the next commit() on this same editor.
     */
    private SharedPreferences.Editor editor;
    private int contentId;
    private String numbers;
    /**
     * Drives the once-a-second time display; see CountDownHandler.
     */
    private CountDownHandler mCountDownHandler;

    /**
     * Set to 1 when the last track finishes or when play finds the stored track loaded but not
     * playing. A play tap in that state fetches the details again instead of resuming, and both
     * detail callbacks set it back to -1 just before play.
     */
    private int END = -1;
    private int player = -1;
    private WlMusic wlMusic;
    /**
     * Total seconds of the current track, taken from the first info callback. A drag released
     * exactly at this value is handled as reaching the end of the track.
     */
    private int times;
    /**
     * Drag state of the seek bar: 0 before any drag, 1 while the user drags, 2 after release.
     * While it is 1, progress changes cancel the tick and the info callback does not start one.
     */
    private int seek;
    /**
     * Screen-level play flag, starting true. The play button and list taps toggle it; onPrepared,
     * play and completion also set it, and the adapter receives it to mark the current row.
     */
    private boolean isPlaying = true;
    private SharedPreferences sp;
    /**
     * Request code sent with the storage permission request made before the share dialog.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;

    /**
     * Copies the launch extras into fields and preferences, locks the seek bar against dragging,
     * starts the class-list request and creates the Tencent instance used by the QQ and Qzone
     * shares.
     */
    @Override
    protected void initDatas() {
        // Keys used by this screen in the "wyq" preferences include audioId, total, floatService,
        // floatImage, flow, numbers, groups and checkState.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        flow = sp.getString("flow", "");
        // MUSICTYPE is not committed here; the commit on the numbers write that follows saves it
        // together with that value.
        editor.putString("MUSICTYPE", "4");
        mCountDownHandler = new ChildStoryDetailActivity.CountDownHandler(ChildStoryDetailActivity.this);
        // Setting 1 first makes the reset to 0 a real progress change even when the bar already
        // reads 0. The same pair appears wherever the bar is reset in this class.
        asdCurrentBar.setProgress(1);
        asdCurrentBar.setProgress(0);
        Intent intent = getIntent();
        contentId = intent.getIntExtra("contentId", 0);
        numbers = intent.getStringExtra("numbers");
        // numbers selects the mode. "alone" fetches a single story with getChildStorys and shows
        // the collect button, and any other value uses the playlist. The extra must be present,
        // since equals is called on it in several places.
        editor.putString("numbers", numbers).commit();
        // The serialized playlist is stored as JSON under "groups"; when the extra is absent Gson
        // writes the literal null.
        groupslist = (List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean>) intent.getSerializableExtra("groups");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(groupslist);
        editor.putString("groups", jsonStr).commit();
        // Whichever branch runs, checkState is put into the editor and saved by a later commit on
        // it.
        checkState = intent.getIntExtra("checkState", 0);
        if (checkState == 1) {
            linState.setVisibility(View.GONE);
            editor.putInt("checkState", checkState);
        } else {
            linState.setVisibility(View.VISIBLE);
            editor.putInt("checkState", checkState);
        }
        // Collecting is offered only in alone mode; in playlist mode the collect row is removed
        // from the layout.
        if (numbers.equals("alone")) {
            reCollection.setVisibility(View.VISIBLE);
        } else {
            reCollection.setVisibility(View.GONE);
        }
        prepare = 1;
        asdCurrentBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the bar while prepare is 1, so the bar
                // cannot be dragged by hand. It becomes 0 once a track is prepared or found playing
                // in the reused player.
                return prepare == 1;//禁止拖动
            }
        });
        // The reply sets haveClass, which decides whether the scope popup offers the class-only
        // row.
        getClassList();
        // The QQ and Qzone share helpers below do nothing while this instance is null.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    /**
     * 1 makes the seek bar's touch listener swallow every touch. onPrepared sets it to 0, and so
     * does play when it resumes the track already loaded.
     */
    private int prepare;

    /**
     * Sets up the WlMusic singleton, which is the same instance on every screen, so play can find
     * a track still running from an earlier visit. The player is configured with pcm callbacks
     * off, no looping, and normal speed and pitch. The method then registers the taps, disables
     * the play button and decides from the network type whether to fetch now, ask first or refuse.
     */
    @Override
    protected void processLogic() {
        //获取音频的单例
        wlMusic = WlMusic.getInstance();
        // 设置是否回调pcm数据
        wlMusic.setCallBackPcmData(false);
        // 设置是否显示pcm音频dB数据
        wlMusic.setShowPCMDB(false);
        // 设置播放音频是否循环播放
        wlMusic.setPlayCircle(false);
        // 设置播放速度
        wlMusic.setPlaySpeed(1.0f);
        // 设置音调
        wlMusic.setPlayPitch(1.0f);
        // 设置声道
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        // 设置pcm重采样音频采样率
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        // Registers every tap handler; most are wrapped in NoDoubleClickUtils.isDoubleClick so a
        // quick second tap is ignored.
        click();
        // The play button stays disabled until onPrepared or play enables it again, so it cannot
        // be tapped before a track is ready or found.
        ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                asdPlay.setFocusable(false);
                asdPlay.setClickable(false);
            }
        });
        // Type 0 stops any playback and shows the network toast. Type 1 loads at once. Any other
        // type loads only when flow is "2" and otherwise shows the data-usage dialog. In playlist
        // mode the first fetch uses the contentId extra.
        int netework = NetStateUtils.getAPNType(ChildStoryDetailActivity.this);
        if (netework == 0) {
            if (wlMusic.isPlaying()) {
                wlMusic.stop();
            }
            asdPlay.setImageResource(R.mipmap.bof_bfnh_icon);
            ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
        } else if (netework == 1) {
            showloading();
            if (numbers.equals("alone")) {
                getChildStorys(contentId);
            } else {
                getChildStory(contentId);
            }
        } else {
            if (flow.equals("2")) {
                showloading();
                if (numbers.equals("alone")) {
                    getChildStorys(contentId);
                } else {
                    getChildStory(contentId);
                }
            } else {
                popupWindow2("您处于非Wi-Fi网络环境请关注流量消耗");
            }
        }
        //音乐拖动
        asdCurrentBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count, and only after onStartTrackingTouch has set seek to 1.
                // Each change cancels the pending tick through message 0, records the position and
                // shows it with secToTime; for example, progress 125 shows 02:05.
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
                // Marks the drag as under way and passes the stored seekposition to the player
                // with both flags false. At that point seekposition still holds the value from the
                // previous drag, or 0 on the first one.
                seek = 1;
                wlMusic.seek(seekposition, false,false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Release applies the dragged position with both flags true. If it equals times,
                // for example a release at 180 on a 180-second track, the drag counts as finishing
                // the track: the last list entry just stops, and any other entry stops and moves
                // on with playNext.
                seek = 2;
                wlMusic.seek(seekposition, true,true);
                if (seekposition == times) {
                    int num = index + 1;
                    if (num == groupslist.size()) {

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
        //返回
        asdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing -1 to audioId means the next visit sees no match in play and prepares
                // its track afresh instead of reusing the shared player's current one.
                editor.putString("audioId", -1 + "").commit();
                if (wlMusic.isPlaying()) {
                    wlMusic.stop();
                }
                finish();
            }
        });
        //上一首
        asdPlayLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous track's id differs from the stored audioId, so play would stop the
                // player anyway. Here it is stopped before the fetch starts.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (wlMusic.isPlaying()) {
                        wlMusic.stop();
                    }
                    playLast();
                }
            }
        });
        //下一首
        asdPlayNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // No stop here: when the fetched next track's id differs from audioId, play
                    // stops the player before setting the new source.
                    playNext();
                }
            }
        });
        //播放暂停
        asdPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Pausing switches the icon, writes floatService "pause" and, when the player
                    // reports playing, pauses it and sends message 0 to cancel the tick.
                    if (isPlaying == true) {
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
                        // With END at 1 the track is over. audioId is cleared to -1 so that play
                        // prepares the track again, and the details are fetched anew: by contentId
                        // in alone mode, or by the current list entry otherwise.
                        if (END == 1) {
                            editor.putString("audioId", -1 + "").commit();
                            if (numbers.equals("alone")) {
                                getChildStorys(contentId);
                            } else {
                                getChildStory(groupslist.get(index).getId());
                            }
                        } else {
                            // A normal resume writes floatService "play" and, when the player
                            // reports playing, resumes it and restarts the tick one second later.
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
        //播放列表
        imaBflb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The window is dimmed to half alpha; the list dialog's dismiss listener
                    // restores it to 1.
                    setBackgroundAlpha(ChildStoryDetailActivity.this, 0.5f);
                    MusicListshow();
                }
            }
        });
        //分享转发更新
        imaForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The share dialog opens only when the storage permission is already granted.
                    // Without it, this tap only requests the permission with
                    // READ_EXTERNAL_STORAGE_REQUEST_CODE.
                    if (ContextCompat.checkSelfPermission(ChildStoryDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ChildStoryDetailActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        setBackgroundAlpha(ChildStoryDetailActivity.this, 0.5f);
                        Shareshow();
                    }
                }
            }
        });
        //收藏
        reCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Collecting needs the id of a loaded detail, so the tap does nothing until a
                    // detail fetch has succeeded.
                    if (childStoryDetailBean == null) {
                        return;
                    }
                    editor.putString("isRefresh", "ChildStory0").commit();
                    // The flag, the icon and the count change only when the server answers with
                    // code 0.
                    if (hadCollect == true) {
                        // The request uses the detail's id as businessId and "4" as businessType,
                        // and numbers picks the type field sent with it.
                        jiayuancollectdel(childStoryDetailBean.getData().getResult().getId(), "4", numbers);
                    } else {
                        jiayuancollect(childStoryDetailBean.getData().getResult().getId(), "4", numbers);
                    }
                }
            }
        });
        //点赞
        rePoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (childStoryDetailBean == null) {
                        return;
                    }
                    editor.putString("isRefresh", "ChildStory0").commit();
                    // As for collecting, the flag and the count move only on a code 0 reply.
                    if (hadPrise == true) {
                        jiayuanpointdel(childStoryDetailBean.getData().getResult().getId(), "4", numbers);
                    } else {
                        jiayuanpoint(childStoryDetailBean.getData().getResult().getId(), "4", numbers);
                    }
                }
            }
        });
        reSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The scope popup opens only when the latest detail reports canShow 1;
                    // otherwise the tap has no effect.
                    if (canShow == 1) {
                        final View contentView = LayoutInflater.from(ChildStoryDetailActivity.this).inflate(R.layout.item_sub, null);
                        subpopupWindow = new PopupWindow(ChildStoryDetailActivity.this);
                        subpopupWindow.setContentView(contentView);
                        subpopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                        subpopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                        subpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                        setBackgroundAlpha(ChildStoryDetailActivity.this, 0.5f);//设置屏幕透明度
                        subpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);//设置引用动画
//设置可以触摸弹出框
                        subpopupWindow.setTouchable(true);
//设置可以获取焦点
                        subpopupWindow.setFocusable(true);
//点击弹窗外面,弹窗消失
                        subpopupWindow.setOutsideTouchable(true);
//得到当前活动的布局
                        View rootView = LayoutInflater.from(ChildStoryDetailActivity.this).inflate(R.layout.activity_childstorydetail, null);
//设置弹窗位置
                        subpopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        final LinearLayout allRange = (LinearLayout) contentView.findViewById(R.id.all_range);
                        final TextView txAllRange = (TextView) contentView.findViewById(R.id.tx_all_range);
                        final LinearLayout gardenRange = (LinearLayout) contentView.findViewById(R.id.garden_range);
                        final TextView txGardenRange = (TextView) contentView.findViewById(R.id.tx_garden_range);
                        final TextView txGardenRanges = (TextView) contentView.findViewById(R.id.tx_garden_ranges);
                        final RelativeLayout classRange = (RelativeLayout) contentView.findViewById(R.id.class_range);
                        final TextView txClassRange = (TextView) contentView.findViewById(R.id.tx_class_range);
                        final TextView txClassRanges = (TextView) contentView.findViewById(R.id.tx_class_ranges);
                        LinearLayout cancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                        // The class-only row is shown only when getClassList found at least one
                        // class id for the user.
                        if (haveClass) {
                            classRange.setVisibility(View.VISIBLE);
                        } else {
                            classRange.setVisibility(View.GONE);
                        }
                        // The current scope's row is drawn in #3ECFF5 and the others in the dark
                        // text colour. A scope outside 1 to 3 leaves every row in the layout's own
                        // colours.
                        if (scope == 1) {
                            txAllRange.setTextColor(Color.parseColor("#3ECFF5"));
                            txGardenRange.setTextColor(Color.parseColor("#ff1f2122"));
                            txGardenRanges.setTextColor(Color.parseColor("#ff1f2122"));
                            txClassRange.setTextColor(Color.parseColor("#ff1f2122"));
                            txClassRanges.setTextColor(Color.parseColor("#ff1f2122"));
                        } else if (scope == 2) {
                            txAllRange.setTextColor(Color.parseColor("#ff1f2122"));
                            txGardenRange.setTextColor(Color.parseColor("#3ECFF5"));
                            txGardenRanges.setTextColor(Color.parseColor("#3ECFF5"));
                            txClassRange.setTextColor(Color.parseColor("#ff1f2122"));
                            txClassRanges.setTextColor(Color.parseColor("#ff1f2122"));
                        } else if (scope == 3) {
                            txAllRange.setTextColor(Color.parseColor("#ff1f2122"));
                            txGardenRange.setTextColor(Color.parseColor("#ff1f2122"));
                            txGardenRanges.setTextColor(Color.parseColor("#ff1f2122"));
                            txClassRange.setTextColor(Color.parseColor("#3ECFF5"));
                            txClassRanges.setTextColor(Color.parseColor("#3ECFF5"));
                        }

                        // Each row sends its level with the detail's story id to putScope and
                        // closes the popup at once. The label changes only when the server
                        // confirms.
                        allRange.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                putScope(childStoryDetailBean.getData().getResult().getStoryId(), 1);
                                subpopupWindow.dismiss();
                            }
                        });
                        gardenRange.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                putScope(childStoryDetailBean.getData().getResult().getStoryId(), 2);
                                subpopupWindow.dismiss();
                            }
                        });
                        classRange.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                putScope(childStoryDetailBean.getData().getResult().getStoryId(), 3);
                                subpopupWindow.dismiss();
                            }
                        });
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                subpopupWindow.dismiss();
                            }
                        });
                        // However the popup closes (by a row, by cancel or by an outside touch),
                        // the window alpha goes back to 1.
                        subpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setBackgroundAlpha(ChildStoryDetailActivity.this, 1f);
                            }
                        });
                    }
                }
            }
        });
        reComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments screen receives the current list entry's id with the detail's
                // content type, cover, title and author. musictype "4" matches the MUSICTYPE value
                // written in initDatas.
                if (!NoDoubleClickUtils.isDoubleClick() && childStoryDetailBean != null) {
                    Intent intent = new Intent(ChildStoryDetailActivity.this, JiaYuanTopicsActivity.class);
                    intent.putExtra("contentId", groupslist.get(index).getId());
                    intent.putExtra("FileType", childStoryDetailBean.getData().getResult().getContentType());
                    intent.putExtra("musictype", "4");
                    intent.putExtra("coverUrl", childStoryDetailBean.getData().getResult().getCoverUrl());
                    intent.putExtra("title", childStoryDetailBean.getData().getResult().getTitle());
                    intent.putExtra("userName", childStoryDetailBean.getData().getResult().getUserName());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Latest successful detail reply, null until the first one arrives. The collect, like and
     * comment taps check it before use, and the share targets read it directly.
     */
    private ChildStoryDetailBean childStoryDetailBean;
    /**
     * canShow value of the latest detail; only 1 lets the scope popup open.
     */
    private int canShow;

    /**
     * Fetches one playlist entry's details. On code 0 it refreshes every detail view, the
     * prev/next buttons and the scope, and then calls play. Codes 100 and 101 clear the token and
     * show the re-login dialog, and other codes toast the server message. A transport failure, or
     * a body that does not start like a JSON object with a code or msg key, toasts the network
     * error and hides linState.
     */
    private void getChildStory(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childstorydetail + contentId, ChildStoryDetailActivity.this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread; every view change is posted to the UI
                // thread below.
                final String result = response.body().string();
                Log.i("dianzan", "onResponse: " + result);
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // ResponseBean is parsed first so the code can be checked before the full
                        // ChildStoryDetailBean is read from the same text.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            final Gson gson = new Gson();
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                childStoryDetailBean = gson.fromJson(result, ChildStoryDetailBean.class);
                                if (checkState == 1) {
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState", checkState);
                                } else {
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState", checkState);
                                }
                                asdTitle.setText(childStoryDetailBean.getData().getResult().getTitle());
                                Glide.with(getApplicationContext()).load(childStoryDetailBean.getData().getResult().getCoverUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(asdCover);
                                // The cover URL is saved under floatImage along with the other
                                // playback keys.
                                editor.putString("floatImage", childStoryDetailBean.getData().getResult().getCoverUrl()).commit();
                                asdStorytype.setText("类型：" + childStoryDetailBean.getData().getResult().getStoryType());
                                asdAuthor.setText("发布者：" + childStoryDetailBean.getData().getResult().getUserName());
                                txCollection.setText(childStoryDetailBean.getData().getResult().getCollectStatistics() + "");
                                hadCollect = childStoryDetailBean.getData().getResult().isHadCollect();
                                if (hadCollect == true) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txPoints.setText(childStoryDetailBean.getData().getResult().getLaudStatistics() + "");
                                hadPrise = childStoryDetailBean.getData().getResult().isHadLaud();
                                if (hadPrise == true) {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(childStoryDetailBean.getData().getResult().getCommentStatistics() + "");
                                // contentId here is this method's parameter, the id just
                                // requested, not the field. The loop keeps the last matching
                                // position, and when nothing matches index keeps its old value.
                                for (int x = 0; x < groupslist.size(); x++) {
                                    if (contentId == groupslist.get(x).getId()) {
                                        index = x;
                                    }
                                }
                                // Button enabling follows from index and size. With 3 entries,
                                // index 0 enables only next, index 2 only previous and index 1
                                // both; a one-entry list disables both.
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
                                // The three levels are labelled as open on the platform (1),
                                // visible to the whole school (2) and visible to this class (3).
                                // Any other value leaves the label unchanged.
                                scope = childStoryDetailBean.getData().getResult().getScop();
                                if (scope == 1) {
                                    txSub.setText("平台开放");
                                } else if (scope == 2) {
                                    txSub.setText("全园可见");
                                } else if (scope == 3) {
                                    txSub.setText("本班可见");
                                }
                                storyId = childStoryDetailBean.getData().getResult().getStoryId();
                                canShow = childStoryDetailBean.getData().getResult().getCanShow();
                                asdRemark.setText(childStoryDetailBean.getData().getResult().getDescription());
                                // crDate is formatted by DateUtils with the year, month, day, hour
                                // and minute pattern.
                                asdTime.setText(DateUtils.getDateToString(childStoryDetailBean.getData().getResult().getCrDate(), "yyyy年MM月dd日 HH:mm"));
                                // total 1 tells the next info callback to set up duration, labels
                                // and bar once; that callback then writes 2.
                                editor.putInt("total", 1).commit();
                                END = -1;
                                // Called only after all views are filled, so the callbacks
                                // registered in play see the new detail and index.
                                play(childStoryDetailBean.getData().getResult().getContentUrl());
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                // The token is cleared and isFirstLogin set before the dialog that
                                // sends the user back to NavActivity.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Alone-mode variant that fetches from the group-file endpoint. It fills the same views, makes
     * sure groupslist holds this story, disables both prev and next, and then plays. Only code 101
     * counts as an expired login here, and only bodies beginning with a code key are parsed.
     */
    private void getChildStorys(int contentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childstorygroupfile + contentId, ChildStoryDetailActivity.this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        linState.setVisibility(View.GONE);
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            final Gson gson = new Gson();
                            final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                childStoryDetailBean = gson.fromJson(result, ChildStoryDetailBean.class);
                                if (checkState == 1) {
                                    linState.setVisibility(View.GONE);
                                    editor.putInt("checkState", checkState);
                                } else {
                                    linState.setVisibility(View.VISIBLE);
                                    editor.putInt("checkState", checkState);
                                }
                                asdTitle.setText(childStoryDetailBean.getData().getResult().getTitle());
                                Glide.with(getApplicationContext()).load(childStoryDetailBean.getData().getResult().getCoverUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(asdCover);
                                editor.putString("floatImage", childStoryDetailBean.getData().getResult().getCoverUrl()).commit();
                                asdStorytype.setText("类型：" + childStoryDetailBean.getData().getResult().getStoryType());
                                asdAuthor.setText("发布者：" + childStoryDetailBean.getData().getResult().getUserName());
                                txCollection.setText(childStoryDetailBean.getData().getResult().getCollectStatistics() + "");
                                hadCollect = childStoryDetailBean.getData().getResult().isHadCollect();
                                if (hadCollect == true) {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                    txCollection.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                    txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txPoints.setText(childStoryDetailBean.getData().getResult().getLaudStatistics() + "");
                                hadPrise = childStoryDetailBean.getData().getResult().isHadLaud();
                                if (hadPrise == true) {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#FF5959"));
                                } else {
                                    imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                    txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                }
                                txComment.setText(childStoryDetailBean.getData().getResult().getCommentStatistics() + "");
                                // In alone mode the list may arrive null and becomes a one-entry
                                // list here. A successful reply appends an entry built from the
                                // title and id, unless an entry with that id is already there.
                                if (groupslist == null) {
                                    groupslist = new ArrayList<>();
                                }
                                // The id check keeps a repeated successful fetch, such as the
                                // refetch after END, from adding the same story twice.
                                int resultId = childStoryDetailBean.getData().getResult().getId();
                                boolean listed = false;
                                for (int x = 0; x < groupslist.size(); x++) {
                                    if (groupslist.get(x).getId() == resultId) {
                                        listed = true;
                                    }
                                }
                                if (!listed) {
                                    ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean groups = new ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean();
                                    groups.setFileName(childStoryDetailBean.getData().getResult().getTitle());
                                    groups.setId(childStoryDetailBean.getData().getResult().getId());
                                    groupslist.add(groups);
                                }
                                // A single story has no neighbours, so both step buttons are
                                // disabled and show their inactive images.
                                asdPlayLast.setFocusable(false);
                                asdPlayLast.setClickable(false);
                                asdPlayLastImg.setImageResource(R.mipmap.bof_no_syq);
                                asdPlayNext.setClickable(false);
                                asdPlayNext.setFocusable(false);
                                asdPlayNextImg.setImageResource(R.mipmap.bof_no_xyq);
                                scope = childStoryDetailBean.getData().getResult().getScop();
                                if (scope == 1) {
                                    txSub.setText("平台开放");
                                } else if (scope == 2) {
                                    txSub.setText("全园可见");
                                } else if (scope == 3) {
                                    txSub.setText("本班可见");
                                }
                                storyId = childStoryDetailBean.getData().getResult().getStoryId();
                                canShow = childStoryDetailBean.getData().getResult().getCanShow();
                                asdRemark.setText(childStoryDetailBean.getData().getResult().getDescription());
                                asdTime.setText(DateUtils.getDateToString(childStoryDetailBean.getData().getResult().getCrDate(), "yyyy年MM月dd日 HH:mm"));
                                // As in getChildStory, total 1 re-arms the one-time setup in the
                                // info callback.
                                editor.putInt("total", 1).commit();
                                END = -1;
                                play(childStoryDetailBean.getData().getResult().getContentUrl());
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                linState.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            linState.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Removes the collect mark with a DELETE carrying businessId, type ("2" in alone mode, "1"
     * otherwise) and businessType. On code 0 it clears hadCollect, greys the icon and count, and
     * lowers the shown count by one.
     */
    private void jiayuancollectdel(int businessId, String businessType, String number) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        if (number.equals("alone")) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("businessType", businessType);
        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuancollectdel, ChildStoryDetailActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast("取消收藏");
                                hadCollect = false;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_mr_icon);
                                txCollection.setTextColor(Color.parseColor("#BABDC2"));
                                // The count is read back from the label, so the label must hold a
                                // plain integer; for example, "12" becomes "11".
                                int num = Integer.parseInt(txCollection.getText().toString()) - 1;
                                txCollection.setText(num + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds the collect mark with a POST carrying the same three fields as the delete. On code 0 it
     * sets hadCollect and colours the icon and count red.
     */
    private void jiayuancollect(int businessId, String businessType, String number) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        if (number.equals("alone")) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        map.put("businessType", businessType);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.jiayuancollect, ChildStoryDetailActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast("收藏成功");
                                hadCollect = true;
                                imaCollect.setBackgroundResource(R.mipmap.bfym_sc_xz_icon);
                                txCollection.setTextColor(Color.parseColor("#FF5959"));
                                // The label is raised by one; for example, "12" becomes "13".
                                int num = Integer.parseInt(txCollection.getText().toString()) + 1;
                                txCollection.setText(num + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Like removal sends type "2" whatever the mode; the number parameter is not read. On code 0
     * it clears hadPrise and lowers the shown like count by one.
     */
    private void jiayuanpointdel(int businessId, String businessType, String number) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        map.put("type", "2");
        map.put("businessType", businessType);
        HttpUtils.doDeletes(ApiUtil.BaseURL + ApiUtil.jiayuanpointdel, ChildStoryDetailActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast("取消点赞");
                                hadPrise = false;
                                imaPoints.setBackgroundResource(R.mipmap.bof_wzan_icon);
                                txPoints.setTextColor(Color.parseColor("#BABDC2"));
                                // Parsed from the label text as in the collect callbacks; for
                                // example, "5" becomes "4".
                                int num = Integer.parseInt(txPoints.getText().toString()) - 1;
                                txPoints.setText(num + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds a like with the same fields as the removal. On code 0 it sets hadPrise, colours the
     * icon and count, and adds one to the shown count.
     */
    private void jiayuanpoint(int businessId, String businessType, String number) {
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        map.put("type", "2");
        map.put("businessType", businessType);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.jiayuanpoint, ChildStoryDetailActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast("点赞成功");
                                hadPrise = true;
                                imaPoints.setBackgroundResource(R.mipmap.bof_yzan_icon);
                                txPoints.setTextColor(Color.parseColor("#FF5959"));
                                int num = Integer.parseInt(txPoints.getText().toString()) + 1;
                                txPoints.setText(num + "");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests the class ids of the user whose id is stored under "id" and sets haveClass when
     * that list is non-empty. Until the reply arrives haveClass stays false, so a popup opened
     * earlier shows no class row.
     */
    private void getClassList() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass + sp.getString("id", ""), ChildStoryDetailActivity.this, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // The failure toast is skipped once the activity is destroyed.
                if (!ChildStoryDetailActivity.this.isDestroyed()) {
                    ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                if (ChildStoryDetailActivity.this != null) {
                    if (result.startsWith("{\"code\":")) {
                        final Gson gson = new Gson();
                        // Unlike the other callbacks, the reply is parsed on the network thread,
                        // and only the field update and the dialogs are posted to the UI thread.
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    ClassIdBean bean = gson.fromJson(result, ClassIdBean.class);
                                    if (bean.getData().getKlassIdList() != null && bean.getData().getKlassIdList().size() > 0)
                                        haveClass = true;
                                    else {
                                        haveClass = false;
                                    }
                                } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    } else {
                        ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends a PUT form with the story id and the new scope. scope and the label change only on
     * code 0, so a failed request leaves the old selection in place. For example, choosing the
     * school row sends scope=2 and, on success, shows the school-visible label.
     */
    private void putScope(int id, final int scopes) {
        FormBody body = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("scope", String.valueOf(scopes))
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.childstorydscope, ChildStoryDetailActivity.this, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // scopes is the value this request carried, so the label reflects
                                // what the server accepted.
                                scope = scopes;
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast("平台切换成功");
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
                                ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }


    /**
     * Compares the current track's id (contentId in alone mode, groupslist[index] otherwise) with
     * the stored audioId. A different id stops any playback, sets the URL and prepares it;
     * onPrepared then starts the track and stores the id. The same id while the player is playing
     * resumes it and enables the button. The same id while not playing sets END to 1, so the next
     * play tap clears audioId and fetches again. The listeners are registered on the shared player
     * after that decision on every call.
     */
    private void play(String url) {
        if (numbers.equals("alone")) {
            if (!String.valueOf(contentId).equals(sp.getString("audioId", ""))) {
                if (wlMusic.isPlaying()) {
                    wlMusic.stop();
                }
                wlMusic.setSource(url);
                wlMusic.prePared();
            } else if (wlMusic.isPlaying()) {
                // This branch continues a track that was already playing when the screen opened.
                // No prepare happens here, so the unlock done in onPrepared is repeated in this
                // branch.
                wlMusic.resume();
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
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
                // The track is loaded but not running. Marking it ended makes the next play tap go
                // through the refetch path instead of a resume that would find nothing playing.
                isPlaying = false;
                END = 1;
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        asdPlay.setFocusable(true);
                        asdPlay.setClickable(true);
                    }
                });
            }
        } else {
            if (!String.valueOf(groupslist.get(index).getId()).equals(sp.getString("audioId", ""))) {
                if (wlMusic.isPlaying()) {
                    wlMusic.stop();
                }
                wlMusic.setSource(url);
                wlMusic.prePared();
            } else if (wlMusic.isPlaying()) {
                wlMusic.resume();
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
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
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        asdPlay.setFocusable(true);
                        asdPlay.setClickable(true);
                    }
                });
            }
        }
        //信息监听.设置播放信息
        wlMusic.setOnInfoListener(new OnInfoListener() {
            @Override
            public void onInfo(final TimeBean timeBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only once per track. While total is 1 it records times, sets both
                        // labels through getTime, sets the bar's maximum and progress, starts the
                        // tick unless a drag is under way, and then writes total 2 so later
                        // callbacks are ignored. For example, a 200-second track starting at 0
                        // shows 00:00 and 03:20 with a maximum of 200.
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
        //播放回调
        wlMusic.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Storing the played id is what lets play, on a later visit, recognise this track
                // as already loaded. Button changes are posted to the UI thread.
                wlMusic.start();
                Log.e("dsdsdsdsd", "开始播放");
                if (numbers.equals("alone")) {
                    editor.putString("audioId", contentId + "").commit();
                } else {
                    editor.putString("audioId", groupslist.get(index).getId() + "").commit();
                }
                editor.putString("floatService", "play").commit();
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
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
        // Any player error shows a damaged-file toast and resets the screen to an empty, stopped
        // state. total is set back to 1 and floatService to "pause", and the play button is
        // disabled.
        wlMusic.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(int code, final String msg) {
                ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast("该文件已损坏");
                        ChildStoryDetailActivity.this.runOnUiThread(new Runnable() {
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
        //播放完成后回调
        wlMusic.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // num equal to the list size means the last entry has finished. For
                        // example, with 4 entries at index 3 the end state is shown and END set to
                        // 1, while at index 1 playNext loads entry 2 and any open list dialog is
                        // refreshed.
                        int num = index + 1;
                        if (num == groupslist.size()) {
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
     * Clears the display to an empty state (the "-:-" text stops the tick from counting) and sets
     * total back to 1, then steps index back and fetches that entry; play runs once the fetch
     * succeeds. The previous button is disabled at index 0, which keeps the step inside the list.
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
        getChildStory(groupslist.get(index).getId());
    }

    /**
     * Same reset as playLast, then one step forward. Callers must make sure that index + 1 is
     * inside groupslist: completion and the seek release check it, and the next button is disabled
     * on the last entry.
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
        getChildStory(groupslist.get(index).getId());
    }

    // 每秒推进一次当前播放时间和进度条
    public static class CountDownHandler extends Handler {

        /**
         * Activity whose labels and bar the ticks update; the handler reads and writes its views
         * directly and keeps the elapsed time only in the label text.
         */
        private ChildStoryDetailActivity context;

        public CountDownHandler(ChildStoryDetailActivity context) {
            this.context = context;
        }

        /**
         * Handles two messages: 88888 advances the shown time by one second and schedules itself
         * again, and 0 removes any pending 88888 ticks.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChildStoryDetailActivity activity = context;
            switch (msg.what) {
                case 88888:
                    // "-:-" marks that no track is loaded, so the tick does nothing and is not
                    // scheduled again.
                    if (!activity.asdAllTime.getText().toString().equals("-:-")) {
                        String[] arr = activity.asdAllTime.getText().toString().split(":");
                        // Both labels are read as mm:ss. For example, a total of 03:20 is 200 and
                        // a current time of 03:19 is 199; ctime becomes 200, the label shows
                        // 03:20, the bar moves to 200 and no further tick is posted, because 200
                        // is not below 200.
                        int totalTime = Integer.parseInt(arr[0]) * 60 + Integer.parseInt(arr[1]);
                        arr = activity.asdCurrentTime.getText().toString().split(":");
                        int ctime = Integer.parseInt(arr[0]) * 60 + Integer.parseInt(arr[1]);
                        ctime++;
                        String currentM;
                        // Minutes and seconds are padded to two digits, so 125 seconds gives
                        // 02:05.
                        if (ctime / 60 < 10) {
                            currentM = "0" + ctime / 60;
                        } else {
                            currentM = ctime / 60 + "";
                        }
                        String currentS;
                        if (ctime % 60 < 10) {
                            currentS = "0" + ctime % 60;
                        } else {
                            currentS = ctime % 60 + "";
                        }
                        activity.asdCurrentTime.setText(currentM + ":" + currentS);
                        activity.asdCurrentBar.setProgress(ctime);
                        if (ctime < totalTime) {
                            Message message = Message.obtain();
                            message.what = 88888;
                            sendMessageDelayed(message, 1000);
                        }
                    }
                    break;
                case 0:
                    // Sent when pausing and during drags so the label stops advancing while the
                    // player is not moving forward on its own.
                    activity.mCountDownHandler.removeMessages(88888);
                    break;
            }
        }
    }

    //秒数转换为显示时间
    public static String getTime(int currentime) {
        // Formats seconds as mm:ss: 7 gives 00:07, 45 gives 00:45, 75 gives 01:15 and 754 gives
        // 12:34. From 3600 upward the minutes keep counting instead of rolling into hours, so 3725
        // gives 62:05, which the tick parser reads back as 3725.
        String time;
        int m = currentime / 60;//分钟
        int s = 0;
        if (currentime < 10) {
            time = "00:0" + currentime;
        } else if (currentime < 60) {
            time = "00:" + currentime;
        } else if (currentime < 60 * 60) {
            s = currentime - m * 60;
            if (m < 10) {
                if (s < 10) {
                    time = "0" + m + ":0" + s;
                } else {
                    time = "0" + m + ":" + s;
                }
            } else {
                if (s < 10) {
                    time = m + ":0" + s;
                } else {
                    time = m + ":" + s;
                }
            }
        } else {
            time = m + ":" + unitFormat(currentime % 60);
        }
        return time;
    }

    /**
     * Opens a bottom dialog 450 dp tall listing groupslist, with the current index and play state
     * passed to the adapter for highlighting.
     */
    private void MusicListshow() {
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.video_list_dialog, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        ViewGroup.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 450);
        ((WindowManager.LayoutParams) lp).gravity = Gravity.BOTTOM;
        window.setAttributes((WindowManager.LayoutParams) lp);
        RecyclerView videolist = (RecyclerView) contentView.findViewById(R.id.video_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        videolist.setLayoutManager(manager);
        videolist.setNestedScrollingEnabled(false);
        videolist.setHasFixedSize(true);
        // A new adapter is built on every open, and the completion callback refreshes this latest
        // one.
        childStoryDetailAdapter = new ChildStoryDetailAdapter(this, groupslist, index, isPlaying);
        videolist.setAdapter(childStoryDetailAdapter);
        childStoryDetailAdapter.setItemClickListener(new ChildStoryDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the current row acts like the play button: it pauses, or it resumes, or
                // it refetches when END is 1.
                if (position == index) {
                    if (isPlaying == true) {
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
                            editor.putString("audioId", -1 + "").commit();
                            if (numbers.equals("alone")) {
                                getChildStorys(contentId);
                            } else {
                                getChildStory(groupslist.get(index).getId());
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
                    // Tapping another row clears the display, stops the player, points index at
                    // the row and fetches it. The new id then differs from audioId, so play
                    // prepares it.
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
                    getChildStory(groupslist.get(index).getId());
                }
                // After either branch the adapter is told the new index and play flag so the
                // highlighted row follows the selection.
                childStoryDetailAdapter.updata(groupslist, index, isPlaying);
            }
        });
        ((RelativeLayout) contentView.findViewById(R.id.video_del)).setVisibility(View.GONE);
        contentView.findViewById(R.id.re_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(ChildStoryDetailActivity.this, 1f);
            }
        });
        bottomDialog.show();
    }

    /**
     * True when getClassList found class ids for the user; it gates the class-only row in the
     * scope popup.
     */
    private boolean haveClass = false;

    /**
     * Bottom dialog 200 dp tall with share targets for QQ, WeChat chat, WeChat timeline and Qzone.
     * Each target reads the current childStoryDetailBean, and each writes wxshareType "4" and
     * wxshare "2" to the preferences.
     */
    private void Shareshow() {
        sharebottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.share_window, null);
        sharebottomDialog.setContentView(contentView);
        sharebottomDialog.setCanceledOnTouchOutside(true);
        Window window = sharebottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        ViewGroup.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 200);
        ((WindowManager.LayoutParams) lp).gravity = Gravity.BOTTOM;
        window.setAttributes((WindowManager.LayoutParams) lp);
        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "4");
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    // shareType starts as the QQ default type, so the title, link, summary and
                    // remote image URL path is taken unless shareType changes.
                    if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_TITLE, childStoryDetailBean.getData().getResult().getTitle());
                        // The share link is ApiUtil.BaseURL with its last four characters removed,
                        // followed by the h5 shareDetails path with key=teacher and the detail id.
                        // The WeChat and Qzone targets build the same link.
                        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + childStoryDetailBean.getData().getResult().getId());
                        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, childStoryDetailBean.getData().getResult().getUserName() + "分享一个很好的故事哦，快来看看吧~");
                    }
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, childStoryDetailBean.getData().getResult().getCoverUrl());
                    } else {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, childStoryDetailBean.getData().getResult().getCoverUrl());
                    }
                    params.putString(shareType == QQShare.SHARE_TO_QQ_TYPE_IMAGE ? QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL : QQShare.SHARE_TO_QQ_IMAGE_URL, childStoryDetailBean.getData().getResult().getCoverUrl());
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "微幼趣园所端");
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, shareType);
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, mExtarFlag);
//           音频分享时需要audio_url
                    if (shareType == QQShare.SHARE_TO_QQ_TYPE_AUDIO) {
                        params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, childStoryDetailBean.getData().getResult().getContentUrl());
                    }
                    if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN) != 0) {
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
                    } else if ((mExtarFlag & QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE) != 0) {
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast("在好友选择列表隐藏了qzone分享选项~~~");
                    }
                    params.putString(QQShare.SHARE_TO_QQ_ARK_INFO, "json串");
                    doShareToQQ(params);
                }
                sharebottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "4");
                    // Without the WeChat client nothing is sent and the dialog stays open.
                    // Otherwise the share target details are committed to preferences before the
                    // request.
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", childStoryDetailBean.getData().getResult().getId() + "").commit();
                        // Tag 1 sends the story to a WeChat chat.
                        WXMusicShare(childStoryDetailBean.getData().getResult().getTitle(), childStoryDetailBean.getData().getResult().getUserName() + "分享一个很好的故事哦，快来看看吧~", childStoryDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + childStoryDetailBean.getData().getResult().getId(), 1);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });
        contentView.findViewById(R.id.pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "4");
                    if (!MyApplication.mWxApi.isWXAppInstalled()) {
                        ToastUtils.getInstance(ChildStoryDetailActivity.this).showToast("您还未安装微信客户端");
                    } else {
                        editor.putString("wxType", "story").commit();
                        editor.putString("wxshare", "2").commit();
                        editor.putString("wxshareId", childStoryDetailBean.getData().getResult().getId() + "").commit();
                        // Tag 2 sends the story to the WeChat timeline.
                        WXMusicShare(childStoryDetailBean.getData().getResult().getTitle(), childStoryDetailBean.getData().getResult().getUserName() + "分享一个很好的故事哦，快来看看吧~", childStoryDetailBean.getData().getResult().getCoverUrl(), ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + childStoryDetailBean.getData().getResult().getId(), 2);
                        sharebottomDialog.dismiss();
                    }
                }
            }
        });
        contentView.findViewById(R.id.qkj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    editor.putString("wxshareType", "4");
                    Bundle params = new Bundle();
                    editor.putString("wxshare", "2").commit();
                    // Qzone takes its image as a list of URLs, here holding only the cover.
                    params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, shareType2);
                    params.putString(QzoneShare.SHARE_TO_QQ_TITLE, childStoryDetailBean.getData().getResult().getTitle());
                    params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, childStoryDetailBean.getData().getResult().getUserName() + "分享一个很好的故事哦，快来看看吧~");
                    params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, ApiUtil.BaseURL.substring(0, ApiUtil.BaseURL.length() - 4) + "h5/#/shareDetails?key=teacher&id=" + childStoryDetailBean.getData().getResult().getId());
                    final ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(childStoryDetailBean.getData().getResult().getCoverUrl());
                    params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
                    // shareType decides between shareToQzone and publishToQzone; both report to
                    // qZoneShareListener.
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
                setBackgroundAlpha(ChildStoryDetailActivity.this, 1f);
            }
        });
        sharebottomDialog.show();
    }

    /**
     * Data-usage prompt shown on a network type other than 0 or 1. Confirming saves flow "2", so
     * later visits load without asking, then sets the play icon and fetches. Closing saves flow
     * "1" and leaves the screen.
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
        ((Dialog) dialog).getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("flow", "2").commit();
                asdPlay.setImageResource(R.mipmap.bof_zdnh_icon);
                showloading();
                if (numbers.equals("alone")) {
                    getChildStorys(contentId);
                } else {
                    getChildStory(contentId);
                }
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("flow", "1").commit();
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * One-button dialog for an expired login that cannot be cancelled. The button opens
     * NavActivity, posts a sticky MessageEvent "succeed" on EventBus for its subscribers and
     * finishes this screen. The cancel button and divider are hidden.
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
        ((Dialog) dialog).getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChildStoryDetailActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends a webpage message with link, title and description through the app-wide WeChat API.
     * Tag 1 targets a chat and any other value the timeline. The transaction string is the current
     * time in milliseconds.
     */
    public void WXMusicShare(final String Title, final String Remake, final String imageurl, final String url, final int tag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = Title;
        msg.description = Remake;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (tag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Created in initDatas; the share helpers check it for null before use.
     */
    private Tencent mTencent;
    /**
     * QQ share type. It starts as the default type and decides which keys the QQ target puts into
     * the bundle.
     */
    private int shareType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    private int shareType2 = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
    private int mExtarFlag = 0x00;

    /**
     * On success it toasts the SDK response and reports the share to the server with share(). A
     * cancel produces a toast only for non-image shares.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if (shareType != QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
                QQUtil.toastMessage(ChildStoryDetailActivity.this, "onCancel: ");
            }
        }

        @Override
        public void onComplete(Object response) {
            QQUtil.toastMessage(ChildStoryDetailActivity.this, "onComplete: " + response.toString());
            share();
        }

        @Override
        public void onError(UiError e) {
            QQUtil.toastMessage(ChildStoryDetailActivity.this, "onError: " + e.errorMessage, "e");
        }
    };
    /**
     * Qzone counterpart of qqShareListener; a completed share is reported through share() as well.
     */
    IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            QQUtil.toastMessage(ChildStoryDetailActivity.this, "onCancel:test ");
        }

        @Override
        public void onError(UiError e) {
            QQUtil.toastMessage(ChildStoryDetailActivity.this, "onError: " + e.errorMessage, "e");
        }

        @Override
        public void onComplete(Object response) {
            QQUtil.toastMessage(ChildStoryDetailActivity.this, "onComplete: " + response.toString());
            share();
        }
    };

    /**
     * The SDK call is posted to the main handler and skipped while mTencent is null.
     * doShareToQzone and doPublishToQzone below follow the same pattern.
     */
    private void doShareToQQ(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(ChildStoryDetailActivity.this, params, qqShareListener);
                }
            }
        });
    }

    private void doShareToQzone(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQzone(ChildStoryDetailActivity.this, params, qZoneShareListener);
                }
            }
        });
    }

    private void doPublishToQzone(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.publishToQzone(ChildStoryDetailActivity.this, params, qZoneShareListener);
                }
            }
        });
    }

    /**
     * Dims the given activity's window while a dialog or popup is open. Any value other than 1
     * sets the window alpha and adds FLAG_DIM_BEHIND, and exactly 1 restores full opacity and
     * clears the flag. Each place in this class that lowers the alpha pairs it with a dismiss
     * listener that passes 1.
     */
    public static void setBackgroundAlpha(Activity mContext, float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mContext.getWindow().setAttributes(lp);
    }


    /**
     * 将秒数转换为时分秒格式
     *
     * @param time
     * @return
     */
    public static String secToTime(int time) {
        // Zero or less gives 00:00. Under an hour it gives mm:ss, for example 125 becomes 02:05.
        // From an hour up it gives hh:mm:ss, for example 3725 becomes 01:02:05 (1 hour, 2 minutes,
        // 3725 - 3600 - 120 = 5 seconds), and more than 99 hours is capped at 99:59:59.
        String timeStr = null;
        if (time <= 0) {
            return "00:00";
        } else {
            int tempMinute = time / 60; //转换为分钟
            if (tempMinute < 60) {
                int second = time % 60;     //余数为秒
                timeStr = unitFormat(tempMinute) + ":" + unitFormat(second);
            } else {
                int tempHour = tempMinute / 60; //转换成小时数
                if (tempHour > 99) {
                    timeStr = "99:59:59";
                } else {
                    tempMinute = tempMinute % 60;   //取余数为分钟数
                    int second = time - tempHour * 3600 - tempMinute * 60;  //计算秒数
                    timeStr = unitFormat(tempHour) + ":" + unitFormat(tempMinute) + ":" + unitFormat(second);
                }
            }
        }
        return timeStr;
    }

    /**
     * 若数字小于10，则转换为0X格式（X表示一个数字）
     *
     * @param i
     * @return
     */
    public static String unitFormat(int i) {
        // Only 0 to 9 get a leading zero: 7 gives "07", 42 gives "42", and a negative value such
        // as -3 stays "-3".
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }


    /**
     * Releasing the back key does the same as the on-screen back button: audioId is cleared,
     * playback stops and the screen finishes.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            editor.putString("audioId", -1 + "").commit();
            if (wlMusic.isPlaying()) {
                wlMusic.stop();
            }
            finish();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Drops every pending tick and message so the handler, which holds this activity, stops
     * touching its views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountDownHandler.removeMessages(88888);
        mCountDownHandler.removeMessages(0);
        mCountDownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reports a share of the current track (contentId in alone mode) with businessType "4". The
     * reply and any failure are ignored.
     */
    private void share() {
        Map<String, String> params = new HashMap<>();
        // The reported id is contentId in alone mode and the current list entry's id otherwise.
        params.put("id", (numbers.equals("alone") ? contentId : groupslist.get(index).getId()) + "");
        params.put("businessType", "4");
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.share, this, params, new Callback() {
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
