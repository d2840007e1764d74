/*
 * Runs a screen where the user records an MP3 voice clip, can trim it and listen to it, fills in a
 * title, type, audience and cover, then uploads the audio (and the cover) and posts the item as a
 * story or a science entry, chosen by the launching "musictype" extra. Recording, playback,
 * trimming and uploading share mutable fields. filePath holds the segment being recorded,
 * dstResult the joined or trimmed working audio, audioList the files still to be joined, and
 * pause, Delete, Play, Start and end hold the button states. CountDownHandler coordinates the
 * timed work: self-reposting messages drive the clock and the volume meter every 100 ms, and
 * polling messages wait for a background join or a trim to finish before playback, the trim dialog
 * or the upload can go on. The network steps run in a chain: upLoad, then upImage when a cover was
 * picked, then StoryFileSave or ScientificSave.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.ActionBar;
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
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.czt.mp3recorder.MP3Recorder;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.lansosdk.videoeditor.VideoEditor;
import com.shuyu.waveview.FileUtils;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.StoryTypeAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ReadPhoneInfoUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.RangeSeekBar;
import com.braravel.mloong.myteacherdemo.widget.ShapeLoadingDialog;
import com.braravel.my_library.model.ClassIdBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SendScientificBean;
import com.braravel.my_library.model.StoryMusicBean;
import com.braravel.my_library.model.StoryTypeBean;
import com.braravel.my_library.model.sendStoryFileBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnErrorListener;
import com.ywl5320.listener.OnPreparedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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

public class SendMusicActivity extends BaseActivity {

    private final int mRequestCode = 100;//权限请求码
    //所需的全部权限
    private static String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * ButterKnife fills these view fields from the activity_sendmusic layout that setLayout
     * returns, so they hold null until binding has run and no click logic can be wired before
     * that.
     */
    @BindView(R.id.tell_back)
    RelativeLayout tellBack;
    @BindView(R.id.edi_title)
    EditText ediTitle;
    @BindView(R.id.fra_title)
    FrameLayout fraTitle;
    @BindView(R.id.tx_musictype)
    TextView txMusictype;
    @BindView(R.id.re_type)
    RelativeLayout reType;
    @BindView(R.id.tx_storytype)
    TextView txStorytype;
    @BindView(R.id.edi_remake)
    EditText ediRemake;
    @BindView(R.id.re_ly)
    RelativeLayout reLy;
    @BindView(R.id.tx_pause)
    TextView txPause;
    @BindView(R.id.voicLine)
    VoiceLineView voicLine;
    @BindView(R.id.ima_play)
    ImageView imaPlay;
    @BindView(R.id.tx_st)
    TextView txSt;
    @BindView(R.id.tx_startTime)
    TextView txStartTime;
    @BindView(R.id.tx_allTime)
    TextView txAllTime;
    @BindView(R.id.tx_sub)
    TextView txSub;
    @BindView(R.id.ima_delete)
    ImageView imaDelete;
    @BindView(R.id.ima_start)
    ImageView imaStart;
    @BindView(R.id.tx_selectsub)
    TextView txSelectsub;
    @BindView(R.id.re_btm)
    RelativeLayout reBtm;
    @BindView(R.id.tx_choice)
    TextView txChoice;
    @BindView(R.id.ima_choice)
    ImageView imaChoice;
    @BindView(R.id.lin_jsq)
    LinearLayout linJsq;
    @BindView(R.id.lin_cjk)
    LinearLayout linCjk;
    @BindView(R.id.tx_cj)
    TextView txCj;
    @BindView(R.id.lin_sj)
    LinearLayout linSj;
    @BindView(R.id.re_picture)
    RelativeLayout rePicture;
    @BindView(R.id.re_sub)
    RelativeLayout reSub;
    @BindView(R.id.tx_number)
    TextView txNumber;
    @BindView(R.id.ima_cancle)
    ImageView imaCancle;
    @BindView(R.id.scr_sendmusic)
    ScrollView scrSendmusic;
    @BindView(R.id.ima_cover)
    ImageView imaCover;
    /**
     * Trim range in whole seconds. start is the rounded left handle and is set to 0 when the trim
     * dialog opens. endTime is the rounded right handle and starts at the current clock length.
     * fileCaiJian turns endTime - start into the new clock value.
     */
    private  int start;
    /**
     * Limit flag. It becomes 2 when the clock reaches 30:00, and the start button then only shows
     * the 30-minute toast. It returns to 1 on delete, and after a trim whose result is shorter
     * than 30:00.
     */
    private int end=1;
    /**
     * Button gates. The delete and listen buttons act only when Delete and Play are not 1, and
     * they are changed together with their icons. The start button acts only when Start is not 1,
     * and Start is set to 1 while a preview plays.
     */
    private int Delete;
    private int Play;
    private int Start;
    private  int endTime;
    /**
     * Shared player used both for the main preview and for trial trims inside the trim dialog.
     * Every path that plays something stops it first or stops it on completion.
     */
    private WlMusic wlMusic;
    private StoryTypeAdapter adapter;
    private PopupWindow popupWindow;
    private Dialog bottomDialog;
    private TextView mCutAudioCurrentTxt;
    private TextView mCutAudioMaxTxt;
    private LinearLayout linCancle;
    private LinearLayout linTrue;
    private LinearLayout LinCute;
    private ImageView imaCute;
    private TextView TxCute;
    private RangeSeekBar rsb;
    private PopupWindow subpopupWindow;
    /**
     * Recording state for the start button: 1 before recording starts or after a join or trim has
     * finished, 2 while recording, 3 while paused. Polling messages 777, 1234 and 1235 wait for it
     * to go back to 1, which the background join sets.
     */
    private int pause = 1;
    private ArrayList<String> images = new ArrayList<>();
    /**
     * caijResult is the path of the trial trim played inside the trim dialog. dstResult is the
     * working audio built by a join or by a confirmed trim. url and Imageurl hold the server URLs
     * returned for the audio and for the cover.
     */
    private String timeUsed,title,stroryname,caijResult,dstResult,url,Imageurl;
    /**
     * Created in initDatas and used by every timer and polling step, so nothing may post to it
     * before initDatas has run.
     */
    private CountDownHandler mCountDownHandler;
    private MP3Recorder mRecorder;
    /**
     * Path of the segment mRecorder is writing. It becomes null after a join or a confirmed trim
     * and an empty string after a delete or a failed start, which is why several checks test both.
     */
    private String filePath;
    /**
     * true when the next tap on the listen button starts playback, false when it stops playback.
     */
    private boolean playing = true;
    boolean mIsRecord = false;
    /**
     * File that upLoad sends: the raw segment, or dstResult once a join or a trim has produced
     * one.
     */
    private File upLoadfile;
    /**
     * 2 after a cover is picked, 1 after it is cleared. The upload flow checks images rather than
     * this value.
     */
    private int imagechoice = 1;
    private long lastClickTime=0;
    private static final int FAST_CLICK_DELAY_TIME=1000;
    /**
     * Elapsed recording time, counted in milliseconds whatever the name says. Each 6666 tick adds
     * 100, and getMin and getSec divide by 1000, so 75300 shows as 01:15. It is not reset when a
     * new recording starts on top of existing dstResult audio.
     */
    private int timeUsedInSec = 0;
    /**
     * Set to 1 when a trim is confirmed in popupWindow4.
     */
    private int type = 2;
    /**
     * Files that jointAudioClick copies, in list order, into a new dstResult. After a successful
     * join the list holds only that result, so the next segment is appended behind it.
     */
    private List<String> audioList = new ArrayList<>();
    /**
     * Raw float positions of the trim handles in seconds. They go to executeCutAudio as the start
     * and the length (end minus start).
     */
    private float caijianstart;
    private float caijianend;
    /**
     * true when the trim dialog's listen button will build and play a trial trim, false while one
     * is being built or played.
     */
    private boolean cuteplaying = true;
    /**
     * Media entries built after the audio upload. Story posts use storymedias and science posts
     * use scientificmedias, and each entry carries the file name, the server URL and the
     * thumbnail.
     */
    private ArrayList<sendStoryFileBean.MediasBean> storymedias = new ArrayList<>();
    private ArrayList<SendScientificBean.MediasBean> scientificmedias = new ArrayList<>();
    /**
     * Random UUID name ending in .mp3, given to each new recording. upLoad also uses it as the
     * multipart file name and to pick the media type.
     */
    private String fileName;
    /**
     * Id of the story type picked in the type popup, alongside its name in stroryname. Option 0 is
     * used when the popup is confirmed without a pick.
     */
    private int storyType;
    /**
     * Publish scope: 1 for 平台开放, 2 for 全园可见, 3 for 本班可见. It stays 0 until the user picks one or
     * getClassList sets a default.
     */
    private int scop=0;
    /**
     * Preferences file "wyq". It supplies the token, the user id, the flow consent and the two
     * values read on exit.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String musictype;
    private StoryTypeBean storyTypeBean;
    /**
     * Set by getClassList when the class id list is non-empty. It decides whether the audience
     * popup offers the class option.
     */
    private boolean haveClass=false;
    /**
     * "2" once the user has accepted, in popupWindow5, to upload without Wi-Fi. It is read again
     * from preferences on each submit.
     */
    private String flow;
    /**
     * Refilled on each submit with the entries of PERMISSIONS_STORAGE that are not yet granted.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * The most recently shown loading dialog. Several paths create a new one and others dismiss
     * whichever is current, so the paths that may run before any dialog exists check it for null
     * first.
     */
    private ShapeLoadingDialog shapeLoadingDialog;
    private long size;
    private Map<String, String> map;
    /**
     * Request code for the image picker; onActivityResult matches on it.
     */
    private static final int REQUEST_CODE = 17;
    //弹框提示用户手动打开权限
    private void showDialog() {
        // Shown on submit when any permission is missing. show() runs before setContentView, so
        // the custom view replaces the default dialog content. The window is then fixed at 280 by
        // 255 dp with the soft keyboard hidden. Confirm opens the app's settings page. Cancel
        // leaves the screen.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.window_tell_permission, null);
        TextView name=(TextView) v.findViewById(R.id.name);
        Button btn_cancel = (Button) v.findViewById(R.id.no);
        Button btn_sure =(Button) v.findViewById(R.id.yes);
        final Dialog dialog = builder.create();
        name.setText("存储权限\n麦克风访问权限");
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        //将布局设置给Dialog
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        int width = DensityUtils.dp2px(SendMusicActivity.this, 280f);
        int height = DensityUtils.dp2px(SendMusicActivity.this, 255f);
        params.width = width;
        params.height = height;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // Assigning flags replaces every window flag with FLAG_DIM_BEHIND alone, and dimAmount 0.5
        // then sets how strong the dimming is.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            //跳转到系统设置
            @Override
            public void onClick(View v) {
                toSetting();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // Declining ends the screen, so a recorder that may still be open is stopped
                // first.
                if (mRecorder != null){
                    mRecorder.stop();
                }
                SendMusicActivity.this.finish();

            }
        });
    }
    /**
     * 跳转到系统设置权限页面
     */
    private void toSetting() {
        // GINGERBREAD is the level right after FROYO, so the two branches cover every SDK level.
        // Newer systems open the application-details settings page for this package through a
        // package: URI. Older ones launch the settings app's details class and pass the package
        // name as an extra. FLAG_ACTIVITY_NEW_TASK starts settings in its own task.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    getPackageName());
        }
        startActivity(localIntent);
    }
    public void updateClockUI() {
        // Runs on every 6666 tick, right after addTimeUsed. The clock shows minutes:seconds, and
        // minutes are not wrapped, so thirty minutes reads "30:00".
        txStartTime.setText(getMin() + ":" + getSec());
        // Trimming is enabled only when the clock is above 10 whole seconds. For example, 00:10
        // leaves it disabled and 00:11 enables it.
        if ((Integer.parseInt(getMin().toString())*60 + Integer.parseInt(getSec().toString()))>10){
            linCjk.setBackgroundResource(R.drawable.story_cjd);
            txCj.setTextColor(Color.parseColor("#3ECFF5"));
            linCjk.setFocusable(true);
            linCjk.setClickable(true);
        }else {
            linCjk.setBackgroundResource(R.drawable.story_cj);
            txCj.setTextColor(Color.parseColor("#BABDC2"));
            linCjk.setFocusable(false);
            linCjk.setClickable(false);
        }
        // The last five seconds before the limit show a countdown from 5 to 1 beside the start
        // button. The match is on the clock text, which changes once a second while this method
        // runs ten times a second, so each value is set several times.
        if (txStartTime.getText().toString().equals("29:55")){
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("5");
        }else if (txStartTime.getText().toString().equals("29:56")){
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("4");
        }else if (txStartTime.getText().toString().equals("29:57")){
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("3");
        }else if (txStartTime.getText().toString().equals("29:58")){
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("2");
        }else if (txStartTime.getText().toString().equals("29:59")){
            txChoice.setVisibility(View.VISIBLE);
            imaChoice.setVisibility(View.VISIBLE);
            txChoice.setText("1");
        }else if (txStartTime.getText().toString().equals("30:00")){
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

    public CharSequence getMis() {
        // Returns the sub-second part of the millisecond counter, zero-padded only when below 10.
        // For example, 75300 gives "300" and 75005 gives "05".
        int mis = timeUsedInSec;
        mis = mis%1000;
        return mis < 10 ? "0" + mis : String.valueOf(mis);
    }

    public void addTimeUsed() {
        // Each call adds 100 ms, matching the 100 ms delay of the 6666 loop, and stores the
        // formatted minutes:seconds text in timeUsed.
        timeUsedInSec += 100;
        timeUsed = getMin() + ":" + getSec();
    }

    public CharSequence getMin() {
        // Whole minutes, zero-padded to two digits when below 10. For example, 125000 ms gives
        // 125000 / 1000 / 60 = 2, shown as "02".
        int min = timeUsedInSec / 1000 / 60;
        return min < 10 ? "0" + min : String.valueOf(min);
    }

    public CharSequence getSec() {
        // Seconds within the current minute. For example, 125000 ms gives 125 % 60 = 5, shown as
        // "05".
        int sec = timeUsedInSec / 1000 % 60;
        return sec < 10 ? "0" + sec : String.valueOf(sec);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sendmusic;
    }

    @Override
    protected void initDatas() {
        // Starts the story-type and class-list requests. They finish asynchronously and fill
        // storyTypeBean, scop and haveClass later. The handler must exist before any click can
        // post timer messages.
        getStoryType();
        mCountDownHandler = new CountDownHandler(this);
        Intent intents = new Intent();
        intents.setAction("com.Teacher");
        intents.putExtra("msg", "2");

        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // The player is a shared instance, set up for one-shot playback at normal speed and pitch
        // with PCM callbacks off. Any playback still running is stopped.
        wlMusic = WlMusic.getInstance();//创建player对象
        wlMusic.setCallBackPcmData(false);//是否开启录制pcm功能
        wlMusic.setShowPCMDB(false);//是否开启pcm分贝值计算功能
        wlMusic.setPlayCircle(false);//循环播放
        wlMusic.setPlaySpeed(1.0f);//播放速度
        wlMusic.setPlayPitch(1.0f);//播放音调
        wlMusic.setMute(MuteEnum.MUTE_CENTER);//声道
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);// 转换音频的采样率（录制pcm回调时）
        if (wlMusic.isPlaying()) {
            wlMusic.stop();
        }
        // The launching intent must carry "musictype". "3" selects story mode and shows the type
        // picker; any other value hides the picker. The upload response handling acts only on "3"
        // and "4".
        musictype = getIntent().getStringExtra("musictype");
        if (musictype.equals("3")){
            txMusictype.setText("幼儿故事");
            reType.setVisibility(View.VISIBLE);
        }else {
            txMusictype.setText("科学育儿");
            reType.setVisibility(View.GONE);
        }
        getClassList();
    }

    @Override
    protected void processLogic() {
        //初始化状态
        Delete = 1;
        // Initial button state: delete and listen disabled, recording allowed, countdown hidden,
        // and trimming disabled until the clock passes 10 seconds. click() then wires every
        // listener.
        Play = 1;
        Start = 2;
        txChoice.setVisibility(View.GONE);
        imaChoice.setVisibility(View.GONE);
        click();
        linCjk.setBackgroundResource(R.drawable.story_cj);
        txCj.setTextColor(Color.parseColor("#BABDC2"));
        linCjk.setFocusable(false);
        linCjk.setClickable(false);
    }

    private void click() {//退出
        // The back arrow asks for confirmation through popupWindow1 when there is a title, an
        // audience text or a recording path. getClassList fills the audience text on success, so
        // the dialog usually appears. Otherwise the recorder is stopped and the screen closes.
        tellBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ediTitle.getText().toString().isEmpty()){
                    popupWindow1("是否放弃本次录制","继续录制","果断放弃");
                }else {
                    if (!txSelectsub.getText().toString().isEmpty()){
                        popupWindow1("是否放弃本次录制","继续录制","果断放弃");
                    }else {
                        if (filePath != null && !filePath.equals("")){
                            popupWindow1("是否放弃本次录制","继续录制","果断放弃");
                        }else {
                            if (mRecorder != null){
                                mRecorder.stop();
                            }
                            // Only when both TYPETELL and suspension are "1" in preferences is a
                            // "com.Teacher" broadcast with msg "1" sent before the screen closes.
                            if (sp.getString("TYPETELL", "").equals("1")) {
                                if (sp.getString("suspension", "").equals("1")) {
                                    //给移动端返回数据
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
                }

            }
        });
        //选择发布对象
        reSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NoDoubleClickUtils keeps a rapid second tap from opening a second popup. The
                // popup sits at the bottom, anchored to a freshly inflated copy of the layout. The
                // screen dims to 0.5, and the dismiss listener restores full opacity whichever
                // button closed the popup.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    View contentView = LayoutInflater.from(SendMusicActivity.this).inflate(R.layout.item_sub, null);
                    subpopupWindow = new PopupWindow(SendMusicActivity.this);
                    subpopupWindow.setContentView(contentView);
                    subpopupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                    subpopupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
                    // 设置SelectPicPopupWindow弹出窗体的背景
                    subpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // 设置SelectPicPopupWindow弹出窗体动画效果
                    setBackgroundAlpha(SendMusicActivity.this, 0.5f);
                    subpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                    subpopupWindow.setTouchable(true);
                    subpopupWindow.setFocusable(true);
                    subpopupWindow.setOutsideTouchable(true);
                    View rootView = LayoutInflater.from(SendMusicActivity.this).inflate(R.layout.activity_sendmusic, null);
                    subpopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                    LinearLayout allRange = (LinearLayout) contentView.findViewById(R.id.all_range);
                    TextView tx_all_range = (TextView) contentView.findViewById(R.id.tx_all_range);
                    LinearLayout gardenRange = (LinearLayout) contentView.findViewById(R.id.garden_range);
                    TextView tx_garden_range = (TextView) contentView.findViewById(R.id.tx_garden_range);
                    TextView tx_garden_ranges = (TextView) contentView.findViewById(R.id.tx_garden_ranges);
                    //class_range
                    RelativeLayout classRange = (RelativeLayout) contentView.findViewById(R.id.class_range);
                    TextView tx_class_range = (TextView) contentView.findViewById(R.id.tx_class_range);
                    TextView tx_class_ranges = (TextView) contentView.findViewById(R.id.tx_class_ranges);
                    LinearLayout cancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                    // The class option is offered only when getClassList found at least one class.
                    if (haveClass){
                        classRange.setVisibility(View.VISIBLE);
                    }else {
                        classRange.setVisibility(View.GONE);
                    }
                    // The current scope is drawn in the accent color. While scop is still 0
                    // nothing is highlighted.
                    if (scop == 1) {
                        tx_all_range.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                    } else if (scop == 2) {
                        tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_range.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_garden_ranges.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_class_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                    }else if (scop ==3){
                        tx_all_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_range.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_garden_ranges.setTextColor(Color.parseColor("#ff1f2122"));
                        tx_class_range.setTextColor(Color.parseColor("#3ECFF5"));
                        tx_class_ranges.setTextColor(Color.parseColor("#3ECFF5"));
                    }
                    // Each choice sets both the visible text and scop; scop is what the save
                    // request sends.
                    allRange.setOnClickListener(new View.OnClickListener() {   //平台开放
                        @Override
                        public void onClick(View v) {
                            txSelectsub.setText("平台开放");
                            scop = 1;
                            subpopupWindow.dismiss();
                        }
                    });
                    gardenRange.setOnClickListener(new View.OnClickListener() {   //全园可见
                        @Override
                        public void onClick(View v) {
                            txSelectsub.setText("全园可见");
                            scop = 2;
                            subpopupWindow.dismiss();
                        }
                    });
                    classRange.setOnClickListener(new View.OnClickListener() {   //本班可见
                        @Override
                        public void onClick(View v) {
                            txSelectsub.setText("本班可见");
                            scop = 3;
                            subpopupWindow.dismiss();
                        }
                    });
                    cancle.setOnClickListener(new View.OnClickListener() {   //取消
                        @Override
                        public void onClick(View v) {
                            subpopupWindow.dismiss();
                        }
                    });
                    subpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setBackgroundAlpha(SendMusicActivity.this, 1.0f);
                        }
                    });
                }
            }
        });
        //开始录制
        imaStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording needs only the microphone permission. When it is missing, it is
                // requested with code 1 and this tap does nothing more. Otherwise the tap goes on
                // only if it is not a double tap, no preview is playing (Start != 1) and the
                // 30-minute limit has not been hit.
                if (ContextCompat.checkSelfPermission(SendMusicActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(SendMusicActivity.this,new String[]{Manifest.permission.RECORD_AUDIO},1);
                }else {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        if (Start != 1) {
                            if (end == 2) {
                                ToastUtils.getInstance(SendMusicActivity.this).showToast("讲故事最多录音30分钟");
                            } else {
                                // First start. When dstResult already holds earlier audio, delete
                                // and listen are greyed out and disabled while recording, and the
                                // clock carries on from that audio's length. The clock loop is
                                // posted before the recorder starts, and cancelStart removes it
                                // again if the folder or the recorder fails.
                                if (pause == 1) {//首次点击开始
                                    imaStart.setBackgroundResource(R.mipmap.jygy_jgs_zzlz_icon);
                                    if (dstResult != null) {
                                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_bkcl_icon);
                                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_bkst_icon);
                                        Delete = 1;
                                        Play = 1;
                                    }
                                    txPause.setText("正在录制");
                                    Message messages = mCountDownHandler.obtainMessage();
                                    messages.what = 6666;
                                    mCountDownHandler.sendMessageDelayed(messages, 100L);
                                    reBtm.setVisibility(View.VISIBLE);
                                    reBtm.setClickable(true);
                                    voicLine.setVisibility(View.VISIBLE);
                                    // Posting the scroll lets it run after the controls just made
                                    // visible have been laid out.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrSendmusic.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    });

                                    pause = 2;
                                    // The app audio folder is created when missing. If that fails,
                                    // the start is undone and no recorder is made. Each recording
                                    // then gets a new UUID file name in that folder.
                                    filePath = FileUtils.getAppPath();
                                    File file = new File(filePath);
                                    if (!file.exists()) {
                                        if (!file.mkdirs()) {
                                            ToastUtils.getInstance(SendMusicActivity.this).showToast("创建文件失败");
                                            cancelStart();
                                            return;
                                        }
                                    }
                                    fileName = UUID.randomUUID().toString() + ".mp3";
                                    filePath = FileUtils.getAppPath() + fileName;
                                    mRecorder = new MP3Recorder(new File(filePath));
                                    Log.e("MP3", "创建录音");
                                    try {
                                        mRecorder.start();
                                        Message message = mCountDownHandler.obtainMessage();
                                        message.what = 88888;
                                        mCountDownHandler.sendMessageDelayed(message, 100L);
                                    } catch (IOException e1) {
                                        // On an I/O failure at start, the partial file is deleted
                                        // and the UI goes back to the not-started state. The
                                        // volume loop is not yet running, because it is posted
                                        // only after start() succeeds.
                                        e1.printStackTrace();
                                        resolveError();
                                        cancelStart();
                                        return;
                                    }
                                    mIsRecord = true;
                                } else if (pause == 2) {//点击暂停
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
                                    // Resume. Both loops restart with their 100 ms delay, the
                                    // recorder is unpaused, delete and listen are disabled again,
                                    // and pause goes back to 2.
                                    Message messages = mCountDownHandler.obtainMessage();
                                    messages.what = 6666;
                                    mCountDownHandler.sendMessageDelayed(messages, 100L);
                                    Message message = mCountDownHandler.obtainMessage();
                                    message.what = 88888;
                                    mCountDownHandler.sendMessageDelayed(message, 100L);
                                    mRecorder.setPause(false);
                                    imaStart.setBackgroundResource(R.mipmap.jygy_jgs_zzlz_icon);
                                    imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_bkcl_icon);
                                    imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_bkst_icon);
                                    Delete = 1;
                                    Play = 1;
                                    txPause.setText("正在录制");
                                    reBtm.setVisibility(View.VISIBLE);
                                    reBtm.setClickable(true);
                                    voicLine.setVisibility(View.VISIBLE);
                                    pause = 2;
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrSendmusic.fullScroll(ScrollView.FOCUS_DOWN);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        });
        //试听
        imaPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listening is allowed only while Play is not 1, which is after a pause or after
                // the 30-minute stop. While a preview runs, delete and start are blocked (Delete =
                // 1, Start = 1) and trimming is disabled.
                if (Play != 1) {
                    if (playing) {
                        playing = false;
                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_stz_icon);
                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_bkcl_icon);
                        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_bkks_icon);
                        txSt.setText("取消试听");
                        reBtm.setVisibility(View.VISIBLE);
                        reBtm.setClickable(true);
                        Delete = 1;
                        Start = 1;
                        linCjk.setBackgroundResource(R.drawable.story_cj);
                        txCj.setTextColor(Color.parseColor("#BABDC2"));
                        linCjk.setFocusable(false);
                        linCjk.setClickable(false);
                        // Choosing the source. If there is both earlier audio (dstResult) and a
                        // new segment (filePath), the segment is queued and joined on a background
                        // thread, and message 777 polls every 100 ms until that thread sets pause
                        // to 1; HeBing then plays the joined file. With only dstResult, that file
                        // is played directly. Otherwise the raw segment is played.
                        if (dstResult != null) {
                            if (filePath != null) {
                                audioList.add(filePath);
                                jointAudioClick();
                                Message messages = mCountDownHandler.obtainMessage();
                                messages.what = 777;
                                mCountDownHandler.sendMessageDelayed(messages, 100L);
                                Log.e("777","合并");
                            } else {
                                wlMusic.setSource(dstResult);
                                //播放前准备
                                wlMusic.prePared();
                                Log.e("777","wuwenjian");
                            }
                        } else {
                            wlMusic.setSource(filePath);
                            //播放前准备
                            wlMusic.prePared();
                            Log.e("777","什么情况");
                        }
                        //准备成功后开始播放
                        wlMusic.setOnPreparedListener(new OnPreparedListener() {
                            @Override
                            public void onPrepared() {
                                wlMusic.start();
                            }
                        });

                        // Playback starts in the prepared callback. The completion callback does
                        // its view changes inside runOnUiThread, restoring the paused-state
                        // buttons and the listen toggle.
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
                                        // Trimming is enabled again only when the clock shows more
                                        // than 10 seconds.
                                        if ((Integer.parseInt(getMin().toString()) * 60 + Integer.parseInt(getSec().toString())) > 10) {
                                            linCjk.setBackgroundResource(R.drawable.story_cjd);
                                            txCj.setTextColor(Color.parseColor("#3ECFF5"));
                                            linCjk.setFocusable(true);
                                            linCjk.setClickable(true);
                                        } else {
                                            linCjk.setBackgroundResource(R.drawable.story_cj);
                                            txCj.setTextColor(Color.parseColor("#BABDC2"));
                                            linCjk.setFocusable(false);
                                            linCjk.setClickable(false);
                                        }
                                    }
                                });
                            }
                        });
                        //设置播放出错监听
                        wlMusic.setOnErrorListener(new OnErrorListener() {
                            @Override
                            public void onError(int code, String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.getInstance(SendMusicActivity.this).showToast(msg);
                                    }
                                });
                            }
                        });
                    } else {
                        // Stopping a preview by hand restores the same paused-state buttons and
                        // the same 10-second trimming rule as natural completion.
                        playing = true;
                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_cl_icon);
                        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
                        txSt.setText("试听");
                        reBtm.setVisibility(View.GONE);
                        reBtm.setClickable(false);
                        Delete = 2;
                        Start = 2;
                        wlMusic.stop();
                        if ((Integer.parseInt(getMin().toString()) * 60 + Integer.parseInt(getSec().toString())) > 10) {
                            linCjk.setBackgroundResource(R.drawable.story_cjd);
                            txCj.setTextColor(Color.parseColor("#3ECFF5"));
                            linCjk.setFocusable(true);
                            linCjk.setClickable(true);
                        } else {
                            linCjk.setBackgroundResource(R.drawable.story_cj);
                            txCj.setTextColor(Color.parseColor("#BABDC2"));
                            linCjk.setFocusable(false);
                            linCjk.setClickable(false);
                        }
                    }
                }
            }
        });
        //删除
        imaDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete works only when Delete is not 1. If dstResult exists, only the reference
                // is dropped. Otherwise the segment file is deleted, or a toast says there is
                // nothing to delete. In every case the recorder and player stop, and the clock,
                // limit, pause state and button gates return to their initial values.
                if (Delete != 1) {
                    linCjk.setBackgroundResource(R.drawable.story_cj);
                    txCj.setTextColor(Color.parseColor("#BABDC2"));
                    linCjk.setFocusable(false);
                    linCjk.setClickable(false);
                    if (dstResult != null) {
                        dstResult = null;
                    } else {
                        if (filePath != null && !filePath.equals("")) {
                            MP3Recorder.deleteFile(filePath);
                        } else {
                            end = 1;
                            ToastUtils.getInstance(SendMusicActivity.this).showToast("暂无录音文件删除");
                        }
                    }
                    if (mRecorder != null) {
                        mRecorder.stop();
                    }
                    wlMusic.stop();
                    filePath = "";
                    txStartTime.setText("00:00");
                    timeUsedInSec = 0;
                    end = 1;
                    pause = 1;
                    imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_bkcl_icon);
                    imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_bkst_icon);
                    Delete = 1;
                    Play = 1;
                }
            }
        });
        //提交录音
        txSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Uploading needs all three entries of PERMISSIONS_STORAGE. If any is missing,
                    // showDialog opens instead of a direct permission request.
                    mPermissionList.clear();//清空申请的没有通过的权限
                    //逐个判断是否还有未通过的权限
                    for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                        if (ContextCompat.checkSelfPermission(SendMusicActivity.this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(PERMISSIONS_STORAGE[i]);//添加还未授予的权限到mPermissionList中
                        }
                    }
                    //申请权限
                    if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                        showDialog();
                    } else {
                        //说明权限都已经通过，可以做你想做的事情去
                        flow = sp.getString("flow", "");
                        // When NetStateUtils.getAPNType does not return 1, the upload goes on only
                        // if flow is "2"; otherwise popupWindow5 asks first. In every branch a
                        // recording that is still running (pause == 2) must be paused before
                        // uoloadsub runs.
                        if (NetStateUtils.getAPNType(SendMusicActivity.this) != 1) {
                            if (flow.equals("2")) {
                                if (pause == 2) {
                                    ToastUtils.getInstance(SendMusicActivity.this).showToast("请完成录音");
                                } else {
                                    uoloadsub();
                                }

                            } else {
                                popupWindow5("您处于非Wi-Fi网络环境请关注流量消耗");
                            }
                        } else {
                            if (pause == 2) {
                                ToastUtils.getInstance(SendMusicActivity.this).showToast("请完成录音");
                            } else {
                                uoloadsub();
                            }

                        }
                    }
                }
            }
        });
        //封面
        imaCover.setOnClickListener(new View.OnClickListener() {//选择相册
            @Override
            public void onClick(View v) {
                // Opens the image picker with the camera allowed and at most one image. The result
                // comes back through onActivityResult under REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .setViewImage(true) //是否点击放大图片查看,默认为true
                        .setMaxSelectCount(1) // 图片的最大选择数量，小于等于0时，不限数量。
                        .start(SendMusicActivity.this, REQUEST_CODE); // 打开相册
            }
        });
        //类型
        reType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type list comes from getStoryType. Until that request has succeeded, a tap
                // only shows the network-error toast.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (storyTypeBean == null) {
                        ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
                    } else {
                        View contentView = LayoutInflater.from(SendMusicActivity.this).inflate(R.layout.item_storytype, null);
                        popupWindow = new PopupWindow(SendMusicActivity.this);
                        popupWindow.setContentView(contentView);
                        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
                        popupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
                        // 设置SelectPicPopupWindow弹出窗体的背景
                        popupWindow.setBackgroundDrawable(new BitmapDrawable());
                        // 设置SelectPicPopupWindow弹出窗体动画效果
                        setBackgroundAlpha(SendMusicActivity.this, 0.5f);
                        popupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                        popupWindow.setTouchable(true);
                        popupWindow.setFocusable(true);
                        popupWindow.setOutsideTouchable(true);
                        View rootView = LayoutInflater.from(SendMusicActivity.this).inflate(R.layout.activity_sendmusic, null);
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        GridView provincelist = (GridView) contentView.findViewById(R.id.recy_storytype);
                        provincelist.setSelector(new ColorDrawable(Color.TRANSPARENT));
                        LinearLayout linCancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                        LinearLayout linSub = (LinearLayout) contentView.findViewById(R.id.lin_sub);
                        // A new adapter is built from the loaded options each time the popup
                        // opens.
                        adapter = new StoryTypeAdapter(SendMusicActivity.this, storyTypeBean.getData().getOptions());
                        provincelist.setAdapter(adapter);
                        provincelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A tap marks the item in the adapter and records its name and id.
                                // The label on the form changes only on confirm.
                                adapter.changeState(position);
                                stroryname = storyTypeBean.getData().getOptions().get(position).getName();
                                storyType = storyTypeBean.getData().getOptions().get(position).getId();
                            }
                        });

                        linCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setBackgroundAlpha(SendMusicActivity.this, 1.0f);
                                //返回键作用
                                popupWindow.dismiss();
                            }
                        });
                        linSub.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming without a pick falls back to the first option's name
                                // and id.
                                if (stroryname == null || stroryname.isEmpty()) {
                                    stroryname = storyTypeBean.getData().getOptions().get(0).getName();
                                    storyType = storyTypeBean.getData().getOptions().get(0).getId();
                                }
                                txStorytype.setText(stroryname);
                                setBackgroundAlpha(SendMusicActivity.this, 1.0f);
                                popupWindow.dismiss();
                            }
                        });
                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setBackgroundAlpha(SendMusicActivity.this, 1.0f);
                            }
                        });
                    }
                }
            }
        });
        //评论
        ediRemake.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark length out of 100, for example "37/100".
                txNumber.setText(s.length() + "/100");
            }
        });
        imaCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the cover empties images, which upLoad checks when deciding whether to
                // upload a cover, and puts the default picture back.
                imagechoice = 1;
                images.clear();
                Glide.with(SendMusicActivity.this).load(R.mipmap.jygy_mrfm).into(imaCover);
                imaCancle.setVisibility(View.GONE);
            }
        });
        //裁剪
        linCjk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trim opens only when the clock is above 10 seconds, a check repeated here
                // besides the view's clickable state. Opening it pauses recording and playback,
                // stops both loops, and moves pause from 2 to 3.
                if (!NoDoubleClickUtils.isDoubleClick()){
                    if ((Integer.parseInt(getMin().toString()) * 60 + Integer.parseInt(getSec().toString())) > 10) {
                        setBackgroundAlpha(SendMusicActivity.this,0.5f);
                        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
                        imaDelete.setBackgroundResource(R.mipmap.jygy_jgs_cl_icon);
                        imaPlay.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
                        reBtm.setVisibility(View.GONE);
                        reBtm.setClickable(false);
                        wlMusic.stop();
                        Delete = 2;
                        Play = 2;
                        txPause.setText("开始");
                        voicLine.setVisibility(View.GONE);
                        mCountDownHandler.sendEmptyMessage(111);
                        mCountDownHandler.sendEmptyMessage(0);
                        mRecorder.setPause(true);
                        if (pause == 2) {
                            pause = 3;
                        }
                        // If there is earlier audio and a new segment, they are joined first, and
                        // message 1234 polls every 100 ms until the background join sets pause to
                        // 1 before TailoringShow opens. Otherwise the dialog opens at once on
                        // whichever file exists.
                        if (dstResult != null && filePath != null) {
                            audioList.add(filePath);
                            jointAudioClick();
                            shapeLoadingDialog = new ShapeLoadingDialog(SendMusicActivity.this);
                            shapeLoadingDialog.setLoadingText("生成MP3文件中，请等待...");
                            shapeLoadingDialog.show();
                            Message messages = mCountDownHandler.obtainMessage();
                            messages.what = 1234;
                            mCountDownHandler.sendMessageDelayed(messages, 100);
                        } else {
                            TailoringShow();
                        }
                    } else {
                        ToastUtils.getInstance(SendMusicActivity.this).showToast("裁剪音频不能低于10秒");
                    }
                }

            }
        });


    }

    private void uoloadsub() {
        // Checks the form in order: title, story type (story mode only), audience, then a
        // recording of at least one second. The first failure shows a dialog or a toast and stops
        // the submit.
        title = ediTitle.getText().toString();
        if (title.length() < 1) {
            popupWindow2("标题不能为空，请输入");
        } else {
            if (musictype.equals("3")) {
                // In story mode the type counts as missing when the label still has the "请选择类型"
                // hint and its text is shorter than 3 characters.
                if (txStorytype.getHint().equals("请选择类型")) {
                    if (txStorytype.getText().length() < 3) {
                        popupWindow2("类型不能为空，请选择");
                        return;
                    }
                }
            }
            if (txSelectsub.getText().toString().isEmpty()) {
                popupWindow2("发布对象不能为空，请选择");
            } else {
                if (filePath != null && !filePath.equals("")) {
                    // The duration is read from the "mm:ss" clock text. For example, "01:15" gives
                    // 1 * 60 + 15 = 75 seconds, and "00:00" gives 0, which is rejected.
                    int times = Integer.valueOf(txStartTime.getText().toString().substring(0, 2)) * 60 + Integer.valueOf(txStartTime.getText().toString().substring(3, 5));
                    if (times < 1) {
                        ToastUtils.getInstance(SendMusicActivity.this).showToast("录音时长不能小于1秒");
                        return;
                    }
                } else {
                    if (dstResult != null && !dstResult.equals("")){
                        int times = Integer.valueOf(txStartTime.getText().toString().substring(0, 2)) * 60 + Integer.valueOf(txStartTime.getText().toString().substring(3, 5));
                        if (times < 1) {
                            ToastUtils.getInstance(SendMusicActivity.this).showToast("录音时长不能小于1秒");
                            return;
                        }
                    }else {
                        popupWindow2("目前没有录音");
                        return;
                    }
                }
                if (title.isEmpty()) {
                    ToastUtils.getInstance(SendMusicActivity.this).showToast("请完善必填项");
                } else {
                    // With earlier audio and a new segment, they are joined and message 1235 waits
                    // for pause to become 1 before uploading dstResult. With only dstResult, pause
                    // is set to 1 here so 1235 uploads on its first run. Without dstResult the raw
                    // segment is uploaded at once.
                    if (dstResult != null) {
                        if (filePath != null) {
                            audioList.add(filePath);
                            jointAudioClick();
                            shapeLoadingDialog = new ShapeLoadingDialog(SendMusicActivity.this);
                            shapeLoadingDialog.setLoadingText("生成MP3文件中，请等待...");
                            shapeLoadingDialog.show();
                            Message messagess = mCountDownHandler.obtainMessage();
                            messagess.what = 1235;
                            mCountDownHandler.sendMessageDelayed(messagess, 100);
                        } else {
                            pause = 1;
                            Message messagess = mCountDownHandler.obtainMessage();
                            messagess.what = 1235;
                            mCountDownHandler.sendMessageDelayed(messagess, 100);
                        }
                    } else {
                        upLoadfile = new File(filePath);
                        upLoad();
                    }
                }
            }
        }
    }

    private void TailoringShow() {
        // Opens the bottom trim dialog, 280 dp high, which an outside tap does not close. The
        // range bar spans 0 to the clock length in whole seconds, and caijianstart and caijianend
        // start at those bounds, so confirming without moving the handles keeps the whole clip.
        if (shapeLoadingDialog != null) {
            shapeLoadingDialog.dismiss();
        }
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_tailoring, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(false);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this,280);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        linCancle = (LinearLayout) contentView.findViewById(R.id.lin_cjcancle);
        linTrue = (LinearLayout) contentView.findViewById(R.id.lin_cjtrue);
        LinCute = (LinearLayout) contentView.findViewById(R.id.lin_cute);
        imaCute = (ImageView) contentView.findViewById(R.id.ima_cute);
        TxCute = (TextView) contentView.findViewById(R.id.tx_cute);
        mCutAudioCurrentTxt = (TextView) contentView.findViewById(R.id.tidal_pat_record_cut_audio_current_time_txt);
        mCutAudioMaxTxt = (TextView) contentView.findViewById(R.id.tidal_pat_record_cut_audio_max_time_txt);
        rsb = (RangeSeekBar) contentView.findViewById(R.id.rsb);
        start =0;
        // For example, a clock of 02:05 gives endTime = 2 * 60 + 5 = 125, and the right label
        // shows "02:05".
        endTime = Integer.parseInt(getMin().toString())*60 +  Integer.parseInt(getSec().toString());
        mCutAudioCurrentTxt.setText(generateTimeFromSymbol(start*1000L));
        mCutAudioMaxTxt.setText(generateTimeFromSymbol(endTime*1000L));
        caijianend = endTime;
        caijianstart = start;
        rsb.setRules(start,endTime,10f,1);
        rsb.setValue(start,endTime);
        linCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling stops any trial playback and resets the listen toggle, so the next
                // opening starts fresh.
                cuteplaying = true;
                wlMusic.stop();
                bottomDialog.dismiss();
            }
        });
        linTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming goes through popupWindow4, which asks once more and then performs the
                // trim that cannot be undone.
                popupWindow4("确定裁剪？裁剪后不可恢复。","确定");
            }
        });
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(SendMusicActivity.this, 1.0f);
            }
        });
        LinCute.setOnClickListener(new View.OnClickListener() {   //试听
            @Override
            public void onClick(View v) {
                // The trial trim is cut synchronously on the UI thread. It cuts dstResult when
                // filePath is null (after a join or an earlier trim), and the raw segment
                // otherwise. A null result closes the loading dialog and re-arms the toggle.
                // Otherwise message 222 waits for caijResult before playCaiJian plays it.
                if (cuteplaying){
                    cuteplaying = false;
                    shapeLoadingDialog = new ShapeLoadingDialog(SendMusicActivity.this);
                    shapeLoadingDialog.setLoadingText("生成MP3文件中，请等待...");
                    shapeLoadingDialog.show();
                    VideoEditor editor = new VideoEditor();
                    if (filePath == null){
                        caijResult = editor.executeCutAudio(dstResult,caijianstart,caijianend - caijianstart);
                    }else {
                        caijResult = editor.executeCutAudio(filePath,caijianstart,caijianend - caijianstart);
                    }
                    if (caijResult == null) {
                        shapeLoadingDialog.dismiss();
                        cuteplaying = true;
                        return;
                    }
                    Message messages = mCountDownHandler.obtainMessage();
                    messages.what = 222;
                    mCountDownHandler.sendMessageDelayed(messages, 100);
                }else {
                    cuteplaying = true;
                    wlMusic.stop();
                    imaCute.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
                    TxCute.setText("试听");
                }
            }
        });
        rsb.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, final float min, final float max) {
                caijianstart = min;
                caijianend = max;
                // The raw handle values are kept for cutting, while the labels show rounded
                // seconds. A left value strictly between 0.7 and 1 is forced to 1, so 0.8 shows
                // 00:01, and a right value of 45.6 shows 00:46.
                float v = 0.7<min&&min<1?1:min;
                start = Math.round(v);
                endTime = Math.round(max);
                mCutAudioCurrentTxt.setText(generateTimeFromSymbol(start * 1000L));
                mCutAudioMaxTxt.setText(generateTimeFromSymbol(endTime * 1000L));
            }
        });
        bottomDialog.show();
    }

    private void getStoryType() {
        // Fetches the story type list. A response that does not start with {"code": counts as a
        // network error. Code 0 stores the parsed StoryTypeBean for the type popup. Code 101
        // clears the token, sets isFirstLogin and forces a new login through popupWindow3.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.storytypelist, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread, and only the view work is moved to
                // the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                storyTypeBean = gson.fromJson(result, StoryTypeBean.class);
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(SendMusicActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    private void popupWindow1(String text, String btn, String cancle) {
        // Dialog asking whether to give up. The positive button (keep recording) only closes it.
        // The negative button stops the recorder and player, deletes the app audio folder and a
        // second fixed folder under external storage, sends the same broadcast as the plain exit
        // path when both preference values are "1", and finishes.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
        //将布局设置给Dialog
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
                if (mRecorder != null){
                    mRecorder.stop();
                }
                if (wlMusic.isPlaying()){
                    wlMusic.stop();
                }
                deleteDir(FileUtils.getAppPath());
                deleteDir("/storage/emulated/0/lansongBox");
                if (sp.getString("TYPETELL", "").equals("1")) {
                    if (sp.getString("suspension", "").equals("1")) {
                        //给移动端返回数据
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
                dialog.dismiss();
            }
        });
    }

    private void popupWindow2(String text) {
        // One-button notice used for validation failures. The cancel button and the divider are
        // hidden, and the confirm button gets the rounded single-button background.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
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
        //将布局设置给Dialog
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

    private void popupWindow3(String text, String btn) {
        // New-login dialog that cannot be dismissed. Its button opens NavActivity, posts a sticky
        // MessageEvent "succeed" on EventBus so that a subscriber registering later still receives
        // it, and closes this screen.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
        //将布局设置给Dialog
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            //确定结束当前的activity
            @Override
            public void onClick(View v) {
                // The activity is started before this screen finishes, so the user lands on
                // NavActivity.
                startActivity(new Intent(SendMusicActivity.this, NavActivity.class));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the request code and a non-null data intent are checked. The picked paths replace
        // images, and the first path is shown as the cover; upImage sends that same path.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            imaCancle.setVisibility(View.VISIBLE);
            images.clear();
            images.addAll(data.getStringArrayListExtra(ImageSelector.SELECT_RESULT));
            Glide.with(SendMusicActivity.this).load(new File(images.get(0))).into(imaCover);
            imagechoice = 2;

        }
    }
    private void upLoad() {
        // Uploads upLoadfile as the multipart field "file", with headers for device id, device,
        // type, token and app version. The part's file name and media type come from fileName, the
        // name given at the last recording start, even when upLoadfile is a joined or trimmed
        // dstResult.
        if (shapeLoadingDialog != null) {
            shapeLoadingDialog.dismiss();
        }
        uploadshowloading();
        MediaType type = MediaType.parse(judgeType(fileName));
        RequestBody fileBody = MultipartBody.create(type, upLoadfile);
        //创建RequestBody对象，用RequstBody封装参数
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.addFormDataPart("file", fileName, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder.build();
        // A new OkHttpClient is made for each upload. The call runs asynchronously, and its result
        // is handled on the UI thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request requestPostFile = null;
        try {
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(this))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName)
                    .addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.musicupload)
                    .post(multiBody).build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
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
                            // On code 0 the returned URL and thumbnail become the first media
                            // entry, kept in a separate list for story mode ("3") and science mode
                            // ("4"). A picked cover then goes through upImage; otherwise the post
                            // is saved directly. Code 101 forces a new login, and other codes show
                            // the server message.
                            if (!result.startsWith("{\"code\":")){
                                loadDiss();
                                ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
                            }else {
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                                if (responseBean.getCode() == 0){
                                    StoryMusicBean bean = gson.fromJson(result,StoryMusicBean.class);
                                    url = bean.getData().getUrl();
                                    if (musictype.equals("3")){
                                        sendStoryFileBean.MediasBean mediasBean = new sendStoryFileBean.MediasBean();
                                        mediasBean.setFileName(fileName);
                                        mediasBean.setSort(1);
                                        mediasBean.setThumbnail(bean.getData().getThumbnail());
                                        mediasBean.setUrl(bean.getData().getUrl());
                                        storymedias.add(mediasBean);

                                        // images is non-empty only while a cover is selected.
                                        if (images != null && !images.isEmpty()){
                                            upImage();
                                        }else {
                                            StoryFileSave();
                                        }

                                    }else if (musictype.equals("4")){
                                        SendScientificBean.MediasBean mediasBean = new SendScientificBean.MediasBean();
                                        mediasBean.setFileName(fileName);
                                        mediasBean.setSort(1);
                                        mediasBean.setThumbnail(bean.getData().getThumbnail());
                                        mediasBean.setUrl(bean.getData().getUrl());
                                        scientificmedias.add(mediasBean);
                                        if (images != null && !images.isEmpty()){
                                            upImage();
                                        }else {
                                            ScientificSave();
                                        }
                                    }
                                    Log.e("mmmmmmm",url+"成功啦" );
                                }else if (responseBean.getCode() == 101){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadDiss();
                                        }
                                    });
                                    // This block already runs on the UI thread, so the inner
                                    // runOnUiThread only queues loadDiss to run after the token is
                                    // cleared and the login dialog is shown.
                                    editor.putString("token","").commit();
                                    editor.putBoolean("isFirstLogin",true).commit();
                                    popupWindow3("您的登录已过期，请重新登录","重新登录");
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadDiss();
                                        }
                                    });
                                    ToastUtils.getInstance(SendMusicActivity.this).showToast(responseBean.getMsg());
                                }

                        }


                    }
                });




            }
        });
    }
    private void upImage(){
        // Uploads the first picked image to the same upload endpoint under a name built from the
        // current time in milliseconds plus ".png". On code 0 the returned URL is kept in
        // Imageurl, and the save for the current mode follows.
        File file = new File(images.get(0));
        String filename = System.currentTimeMillis() + ".png";
        MediaType type = MediaType.parse(judgeType(filename));
        RequestBody fileBody = MultipartBody.create(type, file);
        //创建RequestBody对象，用RequstBody封装参数
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.addFormDataPart("file", filename, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder.build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request requestPostFile = null;
        try {
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(this))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName)
                    .addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.musicupload)
                    .post(multiBody).build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        okHttpClient.newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")){
                            loadDiss();
                            ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
                        }else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                            if (responseBean.getCode() == 0){
                                StoryMusicBean bean = gson.fromJson(result,StoryMusicBean.class);
                                Imageurl = bean.getData().getUrl();
                                if (musictype.equals("3")){
                                    StoryFileSave();
                                }else if (musictype.equals("4")){
                                    ScientificSave();
                                }
                                Log.e("mmmmmmm",url+"成功啦" );
                            }else if (responseBean.getCode() == 101){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDiss();
                                    }
                                });
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadDiss();
                                    }
                                });
                                ToastUtils.getInstance(SendMusicActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    private void StoryFileSave(){
        // Builds the story post as JSON with Gson: title, optional remark, cover and thumbnail
        // only when a cover was picked, scope, story type id, fixed type and fileType values, and
        // the uploaded media list. The loading dialog closes for every response. On code 0 the
        // result is set to RESULT_OK and the screen closes.
        sendStoryFileBean sendStoryFileBean = new sendStoryFileBean();
        sendStoryFileBean.setTitle(ediTitle.getText().toString());
        // An empty remark leaves the description null, and Gson leaves null fields out of the JSON
        // by default.
        if (!ediRemake.getText().toString().isEmpty()){
            sendStoryFileBean.setDescription(ediRemake.getText().toString());
        }
        if (images != null &&!images.isEmpty()){
            // coverUrl and the thumbnail both receive the uploaded URL.
            sendStoryFileBean.setCoverUrl(Imageurl);
            sendStoryFileBean.setThumbnail(Imageurl);
        }
        sendStoryFileBean.setScop(scop);
        sendStoryFileBean.setStoryType(storyType);
        sendStoryFileBean.setType(2);
        sendStoryFileBean.setFileType(1);
        sendStoryFileBean.setMedias(storymedias);
        Gson gson = new Gson();
        String param = gson.toJson(sendStoryFileBean);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.childstory, this, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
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
                        if (!result.startsWith("{\"code\":")){
                            ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
                        }else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                            if (responseBean.getCode() == 0){
                                ToastUtils.getInstance(SendMusicActivity.this).showToast("发布成功！");
                                // The intent naming ChildStoryActivity is only the result payload;
                                // setResult does not start it.
                                Intent intent = new Intent(SendMusicActivity.this, ChildStoryActivity.class);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else if (responseBean.getCode() == 101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                            }else {
                                ToastUtils.getInstance(SendMusicActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });

    }
    private void ScientificSave(){
        // Mirrors StoryFileSave for science posts. It has no story type field, sends
        // scientificmedias and posts to the science endpoint.
        SendScientificBean sendScientificBean = new SendScientificBean();
        sendScientificBean.setTitle(ediTitle.getText().toString());
        if (!ediRemake.getText().toString().isEmpty()){
            sendScientificBean.setDescription(ediRemake.getText().toString());
        }
        if (images != null &&!images.isEmpty()){
            sendScientificBean.setCoverUrl(Imageurl);
            sendScientificBean.setThumbnail(Imageurl);
        }
        sendScientificBean.setScop(scop);
        sendScientificBean.setType(2);
        sendScientificBean.setFileType(1);
        sendScientificBean.setMedias(scientificmedias);
        Gson gson = new Gson();
        String param = gson.toJson(sendScientificBean);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.childscientific, this, param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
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
                        if (!result.startsWith("{\"code\":")){
                            ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
                        }else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                            if (responseBean.getCode() == 0){
                                ToastUtils.getInstance(SendMusicActivity.this).showToast("发布成功！");
                                Intent intent = new Intent(SendMusicActivity.this, ScientificActivity.class);
                                setResult(RESULT_OK,intent);
                                finish();
                        }else if (responseBean.getCode() == 101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录","重新登录");
                        }else {
                                ToastUtils.getInstance(SendMusicActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                    }
                });
            }
        });
    }
    private void getClassList(){
        // Requests the classes for the user id stored in preferences. With at least one class id,
        // the audience defaults to 本班可见 (scop 3) and the class option becomes available; otherwise
        // it defaults to 全园可见 (scop 2). Here both code 101 and code 100 lead to a new login.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass+sp.getString("id",""), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure toast is skipped once the activity has been destroyed.
                if (!isDestroyed()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result  = response.body().string();
                Log.i("banjiquan", "onResponse: "+result);
                if (SendMusicActivity.this != null) {
                    if (!result.startsWith("{\"code\":")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(SendMusicActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    } else {
                        Gson gson = new Gson();
                        // The code is parsed on the callback thread, and the rest of the handling,
                        // including the second parse into ClassIdBean, runs on the UI thread.
                        final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (responseBean.getCode() == 0) {
                                    ClassIdBean bean = gson.fromJson(result,ClassIdBean.class);
                                    if (bean.getData().getKlassIdList()!=null&&bean.getData().getKlassIdList().size()>0){
                                        txSelectsub.setText("本班可见");
                                        scop = 3;
                                        haveClass = true;
                                    }else {
                                        txSelectsub.setText("全园可见");
                                        scop = 2;
                                        haveClass =false;
                                    }
                                }else if (responseBean.getCode() == 101 || responseBean.getCode() ==100) {
                                    editor.putString("token","").commit();
                                    editor.putBoolean("isFirstLogin",true).commit();
                                    popupWindow3("您的登录已过期，请重新登录","重新登录");
                                } else {
                                    ToastUtils.getInstance(SendMusicActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void popupWindow4(String text, String btn) {
        // Confirms a trim. Confirm closes the trim dialog and cuts synchronously from caijianstart
        // for caijianend - caijianstart seconds, using dstResult when filePath is null and the
        // segment otherwise. A null result stops there. Otherwise the result becomes dstResult and
        // message 555 hands over to fileCaiJian.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        //将布局设置给Dialog
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            //确定裁剪
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                shapeLoadingDialog = new ShapeLoadingDialog(SendMusicActivity.this);
                shapeLoadingDialog.setLoadingText("裁剪文件生成中...");
                shapeLoadingDialog.show();
                type = 1;
                wlMusic.stop();
                VideoEditor editor = new VideoEditor();
                String cutResult;
                if (filePath == null){
                    cutResult = editor.executeCutAudio(dstResult,caijianstart,caijianend - caijianstart);
                }else {
                    cutResult = editor.executeCutAudio(filePath,caijianstart,caijianend - caijianstart);
                }
                if (cutResult == null) {
                    shapeLoadingDialog.dismiss();
                    cuteplaying = true;
                    dialog.dismiss();
                    return;
                }
                // Once dstResult points at the trimmed file, later joins, previews and uploads
                // start from the trimmed audio.
                dstResult = cutResult;
                Message messages = mCountDownHandler.obtainMessage();
                messages.what = 555;
                mCountDownHandler.sendMessageDelayed(messages, 100);
                cuteplaying = true ;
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
    private void popupWindow5(String text) {
        // Mobile-data consent dialog, built with the framework AlertDialog instead of the support
        // one used elsewhere. Accepting saves flow = "2" so later submits skip this dialog, then
        // submits unless recording is still running.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText("使用流量发布");
        btn_cancel.setText("关闭");
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        //将布局设置给Dialog
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            //允许使用流量并继续发布
            @Override
            public void onClick(View v) {
                // commit() writes the preference synchronously before the upload begins.
                editor.putString("flow", "2").commit();
                if (pause == 2) {
                    ToastUtils.getInstance(SendMusicActivity.this).showToast("请完成录音");
                } else {
                    uoloadsub();
                }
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
    //根据后缀名判断是哪一种文件 ，mp3 mp4 或者是图片
    private static String judgeType(String path) {
        // Looks the name's extension up in the platform's file-name map. Names the map does not
        // know fall back to application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * 设置页面的透明度
     *
     * @param bgAlpha 1表示不透明
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // An alpha of exactly 1 clears FLAG_DIM_BEHIND and any other value sets it. The attributes
        // must be written back to the window for either change to show. Popups call this with 0.5
        // when they open and 1.0 when they close.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * Runs the screen's timed work on the looper of the thread that created it in initDatas. Codes
     * 88888 and 6666 re-post themselves every 100 ms for the volume meter and the clock. Codes
     * 222, 555, 777, 1234 and 1235 poll every 100 ms until their condition holds. Codes 0, 111,
     * 444, 666 and 888 each remove the pending messages of one of those loops.
     */
    public static class CountDownHandler extends Handler {
        private SendMusicActivity context;

        public CountDownHandler(SendMusicActivity activity) {
            // Keeps a direct reference to the activity and reads and writes its fields from
            // handleMessage.
            context = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SendMusicActivity activity = context;
            switch (msg.what) {
                case 88888:
                    // Passes the recorder's current volume to the line view, then schedules the
                    // next reading.
                    activity.voicLine.setVolume(activity.mRecorder.getRealVolume());
                    Message message = Message.obtain();
                    message.what = 88888;
                    sendMessageDelayed(message, 100L);
                    break;
                case 6666:
                    //每100毫秒更新一次计时
                    activity.addTimeUsed();
                    activity.updateClockUI();
                    Message message1 = Message.obtain();
                    message1.what = 6666;
                    sendMessageDelayed(message1, 100L);

                    break;
                // Code 0 ends the volume loop and code 111 ends the clock loop by removing their
                // pending messages; they are sent whenever recording pauses or stops.
                case 0:
                    activity.mCountDownHandler.removeMessages(88888);
                    break;

                case 111:
                    activity.mCountDownHandler.removeMessages(6666);
                    break;
                case 222:
                    // Waits until a trial trim path exists; playCaiJian then sends 444 to clear
                    // any 222 still queued.
                    if (activity.caijResult != null) {
                        activity.shapeLoadingDialog.dismiss();
                        activity.playCaiJian();
                    } else {
                        Message message2 = Message.obtain();
                        message2.what = 222;
                        sendMessageDelayed(message2, 100);
                    }

                    break;
                case 444:
                    activity.mCountDownHandler.removeMessages(222);
                    break;
                case 555:
                    // Waits for dstResult after a confirmed trim; fileCaiJian sends 666 to clear
                    // any 555 still queued.
                    if (activity.dstResult != null) {
                        activity.fileCaiJian();
                    } else {
                        Message message3 = Message.obtain();
                        message3.what = 555;
                        sendMessageDelayed(message3, 100);
                    }
                    break;
                case 666:
                    activity.mCountDownHandler.removeMessages(555);
                    break;
                case 777:
                    // Waits until the background join has set pause to 1, then plays the joined
                    // file; HeBing sends 888 to clear leftovers.
                    if (activity.pause == 1) {
                        activity.HeBing();
                    } else {
                        Message message4 = Message.obtain();
                        message4.what = 777;
                        sendMessageDelayed(message4, 100);
                    }
                    break;
                case 888:
                    activity.mCountDownHandler.removeMessages(777);
                    break;
                case 1234:
                    // The same wait on pause, used before opening the trim dialog once a join has
                    // finished.
                    if (activity.pause == 1) {
                        activity.TailoringShow();
                    } else {
                        Message message5 = Message.obtain();
                        message5.what = 1234;
                        sendMessageDelayed(message5, 100);
                    }
                    break;
                case 1235:
                    // The same wait on pause before uploading dstResult. Once the upload starts,
                    // this code stops re-posting.
                    if (activity.pause == 1) {
                        activity.uploadshowloading();
                        activity.upLoadfile = new File(activity.dstResult);
                        activity.upLoad();
                    } else {
                        Message messagess = Message.obtain();
                        messagess.what = 1235;
                        sendMessageDelayed(messagess, 100L);
                    }

                    break;

            }
        }
    }

    private void fileCaiJian() {
        // Applies a confirmed trim. It stops the recorder, resets pause to 1, makes dstResult the
        // only queued file, deletes the raw segment and sets the clock to the trimmed length. For
        // example, handles at 5 and 40 seconds give (40 - 5) * 1000 = 35000 ms, shown as 00:35.
        mCountDownHandler.sendEmptyMessage(666);
        shapeLoadingDialog.dismiss();
        if (mRecorder != null) {
            mRecorder.stop();
        }
        pause = 1;
        audioList.clear();
        audioList.add(dstResult);
        if (filePath != null) {
            MP3Recorder.deleteFile(filePath);
        }
        filePath = null;
        timeUsedInSec = (endTime-start)*1000;
        txStartTime.setText(getMin() + ":" + getSec());
        // Only a result of exactly 30:00 keeps the limit flag; anything shorter allows recording
        // again.
        if (!txStartTime.getText().toString().equals("30:00")) {
            end = 1;
        }
        // A result of exactly 10 seconds disables trimming. Any other length leaves the button as
        // it was.
        if (Integer.parseInt(getMin().toString())*60 + Integer.parseInt(getSec().toString()) == 10){
            linCjk.setBackgroundResource(R.drawable.story_cj);
            txCj.setTextColor(Color.parseColor("#BABDC2"));
            linCjk.setFocusable(false);
            linCjk.setClickable(false);
        }
    }

    private void HeBing() {
        // Plays the freshly joined dstResult. Message 888 clears any 777 still queued, running
        // playback is stopped first, and completion restores the paused-state buttons and the
        // 10-second trimming rule.
        mCountDownHandler.sendEmptyMessage(888);
        if (wlMusic.isPlaying()) {
            wlMusic.stop();
        }
        wlMusic.setSource(dstResult);
        //播放前准备
        wlMusic.prePared();
        //准备成功后开始播放
        wlMusic.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                wlMusic.start();
            }
        });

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
                        wlMusic.stop();
                        if ((Integer.parseInt(getMin().toString()) * 60 + Integer.parseInt(getSec().toString())) > 10) {
                            linCjk.setBackgroundResource(R.drawable.story_cjd);
                            txCj.setTextColor(Color.parseColor("#3ECFF5"));
                            linCjk.setFocusable(true);
                            linCjk.setClickable(true);
                        } else {
                            linCjk.setBackgroundResource(R.drawable.story_cj);
                            txCj.setTextColor(Color.parseColor("#BABDC2"));
                            linCjk.setFocusable(false);
                            linCjk.setClickable(false);
                        }
                    }
                });
            }
        });
    }

    private void playCaiJian() {
        // Plays the trial trim inside the trim dialog. When it is prepared, the loading dialog
        // closes and the toggle switches to its stop look. On completion the toggle resets, so the
        // next tap builds a new trial from the current handles.
        mCountDownHandler.sendEmptyMessage(444);
        if (wlMusic.isPlaying()) {
            wlMusic.stop();
        }
        wlMusic.setSource(caijResult);
        //播放前准备
        wlMusic.prePared();
        //准备成功后开始播放
        wlMusic.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (caijResult != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (shapeLoadingDialog != null) {
                                shapeLoadingDialog.dismiss();
                            }
                            imaCute.setBackgroundResource(R.mipmap.jygy_jgs_stz_icon);
                            TxCute.setText("取消试听");
                        }
                    });
                }
                wlMusic.start();
            }
        });
        //播放结束回调
        wlMusic.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imaCute.setBackgroundResource(R.mipmap.jygy_jgs_st_icon);
                        cuteplaying = true;
                        TxCute.setText("试听");
                        wlMusic.stop();
                    }
                });

            }
        });
    }

    /**
     * 释放当前的资源
     */
    @Override
    protected void onDestroy() {
        // Removes every message code the handler uses, so no loop or poll touches views after
        // destruction, then stops any recorder.
        super.onDestroy();
        mCountDownHandler.removeMessages(88888);
        mCountDownHandler.removeMessages(0);
        mCountDownHandler.removeMessages(111);
        mCountDownHandler.removeMessages(6666);
        mCountDownHandler.removeMessages(222);
        mCountDownHandler.removeMessages(444);
        mCountDownHandler.removeMessages(555);
        mCountDownHandler.removeMessages(666);
        mCountDownHandler.removeMessages(777);
        mCountDownHandler.removeMessages(888);
        mCountDownHandler.removeMessages(1234);
        mCountDownHandler.removeMessages(1235);
        if (mRecorder != null){
            mRecorder.stop();
        }
    }

    private void cancelStart() {
        // Puts the start button back in the not-started state after a failed start and stops the
        // clock loop. The volume loop is never started on those paths.
        mCountDownHandler.removeMessages(6666);
        pause = 1;
        imaStart.setBackgroundResource(R.mipmap.jygy_jgs_ks_icon);
        txPause.setText("开始");
        reBtm.setVisibility(View.GONE);
        reBtm.setClickable(false);
        voicLine.setVisibility(View.GONE);
    }

    private void resolveError() {
        // Deletes the file of the failed recording and clears filePath. The recorder is stopped
        // only if it reports that it is recording.
        FileUtils.deleteFile(filePath);
        filePath = "";
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same exit rules as the back arrow. It confirms when there is a title, an
        // audience text or a recording path; otherwise it stops the recorder, may broadcast, and
        // finishes without calling super.
        if (!ediTitle.getText().toString().isEmpty()){
                popupWindow1("是否放弃本次录制","继续录制","果断放弃");
        }else {
            if (!txSelectsub.getText().toString().isEmpty()){
                popupWindow1("是否放弃本次录制","继续录制","果断放弃");
            }else {
                if (filePath != null && !filePath.equals("")){
                    popupWindow1("是否放弃本次录制","继续录制","果断放弃");
                }else {
                    if (mRecorder != null){
                        mRecorder.stop();
                    }
                    if (sp.getString("TYPETELL", "").equals("1")) {
                        if (sp.getString("suspension", "").equals("1")) {
                            //给移动端返回数据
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
        }
    }
    /**
     * 将音频信息转换成00:00格式的文字
     */
    public static String generateTimeFromSymbol(long position) {
        // Formats milliseconds as mm:ss, or hh:mm:ss once an hour is reached; Locale.US keeps the
        // digits ASCII. For example, 95000 gives "01:35", and 3725000 gives 3725 s, which is 1 h,
        // 2 min and 5 s, shown as "01:02:05".
        int totalSeconds = (int) (position / 1000);

        final int seconds = totalSeconds % 60;
        final int minutes = (totalSeconds / 60) % 60;
        final int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours,
                minutes, seconds).toString() : String.format(Locale.US, "%02d:%02d", minutes,
                seconds).toString();
    }
    public void jointAudio(String audioPath, String toPath) throws Exception {
        // 将 audioPath 的内容追加写入 toPath
        File audioFile = new File(audioPath);
        File toFile = new File(toPath);
        // Copies raw bytes through a 4096-byte buffer. The output stream opens in append mode, so
        // one call per source builds the joined file in list order. The MP3 data is concatenated
        // as it is, without re-encoding.
        FileInputStream in = new FileInputStream(audioFile);
        FileOutputStream out = new FileOutputStream(toFile, true);
        byte[] bs = new byte[4096];
        int len = 0;
        while ((len = in.read(bs)) != -1) {
            out.write(bs, 0, len);
        }
        in.close();
        out.close();
        Log.e("close", dstResult);
    }

    /**
     * 将 audioList 中的录音依次拼接到新的 dstResult 文件
     */
    public void jointAudioClick() {
        // Picks a new random output path and sets dstResult at once, before the copy runs on a new
        // thread. For example, the list [previous dstResult, new segment] is copied into the new
        // file in that order. The list then becomes just that file, the segment file is deleted,
        // filePath is nulled, the recorder stops, and pause becomes 1, which releases whichever of
        // 777, 1234 or 1235 is waiting.
        dstResult = FileUtils.getAppPath() + UUID.randomUUID().toString() + "gushi.mp3";
        Log.e("jointAudioClick", dstResult);
        Log.e("jointAudioClick", audioList + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String audioPath : audioList) {
                        jointAudio(audioPath, dstResult);
                    }
                    audioList.clear();
                    audioList.add(dstResult);
                    MP3Recorder.deleteFile(filePath);
                    filePath = null;
                    if (mRecorder != null){
                        mRecorder.stop();
                    }
                    pause = 1;
                } catch (Exception ex) {
                    // On failure the segment is dropped from the queue. On the UI thread the
                    // screen's opacity is restored, all three waiting polls are removed so nothing
                    // goes on with a partial file, and any loading dialog closes.
                    ex.printStackTrace();
                    audioList.remove(filePath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setBackgroundAlpha(SendMusicActivity.this, 1.0f);
                            mCountDownHandler.removeMessages(777);
                            mCountDownHandler.removeMessages(1234);
                            mCountDownHandler.removeMessages(1235);
                            if (shapeLoadingDialog != null) {
                                shapeLoadingDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 递归删除文件夹
     */
    public static void deleteDir(String pPath) {
        // Deletes the folder at the given path and everything under it. A missing path or a plain
        // file is ignored.
        File dir = new File(pPath);
        deleteDirWihtFile(dir);
    }
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Children are deleted first because java.io.File.delete cannot remove a directory that
        // still has entries. Subfolders are cleared by recursion before the folder itself is
        // deleted.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }
}
