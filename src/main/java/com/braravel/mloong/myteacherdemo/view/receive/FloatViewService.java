/*
 * Keeps a draggable floating button above other apps' windows for the audio player. Broadcasts on
 * a private action show or hide it, and a tap reopens a detail screen chosen from values saved in
 * the "wyq" SharedPreferences. onCreate registers the receiver, opens those preferences, builds
 * the overlay with createFloatView and configures the shared WlMusic player. show and hide track
 * attachment in mHasShown, so the layout is added to or removed from the WindowManager only when
 * its state changes. A still press of over 600 ms opens a dialog that can stop playback and clear
 * the saved audio state.
 */
package com.braravel.mloong.myteacherdemo.view.receive;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.util.AppManager;
import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionDetailActivity;
import com.braravel.mloong.myteacherdemo.widget.VoisePlayingIcon;
import com.braravel.my_library.model.ChildStoryGoupFileBean;
import com.braravel.my_library.model.FloatViewEvent;
import com.braravel.my_library.util.deleteDialog;
import com.ywl5320.libenum.MuteEnum;
import com.ywl5320.libenum.SampleRateEnum;
import com.ywl5320.libmusic.WlMusic;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FloatViewService extends Service {
    private static final String TAG = "FloatViewService";
    /**
     * The only action MyReceiver is registered for; the command itself travels in the "msg" extra.
     */
    private static final String UPDATE_ACTION = "com.Teacher";
    private String musictype;
    private String ismove;
    /**
     * Holds the exit dialog while it is open; isLongClick only builds a new one while this is
     * null, so repeated long presses cannot stack dialogs.
     */
    private deleteDialog delete;

    /**
     * Interprets "msg": "1" refreshes the image and the playing icon and then shows the window,
     * "2" hides it and marks suspension "2" only when Backstage is "1", and "3" hides it and
     * always marks suspension "2"; any other value is ignored.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String rece = intent.getStringExtra("msg");
            if ("1".equals(rece)) {
                // Loads the stored floatImage cropped to a circle, with bof_xf_mr shown while
                // loading and on failure.
                Glide.with(context).load(sp.getString("floatImage", "")).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.bof_xf_mr).placeholder(R.mipmap.bof_xf_mr)).into(mFloatView);
                // Only "play" or "pause" changes the icon animation; any other stored value leaves
                // it as it was.
                if (sp.getString("floatService", "").equals("play")) {
                    vcoisePlay.start();
                } else if (sp.getString("floatService", "").equals("pause")) {
                    vcoisePlay.stop();
                }
                // commit writes synchronously, so other components reading suspension or TYPETELL
                // right after the broadcast see the new values.
                editor.putString("suspension", "1").commit();
                editor.putString("TYPETELL", "1").commit();
                show();
            } else if ("2".equals(rece)) {
                hide();
                if (sp.getString("Backstage", "").equals("1")) {
                    editor.putString("suspension", "2").commit();
                }
            } else if ("3".equals(rece)) {
                hide();
                editor.putString("suspension", "2").commit();
            }
        }
    }

    private MyReceiver myReceiver;
    private WindowManager mWindowManager;
    private ImageButton mFloatView;
    private WindowManager.LayoutParams wmParams;
    private VoisePlayingIcon vcoisePlay;
    /**
     * 记录是否已经显示
     */
    private boolean mHasShown;
    /**
     * 是否是等待长按的状态
     */
    private boolean possibleLongTouch = true;
    /**
     * 是否长按处于触发后的状态
     */
    private boolean hasLongTouch = false;
    private RelativeLayout mFloatLayout;
    private int screenHeight;
    private int screenWidth;
    private WlMusic wlMusic;
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UPDATE_ACTION);
        // On Android 13 and later RECEIVER_NOT_EXPORTED limits delivery to this app's own
        // broadcasts; older platforms register without the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(myReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(myReceiver, intentFilter);
        }
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        createFloatView();
        // WlMusic is a singleton, so these settings apply to the same player other screens use: no
        // PCM callbacks or dB reporting, normal speed and pitch, and resampling to 44100 Hz.
        wlMusic = WlMusic.getInstance();
        wlMusic.setCallBackPcmData(false);
        wlMusic.setShowPCMDB(false);
        wlMusic.setPlaySpeed(1f);
        wlMusic.setPlayPitch(1f);
        wlMusic.setMute(MuteEnum.MUTE_CENTER);
        wlMusic.setConvertSampleRate(SampleRateEnum.RATE_44100);

    }

    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        String packname = getPackageName();
        boolean hasPermission = (PackageManager.PERMISSION_GRANTED == getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, packname));
        if (hasPermission) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // On Android 8.0 and later both branches end with TYPE_APPLICATION_OVERLAY; TYPE_TOAST
            // is used only on older versions when the permission check reports it as granted.
            wmParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        LayoutInflater inflater = LayoutInflater.from(getApplication());
        mFloatLayout = (RelativeLayout) inflater.inflate(R.layout.alert_window_menu, null);
        Display dm = mWindowManager.getDefaultDisplay();
        // The display size is used only to place the window at first; drags are not clamped to it.
        screenHeight = dm.getHeight();
        screenWidth = dm.getWidth();
        wmParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE leaves key input and focus with whatever window lies underneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With LEFT|TOP gravity, x and y are pixel offsets from the screen's top-left corner, so
        // raw finger deltas can be added to them directly. For example, on a 1080-wide display the
        // start is x = 540 + 400 = 940 and y = 1200.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = screenWidth / 2 + 400;
        wmParams.y = 1200;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The layout is not attached yet; it first appears when a "1" broadcast calls show().
        mHasShown = false;
        Log.e("nbnbnbnb", "jinlai le ");
        mFloatView = mFloatLayout.findViewById(R.id.alert_window_imagebtn);
        vcoisePlay = mFloatLayout.findViewById(R.id.vcoise_is_play);
        // 测量悬浮窗布局
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Drags are consumed by returning true on MOVE. On UP the return value decides whether the
        // button's OnClickListener runs: false lets the click through, true swallows it.
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            // lastX and lastY hold the raw finger position at ACTION_DOWN, and paramX and paramY
            // hold the window position at that moment; every move is measured against them.
            int lastX, lastY;
            int paramX, paramY;
            long startTime = 0, endTime = 0;
            boolean isClick;
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The long-press state is reset at the start of each gesture, so each
                        // press can trigger the dialog at most once.
                        hasLongTouch = false;
                        possibleLongTouch = true;
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        paramX = wmParams.x;
                        paramY = wmParams.y;
                        isClick = false;
                        startTime = System.currentTimeMillis();
                        Log.i(TAG, "ACTION_DOWNonTouch: x" + wmParams.x);
                        Log.i(TAG, "ACTION_DOWNonTouch: y" + wmParams.y);
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.i(TAG, "ACTION_UPonTouch: x" + wmParams.x);
                        Log.i(TAG, "ACTION_UPonTouch: y" + wmParams.y);
                        // The press duration alone sets the result. For example, a 150 ms press
                        // gives isClick false, so the tap opens the detail screen, while a 250 ms
                        // press gives true and the click is dropped.
                        endTime = System.currentTimeMillis();
                        // 按下时间超过200毫秒时拦截点击事件
                        if ((endTime - startTime) > 200) {
                            isClick = true;
                        } else {
                            isClick = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isClick = true;
                        //获取相对与按下点的偏移量
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        // Long presses are only detected inside MOVE events after 600 ms. If the
                        // finger has moved more than 10 px on either axis, waiting is cancelled
                        // for the rest of the gesture. Otherwise the dialog opens once. For
                        // example, dx = 4 and dy = 3 at 700 ms calls isLongClick.
                        if (System.currentTimeMillis() - startTime > 600) {
                            if (possibleLongTouch) {
                                if (lastX != 0 && lastY != 0 && (Math.abs(dy) > 10 || Math.abs(dx) > 10)) {

                                    possibleLongTouch = false;//移动后取消等待长按
                                    Log.e("possibleLongTouch", Math.abs(dy) + "true" + Math.abs(dx));
                                } else if (!hasLongTouch) {
                                    hasLongTouch = true;
                                    isLongClick();
                                    Log.e("possibleLongTouch", "false");
                                }

                            }
                        }

                        // The position is the start position plus the total offset from the down
                        // point, not an incremental step, so rounding never accumulates. For
                        // example, paramX 940 with dx -100 gives x 840.
                        wmParams.x = paramX + dx;
                        wmParams.y = paramY + dy;
                        //更新悬浮窗位置
                        mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                        //触发了拖拽
                        return true;
                }
                // ACTION_DOWN returns false, so the ImageButton's own touch handling still
                // receives the press; without it no click could fire.
                return isClick;
            }
        });
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MUSICTYPE values "1" to "4" pick the detail activity; any other value only hides
                // the window.
                musictype = sp.getString("MUSICTYPE", "");
                if (musictype.equals("1")) {
                    Intent newIntent = new Intent(getApplication(), TodayMissionDetailActivity.class);
                    // The stored audioId must be an integer string; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    newIntent.putExtra("contentId", Integer.parseInt(sp.getString("audioId", "")));
                    newIntent.putExtra("numbers", sp.getString("numbers", ""));
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // Service context, which has no task of its own.
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(newIntent);
                } else if (musictype.equals("2")) {
                    Intent newIntent = new Intent(getApplication(), HabitTrainingDetailActivity.class);
                    newIntent.putExtra("contentId", Integer.parseInt(sp.getString("audioId", "")));
                    newIntent.putExtra("checkState", sp.getInt("checkState", 0));
                    newIntent.putExtra("numbers", sp.getString("numbers", ""));
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(newIntent);
                } else if (musictype.equals("3")) {
                    Intent newIntent = new Intent(getApplication(), ScientificDetailActivity.class);
                    newIntent.putExtra("contentId", Integer.parseInt(sp.getString("audioId", "")));
                    newIntent.putExtra("checkState", sp.getInt("checkState", 0));
                    newIntent.putExtra("numbers", sp.getString("numbers", ""));
                    String groups = sp.getString("groups", "");
                    Gson gson = new Gson();
                    // Gson decodes a List type into an ArrayList, and that is what lets the cast
                    // to Serializable below succeed.
                    List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> resultBeans = gson.fromJson(groups, new TypeToken<List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean>>() {
                    }.getType());
                    newIntent.putExtra("groups", (Serializable) resultBeans);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(newIntent);
                } else if (musictype.equals("4")) {
                    Intent newIntent = new Intent(getApplication(), ChildStoryDetailActivity.class);
                    newIntent.putExtra("contentId", Integer.parseInt(sp.getString("audioId", "")));
                    newIntent.putExtra("checkState", sp.getInt("checkState", 0));
                    newIntent.putExtra("numbers", sp.getString("numbers", ""));
                    String groups = sp.getString("groups", "");
                    Gson gson = new Gson();
                    List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> resultBeans = gson.fromJson(groups, new TypeToken<List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean>>() {
                    }.getType());
                    newIntent.putExtra("groups", (Serializable) resultBeans);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(newIntent);
                }
                // The overlay is hidden after every tap, whichever screen was opened.
                hide();
            }
        });
    }

    /**
     * Builds the confirmation dialog on the activity AppManager reports as current. Both buttons
     * dismiss it, null delete and reset hasLongTouch, so a later long press can open it again.
     */
    public void isLongClick() {

        if (delete == null) {
            delete = new deleteDialog(AppManager.getAppManager().currentActivity());
            delete.setTitle("温馨提示");
            delete.setMessage("是否退出播放");
            delete.setYesOnclickListener("确定", new deleteDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(String PassWord) {
                    // Playback is stopped only when the player is actually playing.
                    if (wlMusic.isPlaying()) {

                        wlMusic.stop();
                    }

                    hide();
                    editor.putString("suspension", "2").commit();
                    // "-1" and "00" are the reset values written on exit, and "-1" still parses as
                    // an integer if the button is tapped later.
                    editor.putString("audioId", "-1").commit();
                    editor.putString("REMINDMUSICID", "-1").commit();
                    editor.putString("REMINDMUSIC", "00").commit();
                    // Posted as a sticky event so subscribers that register after this moment
                    // still receive the exit notice.
                    EventBus.getDefault().postSticky(new FloatViewEvent("1"));
                    delete.dismiss();
                    delete = null;
                    hasLongTouch = false;
                }
            });
            delete.setNoOnclickListener("取消", new deleteDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    delete.dismiss();
                    delete = null;
                    hasLongTouch = false;
                }
            });
            delete.show();
        }
    }

    /**
     * The guard avoids removing a view that is not attached, which WindowManager rejects.
     * removeViewImmediate detaches the view synchronously before returning.
     */
    public void hide() {

        if (mHasShown) {
            mWindowManager.removeViewImmediate(mFloatLayout);
        }
        mHasShown = false;
    }

    /**
     * WindowManager refuses to add a view that is already attached, so the flag prevents a second
     * addView when "1" arrives while the window is visible.
     */
    public void show() {
        if (!mHasShown) {
            mWindowManager.addView(mFloatLayout, wmParams);
        }
        mHasShown = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay is removed and the receiver registered in onCreate is unregistered, so
        // neither outlives the service.
        if ((mFloatLayout != null) && mHasShown) {
            mWindowManager.removeView(mFloatLayout);
        }
        unregisterReceiver(myReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }
}
