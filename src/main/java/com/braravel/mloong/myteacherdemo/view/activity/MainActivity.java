/*
 * Main tabbed screen of the teacher app: it hosts five fragments in one container and also runs
 * startup background work. On creation it stops any music still playing. initDatas resets a set of
 * preference flags, starts a floating-view service, requests permissions when any is missing and
 * loads the teacher's class names. processLogic reports the notification setting, builds the tabs
 * and asks the server for a newer version. When every permission is already granted, an automatic
 * attendance chain runs: punch record, then attendance location, then attendance info and one
 * location fix, then a punch request decided by distance or WiFi name. Network callbacks run off
 * the main thread and post UI work with runOnUiThread, sharing state through fields such as
 * versionUrl, latitudes, longitude and the preferences editor.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.location.LocationService;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.fragment.HomePageFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.HomeYuanFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.MineFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.ReleaseFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.ResourceFragment;
import com.braravel.mloong.myteacherdemo.view.receive.FloatViewService;
import com.braravel.mloong.myteacherdemo.widget.ShapeLoadingDialog;
import com.braravel.my_library.model.CheckVersionBean;
import com.braravel.my_library.model.LongitudeBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.PunchBean;
import com.braravel.my_library.model.PunchRecordBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SetupResultBean;
import com.braravel.my_library.model.TeacherInfoBean;
import com.braravel.my_library.util.APKVersionCodeUtils;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.deleteDialog;
import com.ywl5320.libmusic.WlMusic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {


    /**
     * Container that every tab fragment is added to, both by initFragment and by setIndexSelected.
     */
    @BindView(R.id.content)
    FrameLayout content;

    @BindView(R.id.am_home_page)
    RadioButton amHomePage;
    @BindView(R.id.am_resource)
    RadioButton amResource;
    @BindView(R.id.am_together)
    RadioButton amTogether;
    @BindView(R.id.am_release)
    RadioButton amRelease;
    @BindView(R.id.am_mine)
    RadioButton amMine;
    @BindView(R.id.am_group)
    RadioGroup amGroup;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    @BindView(R.id.am_school_name)
    TextView amSchoolName;
    /**
     * Close icon of the update prompt; it is hidden when the server marks the update as forced
     * (mode 1).
     */
    @BindView(R.id.ima_versioncancle)
    ImageView imaVersioncancle;
    @BindView(R.id.tx_version)
    TextView txVersion;
    /**
     * Tapping this starts the download in checkVersion. On Android O and later the install
     * permission is checked first.
     */
    @BindView(R.id.lin_upadtesion)
    LinearLayout linUpadtesion;
    @BindView(R.id.lin_txsion)
    LinearLayout linTxsion;

    /**
     * Update prompt panel: getAppVersion shows it, and either checkVersion or the close icon hides
     * it.
     */
    @BindView(R.id.re_checkversion)
    RelativeLayout reCheckversion;
    /**
     * Overlay shown or hidden by setFrame events. While visible it is clickable and focusable, so
     * touches stop at it, and tapping it posts a sticky event.
     */
    @BindView(R.id.frame)
    View frame;

    /**
     * Intent for FloatViewService, kept so onDestroy can stop the same service that initDatas
     * started.
     */
    private Intent intent;
    private Intent intents;
    /**
     * toversion is the server's target version name and is also part of the downloaded file name.
     * versionUrl is the APK address checkVersion downloads from. getAppVersion fills both.
     */
    private String toversion,versionUrl;
    /**
     * Downloaded APK, written by the checkVersion callback.
     */
    private File file;
    private ShapeLoadingDialog shapeLoadingDialog;
    private long CurrentTime;
    private String Today;

    /**
     * Permissions checked at startup. If any one is not granted, the whole array is requested
     * again, not only the missing entries.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,//读
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//写
            Manifest.permission.READ_PHONE_STATE,//电话
            Manifest.permission.CAMERA,//拍照
            Manifest.permission.RECORD_AUDIO,//录音
            Manifest.permission.ACCESS_COARSE_LOCATION,//定位权限
            Manifest.permission.ACCESS_FINE_LOCATION,//精准定位
            Manifest.permission.CHANGE_WIFI_STATE, //改变网络状态

    };
    /**
     * Refilled in initDatas with the entries of PERMISSIONS_STORAGE that are not yet granted; only
     * its size is used.
     */
    private List<String> mPermissionList = new ArrayList<>();
    /**
     * Request code passed to requestPermissions for the startup permission request.
     */
    private final int mRequestCode = 100;

    /**
     * 创建对话框
     */
    private void showDialog() {
        // Builds a permission explanation dialog from window_tell_permission. Its confirm button
        // opens this app's system settings page, and its cancel button only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.window_tell_permission, null);
        TextView name = (TextView) v.findViewById(R.id.name);
        Button btn_cancel = (Button) v.findViewById(R.id.no);
        Button btn_sure = (Button) v.findViewById(R.id.yes);
        final Dialog dialog = builder.create();
        name.setText("定位权限");
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Set after show() so this custom view replaces the content the AlertDialog installs when
        // it is shown.
        dialog.getWindow().setContentView(v);//自定义布局
        //设置大小
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 280 x 255 dp size, converted to pixels, with a half-strength dim behind the
        // dialog.
        params.width = DensityUtils.dp2px(this, 280);
        params.height = DensityUtils.dp2px(this, 255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes((WindowManager.LayoutParams) params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSetting();
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //跳转到系统设置相关界面处理权限问题
    private void toSetting() {
        // Opens the system page for this package where the user can change its permissions.
        // FLAG_ACTIVITY_NEW_TASK launches that screen in its own task.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and above the standard application details action is used with a package: URI.
        // The branch below serves API 8 and older through the settings app's own component.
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

    /**
     * The five tab fragments in tab order: 0 home page, 1 resource, 2 HomeYuanFragment, 3 release,
     * 4 mine. mIndex is the position currently shown and starts at 0.
     */
    private Fragment[] mFragments;
    private int mIndex;
    private ResourceFragment resourceFragment;
    private HomeYuanFragment homeYuanFragment;
    private ReleaseFragment releaseFragment;
    private MineFragment mineFragment;
    private HomePageFragment homePageFragment;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    /**
     * Returns the bound release tab button so code outside the activity can reach it.
     */
    public RadioButton getRelease() {
        return amRelease;
    }

    private WlMusic wlMusic;

    /**
     * Stops the shared WlMusic player if something is still playing when the main screen is
     * created.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wlMusic = WlMusic.getInstance();
        if (wlMusic.isPlaying()) {
            wlMusic.stop();
        }
    }

    /**
     * EventBus subscriber run on the main thread. It shows the overlay for the exact message "开启"
     * and hides it for "关闭". Any other text is ignored, including the "关闭1" posted by the
     * overlay's own click listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("开启")) {
            frame.setFocusable(true);
            frame.setClickable(true);
            frame.setVisibility(View.VISIBLE);
        } else if (messageEvent.getMessage().equals("关闭")) {
            frame.setClickable(false);
            frame.setFocusable(false);
            frame.setVisibility(View.GONE);
        }

    }
    /**
     * Supplies activity_main as this screen's layout.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    /**
     * Reports whether the user allows notifications for this app, as "1" or "0", then builds the
     * tabs and checks for an update. The three calls do not wait on each other's results.
     */
    @Override
    protected void processLogic() {
        if (NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled()) {
            allset("1");
        } else {
            allset("0");
        }
        initFragment();
        getAppVersion();


    }


    @Override
    protected void initDatas() {
        // Starts the floating view service. The same intent is kept in a field so onDestroy can
        // stop it.
        intent = new Intent(this, FloatViewService.class);
        startService(intent);

        // Each launch resets these preference keys to fixed defaults with synchronous commits. sp
        // and editor are used later by getAppVersion, onClick, getClassId and onDestroy, so this
        // method must have run before any of them.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("audioId", "-1").commit();
        editor.putString("suspendimage", "1").commit();
        editor.putString("wxshare", "1").commit();
        editor.putString("flow", "1").commit();
        editor.putString("Backstage", "1").commit();
        editor.putString("TYPETELL", "-1").commit();
        editor.putString("suspension", "2").commit();
        // Tapping the visible overlay posts a sticky "关闭1" event. Because it is sticky, it is kept
        // for subscribers that register later.
        frame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new MessageEvent("关闭1"));
            }
        });
        // Shows the school name saved under "schoolName", or empty text if none was stored.
        amSchoolName.setText(sp.getString("schoolName", ""));
        // Cleared first so a repeated run does not keep stale entries.
        mPermissionList.clear();
        for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
            if (ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(PERMISSIONS_STORAGE[i]);
            }
        }
        // The automatic punch chain starts here only when every permission is already granted.
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, mRequestCode);
        }else{
            getPunchRecord();
        }
        // Teacher info is fetched whether or not permissions were granted.
        getClassId();
        // Broadcasts action "Teacher.JP" with extra JP = "1" to any receiver registered for that
        // action.
        Intent intentservers = new Intent();
        intentservers.setAction("Teacher.JP");
        intentservers.putExtra("JP", "1");
        sendBroadcast(intentservers);
    }
    /**
     * 下载新版本并安装
     */
    private void checkVersion() {
        // Hides the prompt, shows the progress HUD and downloads versionUrl asynchronously.
        // versionUrl is set only by getAppVersion when an update was offered, which is when the
        // prompt's update button is visible.
        reCheckversion.setVisibility(View.GONE);
        updateshowloading(); //显示更新框
        Request request = new Request.Builder()
                .url(versionUrl)
                .build();
        Call call = HttpUtils.getInstance().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the OkHttp thread; updateloadDiss posts its work to the UI thread
                // itself.
                updateloadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                // Streams the body to disk in 2048-byte chunks instead of holding the whole APK in
                // memory.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();

                    // The target is <external storage>/Pictures/ys<toversion>.apk. For example,
                    // target version 2.1.0 gives ys2.1.0.apk.
                    File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/");
                    file = new File(dir, "ys" + toversion + ".apk");
                    // Canonical paths resolve "..". A server-supplied version containing path
                    // parts that would leave the Pictures folder therefore ends the download
                    // before any file is opened.
                    if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        updateloadDiss();
                        return;
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    // Flushed before the signature check reads the archive; the streams themselves
                    // are closed in finally.
                    fos.flush();
                    updateloadDiss();
                    // Only an archive whose package name and signatures match the installed app is
                    // installed. Otherwise the file is deleted and nothing is shown.
                    if (!isSignedLikeThisApp(file)) {
                        file.delete();
                        return;
                    }
                    // Hands the finished file to the system installer through installApk.
                    installApk(MainActivity.this, file);

                } catch (IOException e) {
                    // I/O errors while reading or writing close the HUD and show the network error
                    // toast. The finally block still closes both streams.
                    e.printStackTrace();
                    updateloadDiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }
    /**
     * Compares the downloaded archive with the installed app. It returns false when the archive
     * cannot be parsed, carries no signatures or has a different package name. Otherwise the
     * signature arrays must be equal element by element, in the same order.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private final String TAG = "MainActivity";
    /**
     * Preferences file "wyq" and its editor, both created in initDatas.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * 获取打卡记录，今日尚未打卡时获取考勤配置
     */
    private void getPunchRecord() {
        // Fetches the attendance record. When its result list is empty, taken as no punch yet
        // today, getconf continues the chain. A response that does not begin with {"code": counts
        // as a network error, code 101 is dropped silently and any other non-zero code shows the
        // server message. The other requests here follow the same rule.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teacherattendrecord, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                PunchRecordBean bean = gson.fromJson(result, PunchRecordBean.class);
                                // A non-empty result means a record already exists, so no
                                // automatic punch is attempted.
                                if (bean.getData().getResult().isEmpty()) {
                                    getconf();
                                }
                            } else if (responseBean.getCode() != 101) {
                                ToastUtils.getInstance(MainActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取考勤地点的经纬度
     */
    private void getconf() {
        // Loads the attendance point's coordinates into latitudes and longitude as strings, which
        // the location listener parses later. It moves on to getPunchClock only on success.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.findconf, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                LongitudeBean longitudeBean = gson.fromJson(result, LongitudeBean.class);
                                latitudes = longitudeBean.getData().getLatitude();
                                longitude = longitudeBean.getData().getLongitude();
                                // Must follow the two assignments above, since the first location
                                // fix reads both fields.
                                getPunchClock();
                            } else if (responseBean.getCode() != 101) {
                                ToastUtils.getInstance(MainActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 检查是否有新版本
     */
    private void getAppVersion() {
        // Asks the server whether a newer version exists for appType 1 and appPlatformType 1,
        // sending the current version name.
        HashMap<String, String> map = new HashMap<>();
        map.put("appType", "1");
        map.put("appPlatformType", "1");
        map.put("fromVersion", APKVersionCodeUtils.getVerName(this));
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.checkversion, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                CheckVersionBean checkVersionBean = gson.fromJson(result, CheckVersionBean.class);
                                toversion = checkVersionBean.getData().getToVersion();
                                // Any version name that differs from the installed one counts as
                                // an update, not only a greater one.
                                if (!APKVersionCodeUtils.getVerName(MainActivity.this).equals(toversion)) {
                                    // Mode 1 is a forced update: the prompt is shown without a
                                    // close icon and ignores an earlier dismissal.
                                    if (checkVersionBean.getData().getMode().intValue() == 1) {
                                        //强制更新，不可关闭
                                        imaVersioncancle.setVisibility(View.GONE);
                                        reCheckversion.setVisibility(View.VISIBLE);
                                        txVersion.setText(checkVersionBean.getData().getRemark());
                                        versionUrl = checkVersionBean.getData().getUrl();
                                    } else if (!sp.getString("isSioncancle", "").equals("1")) {
                                        reCheckversion.setVisibility(View.VISIBLE);
                                        txVersion.setText(checkVersionBean.getData().getRemark());
                                        versionUrl = checkVersionBean.getData().getUrl();
                                        imaVersioncancle.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (responseBean.getCode() != 101) {
                                ToastUtils.getInstance(MainActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 上报通知开关状态
     */
    private void allset(String status) {
        // Posts the notification state to the server, "1" for enabled and "0" for disabled. On
        // success the reply is parsed but nothing on screen changes.
        HashMap<String, String> map = new HashMap<>();
        map.put("status", status);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.allset, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                SetupResultBean bean = gson.fromJson(result, SetupResultBean.class);
                                if (bean.getData().isResult()) {
                                }
                            } else if (responseBean.getCode() != 101) {
                                ToastUtils.getInstance(MainActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Creates all five fragments but adds only the home page now. The others are added the first
     * time setIndexSelected shows them.
     */
    private void initFragment() {
        homePageFragment = new HomePageFragment();
        resourceFragment = new ResourceFragment();
        homeYuanFragment = new HomeYuanFragment();
        releaseFragment = new ReleaseFragment();
        mineFragment = new MineFragment();
        mFragments = new Fragment[]{homePageFragment, resourceFragment, homeYuanFragment, releaseFragment, mineFragment};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, homePageFragment).commit();
        // A "type" extra in the launch intent opens the release tab (index 3) directly.
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            setIndexSelected(3);
            if (type.equals("32") || !type.equals("34")) {
            }
        } else {
            // Because mIndex starts at 0, this call returns at once; the home page is already in
            // place from the add above.
            setIndexSelected(0);
        }
    }

    /**
     * Switches tabs by hiding the current fragment and showing the target, adding the target to
     * the container on first use. Selecting the current index does nothing. Valid indexes are 0 to
     * 4, the positions in mFragments.
     */
    public void setIndexSelected(int index) {
        if (mIndex == index) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //隐藏当前页
        ft.hide(mFragments[mIndex]);
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        // Recorded after the commit so the next switch hides this fragment.
        mIndex = index;
    }

    /**
     * Tab buttons map to fragment indexes 0 to 4. The other two ids are the update prompt's update
     * area and its close icon.
     */
    @Override
    @OnClick({R.id.am_home_page, R.id.am_resource, R.id.am_together, R.id.am_release, R.id.am_mine, R.id.lin_upadtesion, R.id.ima_versioncancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.am_home_page:
                setIndexSelected(0);
                break;
            case R.id.am_resource:
                setIndexSelected(1);
                break;
            case R.id.am_together:
                setIndexSelected(2);
                break;
            case R.id.am_release:
                setIndexSelected(3);
                break;
            case R.id.am_mine:
                setIndexSelected(4);
                break;
            case R.id.lin_upadtesion:
                // On Android O and later, installing a downloaded APK needs the
                // install-unknown-apps permission. Without it the settings page opens, and the
                // user has to tap update again afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission =isHasInstallPermissionWithO(this);
                    if (!hasInstallPermission) {
                        startInstallPermissionSettingActivity(this);
                        return;
                    }
                    checkVersion();
                }else {
                    checkVersion();
                }
                break;
            case R.id.ima_versioncancle:
                // Remembers the dismissal so getAppVersion keeps optional updates hidden later;
                // forced updates ignore this flag.
                editor.putString("isSioncancle","1").commit();
                reCheckversion.setVisibility(View.GONE);
                break;

        }
    }
    /**
     * 安装程序
     * @param context  上下文
     * @param file     下载的apk文件
     */
    public void installApk(Context context, File file) {
        // Opens the system installer for the APK. From Android N on, it uses a content URI from
        // FileProvider authority "Teacher.PhotoPicker" with a read grant, because file URIs may
        // not be passed to other apps there. Older versions use a plain file URI.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "Teacher.PhotoPicker", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    /**
     * 判断是否开启安装未知来源应用权限
     * @return  true  已打开  false  未打开
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        // Returns whether this app may request package installs, which checkVersion needs before
        // installApk; a null context yields false.
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 开启安装未知来源应用权限界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        // Opens the system screen where the user can allow this app to install unknown apps. Does
        // nothing for a null context.
        if (null == context) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }

    private int endStatus;
    private int startStatus;
    private String wifiName, latitudes, longitude;
    private Date beginTime;

    private Date endTime;
    private String wifiname;

    /**
     * The back key is handled entirely by exit() and never reaches super.onKeyDown; other keys
     * keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exit();
            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }

    }
    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * show it.
     */
    private Long exitTime = 0L;

    /**
     * Double-back exit: a press more than 2000 ms after the last hint shows the hint again, while
     * a press within 2000 ms finishes and ends the process. Example: hint at t = 10000 ms and next
     * press at 11500 ms gives 1500 ≤ 2000, so the app exits. A press at 12500 ms instead gives
     * 2500 and only shows the hint.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.getInstance(MainActivity.this).showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Asks the home page fragment to refresh each time the screen resumes, once initFragment has
     * created it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (homePageFragment != null) {
            homePageFragment.isRefresh();
        }
    }

    private LocationService locationService;

    /**
     * 获取考勤信息，并开始定位自动打卡
     */
    private void getPunchClock() {
        // Loads attendance info and keeps the first WiFi name from the server. When getAPNType
        // reports 1 it also keeps the SSID the device is connected to. It then registers
        // MyLocationListener and starts location with the service's default options. A request
        // failure stays silent.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teacherattendinfo, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("daka", "onResponse: " + result);
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                PunchBean bean = gson.fromJson(result, PunchBean.class);
                                // Only the first entry of the server's WiFi list is compared
                                // later; an empty list leaves wifiName unchanged.
                                if (bean.getData().getResult().getWifiName().size() > 0) {
                                    wifiName = bean.getData().getResult().getWifiName().get(0);
                                }
                                if (NetStateUtils.getAPNType(MainActivity.this) == 1) {
                                    wifiname = getConnectWifiSsid();
                                }
                                // The location service comes from MyApplication; this activity
                                // only registers its listener and starts and stops the service.
                                locationService = ((MyApplication) getApplication()).locationService;
                                mListener = new MyLocationListener();
                                locationService.registerListener(mListener); //注册监听
                                locationService.setLocationOption(locationService.getDefaultLocationClientOptions());
                                locationService.start(); //开始定位
                            } else if (responseBean.getCode() != 101) {
                                ToastUtils.getInstance(MainActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * It is not reset anywhere in this activity, so a failed attempt is not retried in the same
     * instance, even while location keeps running.
     */
    private int unclock = 0;//只处理第一次定位结果

    /**
     * Decides the automatic punch from the first location fix. A failed fix falls back to the WiFi
     * name, and a network failure only shows a toast. A usable fix punches when it is within 200 m
     * of the attendance point.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("BDLocation", location.getLocType() + "");
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            if (unclock == 0) {
                unclock = 1;
                // Criteria and server errors fall back to WiFi. The punch uses type 2 when the
                // connected SSID equals the server's name exactly; otherwise a prompt to punch by
                // hand appears. If the SSID was never read or is empty, nothing is shown.
                if (location.getLocType() == BDLocation.TypeCriteriaException || location.getLocType() == BDLocation.TypeServerError)

                {
                    if (NetStateUtils.getAPNType(MainActivity.this) == 1) {
                        //获取wifiname
                        Log.e("NetStateUtils", String.valueOf(wifiname));
                        if (wifiname != null && !wifiname.isEmpty()) {
                            if (wifiname.equals(wifiName)) {
                                //包含
                                clockIntype = "2";
                                addr = wifiName;
                                getClock();

                            } else {
                                //不包含
                                popupWindow3("自动打卡失败，请手动完成打卡", "马上打卡");
                            }
                        }
                    } else {
                        popupWindow3("自动打卡失败，请手动完成打卡", "马上打卡");
                    }
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {

                    // Network and offline failures only show a toast; they do not offer the manual
                    // punch prompt.
                    ToastUtils.getInstance(MainActivity.this).showToast("网络异常");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocationFail) {
                    ToastUtils.getInstance(MainActivity.this).showToast("离线网络异常");
                } else {
                    double getLatitude = location.getLatitude();
                    double getLongitude = location.getLongitude();
                    // Server coordinates are parsed from strings and passed in longitude, latitude
                    // order to match getDistance. Example: a fix 0.001 degrees of latitude north
                    // of the point is about 111.3 m away, so it punches with type 1 and the street
                    // name as address.
                    if (getDistance(Double.parseDouble(longitude), Double.parseDouble(latitudes), getLongitude, getLatitude) <= 200) {
                        //打卡
                        clockIntype = "1";
                        addr = location.getStreet();
                        getClock();
                    }else {
                        popupWindow3("自动打卡失败，请手动完成打卡", "马上打卡");


                    }
                }

            }
        }
    }

    /**
     * Set only in getPunchClock, so a non-null value tells onDestroy and getClock that location
     * was started.
     */
    private MyLocationListener mListener;//实例
    private String clockInStartTime, clockInEndTime;
    private String clockIntype;//1定位打卡 2wifi打卡 3手动打卡
    private String startTime, endtimes;//新增时间
    /**
     * Address sent with the punch: the street name for a location punch, or the WiFi name for a
     * WiFi punch.
     */
    private String addr;

    /**
     * 打卡
     */
    private void getClock() {
        // Posts the punch with addr and clockIntype, which the location listener sets just before
        // calling here. On success location is stopped, since only one fix was needed.
        HashMap<String, String> map = new HashMap<>();
        map.put("address", addr);
        map.put("type", clockIntype);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.teacherattendpunch, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(MainActivity.this).showToast("打卡成功");
                                if (mListener != null) {
                                    locationService.unregisterListener(mListener); //注销掉监听
                                }
                                locationService.stop(); //停止定位服务

                            } else if (responseBean.getCode() != 101) {
                                ToastUtils.getInstance(MainActivity.this).showToast(responseBean.getMsg());

                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Shows a one-button, non-cancelable dialog whose button posts a sticky "succeed" event, opens
     * NavActivity and closes this screen. The dialog is built and shown only on the first call;
     * later calls do nothing while builder is set.
     */
    public void popupWindow2(String text, String btn) {
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
            TextView content = (TextView) v.findViewById(R.id.message);
            Button btn_sure = (Button) v.findViewById(R.id.positive);
            Button btn_cancel = (Button) v.findViewById(R.id.negtive);
            View line = v.findViewById(R.id.column_line);
            content.setText(text);
            btn_sure.setText(btn);
            // The cancel button and its divider are hidden, so only the confirm button can close
            // the dialog.
            btn_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
            dialog = builder.create();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                    startActivity(new Intent(MainActivity.this, NavActivity.class));
                    finish();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.getWindow().setContentView(v);//自定义布局
        }
    }



    /**
     * Shows a prompt whose confirm button opens AttendanceAllActivity with extra fragment = 1, for
     * punching by hand. The "取消" button only closes the prompt.
     */
    private void popupWindow3(String text, String btn) {
        final deleteDialog delete = new deleteDialog(this);
        delete.setTitle("温馨提示");
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {
                delete.dismiss();
                Intent intent = new Intent(MainActivity.this, AttendanceAllActivity.class);
                intent.putExtra("fragment",1);
                startActivity(intent);


            }
        });
        delete.setNoOnclickListener("取消", new deleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                delete.dismiss();
            }
        });
        delete.show();
    }

    /**
     * Returns the connected WiFi name without surrounding quotes, or "unknown id" when it cannot
     * be read. API 27 reads the active network's extra info, while API 26 and lower and API 28 use
     * WifiManager. API 29 and later skip both branches and return "unknown id".
     */
    private String getConnectWifiSsid() {
        String wifiSsid = "unknown id";
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                assert connManager != null;
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo.isConnected()) {
                    if (networkInfo.getExtraInfo() != null) {
                        // Quotes are stripped, so an SSID reported with surrounding quotes
                        // compares equal to the bare name from the server.
                        wifiSsid = networkInfo.getExtraInfo().replace("\"", "");
                    }
                }
            }
        } else {
            WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            assert mWifiManager != null;
            WifiInfo info = mWifiManager.getConnectionInfo();
            // Below KITKAT the SSID is kept exactly as returned, quotes included.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                wifiSsid = info.getSSID();
            } else {
                wifiSsid = info.getSSID().replace("\"", "");

            }
        }

        return wifiSsid;
    }

    /**
     * Earth radius in meters used by getDistance; it is the WGS-84 equatorial radius.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Converts degrees to radians; for example 180 gives π.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @return 距离：单位为米
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Haversine great-circle distance on a sphere of EARTH_RADIUS, with longitude first in
        // each coordinate pair. Example: same longitude with latitudes 0.001 degrees apart gives a
        // = 1.7453e-5 rad. s is then almost exactly a, and s * 6378137 ≈ 111.3195 m.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Keeps four decimal places: 111.31949 times 10000 rounds to 1113195, which becomes
        // 111.3195.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * Dismisses the progress HUD on the UI thread, so network callbacks may call it directly. It
     * does nothing when the HUD was never created or is already hidden.
     */
    public void updateloadDiss() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading != null && loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });
    }

    /**
     * Creates the HUD on first use and shows the download message through the UI thread. A HUD
     * that is already showing is left as it is.
     */
    public void updateshowloading() {
        if (loading == null) {
            loading = new SVProgressHUD(MainActivity.this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("正在下载最新版本，请等待...");
                }
            });
        } else {
            if (!loading.isShowing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.showWithStatus("正在下载最新版本，请等待...");
                    }
                });
            }
        }
    }

    /**
     * Resets "suspension" to "2" and stops the floating view service started in initDatas. When
     * getPunchClock started location, it also removes the listener and stops the service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        editor.putString("suspension","2").commit();
        stopService(intent);
        if (mListener != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    }

    /**
     * 获取老师信息
     */
    private void getClassId() {
        // Loads teacher info and stores the names of the teacher's classes, comma separated, under
        // the "classId" key. Unlike the other requests, any non-zero code, 101 included, shows the
        // server message here.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teacherInfo, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("xinxi", "onFailure: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("xinxi", "onResponse: " + result);
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MainActivity.this).showToast(R.string.net_wrong);

                        }
                    });
                } else {
                    // Parsed on the callback thread; these final locals are then used inside the
                    // UI runnable.
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                TeacherInfoBean bean = gson.fromJson(result, TeacherInfoBean.class);
                                if (bean.getData().getKlassList() != null && bean.getData().getKlassList().size() > 0) {
                                    // Null entries are skipped, and a comma follows every name
                                    // except the last entry's. Example: names A, B, C give
                                    // "A,B,C".
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (int i = 0; i < bean.getData().getKlassList().size(); i++) {
                                        if (bean.getData().getKlassList().get(i) != null) {
                                            if (i == bean.getData().getKlassList().size() - 1) {
                                                stringBuilder.append(bean.getData().getKlassList().get(i).getName());
                                            } else {
                                                stringBuilder.append(bean.getData().getKlassList().get(i).getName() + ",");
                                            }

                                        }
                                    }
                                    editor.putString("classId", stringBuilder.toString()).commit();


                                }


                            } else {
                                ToastUtils.getInstance(MainActivity.this).showToast(responseBean.getMsg());

                            }
                        }
                    });

                }

            }
        });
    }

}
