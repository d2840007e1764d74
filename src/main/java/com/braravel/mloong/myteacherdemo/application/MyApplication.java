/*
 * Sets up the whole process once: onCreate sets the static context and instance, then starts each
 * third-party SDK in turn (push, X5 web core, WeChat, analytics, face liveness, video player,
 * crash reports, one-key login) and opens the GreenDao session. Other code reaches the process
 * through static accessors for the context, the instance, the last started activity and the DAO
 * session. These accessors return null until onCreate has run. A counter of started activities
 * tells foreground from background. A partial wake lock is held while at least one activity is
 * started, and each switch is broadcast when the "suspension" preference is "1".
 */
package com.braravel.mloong.myteacherdemo.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.kk.taurus.ijkplayer.IjkPlayer;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.lansosdk.videoeditor.LanSoEditor;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.location.LocationService;
import com.braravel.mloong.myteacherdemo.model.bean.DaoMaster;
import com.braravel.mloong.myteacherdemo.model.bean.DaoSession;
import com.braravel.mloong.myteacherdemo.util.ScreenUtil;
import com.braravel.mloong.myteacherdemo.util.SoundHelper;
import com.braravel.mloong.myteacherdemo.util.WFaceConfig;
import com.braravel.my_library.model.ChildVideoEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;


public class MyApplication extends MultiDexApplication {

    /**
     * Set from getApplicationContext() at the start of onCreate and null before that; getContext()
     * and the broadcasts in the lifecycle callbacks read it.
     */
    public static Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    public static MyApplication mInstance;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final int PLAN_ID_IJK = 1;

    public static IWXAPI mWxApi;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private PowerManager pm;

    private PowerManager.WakeLock wl;

    public LocationService locationService;
    /**
     * Holds the most recently started activity. It is set in onActivityStarted and never cleared
     * on stop or destroy, so it can still point at an activity that is no longer visible.
     */
    private static Activity sActivity;
    public static MyApplication getInstance() {
        return mInstance;
    }
    private int choose;

    //决定打开的页面类型
    public static int faceType = 2;
    //活体动作类型
    public static List<LivenessTypeEnum> livenessList = new ArrayList<LivenessTypeEnum>();
    //是否开启动作顺序,随机要求
    public static boolean isLivenessRandom = false;
    public static boolean ignoreMobile;

    //当前已启动的 activity 个数
    private int activityAount = 0;

    /**
     * Passed to QbSdk.initX5Environment; both callbacks only log, so no other code here waits on
     * X5 initialization finishing.
     */
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

        @Override
        public void onViewInitFinished(boolean arg0) {
            // x5内核初始化完成的回调
            Log.e("APPAplication", " onViewInitFinished is " + arg0);
        }

