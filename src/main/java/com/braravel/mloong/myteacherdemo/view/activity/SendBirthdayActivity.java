/*
 * Records a voice birthday greeting of up to one minute as an MP3, lets the user preview or delete
 * it, and publishes it to a chosen recipient. Button clicks drive a small state machine held in
 * integer flags (pause, end, Delete, Play, Start). A CountDownHandler runs two self-reposting 100
 * ms loops, one advancing the clock and one feeding recorder volume to the waveform view.
 * Publishing is two requests in sequence: upLoad posts the file as multipart form data, and only
 * when the server answers code 0 does preservation send the returned audio URL with the recipient
 * and the length in seconds. Both replies treat code 101 the same way, clearing the stored token
 * and forcing a new login.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.shuyu.waveview.FileUtils;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ReadPhoneInfoUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.FBCircleProgressBar;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.StoryMusicBean;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnErrorListener;
import com.ywl5320.listener.OnPreparedListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布生日祝福
 */

public class SendBirthdayActivity extends BaseActivity{
    @BindView(R.id.sendbirthday_back)
    RelativeLayout sendbirthdayBack;
    @BindView(R.id.tx_startTime)
    TextView StartTime;
    @BindView(R.id.tx_pause)
    TextView txPause;
    @BindView(R.id.ima_choice)
    ImageView imaChoice;
    @BindView(R.id.tx_choice)
    TextView txChoice;
    @BindView(R.id.ima_start)
    ImageView imaStart;
    @BindView(R.id.ima_delete)
    ImageView imaDelete;
    /**
     * Shown and made clickable together with reBtm while recording or previewing, and hidden
     * otherwise; the Delete, Play and Start flags, not these views, decide which buttons act.
     */
    @BindView(R.id.view_btm)
    View viewBtm;
    @BindView(R.id.tx_st)
    TextView txSt;
    @BindView(R.id.ima_play)
    ImageView imaPlay;
    @BindView(R.id.re_btm)
    RelativeLayout reBtm;
    @BindView(R.id.ima_sendjs)
    ImageView imaSendjs;
    @BindView(R.id.tx_jspeople)
    TextView txJspeople;
    @BindView(R.id.re_receiverpeople)
    RelativeLayout reReceiverpeople;
    @BindView(R.id.tx_sendbirthday)
    TextView txSendbirthday;
    @BindView(R.id.ima_tt)
    ImageView imaTt;
    @BindView(R.id.lin_fa)
    LinearLayout linFa;
    @BindView(R.id.lin_jsq)
    LinearLayout linJsq;
    @BindView(R.id.tx_allTime)
    TextView txAllTime;
    /**
     * Overlay holding the publish progress bar; it is made visible when sending starts and hidden
     * on network failure or on a server reply.
     */
    @BindView(R.id.re_fbpross)
    RelativeLayout reFbpross;
    @BindView(R.id.fabu_circleProgressBar)
    FBCircleProgressBar fabuCircleProgressBar;
    @BindView(R.id.voicLine)
    VoiceLineView voicLine;
    /**
     * Delete, Play and Start enable the delete, preview and record buttons: 1 makes the click
     * handler do nothing and 2 lets it act. Delete and Play become 2 only once a recording is
     * paused or reaches the one-minute limit.
     */
    private int Delete;
    private int Play;
    private int Start;
    /**
     * Name returned by the recipient chooser in onActivityResult.
     */
    private String CHooseName;
    private String fileName;
    /**
     * Boxed Integer, so it stays null until a recipient is picked in the chooser.
     */
    private Integer toUserId;
    /**
     * Record button state: 1 means nothing recorded yet, 2 means recording, 3 means paused.
     */
    private int pause = 1;
    private boolean mIsRecord = false;
    private MP3Recorder mRecorder;
    /**
     * True whenever no preview is playing; onDestroy uses it to decide whether the player must be
     * stopped.
     */
    private boolean playing = true;     //开始试听
    /**
     * Set to 2 when the clock reaches 01:00, so later record taps only show the limit toast;
     * deleting the take puts it back to 1.
     */
    private int end = 1;
    private String url;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private HashMap<String, String> map;
    /**
     * First holds the app directory, then directory plus file name. It is emptied by delete or by
     * a failed start, and a non-empty value makes back ask for confirmation.
     */
    private String filePath;
    private String title;
    private String isHome;
    private long size;
    /**
     * Time of the last accepted record tap, used for the 1000 ms debounce.
     */
    private long lastClickTime = 0L;
    /**
     * Holds elapsed milliseconds, not seconds: each clock tick adds 100, so 60000 means one
     * minute.
     */
    private int timeUsedInSec = 0;
    private String timeUsed;
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔

