/*
 * Records an MP3 voice note, lets the teacher play it back, choose receiving classes and, for
 * habit posts, a cover image, then publishes it as a task or a habit. The record button moves
 * `pause` through 1 (not started), 2 (recording) and 3 (paused). CountDownHandler re-posts 100 ms
 * ticks that advance the clock and the volume line, and the recording stops when the clock reaches
 * 30:00. The Delete, Play and Start flags (1 ignores taps, 2 enables the button) keep playback,
 * deletion and recording from overlapping. Publishing checks permissions and the network,
 * validates the form, uploads the MP3, then posts filesSave for musictype "1" or, for "2",
 * optionally coverSave followed by HabitSave.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.czt.mp3recorder.MP3Recorder;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.shuyu.waveview.FileUtils;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ReadPhoneInfoUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SendFilesBean;
import com.braravel.my_library.model.SendHabitBean;
import com.braravel.my_library.model.StoryMusicBean;
import com.braravel.my_library.model.StudentListBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传录音
 */

public class UploadMusicActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate injects the views annotated below, so none of these fields can
     * be used before that call has run.
     */
    @BindView(R.id.tx_musictype)
    TextView txMusictype;//录音类型
    @BindView(R.id.edi_title)
    EditText ediTitle;//录音标题
    @BindView(R.id.tx_receiver)
    TextView txReceiver;//录音接收人名字
    /**
     * Shown once a cover has been picked in onActivityResult and hidden again by its own click
     * handler, so it is visible only while `images` holds a cover.
     */
    @BindView(R.id.ima_cancle)
    ImageView imaCancle;//封面删除X
    @BindView(R.id.edi_remake)
    EditText ediRemake;//录音备注
    @BindView(R.id.tx_number)
    TextView txNumber;//备注字数
    /**
     * Its click handler is the recording state machine: which branch runs depends on Start, end
     * and pause, and the handler also swaps this view's background to match the new state.
     */
    @BindView(R.id.ima_start)
    ImageView imaStart;//开始or停止
    @BindView(R.id.tx_pause)
    TextView txPause;//开始暂停说明
    @BindView(R.id.ima_delete)
    ImageView imaDelete;//删除
    /**
     * Ignores taps while Play is 1; otherwise it toggles playback of filePath through the shared
     * WlMusic instance.
     */
    @BindView(R.id.ima_play)
    ImageView imaPlay;//播放停止
    @BindView(R.id.tx_st)
    TextView txSt;//上面文字
    /**
     * Holds the elapsed clock as "mm:ss". uoloadsub parses this text back into seconds with fixed
     * substrings, so the format must stay two-digit minutes, a colon, then two-digit seconds.
     */
    @BindView(R.id.tx_startTime)
    TextView txStartTime;//录音时间
    @BindView(R.id.tx_allTime)
    TextView txAllTime;//录音总时间
    /**
     * Publish button; its handler checks permissions, network type and recording state before
     * uoloadsub runs any form validation.
     */
    @BindView(R.id.tx_sub)
    TextView txSub;//发布按钮
    /**
     * Hidden in initDatas when musictype is "1", so a cover can only be chosen for the habit type.
     */
    @BindView(R.id.re_picture)
    RelativeLayout rePicture;//封面++
    @BindView(R.id.re_ly)
    RelativeLayout reLy;//录音时间布局
    @BindView(R.id.re_receiverpeople)
    RelativeLayout reReceiverpeople;//选择人物
    /**
     * Made visible by updateClockUI during the final five-second countdown, and hidden again by
     * pause, end of playback or the 30:00 stop.
     */
    @BindView(R.id.re_btm)
    RelativeLayout reBtm;//播放停止删除倒计时布局
    @BindView(R.id.fra_title)
    FrameLayout fraTitle;//遮罩
    @BindView(R.id.lin_jsq)
    LinearLayout linJsq;//倒计时初始状态
    /**
     * Shows the countdown digit 5 down to 1 while the clock reads 29:55 to 29:59; it is hidden at
     * 30:00.
     */
    @BindView(R.id.tx_choice)
    TextView txChoice;//倒计时数字
    @BindView(R.id.ima_choice)
    ImageView imaChoice;//倒计时图标
    @BindView(R.id.ima_cover)
    ImageView imaCover;//封面
    /**
     * Fed by RECORDING_SOUNDS ticks with the recorder's current volume; it is shown only while
     * recording is active.
     */
    @BindView(R.id.voicLine)
    VoiceLineView voicLine;//音量输出
    /**
     * Back icon in the title bar; its click runs the same decision as onBackPressed.
     */
    @BindView(R.id.tell_back)
    RelativeLayout tellBack;

    /**
     * Used by the cover picker call and matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 17;//选择封面回调

    /**
     * title and content are optional Intent extras used to prefill the form. flow is read from
     * preferences at each publish, and "2" there means mobile-data publishing was already accepted
     * in popupWindow5.
     */
    private String title, content, flow;//标题，备注和流量设置
    /**
     * Private preferences supplying token, schoolId, flow, TYPETELL and suspension; the same file
     * is rewritten through `editor` when the login expires or mobile data is accepted.
     */
    private SharedPreferences sp;
    /**
     * Writes go through commit(), so the token reset and the flow flag are stored synchronously
     * before the next dialog or publish step reads them.
     */
    private SharedPreferences.Editor editor;
    /**
     * Passed to startActivityForResult for ReceiverPeopleActivity; onActivityResult matches the
     * literal 10011 in its switch, so the two values must be changed together.
     */
    private int REQUEST_CODE_RECEIVER = 10011;//选择人物回调
    /**
     * Local paths returned by the image selector. The picker is limited to one image, and an empty
     * list after the MP3 upload sends habit posts straight to HabitSave instead of coverSave.
     */
    private ArrayList<String> images = new ArrayList<>();//存放选择的图片
    /**
     * Set to 2 when a cover is picked and back to 1 when the cover is cleared.
     */
    private int imagechoice = 1;//封面默认

    //习惯和文件要发布的内容
    private ArrayList<SendFilesBean.ReceiversBean.UsersBean> users = new ArrayList<>();
    /**
     * Receiver user list for a single habit class; like `users`, it is cleared and refilled for
     * the one-class case, while multi-class selections get fresh lists per class.
     */
    private ArrayList<SendHabitBean.ReceiversBean.UsersBean> habitusers = new ArrayList<>();
    /**
     * medias and habitmedias each receive one entry after a successful MP3 upload and are cleared
     * in uoloadsub before every attempt, so a retry never sends the file twice.
     */
    private ArrayList<SendFilesBean.MediasBean> medias = new ArrayList<>();
    private ArrayList<SendHabitBean.MediasBean> habitmedias = new ArrayList<>();
    /**
     * Receiver payloads rebuilt in onActivityResult: receiversBeanArrayList is filled for
     * musictype "1" and habitreceiversArrayList for "2", and both are cleared first so a new
     * choice replaces the old one.
     */
    private ArrayList<SendFilesBean.ReceiversBean> receiversBeanArrayList = new ArrayList<>();
    private ArrayList<SendHabitBean.ReceiversBean> habitreceiversArrayList = new ArrayList<>();
    /**
     * thumbnails and coverUrl are written by the coverSave response and read by HabitSave, so
     * HabitSave must run after coverSave when a cover was chosen.
     */
    private String thumbnails;
    private String coverUrl;//封面在线链接


    /**
     * Tap gates for the delete, play and record buttons: 1 makes the click handler do nothing, 2
     * lets it act. processLogic starts them as 1, 1 and 2.
     */
    private int Delete, Play, Start;//删除，播放，开始
    /**
     * fileName is a random UUID plus ".mp3". filePath is the full path of that file and becomes ""
     * after deletion, which the back and publish checks read as "no recording".
     */
    private String fileName;//录音名称
    private String filePath;//录音路径
    /**
     * Server URL of the uploaded MP3, taken from the upload response.
     */
    private String url;//录音在线链接
    /**
     * Transitions: 1 to 2 on first tap, 2 to 3 on pause, 3 to 2 on resume, and back to 1 on delete
     * or a failed start. Publishing is allowed only in state 3.
     */
    private int pause = 1;//录音状态：1未开始，2录制中，3已暂停
    /**
     * String copy of the clock refreshed on every tick by addTimeUsed.
     */
    private String timeUsed;//录音时间

    /**
     * Shared player singleton from WlMusic.getInstance; initDatas configures it and it is used
     * here only for playback of the recording.
     */
    private WlMusic wlMusic;
    /**
     * A new MP3Recorder is created for each fresh recording; it stays null until the first start,
     * which is why the stop paths check for null.
     */
    private MP3Recorder mRecorder;
    /**
     * Despite the name, this counts milliseconds: each clock tick adds 100. For example 1,795,000
     * gives 29 minutes and 55 seconds, and 1,800,000 is the 30:00 limit.
     */
    private int timeUsedInSec = 0;
    private boolean mIsRecord = false;
    /**
     * Created in initDatas and posted to by the record button; its self-repeating ticks stop only
     * when their codes are removed.
     */
    private CountDownHandler mCountDownHandler;
    /**
     * Intent extra "musictype": "1" publishes a today-task file, "2" a habit. It must be present,
     * since initDatas calls equals on it.
     */
    private String musictype;//录音类型
    /**
     * Classes returned by ReceiverPeopleActivity, after classes with no students have been
     * removed.
     */
    private List<StudentListBean.DataBean.OptionsBean> check;//接收人传过来的实体
    /**
     * Cleared and refilled on each publish tap with whichever of the three required permissions
     * are not yet granted.
     */
    private List<String> mPermissionList = new ArrayList<>();

    private final int mRequestCode = 100;
    //所需的全部权限
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * 1 while more recording is allowed; set to 2 when the clock hits 30:00 so the record button
     * only shows the limit toast, and set back to 1 by the delete handler.
     */
    private int end = 1;//录制结束

    /**
     * 提示打开权限窗
     */
    private void showDialog() {
        // Shown when publishing finds a missing permission: "yes" opens the app's system settings
        // page, "no" stops any recorder and closes this screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.window_tell_permission, null);
        TextView name = (TextView) v.findViewById(R.id.name);
        final Button btn_cancel = (Button) v.findViewById(R.id.no);
        final Button btn_sure = (Button) v.findViewById(R.id.yes);
        final Dialog dialog = builder.create();
        name.setText("存储权限" + "\n" + "麦克风访问权限");
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content view is replaced after show() because the dialog installs its own layout
        // when it is shown, which would overwrite a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        // Window size is fixed at 280 dp wide and 255 dp tall (180 + 75), converted to pixels by
        // DensityUtils.
        params.width = DensityUtils.dp2px(this, 280);
        params.height = DensityUtils.dp2px(this, 180 + 75);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // Assigning flags replaces the window's existing flags with FLAG_DIM_BEHIND alone;
        // dimAmount 0.5 darkens the screen behind the dialog by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to settings to grant permissions and leaves this screen open, so
                // publishing can be retried on return.
                toSetting();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                //断开录音
                if (mRecorder != null) {
                    mRecorder.stop();
                }
                finish();
            }
        });
    }

    /**
     * 系统设置界面
     */
    private void toSetting() {
        // NEW_TASK lets the settings screen start in its own task. API 9 and above use the
        // application-details action with a "package:" URI; API 8 and below use the legacy
        // settings component with the package name as an extra.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    protected int setLayout() {
        // Layout resource for this screen, returned through BaseActivity's setLayout hook.
        return R.layout.activity_uploadmusic;
    }

    @Override
    protected void initDatas() {
        // The handler keeps only a weak reference to this activity, so its queued ticks do not
        // keep a finished screen alive.
        mCountDownHandler = new CountDownHandler(this);
        Intent intents = new Intent();
        intents.setAction("com.Teacher");
        intents.putExtra("msg", "2");
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Configures the shared player for plain playback: no PCM callbacks or dB reporting, no
        // looping, normal speed and pitch, MUTE_CENTER, output resampled to 44100 Hz.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setPlayCircle(false);
        wlMusic.setPlaySpeed(1.0f);
        wlMusic.setPlayPitch(1.0f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        // Because the player is a singleton, audio started elsewhere may still be running; it is
        // stopped so playback here starts from silence.
        if (wlMusic.isPlaying()) {
            //停止正在进行的播放
            wlMusic.stop();
        }
        Intent intent = getIntent();
        musictype = intent.getStringExtra("musictype");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        // "1" labels the screen as a today-task and hides the cover picker; any other value labels
        // it as a habit and shows the picker.
        if (musictype.equals("1")) {
            txMusictype.setText("今日任务");
            rePicture.setVisibility(View.GONE);
        } else {
            txMusictype.setText("习惯培养");
            rePicture.setVisibility(View.VISIBLE);
        }
        if (title != null) {
            ediTitle.setText(title);
        }
        if (content != null) {
            ediRemake.setText(content);
            // Fills the remark counter for prefilled text, e.g. "hello" shows "5/100"; later edits
            // are counted by the TextWatcher set in click().
            txNumber.setText(ediRemake.getText().toString().length() + "/100");
        }
    }

    @Override
    protected void processLogic() {
        //初始状态删除播放都是不可以点的
        Delete = 1;
        Play = 1;
        Start = 2;
        click();
    }

    /**
     * 点击事件
     */
    private void click() {
        // Any typed title, chosen receiver or recorded file triggers the discard confirmation;
        // only an empty form leaves at once.
        tellBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ediTitle.getText().toString().isEmpty()) {
                    popupWindow1("是否放弃本次录制", "继续录制", "果断放弃");
                } else if (!txReceiver.getText().toString().isEmpty()) {
                    popupWindow1("是否放弃本次录制", "继续录制", "果断放弃");
                } else if (filePath != null && !filePath.equals("")) {
                    popupWindow1("是否放弃本次录制", "继续录制", "果断放弃");
                } else {
                    //断开录音
                    if (mRecorder != null) {
                        mRecorder.stop();
                    }
                    // The "com.Teacher" broadcast with msg "1" is sent only when both TYPETELL and
                    // suspension preferences equal "1".
                    if (sp.getString("TYPETELL", "").equals("1")) {
                        if (sp.getString("suspension", "").equals("1")) {
                            Intent intents = new Intent();
                            intents.setAction("com.Teacher");
                            intents.putExtra("msg", "1");
                            sendBroadcast(intents);
                        }
                    } else {
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "3");
                    }
                    finish();
                }

            }
        });

        // Opens the image selector with camera allowed and at most one image; the result comes
        // back under REQUEST_CODE.
        imaCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自定义图库
                ImageSelector.builder()
                        .useCamera(true)
                        .setSingle(false)
                        .setViewImage(true)
                        .setMaxSelectCount(1)
                        .start(UploadMusicActivity.this, REQUEST_CODE);
            }
        });

        ediRemake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites the counter after every change to the remark, e.g. 37 characters shows
                // "37/100".
                txNumber.setText(s.length() + "/100");
            }
        });
        imaCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing `images` makes the next habit publish skip coverSave and send no cover
                // fields; the default cover drawable is loaded back into the preview.
                imagechoice = 1;
                images.clear();
                Glide.with(UploadMusicActivity.this).load(R.mipmap.jygy_mrfm).into(imaCover);
                imaCancle.setVisibility(View.GONE);
            }
        });
        //选择接收人
        reReceiverpeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NoDoubleClickUtils filters rapid repeat taps so the receiver picker is not
                // opened twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(UploadMusicActivity.this, ReceiverPeopleActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_RECEIVER);

                }

            }
        });
        //开始录音
        imaStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否有录音权限,请求权限
                if (ContextCompat.checkSelfPermission(UploadMusicActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UploadMusicActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    if (!NoDoubleClickUtils.isDoubleClick()) { //防止重复点击
                        //试听时按钮不可点
                        if (Start == 1) {

                        } else if (end == 2) {
                            ToastUtils.getInstance(UploadMusicActivity.this).showToast("最多录音30分钟");
                        } else if (pause == 1) {
                            // First start: the clock tick is queued before the output folder and
                            // recorder are created, so the failure paths below must remove it
                            // through resetStartState.
                            imaStart.setBackgroundResource(R.mipmap.jygy_jgs_zzlz_icon);
                            txPause.setText("正在录制");
                            Message messages = mCountDownHandler.obtainMessage();
                            messages.what = RECORDING_TIME;
                            mCountDownHandler.sendMessageDelayed(messages, 100);
                            voicLine.setVisibility(View.VISIBLE);
                            pause = 2;
                            filePath = FileUtils.getAppPath();
                            File file = new File(filePath);
                            // The app folder from FileUtils.getAppPath is created when it does not
                            // exist; if mkdirs fails the button returns to state 1 with a toast.
                            if (!file.exists() && !file.mkdirs()) {
                                ToastUtils.getInstance(UploadMusicActivity.this).showToast("创建文件失败");
                                resetStartState();

                            } else {
                                fileName = UUID.randomUUID().toString() + ".mp3";
                                filePath = FileUtils.getAppPath() + fileName;
                                mRecorder = new MP3Recorder(new File(filePath));

                                try {
                                    // Volume ticks are queued only after start() succeeds, because
                                    // they read from mRecorder. On IOException the partial file is
                                    // deleted and the clock tick is cancelled, and the early
                                    // return leaves mIsRecord unchanged.
                                    mRecorder.start();
                                    Message message = mCountDownHandler.obtainMessage();
                                    message.what = RECORDING_SOUNDS;
                                    mCountDownHandler.sendMessageDelayed(message, 100);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    resolveError();
                                    resetStartState();
                                    return;
                                }
                                mIsRecord = true;
                            }

                        } else if (pause == 2) {
                            //暂停
                            mRecorder.setPause(true);
                            mCountDownHandler.sendEmptyMessage(111);
                            mCountDownHandler.sendEmptyMessage(0);
                            imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
                            imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_cl_icon);
                            imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
                            reBtm.setVisibility(View.GONE);
                            reBtm.setClickable(false);
                            Delete = 2;
                            Play = 2;
                            txPause.setText("开始");
                            voicLine.setVisibility(View.GONE);
                            pause = 3;
                        } else if (pause == 3) {
                            //继续录音
                            Message messages = mCountDownHandler.obtainMessage();
                            messages.what = RECORDING_TIME;
                            mCountDownHandler.sendMessageDelayed(messages, 100);
                            Message message = mCountDownHandler.obtainMessage();
                            message.what = RECORDING_SOUNDS;
                            mCountDownHandler.sendMessageDelayed(message, 100);
                            mRecorder.setPause(false);
                            imaStart.setBackgroundResource(R.mipmap.jygy_jgs_zzlz_icon);
                            imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_bkcl_icon);
                            imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_bkst_icon);
                            Delete = 1;
                            Play = 1;
                            txPause.setText("正在录制");
                            voicLine.setVisibility(View.VISIBLE);
                            pause = 2;

                        }
                    }
                }
            }
        });
        //播放录音
        imaPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `playing` is true when no playback is running, so this branch starts playback
                // and the else branch cancels it.
                if (Play == 1) {

                } else {
                    if (playing) {
                        // During playback deleting and recording are locked (Delete 1, Start 1),
                        // so the file cannot change while it is read.
                        playing = false;
                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_stz_icon);
                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_bkcl_icon);
                        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_bkks_icon);
                        txSt.setText("取消试听");
                        Delete = 1;
                        Start = 1;
                        //开始播放
                        wlMusic.setSource(filePath);
                        wlMusic.prePared();

                        wlMusic.setOnPreparedListener(new OnPreparedListener() {
                            @Override
                            public void onPrepared() {
                                wlMusic.start();
                                Log.e("vvvvv", "1");
                            }
                        });

                        // Completion callbacks are moved to the UI thread with runOnUiThread
                        // before views or flags are touched; the state restored matches the manual
                        // cancel branch below.
                        wlMusic.setOnCompleteListener(new OnCompleteListener() {
                            @Override
                            public void onComplete() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        playing = true;
                                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
                                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_cl_icon);
                                        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
                                        txSt.setText("试听");
                                        reBtm.setVisibility(View.GONE);
                                        reBtm.setClickable(false);
                                        Delete = 2;
                                        Start = 2;


                                    }
                                });
                            }
                        });
                        // Player errors only show the library's message as a toast; the button
                        // state is left as it is.
                        wlMusic.setOnErrorListener(new OnErrorListener() {
                            @Override
                            public void onError(int code, final String msg) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.getInstance(UploadMusicActivity.this).showToast(msg);

                                    }
                                });
                            }
                        });
                    } else {

                        // Manual cancel restores the paused-state controls (Delete 2, Start 2) and
                        // stops the player.
                        playing = true;
                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_cl_icon);
                        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
                        txSt.setText("试听");
                        reBtm.setVisibility(View.GONE);
                        reBtm.setClickable(false);
                        Delete = 2;
                        Start = 2;
                        //取消试听
                        wlMusic.stop();

                    }
                }


            }
        });
        //取消录音
        imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete 1 means nothing deletable yet (not started, recording, or playing back),
                // so the tap is ignored.
                if (Delete == 1) {

                } else {
                    // Discard: the file is deleted, recorder and player stopped, filePath set to
                    // "", and end and pause reset to 1, so the next record tap starts a new file
                    // with the clock back at 00:00.
                    if (filePath != null && !filePath.equals("")) {
                        MP3Recorder.deleteFile(filePath);
                        if (mRecorder != null) {
                            mRecorder.stop();
                        }
                        wlMusic.stop();
                        filePath = "";
                        end = 1;
                        pause = 1;
                        //重新录音到计时归零
                        txStartTime.setText("00:00");
                        timeUsedInSec = 0;
                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_bkcl_icon);
                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_bkst_icon);
                        Delete = 1;
                        Play = 1;
                    } else {
                        end = 1;
                        ToastUtils.getInstance(UploadMusicActivity.this).showToast("暂无录音文件");
                    }
                }


            }

        });
        //发布
        txSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each of the three permissions is checked on every publish; if any is missing the
                // settings dialog opens and nothing is uploaded.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    //检查权限
                    mPermissionList.clear();
                    for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                        if (ContextCompat.checkSelfPermission(UploadMusicActivity.this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(PERMISSIONS_STORAGE[i]);
                        }
                    }
                    if (mPermissionList.size() > 0) {
                        showDialog();
                    } else {
                        flow = sp.getString("flow", "");
                        // APN type 1 publishes without a prompt. Other types publish directly only
                        // if flow is "2"; otherwise popupWindow5 asks first.
                        int netework = NetStateUtils.getAPNType(UploadMusicActivity.this);
                        //没录完不让发布
                        if (netework == 1) {
                            // Only pause state 3 (paused, or stopped at 30:00) counts as a
                            // finished recording; states 1 and 2 show "please finish recording".
                            if (pause == 1 || pause == 2) {
                                ToastUtils.getInstance(UploadMusicActivity.this).showToast("请完成录音");
                            } else {
                                uoloadsub();
                            }
                        } else {
                            if (flow.equals("2")) {
                                if (pause == 1 || pause == 2) {
                                    ToastUtils.getInstance(UploadMusicActivity.this).showToast("请完成录音");
                                } else {
                                    uoloadsub();
                                }
                            } else {
                                popupWindow5("您处于非Wi-Fi网络环境请关注流量消耗");
                            }
                        }

                    }

                }


            }
        });

    }

    /**
     * 根据条件判断发布的习惯or文件
     */
    public void uoloadsub() {

        // Validation order: title, then receiver text, then a recording file, then a duration of
        // at least one second; the first failure shows its message and stops.
        if (ediTitle.getText().toString().isEmpty()) {
            popupWindow2("标题不能为空，请输入");
        } else if (txReceiver.getText().toString().isEmpty()) {
            popupWindow2("接收人未选择，请选择");
        } else if (filePath == null || filePath.equals("")) {
            ToastUtils.getInstance(UploadMusicActivity.this).showToast("目前没有录音");
        } else if (Integer.valueOf(txStartTime.getText().toString().substring(0, 2)) * 60 + Integer.valueOf(txStartTime.getText().toString().substring(3, 5)) < 1) {
            ToastUtils.getInstance(UploadMusicActivity.this).showToast("录音时长不能小于1秒");
        } else {

            //清空列表避免数据重复
            medias.clear();
            habitmedias.clear();
            // The loading indicator stays up through the whole chain; it is dismissed by whichever
            // callback ends it, success or failure.
            uploadshowloading();
            upLoad();
            //上传的地址压入习惯或文件的集合里

        }

    }

    /**
     * 上传录音到服务器
     */

    private void upLoad() {

        // Sends the MP3 as one multipart form field named "file", with its MIME type taken from
        // the file name by judgeType.
        File file = new File(filePath);
        MediaType type = MediaType.parse(judgeType(fileName));
        RequestBody fileBody = RequestBody.create(type, file);

        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.addFormDataPart("file", fileName, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder.build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Request requestPostFile = null;
        try {
            // Headers carry the stored login token and the app's versionName, which is read from
            // the package manager and can throw NameNotFoundException.
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(this))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "")
                    .addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.musicupload)
                    .post(multiBody)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The call is asynchronous; OkHttp runs these callbacks on a background thread, so each UI
        // change is posted with runOnUiThread.
        okHttpClient.newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(UploadMusicActivity.this).showToast(R.string.net_wrong);
                        Log.i("qingjiatupian", "onFailure: " + e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on the background thread because string() does blocking I/O;
                // only the resulting text is passed to the UI thread.
                final String result = response.body().string();
                Log.i("qingjiatupian", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a body beginning with {"code": is parsed as JSON; anything else,
                        // such as an HTML error page, shows the network-error string.
                        if (!result.startsWith("{\"code\":")) {
                            loadDiss();
                            ToastUtils.getInstance(UploadMusicActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Code 0 means the file was stored. The same JSON is parsed again as
                            // StoryMusicBean to read its URL and thumbnail, which become one media
                            // entry with sort 1.
                            if (responseBean.getCode() == 0) {
                                StoryMusicBean bean = gson.fromJson(result, StoryMusicBean.class);
                                url = bean.getData().getUrl();
                                if (musictype.equals("1")) {
                                    SendFilesBean.MediasBean mediasBean = new SendFilesBean.MediasBean();
                                    mediasBean.setFileName(fileName);
                                    mediasBean.setSort(1);
                                    mediasBean.setThumbnail(bean.getData().getThumbnail());
                                    mediasBean.setUrl(bean.getData().getUrl());
                                    medias.add(mediasBean);
                                    filesSave();
                                } else if (musictype.equals("2")) {
                                    SendHabitBean.MediasBean mediasBean = new SendHabitBean.MediasBean();
                                    mediasBean.setFileName(fileName);
                                    mediasBean.setSort(1);
                                    mediasBean.setThumbnail(bean.getData().getThumbnail());
                                    mediasBean.setUrl(bean.getData().getUrl());
                                    habitmedias.add(mediasBean);
                                    // For habits a chosen cover must be uploaded first, and
                                    // coverSave then calls HabitSave; without a cover HabitSave
                                    // runs immediately.
                                    if (images == null || images.isEmpty()) {
                                        HabitSave();
                                    } else {
                                        coverSave(System.currentTimeMillis() + ".jpg", images.get(0));
                                    }
                                }
                            } else if (responseBean.getCode() == 101) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDiss();
                                    }
                                });

                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDiss();
                                    }
                                });

                                ToastUtils.getInstance(UploadMusicActivity.this).showToast(responseBean.getMsg());
                            }

                        }

                    }
                });
            }
        });
    }

    /**
     * 发布文件
     */
    private void filesSave() {
        // Builds the task JSON from the form: the remark is sent only when non-empty, the cover
        // field is sent only if a cover was picked, and receivers come from onActivityResult.
        SendFilesBean sendFilesBean = new SendFilesBean();
        sendFilesBean.setTaskTitle(ediTitle.getText().toString());
        if (!ediRemake.getText().toString().isEmpty()) {
            sendFilesBean.setDesc(ediRemake.getText().toString());
        }
        if (images != null && !images.isEmpty()) {
            sendFilesBean.setCoverUrl(images.get(0));
        }
        sendFilesBean.setMedias(medias);
        sendFilesBean.setTaskType(2);
        sendFilesBean.setType(1);
        sendFilesBean.setReceivers(receiversBeanArrayList);
        Gson gson = new Gson();
        String param = gson.toJson(sendFilesBean);
        // HttpUtils.doPost sends the JSON string to the today-task endpoint; its callbacks are
        // handled like the upload callbacks above.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.todaytasksave, this, param,new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(UploadMusicActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading indicator is dismissed first, so every outcome below
                        // (success, expiry or server message) leaves the screen usable.
                        loadDiss();
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(UploadMusicActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // On success the screen returns RESULT_OK to its caller and closes;
                            // the Intent only carries that result and starts nothing.
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(UploadMusicActivity.this).showToast("发布成功！");
                                Intent intent = new Intent(UploadMusicActivity.this, TodayMissionActivity.class);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                        } else if (responseBean.getCode() == 101) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            ToastUtils.getInstance(UploadMusicActivity.this).showToast(responseBean.getMsg());
                        }
                    }

                    }
                });


            }
        });

    }

    /**
     * 发布封面图
     */

    private void coverSave(String filename, String filepath) {
        // Uploads the cover like upLoad, to the same endpoint, but adds a form field "type" with
        // value "0" and sends it through HttpUtils' shared client.
        File file = new File(filepath);
        MediaType type = MediaType.parse(judgeType(filename));
        RequestBody fileBody = RequestBody.create(type, file);

        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.addFormDataPart("file", filename, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder.addFormDataPart("type","0").build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Request requestPostFile = null;
        try {
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(this))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "")
                    .addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.musicupload)
                    .post(multiBody)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HttpUtils.getInstance().newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(UploadMusicActivity.this).showToast(R.string.net_wrong);
                        Log.i("qingjiatupian", "onFailure: " + e.getMessage());
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                Log.i("qingjiatupian", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            loadDiss();
                            ToastUtils.getInstance(UploadMusicActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // On success the thumbnail and URL are stored in fields and HabitSave
                            // reads them; other codes, 101 included, only dismiss loading and show
                            // the server message.
                            if (responseBean.getCode() == 0) {
                                StoryMusicBean bean = gson.fromJson(result, StoryMusicBean.class);
                                thumbnails = bean.getData().getThumbnail();
                                coverUrl = bean.getData().getUrl();
                                HabitSave();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDiss();
                                    }
                                });

                                ToastUtils.getInstance(UploadMusicActivity.this).showToast(responseBean.getMsg());
                            }

                        }

                    }
                });
            }
        });
    }

    /**
     * 发布习惯
     */

    private void HabitSave() {
        // Saves a habit (type "2"). It uses the same field rules as filesSave, plus the cover URL
        // and thumbnail from coverSave.
        SendHabitBean sendHabitBean = new SendHabitBean();
        sendHabitBean.setTaskTitle(ediTitle.getText().toString());
        if (!ediRemake.getText().toString().isEmpty()) {
            sendHabitBean.setDesc(ediRemake.getText().toString());
        }
        // Cover fields are filled only when a cover was picked, which is the case where coverSave
        // ran and set coverUrl and thumbnails.
        if (images != null && !images.isEmpty()) {
            sendHabitBean.setCoverUrl(coverUrl);
            sendHabitBean.setThumbnailUrl(thumbnails);
        }
        sendHabitBean.setMedias(habitmedias);
        sendHabitBean.setTaskType(2);
        sendHabitBean.setType(1);
        sendHabitBean.setReceivers(habitreceiversArrayList);
        Gson gson = new Gson();
        String param = gson.toJson(sendHabitBean);
        // Posts the habit JSON; the response handling mirrors filesSave, including RESULT_OK on
        // code 0 and the re-login dialog on code 101.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.habitsave, this, param,new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(UploadMusicActivity.this).showToast(R.string.net_wrong);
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
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(UploadMusicActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(UploadMusicActivity.this).showToast("发布成功！");
                                Intent intent = new Intent(UploadMusicActivity.this, TodayMissionActivity.class);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                        } else if (responseBean.getCode() == 101) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            ToastUtils.getInstance(UploadMusicActivity.this).showToast(responseBean.getMsg());
                        }
                    }

                    }
                });


            }
        });

    }

    /**
     * 选取封面或接收人后返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE is the cover picker request, and data is null when picking is cancelled.
        // The picker allows one image, and only images.get(0) is shown and sent as the cover.
        if (requestCode == REQUEST_CODE && data != null) {
            imaCancle.setVisibility(View.VISIBLE);
            images.clear();
            // The selector returns its paths under "select_result"; the list is cleared first so a
            // new pick replaces the old cover.
            images.addAll(data.getStringArrayListExtra("select_result"));
            Glide.with(this).load(new File(images.get(0))).into(imaCover);
            imagechoice = 2;
        }
        // The receiver branch runs only for RESULT_OK; a cancelled receiver picker leaves the
        // earlier selection unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 10011:
                    // "check" is the serialized list of chosen classes; the cast assumes
                    // ReceiverPeopleActivity put a List of OptionsBean under that key.
                    check = (List<StudentListBean.DataBean.OptionsBean>) data.getSerializableExtra("check");
                    //过滤学生列表为空的班级
                    for (Iterator<StudentListBean.DataBean.OptionsBean>
                         iterator = check.iterator(); iterator.hasNext(); ) {
                        // Removal goes through the iterator, which keeps the loop valid; removing
                        // from `check` directly inside the loop would throw
                        // ConcurrentModificationException.
                        StudentListBean.DataBean.OptionsBean list = iterator.next();
                        if (list.getStudentBaseBOS().isEmpty()) {
                            iterator.remove();
                        }
                    }
                    // Student names are joined with "、" and the trailing separator is cut at the
                    // end; no classes left means an empty label, which uoloadsub rejects.
                    String receiverNames = "";
                    receiversBeanArrayList.clear();
                    habitreceiversArrayList.clear();
                    if (check.size() == 0) {
                        receiverNames = "";
                    } else if (check.size() == 1) {
                        //由于习惯和文件的实体不一样所以要分开处理
                        users.clear();
                        habitusers.clear();
                        if (musictype.equals("1")) {
                            SendFilesBean.ReceiversBean receiversBean = new SendFilesBean.ReceiversBean();
                            receiversBean.setKlassId(check.get(0).getId());
                            // schoolId must be stored as an integer string; Integer.parseInt
                            // throws NumberFormatException for "" or any other non-number.
                            receiversBean.setSchoolId(Integer.parseInt(sp.getString("schoolId", "")));
                            for (int i = 0; i < check.get(0).getStudentBaseBOS().size(); i++) {
                                SendFilesBean.ReceiversBean.UsersBean usersBean = new SendFilesBean.ReceiversBean.UsersBean();
                                usersBean.setAvatarUrl(check.get(0).getStudentBaseBOS().get(i).getHeadUrl());
                                usersBean.setUserId(check.get(0).getStudentBaseBOS().get(i).getId());
                                usersBean.setUserName(check.get(0).getStudentBaseBOS().get(i).getName());
                                // Example: students A and B give "A、B、", which the trim below
                                // turns into "A、B".
                                receiverNames += check.get(0).getStudentBaseBOS().get(i).getName() + "、";
                                users.add(usersBean);
                            }
                            receiversBean.setUsers(users);
                            receiversBeanArrayList.add(receiversBean);
                            Log.e("check", receiverNames);
                        } else if (musictype.equals("2")) {
                            SendHabitBean.ReceiversBean receiversBean = new SendHabitBean.ReceiversBean();
                            receiversBean.setKlassId(check.get(0).getId());
                            receiversBean.setSchoolId(Integer.parseInt(sp.getString("schoolId", "")));
                            for (int i = 0; i < check.get(0).getStudentBaseBOS().size(); i++) {
                                SendHabitBean.ReceiversBean.UsersBean usersBean = new SendHabitBean.ReceiversBean.UsersBean();
                                usersBean.setAvatarUrl(check.get(0).getStudentBaseBOS().get(i).getHeadUrl());
                                usersBean.setUserId(check.get(0).getStudentBaseBOS().get(i).getId());
                                usersBean.setUserName(check.get(0).getStudentBaseBOS().get(i).getName());
                                receiverNames += check.get(0).getStudentBaseBOS().get(i).getName() + "、";
                                habitusers.add(usersBean);
                            }
                            receiversBean.setUsers(habitusers);
                            habitreceiversArrayList.add(receiversBean);
                        }


                    } else {
                        // With several classes each receiver gets its own new user list, so
                        // classes never share or overwrite one another's students.
                        if (musictype.equals("1")) {
                            for (int i = 0; i < check.size(); i++) {
                                SendFilesBean.ReceiversBean receiversBean = new SendFilesBean.ReceiversBean();
                                receiversBean.setKlassId(check.get(i).getId());
                                receiversBean.setSchoolId(Integer.parseInt(sp.getString("schoolId", "")));
                                ArrayList<SendFilesBean.ReceiversBean.UsersBean> userIds = new ArrayList<>();
                                for (int j = 0; j < check.get(i).getStudentBaseBOS().size(); j++) {
                                    SendFilesBean.ReceiversBean.UsersBean usersBean = new SendFilesBean.ReceiversBean.UsersBean();
                                    usersBean.setAvatarUrl(check.get(i).getStudentBaseBOS().get(j).getHeadUrl());
                                    usersBean.setUserId(check.get(i).getStudentBaseBOS().get(j).getId());
                                    usersBean.setUserName(check.get(i).getStudentBaseBOS().get(j).getName());
                                    receiverNames += check.get(i).getStudentBaseBOS().get(j).getName() + "、";
                                    userIds.add(usersBean);
                                }
                                receiversBean.setUsers(userIds);
                                receiversBeanArrayList.add(receiversBean);
                                Log.e("checks", receiverNames);
                            }
                        } else if (musictype.equals("2")) {
                            for (int i = 0; i < check.size(); i++) {
                                SendHabitBean.ReceiversBean receiversBean = new SendHabitBean.ReceiversBean();
                                receiversBean.setKlassId(check.get(i).getId());
                                receiversBean.setSchoolId(Integer.parseInt(sp.getString("schoolId", "")));
                                ArrayList<SendHabitBean.ReceiversBean.UsersBean> habituserIds = new ArrayList<>();
                                for (int j = 0; j < check.get(i).getStudentBaseBOS().size(); j++) {
                                    SendHabitBean.ReceiversBean.UsersBean usersBean = new SendHabitBean.ReceiversBean.UsersBean();
                                    usersBean.setAvatarUrl(check.get(i).getStudentBaseBOS().get(j).getHeadUrl());
                                    usersBean.setUserId(check.get(i).getStudentBaseBOS().get(j).getId());
                                    usersBean.setUserName(check.get(i).getStudentBaseBOS().get(j).getName());
                                    receiverNames += check.get(i).getStudentBaseBOS().get(j).getName() + "、";
                                    habituserIds.add(usersBean);
                                }
                                receiversBean.setUsers(habituserIds);
                                habitreceiversArrayList.add(receiversBean);
                            }
                        }
                    }
                    //去掉末尾的分隔符
                    if (receiverNames.length() > 0) {
                        // The separator "、" is one char, so dropping the final char removes
                        // exactly the trailing one.
                        receiverNames = receiverNames.substring(0, receiverNames.length() - 1);
                    }
                    Log.e("checksss", receiverNames);
                    txReceiver.setText(receiverNames);
                    break;


            }

        }

    }


    /**
     * Static nested handler holding the activity weakly; RECORDING_TIME and RECORDING_SOUNDS
     * re-post themselves every 100 ms until messages 111 and 0 remove them.
     */
    public static class CountDownHandler extends Handler {


        public final WeakReference<UploadMusicActivity> mainActivityWeakReference;

        public CountDownHandler(UploadMusicActivity activity) {
            mainActivityWeakReference = new WeakReference<UploadMusicActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadMusicActivity activity = mainActivityWeakReference.get();

            switch (msg.what) {
                // Clock tick: adds 100 ms, repaints the clock, then queues the next tick, so the
                // clock advances by counted ticks rather than the recorder's measured time.
                case RECORDING_TIME://时间
                    activity.addTimeUsed();
                    activity.updateClockUI();
                    Message message = Message.obtain();
                    message.what = RECORDING_TIME;
                    sendMessageDelayed(message, 100);
                    break;
                // Volume tick: reads the recorder's current volume into the voice line and
                // re-queues itself; it needs a non-null mRecorder.
                case RECORDING_SOUNDS://声音
                    activity.voicLine.setVolume(activity.mRecorder.getRealVolume());
                    Message messages = Message.obtain();
                    messages.what = RECORDING_SOUNDS;
                    sendMessageDelayed(messages, 100);
                    break;
                // Control codes 0 and 111 remove pending ticks of the matching kind from this
                // handler's queue, which ends that self-repeating loop.
                case 0://停止音量刷新
                    activity.mCountDownHandler.removeMessages(RECORDING_SOUNDS);
                    break;
                case 111://停止计时
                    activity.mCountDownHandler.removeMessages(RECORDING_TIME);
                    break;
            }

        }
    }

    /**
     * Message codes for the two tick loops; they must differ from the control codes 0 and 111
     * handled in the same switch.
     */
    private static final int RECORDING_TIME = 6666;
    private static final int RECORDING_SOUNDS = 88888;

    public void updateClockUI() {

        // Writes the clock, then compares the text: 29:55 to 29:59 show the digits 5 to 1, and
        // 30:00 ends the recording.
        txStartTime.setText(getMin() + ":" + getSec());
        // Because a tick runs every 100 ms, each countdown branch repeats about ten times per
        // second with the same values, which leaves the display unchanged.
        if (txStartTime.getText().toString().equals("29:55")) {
            reBtm.setVisibility(View.VISIBLE);
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("5");
        } else if (txStartTime.getText().toString().equals("29:56")) {
            reBtm.setVisibility(View.VISIBLE);
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("4");
        } else if (txStartTime.getText().toString().equals("29:57")) {
            reBtm.setVisibility(View.VISIBLE);
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("3");
        } else if (txStartTime.getText().toString().equals("29:58")) {
            reBtm.setVisibility(View.VISIBLE);
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("2");
        } else if (txStartTime.getText().toString().equals("29:59")) {
            reBtm.setVisibility(View.VISIBLE);
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("1");
        } else if (txStartTime.getText().toString().equals("30:00")) {
            txChoice.setVisibility(View.GONE);
            imaChoice.setVisibility(View.GONE);
            end = 2;
            Delete = 2;
            Play = 2;
            pause = 3;
            imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
            imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_cl_icon);
            imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
            reBtm.setVisibility(View.GONE);
            reBtm.setClickable(false);
            txPause.setText("开始");
            voicLine.setVisibility(View.GONE);
            mRecorder.stop();
            mCountDownHandler.sendEmptyMessage(111);
            mCountDownHandler.sendEmptyMessage(0);
        }
    }

    public void addTimeUsed() {
        // Ten ticks make one second: after 10 calls timeUsedInSec is 1000 and the string is
        // "00:01".
        timeUsedInSec += 100;
        timeUsed = getMin() + ":" + getSec();
    }

    /**
     * 返回分钟
     *
     * @return
     */
    public CharSequence getMin() {
        // Whole minutes from milliseconds, padded to two digits: 1,795,000 / 60,000 = 29, so "29";
        // 65,000 gives 1, so "01".
        int min = timeUsedInSec / (60 * 1000);
        return min < 10 ? "0" + min : String.valueOf(min);
    }

    /**
     * 返回秒数
     *
     * @return
     */
    public CharSequence getSec() {
        // Seconds within the minute: (1,795,000 / 1000) % 60 = 1795 % 60 = 55, so "55"; 5,000
        // gives "05".
        int sec = (timeUsedInSec / 1000) % 60;
        return sec < 10 ? "0" + sec : String.valueOf(sec);
    }

    /**
     * 返回毫秒
     *
     * @return
     */
    public CharSequence getMis() {
        // Milliseconds within the second; only values under 10 are padded, so 1,234 gives "234"
        // and 1,005 gives "05".
        int mis = timeUsedInSec;
        mis %= 1000;
        return mis < 10 ? "0" + mis : String.valueOf(mis);
    }


    /**
     * 放弃录制提示
     */
    private void popupWindow1(String text, String btn, String cancle) {
        // Discard confirmation: the positive button just closes the dialog and keeps recording,
        // the negative one stops any recorder and closes the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) view.findViewById(R.id.message);
        final Button btn_sure = (Button) view.findViewById(R.id.positive);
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
                //断开录音
                if (mRecorder != null) {
                    mRecorder.stop();
                }
                finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * 单按钮提示窗
     */
    private void popupWindow2(String text) {

        // Single-button notice: the cancel button and divider are hidden, and the confirm button
        // gets a background meant for a lone button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText("好的");
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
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
     * 重新登录窗
     */
    private void popupWindow3(String text, String btn) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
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
        // Not cancelable, so back and outside taps cannot close it; the user must choose to log in
        // again.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky "succeed" MessageEvent that EventBus also
                // hands to subscribers registering later, then closes this screen.
                startActivity(new Intent(UploadMusicActivity.this, NavActivity.class));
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
     * 流量提示窗
     */

    private void popupWindow5(String text) {

        // Mobile-data prompt; unlike the other dialogs it uses the framework
        // android.app.AlertDialog, with the same show-then-setContentView order.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        final View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText("使用流量发布");
        btn_cancel.setText("关闭");
        final android.app.AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting stores flow = "2", so later publishes away from APN type 1 skip this
                // prompt. uoloadsub is then called after the same pause check made in the
                // publish click.
                editor.putString("flow", "2").commit();
                if (pause == 1 || pause == 2) {
                    ToastUtils.getInstance(UploadMusicActivity.this).showToast("请完成录音");
                } else {
                    uoloadsub();
                }
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closing without accepting stores nothing, so the prompt appears again on the
                // next publish away from APN type 1.
                dialog.dismiss();

            }
        });

    }

    /**
     * 判断文件类型
     */
    private static String judgeType(String path) {
        // Looks up the MIME type from the name's extension in the JDK's file-name map; an unknown
        // extension falls back to "application/octet-stream".
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    private void resetStartState() {
        // Undoes a failed first start: cancels the clock tick queued earlier, restores the start
        // icon and label, and returns pause to 1; the elapsed counter is not reset.
        mCountDownHandler.removeMessages(RECORDING_TIME);
        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
        txPause.setText("开始");
        voicLine.setVisibility(View.GONE);
        pause = 1;
    }

    private void resolveError() {
        // Deletes the partly written file and sets filePath to "" so back and publish treat it as
        // no recording; the recorder is stopped only if it reports recording.
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }

    /**
     * True when no playback is running; set false while the WlMusic instance plays this recording,
     * which onDestroy reads to decide whether to detach it.
     */
    private boolean playing = true;


    //返回键的监听
    @Override
    public void onBackPressed() {
        // Confirms before leaving when a title, receivers or a recording exist; otherwise it stops
        // any recorder, sends the broadcast when both preferences are "1", and finishes.
        if (!ediTitle.getText().toString().isEmpty()) {
            popupWindow1("是否放弃本次录制", "继续录制", "果断放弃");
        } else if (!txReceiver.getText().toString().isEmpty()) {
            popupWindow1("是否放弃本次录制", "继续录制", "果断放弃");
        } else if (filePath != null && !filePath.equals("")) {
            popupWindow1("是否放弃本次录制", "继续录制", "果断放弃");
        } else {
            //断开录音
            if (mRecorder != null) {
                mRecorder.stop();
            }
            if (sp.getString("TYPETELL", "").equals("1")) {
                if (sp.getString("suspension", "").equals("1")) {
                    Intent intents = new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg", "1");
                    sendBroadcast(intents);
                }
            } else {
                Intent intents = new Intent();
                intents.setAction("com.Teacher");
                intents.putExtra("msg", "3");
            }
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields after the base activity's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All four codes are removed so that no queued tick touches the views of a destroyed
        // activity. Then the recorder is stopped if one was created, and a preview of this screen
        // is stopped and released from it.
        if (!playing) {
            wlMusic.setOnPreparedListener(null);
            wlMusic.setOnCompleteListener(null);
            wlMusic.setOnErrorListener(null);
            wlMusic.stop();
        }
        mCountDownHandler.removeMessages(RECORDING_SOUNDS);
        mCountDownHandler.removeMessages(0);
        mCountDownHandler.removeMessages(111);
        mCountDownHandler.removeMessages(RECORDING_TIME);
        if (mRecorder != null) {
            mRecorder.stop();
        }
    }
}
