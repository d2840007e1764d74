/*
 * Records a short clip through CameraUtils, lets the user replay or delete it, and on send uploads
 * it as a multipart file and then posts the returned url and thumbnail together with the leave and
 * attendance ids from the launching intent. initDatas creates the handler, camera helper and
 * preferences that the click handlers from processLogic use, so it has to run before any tap.
 * Integer flags (send, record, media, isbirthdayplay, reume) carry state between the handlers. The
 * static CountDownHandler drives recording progress with a self-rescheduling tick, and other
 * messages cancel pending work. Every exit path broadcasts on the "com.Teacher" action, stores
 * "ChildVideoCreat" as "2" and finishes.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import camera.CameraUtils;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ReadPhoneInfoUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.FBCircleProgressBar;
import com.braravel.my_library.model.ChildVideoEvent;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.StoryMusicBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnPauseResumeListener;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildVideoActivity extends BaseActivity {
    /**
     * Camera preview surface; initDatas hands it to cameraUtils.create, and it is shown while
     * recording and hidden during playback.
     */
    @BindView(R.id.surfaceview)
    SurfaceView surfaceview;
    /**
     * Playback surface; its holder becomes the MediaPlayer display when the play button is tapped.
     */
    @BindView(R.id.videoview)
    SurfaceView videoview;
    @BindView(R.id.ima_video_play)
    ImageView imaVideoPlay;
    @BindView(R.id.re_video)
    RelativeLayout reVideo;
    @BindView(R.id.ima_video)
    ImageView imaVideo;
    @BindView(R.id.tx_record)
    TextView txRecord;
    @BindView(R.id.lin_record)
    LinearLayout linRecord;
    @BindView(R.id.lin_send)
    LinearLayout linSend;
    /**
     * Linear recording progress, advanced by 2 on each 100 ms tick until it reaches 100.
     */
    @BindView(R.id.progress_video)
    ProgressBar progressVideo;
    /**
     * Upload overlay, made visible on send and hidden again on every failure path and on final
     * success.
     */
    @BindView(R.id.re_fbpross)
    RelativeLayout reFbpross;
    @BindView(R.id.fabu_circleProgressBar)
    FBCircleProgressBar fabuCircleProgressBar;

    private CountDownHandler mCountDownHandler;
    /**
     * Recording progress from 0 to 100; -1 marks a reset, and progressDetail turns it back into 0
     * before the next increment.
     */
    private int progress = 0;
    /**
     * 1 once a clip has been saved; the send button refuses to upload while it is 0.
     */
    private int send = 0;
    /**
     * 1 once a clip has been saved; the record button deletes the file only while it is 1.
     */
    private int record = 0;
    /**
     * Becomes 1 as soon as the record button is tapped with all permissions granted, which changes
     * the broadcast sent on exit from "1" to "2" and skips the music resume.
     */
    private int isbirthdayplay = 0;
    private String date;
    private ArrayList<Integer> sickLeaveIds;
    private String studentsickId;
    private ArrayList<Integer> affairLeaveIds;
    private String studentleaveId;
    private ArrayList<Integer> attendanceIds;
    private String studentattenId;
    private MediaPlayer mediaPlayer;
    private MediaController mediaController;
    private SurfaceHolder holder;
    /**
     * 2 after a playback has completed, telling the play handler to rebuild and prepare the player
     * synchronously; 1 otherwise.
     */
    private int media = 1;
    /**
     * Tells surfaceCreated whether it still has to call prepareAsync, so each player is prepared
     * only once.
     */
    private boolean playerPrepared;
    private CameraUtils cameraUtils;
    private String name;
    private String path;
    private String url;
    private String thumbnail;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Value of the "suspension" preference; only "1" makes an exit resume music and broadcast "1".
     * A missing key reads as "" and fails that test.
     */
    private String iswindow;
    private WlMusic wlMusic;
    /**
     * Static, so the last pause or resume seen from WlMusic outlives this activity: "0" after a
     * pause, "1" after a resume, null if no event has arrived yet.
     */
    private static String ispause;
    /**
     * Registered on the WlMusic singleton in initDatas; it only records the latest state in
     * ispause for the next launch to read.
     */
    private static final OnPauseResumeListener PAUSE_RESUME_LISTENER = new OnPauseResumeListener() {
        @Override
        public void onPause(boolean pause) {
            if (pause) {
                ispause = "0";
            } else {
                ispause = "1";
            }
        }
    };
    /**
     * 0 when initDatas paused music that was playing, so the exit paths resume it; -1 when music
     * should be left alone.
     */
    private int reume;

    /**
     * Request code passed to ActivityCompat.requestPermissions for the four permissions below.
     */
    public final int REQUESTCODE_FROM_MAIN_TO_OTHER = 1;

    /**
     * The four permissions the record button checks before it starts the camera; any one missing
     * opens the explanation dialog.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Explains the missing storage, camera and microphone permissions. Confirm opens this app's
     * settings and leaves the activity open; cancel takes the same exit path as the back key.
     */
    private void showDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        View v= LayoutInflater.from(this).inflate(R.layout.window_tell_permission,null);
        final TextView name=v.findViewById(R.id.name);
        Button btn_cancel=v.findViewById(R.id.no);
        Button btn_sure=v.findViewById(R.id.yes);
        final Dialog dialog=builder.create();
        name.setText("存储权限\n相机访问权限\n麦克风访问权限");
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The content view is set on the window after show(), and the size is then fixed at 280 by
        // 255 dp with a half-strength dim behind.
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(this,280);
        params.height = DensityUtils.dp2px(this,255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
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
                // Same exit sequence as the back key: resume music only if this activity paused it
                // and the suspension preference is "1", or broadcast "2" once a recording has
                // started.
                if (isbirthdayplay==0){
                if (iswindow.equals("1")) {
                    if(reume==0)
                    {
                       wlMusic.resume();
                    }
                    Intent intents = new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg", "1");
                    sendBroadcast(intents);
                }
                }else if (isbirthdayplay==1)
                {
                    Intent intents = new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg", "2");
                    sendBroadcast(intents);
                }
                editor.putString("ChildVideoCreat","2").commit();
                finish();
            }
        });

    }

    /**
     * Opens the system app-details screen for this package on GINGERBREAD and later, and falls
     * back to the legacy InstalledAppDetails component on FROYO or earlier. NEW_TASK is added so
     * the settings screen starts in its own task.
     */
    private void toSetting() {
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
        return R.layout.activity_childvideo;
    }

    @Override
    protected void processLogic() {
        Click();
    }

    /**
     * Wires every control; all of the handlers read or change the shared flags and the cameraUtils
     * state.
     */
    private void Click() {
        // Tapping the video area leaves the screen with the same broadcasts and preference write
        // as the back key.
        reVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isbirthdayplay==0){
                    if (iswindow.equals("1")) {
                        if(reume==0)
                        {
                            wlMusic.resume();
                        }
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "1");
                        sendBroadcast(intents);
                    }
                }else if (isbirthdayplay==1)
                {
                    Intent intents = new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg", "2");
                    sendBroadcast(intents);
                }

                // Marks the screen as closed; initDatas wrote "1" when it opened.
                editor.putString("ChildVideoCreat","2").commit();
                finish();
            }
        });
        imaVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NoDoubleClickUtils drops rapid repeated taps so one press cannot both start and
                // stop a recording.
                if (!NoDoubleClickUtils.isDoubleClick()) {

                    //创建集合，存放没有授予的权限
                    mPermissionList.clear();
                    //遍历数组，把那些没有得到的权限，添加到mPermissionList中
                    for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                        // Collects each of the four permissions that is not yet granted;
                        // mPermissionList is cleared first so results from an earlier tap do not
                        // linger.
                        if (ContextCompat.checkSelfPermission(ChildVideoActivity.this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                            mPermissionList.add(PERMISSIONS_STORAGE[i]);
                        }
                    }
                    //如果集合不为空
                    if (mPermissionList.size() > 0) {
                        // Any missing permission only shows the explanation dialog and starts no
                        // recording.
                        showDialog();
                    } else {//已授予所有权限
                        if (ContextCompat.checkSelfPermission(ChildVideoActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ChildVideoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ChildVideoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(ChildVideoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ChildVideoActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE_FROM_MAIN_TO_OTHER);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Set before the state check, so a tap that neither starts nor
                                    // stops a recording still counts as having recorded for the
                                    // exit broadcast.
                                    isbirthdayplay=1;
                                    // cameraUtils.getX() selects the action: 0 starts a recording,
                                    // 1 stops one, and any other value does nothing. setX(-1) is
                                    // written first in both branches, so a repeated tap before the
                                    // value changes again is ignored.
                                    if (cameraUtils.getX() == 0) {
                                        cameraUtils.setX(-1);
                                        imaVideoPlay.setVisibility(View.GONE);
                                        videoview.setVisibility(View.GONE);
                                        surfaceview.setVisibility(View.VISIBLE);
                                        // The current time in milliseconds is passed to
                                        // startRecord as the clip name, so each recording gets a
                                        // new name.
                                        name = System.currentTimeMillis() + "";
                                        cameraUtils.startRecord(name);
                                        imaVideo.setBackgroundResource(R.mipmap.lzxsp_lzz_icon);
                                        linSend.setBackgroundResource(R.drawable.vedio_sends);
                                        linRecord.setBackgroundResource(R.drawable.video_circles);
                                        txRecord.setTextColor(Color.parseColor("#B3B3B3"));
                                        linRecord.setFocusable(false);
                                        linRecord.setClickable(false);
                                        linSend.setFocusable(false);
                                        linSend.setClickable(false);
                                        // Starts the tick loop after 100 ms; each 6666 message
                                        // calls progressDetail and schedules the next one.
                                        Message messages = mCountDownHandler.obtainMessage();
                                        messages.what = 6666;
                                        mCountDownHandler.sendMessageDelayed(messages, 100);
                                    } else if (cameraUtils.getX() == 1) {
                                        cameraUtils.setX(-1);
                                        send = 1;
                                        record = 1;
                                        // Manual stop: saves the clip, then message 111 removes
                                        // the pending 6666 tick so the progress stops.
                                        cameraUtils.stopRecordSave();
                                        mCountDownHandler.sendEmptyMessage(111);
                                        imaVideoPlay.setVisibility(View.VISIBLE);
                                        imaVideo.setBackgroundResource(R.mipmap.lzxsp_mrlz_anniu);
                                        linSend.setBackgroundResource(R.drawable.vedio_send);
                                        linRecord.setBackgroundResource(R.drawable.video_circle);
                                        txRecord.setTextColor(Color.parseColor("#50DEF7"));
                                        linRecord.setFocusable(true);
                                        linRecord.setClickable(true);
                                        linSend.setFocusable(true);
                                        linSend.setClickable(true);
                                        // Resets progress to -1 and shows the bar as empty so the
                                        // next recording counts again from 0.
                                        progress = -1;
                                        progressVideo.setProgress(1);
                                        progressVideo.setProgress(0);

                                    }
                                }
                            });

                        }
                    }
                }
            }
        });
        // Plays the saved clip on videoview and disables record, send and delete until playback
        // ends or fails, after which restoreControls enables them again.
        imaVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    imaVideoPlay.setVisibility(View.GONE);
                    try {
                        surfaceview.setVisibility(View.GONE);
                        videoview.setVisibility(View.VISIBLE);
                        linSend.setBackgroundResource(R.drawable.vedio_sends);
                        linRecord.setBackgroundResource(R.drawable.video_circles);
                        txRecord.setTextColor(Color.parseColor("#B3B3B3"));
                        linRecord.setFocusable(false);
                        linRecord.setClickable(false);
                        linSend.setFocusable(false);
                        linSend.setClickable(false);
                        imaVideo.setBackgroundResource(R.mipmap.lzxsp_mrlz_h_anniu);
                        imaVideo.setFocusable(false);
                        imaVideo.setClickable(false);
                        // After a completed playback (media 2) the old player is released and a
                        // new one is prepared synchronously on the holder kept from the previous
                        // play.
                        if (media == 2) {
                            media = 1;
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(cameraUtils.filepath());
                            mediaPlayer.setDisplay(holder);
                            mediaPlayer.prepare();
                            playerPrepared = true;
                        } else {
                            // First play: any earlier player is released, and preparation waits
                            // for surfaceCreated below so the player has a display before it
                            // prepares.
                            if (mediaPlayer != null) {
                                mediaPlayer.reset();
                                mediaPlayer.release();
                            }
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(cameraUtils.filepath());
                            playerPrepared = false;
                        }
                        // Takes the holder from videoview and adds a new callback to it each time
                        // this handler runs.
                        holder = videoview.getHolder();
                        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                        holder.addCallback(new SurfaceHolder.Callback() {
                            @Override
                            public void surfaceCreated(SurfaceHolder holder) {
                                mediaPlayer.setDisplay(holder);
                                // prepareAsync runs only when the player was not prepared above,
                                // and onPrepared then starts playback.
                                if (!playerPrepared) {
                                    playerPrepared = true;
                                    mediaPlayer.prepareAsync();
                                }
                            }

                            @Override
                            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                            }

                            @Override
                            public void surfaceDestroyed(SurfaceHolder holder) {

                            }
                        });
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                            }
                        });
                        // At the end of playback the player is stopped, not released, and media
                        // becomes 2 so the next tap rebuilds it.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mediaPlayer.stop();
                                media = 2;
                                surfaceview.setVisibility(View.GONE);
                                restoreControls();
                            }
                        });
                    } catch (IOException e) {
                        // A data-source or prepare error leaves the controls usable again instead
                        // of stuck disabled.
                        e.printStackTrace();
                        Log.e("printStackTrace", e.toString());
                        restoreControls();
                    }
                }
            }
        });
        linSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send stays 0 until a clip is saved, so tapping send before that only shows a
                // toast.
                if (send == 0) {
                    ToastUtils.getInstance(ChildVideoActivity.this).showToast("请录制一个小视频");
                } else {
                    reFbpross.setVisibility(View.VISIBLE);
                    // Shows the upload overlay, schedules the circular-bar animation (999) after
                    // 100 ms and starts the upload; the failure paths send 333 to cancel that
                    // animation if it has not run yet.
                    Message messages = mCountDownHandler.obtainMessage();
                    messages.what = 999;
                    mCountDownHandler.sendMessageDelayed(messages, 100);
                    upLoad();
                }
            }
        });

        linRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // record stays 0 until a clip is saved, so this only shows a toast when there is
                // nothing to delete.
                if (record == 0) {
                    ToastUtils.getInstance(ChildVideoActivity.this).showToast("暂无视频可以删除");
                } else {
                    // Clears both flags before deleting the file, so send and delete refuse to act
                    // until a new clip is saved.
                    record = 0;
                    send = 0;
                    cameraUtils.DeleteFile();
                    imaVideoPlay.setVisibility(View.GONE);
                    imaVideo.setBackgroundResource(R.mipmap.lzxsp_mrlz_anniu);
                    linSend.setBackgroundResource(R.drawable.vedio_sends);
                    linRecord.setBackgroundResource(R.drawable.video_circles);
                    txRecord.setTextColor(Color.parseColor("#B3B3B3"));
                    ToastUtils.getInstance(ChildVideoActivity.this).showToast("视频已删除");
                }

            }
        });
    }

    /**
     * Reads the launch intent and preferences, joins the id lists, broadcasts "2", creates the
     * handler and camera helper, and pauses background music. The three id list extras must be
     * present in the intent.
     */
    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        sickLeaveIds = intent.getIntegerArrayListExtra("sickLeaveIds");
        affairLeaveIds = intent.getIntegerArrayListExtra("affairLeaveIds");
        attendanceIds = intent.getIntegerArrayListExtra("attendanceIds");
        // Joins the ids into a comma-separated string, e.g. [3, 7, 9] becomes "3,7,9"; an empty
        // list leaves the string null, and makeChildaAttend then leaves out the sick and affair
        // keys.
        if (!sickLeaveIds.isEmpty()) {
            studentsickId = String.valueOf(sickLeaveIds.get(0));
            if (sickLeaveIds.size() > 1) {
                for (int i = 1; i < sickLeaveIds.size(); i++) {
                    studentsickId += "," + String.valueOf(sickLeaveIds.get(i));
                }
            }
        }
        if (!affairLeaveIds.isEmpty()) {
            studentleaveId = String.valueOf(affairLeaveIds.get(0));
            if (affairLeaveIds.size() > 1) {
                for (int i = 1; i < affairLeaveIds.size(); i++) {
                    studentleaveId += "," + String.valueOf(affairLeaveIds.get(i));
                }
            }
        }
        if (!attendanceIds.isEmpty()) {
            studentattenId = String.valueOf(attendanceIds.get(0));
            if (attendanceIds.size() > 1) {
                for (int i = 1; i < attendanceIds.size(); i++) {
                    studentattenId += "," + String.valueOf(attendanceIds.get(i));
                }
            }
        }
        iswindow=sp.getString("suspension","");
        // Announces the screen on open with "2", the same message the exit paths send once a
        // recording has started.
        Intent intents = new Intent();
        intents.setAction("com.Teacher");
        intents.putExtra("msg", "2");
        sendBroadcast(intents);
        // The handler and camera helper must exist before any click handler runs, since every
        // handler uses them.
        mCountDownHandler = new CountDownHandler(this);
        cameraUtils = new CameraUtils();
        // The camera is bound to the preview surface here; onDestroy calls Destory on it.
        cameraUtils.create(surfaceview, this);
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setPlaySpeed(1f);
        wlMusic.setPlayPitch(1f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);
        wlMusic.setOnPauseResumeListener(PAUSE_RESUME_LISTENER);
        // With no pause or resume event seen yet, the player is asked directly: if it is playing,
        // it is paused and reume 0 marks it for resume on exit.
        if (ispause == null) {
            if (wlMusic.isPlaying()) {
                wlMusic.pause();
                reume = 0;
            } else {
                reume = -1;
            }
        } else {
            // "0" means the last event was a pause, so music stays as it is and is not resumed on
            // exit. "1" means it was last resumed, so it is paused if playing and marked for
            // resume.
            if (ispause.equals("0")) {
                reume = -1;
            } else if (ispause.equals("1")) {
                if (wlMusic.isPlaying()) {
                    wlMusic.pause();
                }
                reume = 0;

            }
        }
        // Marks the screen as open; each exit path overwrites this with "2".
        editor.putString("ChildVideoCreat","1").commit();
    }

    /**
     * Called by each 6666 tick. 50 ticks of 2 at 100 ms each take the bar from 0 to 100, so a
     * recording stops itself after about five seconds.
     */
    private void progressDetail() {
        // -1 is the reset marker; it becomes 0 here so the first tick after a reset shows 2, not
        // 1.
        if (progress == -1) {
            progress = 0;
        }
        progress += 2;
        progressVideo.setProgress(progress);
        // Equality with 100 works because progress only ever takes even values from 0.
        if (progress == 100) {
            cameraUtils.stopRecordSave();
            // Message 111 is queued before the handler schedules the next 6666 tick 100 ms later,
            // so 111 runs first and removes that tick, ending the loop.
            mCountDownHandler.sendEmptyMessage(111);
            imaVideoPlay.setVisibility(View.VISIBLE);
            imaVideo.setBackgroundResource(R.mipmap.lzxsp_mrlz_anniu);
            linSend.setBackgroundResource(R.drawable.vedio_send);
            linRecord.setBackgroundResource(R.drawable.video_circle);
            txRecord.setTextColor(Color.parseColor("#50DEF7"));
            linRecord.setFocusable(true);
            linRecord.setClickable(true);
            linSend.setFocusable(true);
            linSend.setClickable(true);
            send = 1;
            record = 1;
            // Unlike a manual stop, the automatic stop sets the camera state back to 0 so the next
            // tap starts a new recording.
            cameraUtils.setX(0);
            progress = -1;
            progressVideo.setProgress(1);
            progressVideo.setProgress(0);
        }
    }

    /**
     * Uploads the saved clip as multipart form data with a "file" part and type "0". On code 0 it
     * stores url and thumbnail and goes on to makeChildaAttend; every other result hides the
     * overlay and sends 333.
     */
    private void upLoad() {
        File upLoadfile = new File(cameraUtils.filepath());
        // The upload name is a fresh millisecond timestamp with ".mp4", and its content type comes
        // from judgeType.
        String filename = System.currentTimeMillis() + ".mp4";
        MediaType type = MediaType.parse(judgeType(filename));
        RequestBody fileBody = MultipartBody.create(type, upLoadfile);
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.addFormDataPart("file", filename, fileBody);
        mBuilder.addFormDataPart("type", "0");
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder.build();
        OkHttpClient client = new OkHttpClient();
        Request requestPostFile = null;
        try {
            // The headers carry a device id, client kind, stored token and the app's versionName
            // from the package manager.
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(ChildVideoActivity.this))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName)
                    .addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.musicupload)
                    .post(multiBody)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The callbacks run off the main thread, so each UI change is posted through
        // runOnUiThread.
        HttpUtils.getInstance().newCall(requestPostFile).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ChildVideoActivity.this).showToast(R.string.net_wrong);
                        reFbpross.setVisibility(View.GONE);
                        mCountDownHandler.sendEmptyMessage(333);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, before switching to the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a body that starts with the exact text {"code": is parsed; anything
                        // else, such as an HTML error page, is reported as a network error.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // The body is parsed twice: first as ResponseBean for code and msg,
                            // then, on code 0, as StoryMusicBean for the uploaded url and
                            // thumbnail.
                            if (responseBean.getCode() == 0) {
                                StoryMusicBean bean = gson.fromJson(result, StoryMusicBean.class);
                                url = bean.getData().getUrl();
                                thumbnail = bean.getData().getThumbnail();
                                makeChildaAttend();
                            } else if (responseBean.getCode() == 101) {
                                reFbpross.setVisibility(View.GONE);
                                mCountDownHandler.sendEmptyMessage(333);
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                reFbpross.setVisibility(View.GONE);
                                mCountDownHandler.sendEmptyMessage(333);
                                ToastUtils.getInstance(ChildVideoActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            reFbpross.setVisibility(View.GONE);
                            mCountDownHandler.sendEmptyMessage(333);
                            ToastUtils.getInstance(ChildVideoActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }


    /**
     * Second step after a successful upload: posts the joined ids, date, url and thumbnail as form
     * fields. On code 0 it returns result code 1 and closes.
     */
    private void makeChildaAttend() {
        HashMap<String, String> map = new HashMap<>();
        // Null sick and affair strings, from empty lists, are left out of the map; attendanceIds
        // and date are always put, even when null.
        if (studentsickId != null) {
            map.put("sickLeaveIds", studentsickId);
        }
        if (studentleaveId != null) {
            map.put("affairLeaveIds", studentleaveId);
        }
        map.put("attendanceIds", studentattenId);
        map.put("date", date);
        map.put("url", url);
        map.put("thumbnail", thumbnail);
        Log.e("attendanceIds", map.toString());
        // HttpUtils.doPost sends the map asynchronously; as with the upload, UI work is moved onto
        // the main thread.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.childmakeup, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reFbpross.setVisibility(View.GONE);
                        mCountDownHandler.sendEmptyMessage(333);
                        ToastUtils.getInstance(ChildVideoActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.e("qingjiatupian", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                reFbpross.setVisibility(View.GONE);
                                mCountDownHandler.sendEmptyMessage(333);
                                Intent intent = new Intent(ChildVideoActivity.this, ChildAttendActivity.class);
                                // Result code 1 tells the caller the attendance was recorded; the
                                // intent is built only to carry that result.
                                setResult(1, intent);
                                finish();
                                ToastUtils.getInstance(ChildVideoActivity.this).showToast("考勤成功，已告知家长");
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                reFbpross.setVisibility(View.GONE);
                                mCountDownHandler.sendEmptyMessage(333);
                                ToastUtils.getInstance(ChildVideoActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            reFbpross.setVisibility(View.GONE);
                            mCountDownHandler.sendEmptyMessage(333);
                            ToastUtils.getInstance(ChildVideoActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * Resolves a MIME type from the file name with the JDK's FileNameMap and falls back to
     * application/octet-stream when the extension is unknown.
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
     * 登录过期重新登录弹窗
     */

    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        final TextView content = v.findViewById(R.id.message);
        final Button btn_sure = v.findViewById(R.id.positive);
        final Button btn_cancel = v.findViewById(R.id.negtive);
        final View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Only the confirm button is shown: the cancel button and its divider are hidden.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside taps cannot dismiss it; the only way out is the
        // confirm button.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky MessageEvent("succeed") that a subscriber
                // registered later still receives, and closes this screen.
                startActivity(new Intent(ChildVideoActivity.this, NavActivity.class));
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
    protected void onDestroy() {
        super.onDestroy();
        // Removes every message code the handler can have pending, so no tick or animation reaches
        // this activity after it is destroyed.
        mCountDownHandler.removeMessages(111);
        mCountDownHandler.removeMessages(6666);
        mCountDownHandler.removeMessages(999);
        mCountDownHandler.removeMessages(333);
        // Releases the camera and any player; mediaPlayer is nulled so no later code uses a
        // released instance.
        cameraUtils.Destory();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Back key: same exit sequence as the video-area tap and the dialog's cancel button.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isbirthdayplay==0){
                if (iswindow.equals("1")) {
                    if(reume==0)
                    {
                        wlMusic.resume();
                    }
                    Intent intents = new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg", "1");
                    sendBroadcast(intents);
                }
            }else if (isbirthdayplay==1)
            {
                Intent intents = new Intent();
                intents.setAction("com.Teacher");
                intents.putExtra("msg", "2");
                sendBroadcast(intents);
            }
            editor.putString("ChildVideoCreat","2").commit();
            finish();
            // Returns false after finishing instead of passing the key to the superclass.
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Dispatches the numeric message codes on the main looper: 6666 is the progress tick, 111
     * stops it, 999 animates the upload ring and 333 cancels that animation.
     */
    public static class CountDownHandler extends Handler {
        private ChildVideoActivity context;

        public CountDownHandler(ChildVideoActivity activity) {
            context = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChildVideoActivity activity = context;
            switch (msg.what) {
                // Reschedules itself every 100 ms; only removing 6666 through message 111 or
                // onDestroy stops the loop.
                case 6666:
                    activity.progressDetail();
                    Message message = Message.obtain();
                    message.what = 6666;
                    sendMessageDelayed(message, 100);
                    break;
                case 999:
                    activity.fabuCircleProgressBar.setFirstColor(Color.parseColor("#959B9D"));
                    activity.fabuCircleProgressBar.setSecondColor(Color.parseColor("#5CDDFF"));
                    activity.fabuCircleProgressBar.setCircleWidth(2);
                    // Sets the ring colours and width, then calls setProgress(99, true) on it.
                    activity.fabuCircleProgressBar.setProgress(99, true);
                    break;
                // 999 is sent once with a 100 ms delay, so this only helps when a failure arrives
                // before that delay ends.
                case 333:
                    activity.mCountDownHandler.removeMessages(999);
                    break;
                case 111:
                    activity.mCountDownHandler.removeMessages(6666);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * EventBus subscriber on the main thread; a refresh value of "1" throws away the current clip
     * and returns the screen to its idle state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChildVideoEvent event) {
        // Stops and deletes any recording, stops the tick loop and resets send, record, media, the
        // camera state (0) and the progress bar.
        if (event.getRefresh().equals("1")) {
            cameraUtils.stopRecordSave();
            cameraUtils.DeleteFile();
            mCountDownHandler.sendEmptyMessage(111);
            imaVideo.setBackgroundResource(R.mipmap.lzxsp_mrlz_anniu);
            linSend.setBackgroundResource(R.drawable.vedio_sends);
            linRecord.setBackgroundResource(R.drawable.video_circles);
            txRecord.setTextColor(Color.parseColor("#B3B3B3"));
            send = 0;
            record = 0;
            media = 1;
            cameraUtils.setX(0);
            progress = -1;
            progressVideo.setProgress(1);
            progressVideo.setProgress(0);
        }
    }

    /**
     * Filled anew on each record tap with the permissions not yet granted.
     */
    private List<String> mPermissionList = new ArrayList<>();

    private final int mRequestCode = 100;

    /**
     * Shows the play button again and re-enables recording, sending and the record button, as
     * they were before playback started.
     */
    private void restoreControls() {
        // Called when playback completes and when the player fails to load, so the buttons
        // disabled by the play handler become usable again.
        imaVideoPlay.setVisibility(View.VISIBLE);
        linSend.setBackgroundResource(R.drawable.vedio_send);
        linRecord.setBackgroundResource(R.drawable.video_circle);
        txRecord.setTextColor(Color.parseColor("#50DEF7"));
        linRecord.setFocusable(true);
        linRecord.setClickable(true);
        linSend.setFocusable(true);
        linSend.setClickable(true);
        imaVideo.setBackgroundResource(R.mipmap.lzxsp_mrlz_anniu);
        imaVideo.setFocusable(true);
        imaVideo.setClickable(true);
    }
}