    private CountDownHandler mCountDownHandler;
    /**
     * Request code for the recipient chooser; onActivityResult matches it as case 1.
     */
    private int REQUEST_CODE_ACTIVITY = 1;
    // shows the countdown for the last five seconds and stops recording at one minute
    public void updateClockUI() {
        // The check compares the formatted text. The clock moves 100 ms per tick, so each second's
        // text appears on ten consecutive ticks and the same countdown digit is set repeatedly.
        StartTime.setText(getMin() + ":" + getSec());
        if (StartTime.getText().toString().equals("00:55")){
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("5");
        }else if (StartTime.getText().toString().equals("00:56")){
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("4");
        }else if (StartTime.getText().toString().equals("00:57")){
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("3");
        }else if (StartTime.getText().toString().equals("00:58")){
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("2");
        }else if (StartTime.getText().toString().equals("00:59")){
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("1");
        }else if (StartTime.getText().toString().equals("01:00")){
            // Reaching 60000 ms stops the recorder and both loops. Messages 111 and 0 are queued
            // with no delay, so they run before the 6666 tick that handleMessage re-posts 100 ms
            // later and remove it. end = 2 blocks new recording, while Delete and Play = 2 enable
            // delete and preview.
            txChoice.setVisibility(View.GONE);
            imaChoice.setVisibility(View.GONE);
            end = 2;
            Delete = 2;
            Play = 2;
            imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
            imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_cl_icon);
            imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
            viewBtm.setVisibility(View.GONE);
            reBtm.setVisibility(View.GONE);
            viewBtm.setClickable(false);
            reBtm.setClickable(false);
            txPause.setText("开始");
            voicLine.setVisibility(View.GONE);
            mRecorder.stop();
            mCountDownHandler.sendEmptyMessage(111);
            mCountDownHandler.sendEmptyMessage(0);
        }
    }
        /**
         * Called by the 6666 tick just before updateClockUI, which formats the counter again
         * through getMin and getSec.
         */
        public void addTimeUsed() {
            timeUsedInSec += 100;  // each handler tick adds 100 ms
            timeUsed = getMin() + ":" + getSec();
        }
        // returns the elapsed minutes as a two-digit string
        public CharSequence getMin() {
            // Example: 65300 ms / 60000 = 1, padded to "01".
            int min = timeUsedInSec / 60000;
            if (min < 10)
                return "0" + min;
            else
                return String.valueOf(min);
        }
        // returns the elapsed seconds as a two-digit string
        public CharSequence getSec() {
            // Example: 65300 ms / 1000 = 65, and 65 % 60 = 5, padded to "05"; with getMin this
            // reads "01:05".
            int sec = (timeUsedInSec / 1000 % 60);
            if (sec < 10)
                return "0" + sec;
            else return String.valueOf(sec);
        }
        /**
         * Remainder below one second. With 100 ms steps it is 0 or a multiple of 100, so the
         * result is "00" or three digits such as "300"; only values under 10 get a leading zero.
         */
        public CharSequence getMis() {
            int mis = timeUsedInSec;
            mis = mis % 1000;
            if (mis < 10)
                return "0" + mis;
            else
                return String.valueOf(mis);
        }
    @Override
    protected int setLayout() {
        return R.layout.activity_sendbirthday;
    }

    @Override
    protected void processLogic() {
        Delete=1;
        Play=1;
        Start=2;
        txChoice.setVisibility(View.GONE);
        imaChoice.setVisibility(View.GONE);
        click();
    }

    @Override
    protected void initDatas() {
        mCountDownHandler = new CountDownHandler(this);
        map = new HashMap<>();
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(true);
        wlMusic.setShowPCMDB(true);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        if(wlMusic.isPlaying())
        {
            wlMusic.stop();
        }
    }

    private void click() {
        // Same rule as onBackPressed: a recording path or a chosen recipient name opens the
        // abandon dialog; otherwise any recorder is stopped and the screen closes.
        sendbirthdayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filePath != null && !filePath.equals("")) {
                    popupWindow1("是否放弃本次录制", "继续录制", "果断放弃");
                } else if (txJspeople.getText().toString() != null && !txJspeople.getText().toString().isEmpty()) {
                    popupWindow1("是否放弃本次录制", "继续录制", "果断放弃");
                } else {
                    if (mRecorder != null) {
                        mRecorder.stop();
                    }
                    finish();
                }
            }
        });
        reReceiverpeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null isHome makes the tap do nothing, whatever its value. Only a null
                // isHome opens the chooser, whose result comes back through onActivityResult with
                // request code 1.
                if (isHome != null) {
                    if (isHome.equals("home")) {

                    }
                } else {
                    Intent intent = new Intent(SendBirthdayActivity.this, ChooseLongevityActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
                }
            }
        });
        //开始录制
        imaStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without RECORD_AUDIO the tap only asks for the permission and starts nothing;
                // after granting, the user has to tap again.
                if (ContextCompat.checkSelfPermission(SendBirthdayActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SendBirthdayActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    // Taps within 1000 ms of the last accepted one are dropped. For example, a
                    // second tap 600 ms later returns here without changing state.
                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // Start is 1 while a preview plays, so recording cannot begin over playback.
                    if (Start == 1) {

                    } else {
                        if (end == 2) {
                            ToastUtils.getInstance(SendBirthdayActivity.this).showToast("提醒最多录音1分钟");
                        } else {
                            //判断是否暂停或者是开始
                            if (pause == 1) {
                                // First start: the clock tick is posted before the directory and
                                // file exist. Both failure paths below therefore call cancelStart,
                                // which removes that 6666 message and sets pause back to 1.
                                imaStart.setBackgroundResource(R.mipmap.jygy_jgs_zzlz_icon);
                                txPause.setText("正在录制");
                                Message messages = mCountDownHandler.obtainMessage();
                                messages.what = 6666; //消息(一个整型值)
                                mCountDownHandler.sendMessageDelayed(messages, 100);
                                viewBtm.setVisibility(View.VISIBLE);
                                reBtm.setVisibility(View.VISIBLE);
                                viewBtm.setClickable(true);
                                reBtm.setClickable(true);
                                voicLine.setVisibility(View.VISIBLE);
                                pause = 2;
                                // Directory only at this point; it is created when missing, and
                                // failure aborts the start.
                                filePath = FileUtils.getAppPath();
                                File file = new File(filePath);
                                if (!file.exists()) {
                                    if (!file.mkdirs()) {
                                        ToastUtils.getInstance(SendBirthdayActivity.this).showToast("创建文件失败");
                                        cancelStart();
                                        return;
                                    }
                                }
                                //录音文件名称
                                fileName = UUID.randomUUID().toString() + ".mp3";
                                // Each take gets a fresh random UUID name inside the app
                                // directory.
                                filePath = FileUtils.getAppPath() + fileName;
                                mRecorder = new MP3Recorder(new File(filePath));
                                try {
                                    // The volume loop is posted only after start returns, so 88888
                                    // does not poll a recorder whose start threw.
                                    mRecorder.start();
                                    Message message = mCountDownHandler.obtainMessage();
                                    message.what = 88888; //消息(一个整型值)
                                    mCountDownHandler.sendMessageDelayed(message, 100);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // resolveError deletes any partial file and empties filePath;
                                    // cancelStart restores the idle controls.
                                    resolveError();
                                    cancelStart();
                                    return;
                                }
                                mIsRecord = true;

                            } else if (pause == 2) {
                                // Pause: messages 111 and 0 remove the pending clock and volume
                                // ticks, so elapsed time freezes. Delete and preview become
                                // usable, and the recorder is paused, not stopped.
                                imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
                                imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_cl_icon);
                                imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
                                viewBtm.setVisibility(View.GONE);
                                reBtm.setVisibility(View.GONE);
                                viewBtm.setClickable(false);
                                reBtm.setClickable(false);
                                voicLine.setVisibility(View.GONE);
                                Delete = 2;
                                Play = 2;
                                txPause.setText("开始");
                                mCountDownHandler.sendEmptyMessage(111);
                                mCountDownHandler.sendEmptyMessage(0);
                                mRecorder.setPause(true);
                                pause = 3;
                            } else if(pause == 3){
                                // Resume: timeUsedInSec is not reset, so the clock continues from
                                // the paused value. Delete and preview are blocked again while
                                // recording.
                                imaStart.setBackgroundResource(R.mipmap.jygy_jgs_zzlz_icon);
                                imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_bkcl_icon);
                                imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_bkst_icon);
                                viewBtm.setVisibility(View.VISIBLE);
                                reBtm.setVisibility(View.VISIBLE);
                                viewBtm.setClickable(true);
                                reBtm.setClickable(true);
                                voicLine.setVisibility(View.VISIBLE);
                                Delete = 1;
                                Play = 1;
                                txPause.setText("正在录制");
                                //判断有记录,从新开始运行
                                Message messages = mCountDownHandler.obtainMessage();
                                messages.what = 6666; //消息(一个整型值)
                                mCountDownHandler.sendMessageDelayed(messages, 100);
                                //录音带声波
                                Message message = mCountDownHandler.obtainMessage();
                                message.what = 88888; //消息(一个整型值)
                                mCountDownHandler.sendMessageDelayed(message, 100);
                                mRecorder.setPause(false);
                                pause = 2;
                            }
                        }
                    }
                }
            }
        });
        //点击试听
        imaPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play stays 1 until a take is paused or reaches the limit, so the tap is ignored
                // before that.
                if (Play == 1) {
                } else {
                    // Starting a preview blocks delete and record (Start = 1) for the length of
                    // playback and plays the file at filePath.
                    if (playing) {
                        playing = false;
                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_stz_icon);
                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_bkcl_icon);
                        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_bkks_icon);
                        txSt.setText("取消试听");
                        viewBtm.setVisibility(View.VISIBLE);
                        reBtm.setVisibility(View.VISIBLE);
                        viewBtm.setClickable(true);
                        reBtm.setClickable(true);
                        Delete = 1;
                        Start = 1;
                        wlMusic.setSource(filePath);//播放本地录音
                        // Playback begins in onPrepared, not here. The player reports preparation,
                        // completion and errors through the listeners set just below.
                        wlMusic.prePared();

                        wlMusic.setOnPreparedListener(new OnPreparedListener() {
                            @Override
                            public void onPrepared() {
                                wlMusic.start();
                                Log.e("vvvvv","1");
                            }
                        });
                        // Completion and error touch views, so both run their work through
                        // runOnUiThread. Completion puts the buttons back in the paused layout,
                        // with preview, delete and record all usable again.
                        wlMusic.setOnCompleteListener(new OnCompleteListener() {
                            @Override
                            public void onComplete() {

                                /**
                                 * 播放完成回调
                                 */
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        playing = true;
                                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
                                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_cl_icon);
                                        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
                                        txSt.setText("试听");
                                        viewBtm.setVisibility(View.GONE);
                                        reBtm.setVisibility(View.GONE);
                                        viewBtm.setClickable(false);
                                        reBtm.setClickable(false);
                                        Delete = 2;
                                        Start = 2;
                                    }
                                });
                            }
                        });
                        wlMusic.setOnErrorListener(new OnErrorListener() {
                            @Override
                            public void onError(int code, final String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.getInstance(SendBirthdayActivity.this).showToast(msg);
                                    }
                                });
                            }
                        });

                    } else {
                        // A second tap cancels the preview: the same reset as on completion, plus
                        // stopping the player.
                        playing = true;
                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_cl_icon);
                        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
                        txSt.setText("试听");
                        viewBtm.setVisibility(View.GONE);
                        reBtm.setVisibility(View.GONE);
                        viewBtm.setClickable(false);
                        reBtm.setClickable(false);
                        Delete = 2;
                        Start = 2;
                        wlMusic.stop();
                    }
                }
            }

        });
        //点击删除
        imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete stays 1 while recording or previewing, so the tap is ignored then.
                if (Delete == 1) {

                } else {
                    // Discards the take and returns to the initial state. The file is removed and
                    // the recorder and player are stopped. end and pause go back to 1 so a new
                    // one-minute recording can begin, and the clock is zeroed.
                    if (filePath != null && !filePath.equals("")) {
                        MP3Recorder.deleteFile(filePath);
                        if (mRecorder != null) {
                            mRecorder.stop();
                        }
                        wlMusic.stop();
                        filePath = "";
                        end = 1;
                        pause=1;
                        StartTime.setText("00:00");
                        timeUsedInSec = 0;
                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_bkcl_icon);
                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_bkst_icon);
                        Delete = 1;
                        Play = 1;
                    } else {
                        // With no file, end is still reset before the toast.
                        end = 1;
                        ToastUtils.getInstance(SendBirthdayActivity.this).showToast("暂无录音文件");
                    }
                }
            }
        });

        //发布提醒
        txSendbirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recipient label, filled only from the chooser result, is sent as the toUser
                // name.
                title = txJspeople.getText().toString();
                if (filePath != null && !filePath.equals("")) {
                    // StartTime reads MM:SS, so the length in seconds is minutes × 60 + seconds:
                    // "00:42" gives 42 and "01:00" gives 60. "00:00" gives 0 and is rejected.
                    int starTime = Integer.valueOf(StartTime.getText().toString().substring(0, 2)) * 60 + Integer.valueOf(StartTime.getText().toString().substring(3, 5));
                    if (starTime < 1) {
                        ToastUtils.getInstance(SendBirthdayActivity.this).showToast("录音时长不能小于1秒");
                    } else {
                        if (title.length() < 1) {
                            popupWindow2("寿星姓名不能为空！");
                        } else {
                            // Shows the overlay, queues the 999 progress animation after 100 ms,
                            // and disables the button so a second tap cannot start another upload
                            // while this one runs. It is re-enabled on network failure and on
                            // codes other than 0 and 101.
                            reFbpross.setVisibility(View.VISIBLE);
                            Message messages = mCountDownHandler.obtainMessage();
                            messages.what = 999; //消息(一个整型值)
                            txSendbirthday.setFocusable(false);
                            txSendbirthday.setClickable(false);
                            mCountDownHandler.sendMessageDelayed(messages, 100);
                            upLoad();
                        }
                    }
                } else {
                    ToastUtils.getInstance(SendBirthdayActivity.this).showToast("目前没有录音");
                }

            }
        });
    }

    private void upLoad() {
        // Step one of publishing: sends the recorded file as a multipart form field named file,
        // with the MIME type guessed from fileName.
        File file = new File(filePath);
        MediaType type = MediaType.parse(judgeType(fileName));
        RequestBody fileBody = MultipartBody.create(type, file);
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.addFormDataPart("file", fileName, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder.build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Request requestPostFile = null;
        try {
            // The deviceId header is "123" followed by ReadPhoneInfoUtil's value. The token comes
            // from the wyq preferences, empty if absent, and version is the installed app's
            // versionName.
            requestPostFile = new Request.Builder().addHeader("deviceId", "123"+ReadPhoneInfoUtil.get(this)).addHeader("device","app").addHeader("type","teacher").addHeader("token",sp.getString("token", "")).addHeader("version", "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName).addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL+ApiUtil.musicupload).post(multiBody).build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // enqueue returns at once and OkHttp calls back on its own background thread, so every
        // view change below goes through runOnUiThread.
        okHttpClient.newCall(requestPostFile).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       reFbpross.setVisibility(View.GONE);
                       mCountDownHandler.sendEmptyMessage(333);
                       txSendbirthday.setFocusable(true);
                       txSendbirthday.setClickable(true);
                       ToastUtils.getInstance(SendBirthdayActivity.this).showToast(R.string.net_wrong);
                       Log.i("qingjiatupian", "onFailure: " + e.getMessage());
                   }
               });
            }

            @Override
            public void onResponse(Call call,final Response response) throws IOException {
                // The body is read on the callback thread; only the finished string is handed to
                // the UI thread.
                final String result = response.body().string();
                Log.i("qingjiatupian", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body not starting with {"code": counts as a network error and is not
                        // parsed.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(SendBirthdayActivity.this).showToast(R.string.net_wrong);
                            return;
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // On code 0 the same JSON is parsed again as StoryMusicBean to read
                            // data.url, and preservation sends it as audioUrl. On code 101 the
                            // stored token is blanked and isFirstLogin set before the forced
                            // re-login dialog.
                            if (responseBean.getCode() == 0) {
                                StoryMusicBean musicBean = gson.fromJson(result, StoryMusicBean.class);
                                url = musicBean.getData().getUrl();
                                preservation();
                                Log.e("mmmmmmm",url+"成功啦");
                            }else if (responseBean.getCode()==101){
                                // 该用户已过期
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");

                            } else {
                                // Other server codes re-enable sending and show the server's msg
                                // text.
                                txSendbirthday.setFocusable(true);
                                txSendbirthday.setClickable(true);
                                ToastUtils.getInstance(SendBirthdayActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Step two: posts the recipient name, the length in seconds parsed from the clock text as in
     * the send check, and the uploaded URL. toUserId is an Integer, so if no recipient was chosen
     * String.valueOf yields the text "null".
     */
    private void preservation() {
        File file = new File(filePath);
        size = file.length();
        Map<String, String> preMap = new HashMap<>();
        int starTime = Integer.valueOf(StartTime.getText().toString().substring(0, 2)) * 60 + Integer.valueOf(StartTime.getText().toString().substring(3, 5));
        Log.e("length", starTime + "");
        preMap.put("toUser", title);
        preMap.put("length", String.valueOf(starTime));
        preMap.put("audioUrl", url);
        preMap.put("toUserId", String.valueOf(toUserId));
        // HttpUtils.doPost receives this activity along with the form map; its callback is handled
        // like upLoad's, with view work moved onto the UI thread.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.sendbirth, this, preMap, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reFbpross.setVisibility(View.GONE);
                        mCountDownHandler.sendEmptyMessage(333);
                        txSendbirthday.setFocusable(true);
                        txSendbirthday.setClickable(true);
                        ToastUtils.getInstance(SendBirthdayActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("fabutixing", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(SendBirthdayActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Success stops the recorder, returns RESULT_OK to the calling screen
                            // and closes this one.
                            if (responseBean.getCode() == 0) {
                                reFbpross.setVisibility(View.GONE);
                                mCountDownHandler.sendEmptyMessage(333);
                                if (mRecorder != null) {
                                    mRecorder.stop();
                                }
                                ToastUtils.getInstance(SendBirthdayActivity.this).showToast("生日祝福发送成功");
                                // The intent only carries RESULT_OK back to the caller; the class
                                // it names is not started here.
                                Intent intent = new Intent(SendBirthdayActivity.this,BirthdayWishesActivity.class);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if (responseBean.getCode() == 101) {
                                // 该用户已过期
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");

                            } else {
                                // Other codes hide the overlay, cancel any queued animation, stop
                                // the recorder and let the user try sending again.
                                reFbpross.setVisibility(View.GONE);
                                mCountDownHandler.sendEmptyMessage(333);
                                if (mRecorder != null) {
                                    mRecorder.stop();
                                }
                                txSendbirthday.setFocusable(true);
                                txSendbirthday.setClickable(true);
                                ToastUtils.getInstance(SendBirthdayActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Switches on resultCode first, so only RESULT_OK results are read. Request code 1 matches
        // REQUEST_CODE_ACTIVITY from the recipient click, and toUserId falls back to 0 when the
        // extra is absent.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case RESULT_OK:
                switch (requestCode){
                    case 1:
                        CHooseName = data.getStringExtra("choosename");
                        toUserId = data.getIntExtra("toUserId",0);
                        imaSendjs.setVisibility(View.GONE);
                        txJspeople.setText(CHooseName);
                        break;

                }break;
        }
    }

    /**
     * One-button dialog for expired logins. It cannot be dismissed by back or by an outside touch.
     * Its button opens NavActivity, posts a sticky MessageEvent "succeed" on EventBus and closes
     * this screen.
     */
    private void popupWindow3(String text, String btn) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(SendBirthdayActivity.this);
        final View v = LayoutInflater.from(SendBirthdayActivity.this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // setContentView runs after show so the custom layout replaces the content AlertDialog
        // installs when it is first shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SendBirthdayActivity.this,NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                txSendbirthday.setFocusable(true);
                txSendbirthday.setClickable(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Abandon dialog: the positive button only dismisses, keeping the user here, while the
     * negative one stops any recorder and closes the screen.
     */
    private void popupWindow1(String text, String btn, String cancle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) view.findViewById(R.id.message);
        Button btn_sure = (Button) view.findViewById(R.id.positive);
        Button btn_cancel = (Button) view.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setText(cancle);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(view);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mRecorder != null) {
                    mRecorder.stop();
                }
                finish();
                dialog.dismiss();
            }
        });
    }
    /**
     * Information dialog whose single "好的" button just dismisses it.
     */
    private void popupWindow2(String text) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(SendBirthdayActivity.this);
        final View v = LayoutInflater.from(SendBirthdayActivity.this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText("好的");
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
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
     * Looks up the MIME type from the file name's extension in the JDK's URLConnection file name
     * map, and falls back to application/octet-stream when the map has no entry.
     */
    private static String judgeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
    /**
     * Cleans up after a failed recorder start. It deletes any file created, clears filePath so
     * back no longer asks for confirmation and sending reports no recording, and stops the
     * recorder only if it reports recording.
     */
    private void resolveError() {
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }

    /**
     * Undoes the first-start branch: removes the queued clock tick, returns pause to 1 and hides
     * the recording controls.
     */
    private void cancelStart() {
        mCountDownHandler.removeMessages(6666);
        pause = 1;
        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
        txPause.setText("开始");
        viewBtm.setVisibility(View.GONE);
        reBtm.setVisibility(View.GONE);
        viewBtm.setClickable(false);
        reBtm.setClickable(false);
        voicLine.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        if (filePath != null && !filePath.equals("")) {
            popupWindow1("是否放弃本次录制", "继续录制", "果断放弃");
        } else if (txJspeople.getText().toString() != null && !txJspeople.getText().toString().isEmpty()){
            popupWindow1("是否放弃本次录制", "继续录制", "果断放弃");
        }else {
            if (mRecorder != null) {
                mRecorder.stop();
            }
            finish();
        }
    }

    /**
     * Player taken from WlMusic.getInstance in initDatas and used only for previews of the current
     * take.
     */
    private WlMusic wlMusic;
    @Override
    protected void onDestroy() {
        // Removes every message code the handler uses, so neither self-reposting loop nor the
        // queued progress animation keeps running after the screen is gone. The player's listeners
        // are detached and playback stopped only while a preview is active (playing false).
        super.onDestroy();
        mCountDownHandler.removeMessages(88888);
        mCountDownHandler.removeMessages(0);
        mCountDownHandler.removeMessages(111);
        mCountDownHandler.removeMessages(6666);
        mCountDownHandler.removeMessages(999);
        mCountDownHandler.removeMessages(333);
        if (mRecorder != null) {
            mRecorder.stop();
        }
        if (!playing) {
            wlMusic.setOnPreparedListener(null);
            wlMusic.setOnCompleteListener(null);
            wlMusic.setOnErrorListener(null);
            wlMusic.stop();
        }

    }

    /**
     * Uses the looper of the thread that builds it and reaches the activity through a weak
     * reference, so queued messages do not keep the activity in memory. Codes: 6666 clock tick,
     * 88888 volume tick, 111 and 0 stop those loops, 999 starts the publish progress animation,
     * and 333 cancels a 999 still queued.
     */
    public static class CountDownHandler extends Handler {
        public final WeakReference<SendBirthdayActivity> mainActivityWeakReference;
        public CountDownHandler(SendBirthdayActivity context) {
            mainActivityWeakReference = new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SendBirthdayActivity mainActivity = mainActivityWeakReference.get();
            switch (msg.what) {
                // Adds 100 ms, redraws the clock and re-posts itself 100 ms later; the loop runs
                // until message 111 removes the pending tick.
                case 6666:
                    mainActivity.addTimeUsed();
                    mainActivity.updateClockUI();
                    Message message = Message.obtain();
                    message.what = 6666;
                    sendMessageDelayed(message, 100);
                    break;
                case 88888:
                    // Every 100 ms the recorder's current volume is pushed to the waveform view,
                    // until message 0 removes the pending tick.
                    mainActivity.voicLine.setVolume(mainActivity.mRecorder.getRealVolume());
                    Message message1 = Message.obtain();
                    message1.what = 88888;
                    sendMessageDelayed(message1, 100);
                    Log.e("Volume",""+mainActivity.mRecorder.getRealVolume());
                    break;

                case 111:
                    // Removing the queued 6666 breaks the clock loop, because each tick schedules
                    // the next.
                    mainActivity.mCountDownHandler.removeMessages(6666);
                    break;
                case 0:
                    // Removing the queued 88888 breaks the volume loop in the same way.
                    mainActivity.mCountDownHandler.removeMessages(88888);
                    break;

                case 999:
                    //这里设置进度条默认初始颜色为灰 蓝色 属性大小为2
                    mainActivity.fabuCircleProgressBar.setFirstColor(Color.parseColor("#959B9D"));
                    mainActivity.fabuCircleProgressBar.setSecondColor(Color.parseColor("#5CDDFF"));
                    mainActivity.fabuCircleProgressBar.setCircleWidth(2);
                    // The bar is set to 99, not 100; on success the screen closes rather than
                    // completing it.
                    mainActivity.fabuCircleProgressBar.setProgress(99, true);
                    break;
                case 333:
                    // Only removes a 999 that has not yet run, which is within 100 ms of sending;
                    // once handled, this has no effect on the bar.
                    mainActivity.mCountDownHandler.removeMessages(999);
                    break;
            }
        }
    }
}