        @Override
        public void onCoreInitFinished() {
            Log.e("APPAplication", " onCoreInitFinished");
        }
    };

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate() {
        super.onCreate();
        // context and mInstance are set before any other step because later lines read them:
        // getContext() for the PowerManager and MyApplication.context for CrashReport.
        context = getApplicationContext();
        mInstance = this;
        SoundHelper.get();
        //设置debug log开关
        JPushInterface.setDebugMode(true);

        //初始化 JPush
        JPushInterface.init(this);

        //初始化 x5 内核
        QbSdk.initX5Environment(getApplicationContext(), cb);
        // Allows the X5 core to download over mobile data, not only Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);

        registToWX();
        //初始化
        LanSoEditor.initSDK(context, "wyq_teacher");
        //初始化友盟统计
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        //设置页面统计分析模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        //开启自定义页面统计
        UMConfigure.setProcessEvent(true);

        locationService = new LocationService(getApplicationContext());
        // livenessList is static and filled once here, so after onCreate it holds Eye, HeadUp and
        // HeadDown in that order; the face config below gets this list together with the
        // non-random flag.
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.HeadUp);
        livenessList.add(LivenessTypeEnum.HeadDown);

        // The manager is initialized first; its config is then read, changed field by field and
        // written back through setFaceConfig.
        FaceSDKManager.getInstance().initialize(context, WFaceConfig.licenseID,
                WFaceConfig.licenseFileName);

        // 模糊度
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(isLivenessRandom);
        config.setBlurnessValue(0.5f);
        // 光照
        config.setBrightnessValue(40);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸yaw,pitch,row 角度
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 最小检测人脸
        config.setMinFaceSize(200);
        // 非人脸阈值
        config.setNotFaceValue(0.6f);
        // 人脸遮挡范围
        config.setOcclusionValue(0.5f);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        // 人脸检测使用线程数
        config.setFaceDecodeNumberOfThreads(2);
        // 设置配置
        FaceSDKManager.getInstance().setFaceConfig(config);
        //屏幕适配
        ScreenUtil.setup(this);
        ScreenUtil.register(this, 360, 0, 0);

        // This preferences file is shared with the lifecycle callbacks, which read "suspension"
        // and "ChildVideoCreat" and write "Backstage" through editor.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();

        // wl is created a few lines later; activity callbacks only arrive after
        // Application.onCreate returns, so they always see it set.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        pm = (PowerManager) getContext().getSystemService(POWER_SERVICE);

        // Partial wake lock held only while an activity is started: acquired when the first
        // activity starts and released when the last one stops.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myservice");

        IjkPlayer.init(this);

        // 配置播放方案

        PlayerConfig.addDecoderPlan(new DecoderPlan(PLAN_ID_IJK, IjkPlayer.class.getName(),
                "IjkPlayer"));
        // The plan registered under PLAN_ID_IJK (1) is made the default before PlayerLibrary.init
        // runs.
        PlayerConfig.setDefaultPlanId(PLAN_ID_IJK);
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        PlayerLibrary.init(this);

        CrashReport.setIsDevelopmentDevice(MyApplication.context, false);

        //bugly管理崩溃信息
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // On each crash the report gets a one-entry map and a fixed byte payload from these
        // callbacks.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("Key", "Value");
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                           String errorMessage, String errorStack) {
                try {
                    // getBytes(String) declares UnsupportedEncodingException, hence the catch that
                    // returns null.
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // strategy, with its crash callback, is passed in here, so it has to be configured before
        // this call.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);

        //极光 推送 自定义通知栏样式
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.ic_launcher_background;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL  //设置为自动消失
                | Notification.FLAG_SHOW_LIGHTS;  //设置为闪灯
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE  //设置为震动
                | Notification.DEFAULT_LIGHTS;  //设置为呼吸灯闪烁
        // Registered under builder id 1: JPush notifications that use id 1 get this icon,
        // auto-cancel and light flags, and vibrate and light defaults.
        JPushInterface.setPushNotificationBuilder(1, builder);
        //初始化 GreenDao 数据库
        setupDatabase();

        //开启闪验 debug 日志
        OneKeyLoginManager.getInstance().setDebug(true);
        initShanyanSDK(getApplicationContext());

    }

    /**
     * 初始化闪验sdk
     * @param context
     */
    private void initShanyanSDK(Context context) {
        // The init result is only logged; nothing here stores code or result, or checks whether
        // init succeeded.
        OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("xxx","初始化：" +" code=="+code +"   result=="+result);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    private void toast(final String text) {
    }

    private void registToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        // mWxApi is static and is created in onCreate, so it is null until then.
        mWxApi.registerApp(APP_ID);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Wake locks are reference-counted by default, and releasing one that is not held throws.
        // Release is therefore guarded by isHeld here and in onActivityStopped.
        if (wl.isHeld()) {
            wl.release();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate, so classes outside the main dex are
        // available to the SDK setup there.
        MultiDex.install(this);
    }

    public static Activity getActivity() {
        return sActivity;
    }

    //生命周期回调函数
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            /**
             * 监控当前activity的个数来判断app是否在
             * 前台还是后台，当activity < 1时
             * 就在后台，否则就在前台
             */
            if (activityAount == 0) {
                // The lock is acquired only when the count goes from 0 to 1. The isHeld guard
                // keeps its reference count at one.
                if (!wl.isHeld()) {
                    wl.acquire();
                }
                // With "suspension" at "1", coming to the foreground stores "Backstage"="1" and
                // broadcasts action "com.Teacher" with msg "1". commit writes synchronously, so
                // the value is stored before the broadcast is sent.
                if (sp.getString("suspension", "").equals("1")) {
                    editor.putString("Backstage", "1").commit();
                    Intent intents = new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg", "1");
                    context.sendBroadcast(intents);
                }

            }

            // The count rises after the zero check. Example: when activity A opens B, B starts
            // before A stops, so the count goes 1, 2, 1 and the foreground and background branches
            // do not run.
            activityAount++;
            sActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // 最后一个 activity 停止时视为进入后台
            activityAount--;
            // Released only when the last started activity stops; while the count is above zero
            // the lock stays held.
            if (activityAount == 0 && wl.isHeld()) {
                wl.release();
            }
            Log.e("fdfdfdf", sp.getString("suspension", "") + "");
            // Unlike the checks around it, this runs on every activity stop. While
            // "ChildVideoCreat" is "1", each stop posts a new sticky ChildVideoEvent, which
            // replaces the one EventBus kept before.
            if (sp.getString("ChildVideoCreat", "").equals("1")) {
                EventBus.getDefault().postSticky(new ChildVideoEvent("1"));
            }

            if (activityAount == 0) {
                // Mirrors the start path: going to the background stores "Backstage"="0" and
                // broadcasts msg "2", again only when "suspension" is "1".
                if (sp.getString("suspension", "").equals("1")) {
                    editor.putString("Backstage", "0").commit();
                    Intent intents = new Intent();
                    intents.setAction("com.Teacher");
                    intents.putExtra("msg", "2");
                    context.sendBroadcast(intents);
                }

            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    private static DaoSession daoSession;
    /**
     * DevOpenHelper opens or creates "file.db". In GreenDao it drops and recreates all tables when
     * the schema version rises, so stored rows do not survive such an upgrade.
     */
    private void setupDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "file.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Returns null until onCreate has run setupDatabase.
     */
    public static DaoSession getDaoInstant() {
        return daoSession;
    }
}
