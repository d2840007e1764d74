/*
 * Splash screen that waits two seconds, then routes the user. If a stored flag says they have
 * logged in before, it goes straight to MainActivity; otherwise it starts a first-login flow
 * chosen by the stored login style. Face login opens FaceFrontActivity. One-key login asks for
 * phone-state permission, pre-fetches the number through the one-key login SDK, opens the SDK's
 * authorization page and exchanges the returned token with the backend. A successful backend login
 * stores the profile and permission flags in the "wyq" preferences and registers the push id, then
 * hands off through CountDownHandler to ConfirmInfoActivity or MainActivity. A failed pre-fetch,
 * token, network or backend step falls back to LoginActivity, and initDatas must run first because
 * it creates the handler and preferences and sets the shared ApiUtil.BaseURL that every request
 * here is built on.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.ConfigUtils;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.LoginBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SYLoginBean;
import com.braravel.my_library.model.SplashEvent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *闪屏页面
 */
public class NavActivity extends BaseActivity {

    /**
     * Overwritten in initDatas from the "isFirstLogin" preference; handler case 111 stores false
     * there, so later launches take the direct MainActivity route.
     */
    private boolean isFirstLogin = true;//是否是第一次登录
    /**
     * Created in initDatas; it carries both the delayed splash routes and the post-login hand-off
     * messages.
     */
    private CountDownHandler mCountDownHandler;
    /**
     * Opened on the "wyq" file in initDatas; the editor below is shared with CountDownHandler,
     * which writes through activity.editor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private int MY_READ_PHONE_STATE = 0;//读取手机状态权限

    /**
     * When a SplashEvent is posted, closes the SDK authorization page and this splash together, on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SplashEvent event) {
        OneKeyLoginManager.getInstance().finishAuthActivity();
        finish();
    }

    /**
     * The first listener only reports whether the page opened: 1000 logs, and any other code
     * toasts the SDK message and leaves the flow where it is. The second listener reports what the
     * user did on the page.
     */
    private void openLoginActivity() {
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (1000 == code) {
                    Log.e("xxx", "拉起授权页成功： "
                            + "code==" + code + "   result==" + result);
                } else {
                    Log.e("xxx", "拉起授权页失败： "
                            + "code==" + code + "   result==" + result);
                    ToastUtils.getInstance(NavActivity.this).showToast(result);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // 1011, logged as the user backing out of the page, closes the page and the splash
                // without opening any other screen.
                if (1011 == code) {
                    Log.e("xxx", "用户点击授权页返回： "
                            + "code==" + code + "   result==" + result);

                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    finish();
                } else if (1000 == code) {
                    Log.e("xxx", "用户点击登录获取token成功： "
                            + "code==" + code + "   result==" + result);
                    Gson gson = new Gson();
                    // The SDK result is JSON; only its token is passed on, and login exchanges it
                    // with the backend.
                    SYLoginBean syLoginBean =gson.fromJson(result,SYLoginBean.class);
                    String token = syLoginBean.getToken();

                    login(token);
                } else {
                    Log.e("xxx", "用户点击登录获取token失败： "
                            + "code==" + code + "   result==" + result);
                    // Any other code drops to the manual LoginActivity.
                    Intent intent = new Intent(NavActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Called with READ_PHONE_STATE from handler case 88888. If the permission is already held, the
     * number is pre-fetched right away; otherwise the answer arrives in
     * onRequestPermissionsResult, which runs the same pre-fetch.
     */
    private void requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            //当需要使用某个权限的时候，系统会弹出对话框来让用户选择
            ActivityCompat.requestPermissions(this, new String[]{permission}, MY_READ_PHONE_STATE);
        } else {
            //已经授权，可以执行相关方法
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    Log.e("xxx", "预取号： "
                            + "code==" + code + "   result==" + result);
                    // Only 1022 continues. The auth page theme from ConfigUtils must be set before
                    // openLoginActivity shows the page; any other code opens LoginActivity
                    // instead.
                    if (code == 1022) {
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
                        openLoginActivity();
                    } else {
                        Intent intent = new Intent(NavActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pre-fetch runs whatever grantResults holds, so after a denial the SDK result code
        // still decides between the auth page and LoginActivity.
        if (requestCode == MY_READ_PHONE_STATE) {
            //读取手机状态权限请求结束后预取号
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {

                    Log.e("xxx", "预取号： "
                            + "code==" + code + "   result==" + result);

                    // Same branching as in requestPermission: 1022 themes and opens the auth page,
                    // and anything else goes to LoginActivity.
                    if (code == 1022) {
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
                        openLoginActivity();
                    } else {
                        Intent intent = new Intent(NavActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Posts the SDK token, with a fixed platform value of "1", to the splash-login endpoint under
     * the current BaseURL; the UI work in the callbacks is posted through runOnUiThread.
     */
    private void login(String token) {

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("platform", "1");
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.splashLogin, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure toasts, opens LoginActivity, and closes both the auth page
                // and the splash.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(NavActivity.this).showToast(R.string.net_wrong);//请求失败，请重试
                        Intent intent = new Intent(NavActivity.this, LoginActivity.class);
                        startActivity(intent);
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        finish();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a final string so the UI runnable below can use it.
                final String result = response.body().string();
                Log.i("shanyandenglu", "run: " + result);
                if (result == null) {
                    ToastUtils.getInstance(NavActivity.this).showToast("一键登录失败");
                    Intent intent = new Intent(NavActivity.this, LoginActivity.class);
                    startActivity(intent);
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    finish();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A reply counts as the backend's JSON only if it begins with a code
                            // or msg key. Anything else, such as an HTML error page, is handled
                            // like a network failure.
                            if (!result.startsWith("{\"code\":") && !result.startsWith("{\"msg\":")) {
                                ToastUtils.getInstance(NavActivity.this).showToast(R.string.net_wrong);//请求失败，请重试
                                Intent intent = new Intent(NavActivity.this, LoginActivity.class);
                                startActivity(intent);
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                                finish();
                            } else {
                                Gson gson = new Gson();
                                // First parsed as the generic ResponseBean to read code and msg;
                                // only a code of 0 is parsed again as the full LoginBean.
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if (responseBean.getCode() == 0) {
                                    LoginBean bean = gson.fromJson(result, LoginBean.class);
                                    if (bean.getCode() == 0) {
                                        // commit writes synchronously, so these values are on disk
                                        // before the hand-off below. Numbers are stored as
                                        // strings, e.g. uid 42 becomes "42".
                                        editor.putString("token", bean.getData().getToken()).commit();
                                        editor.putString("id", bean.getData().getUid() + "").commit();
                                        editor.putString("name", bean.getData().getName()).commit();
                                        editor.putString("gender", bean.getData().getGender() + "");
                                        editor.putString("job", bean.getData().getJobTitle()).commit();
                                        editor.putString("phone", bean.getData().getMobile()).commit();
                                        editor.putString("headUrl", bean.getData().getHeadUrl()).commit();
                                        editor.putString("classId", "" + bean.getData().getKlassId()).commit();
                                        editor.putString("schoolId", "" + bean.getData().getSchoolId()).commit();
                                        editor.putString("schoolName", bean.getData().getSchoolName()).commit();
                                        editor.putString("isLeader", bean.getData().getLeader() + "").commit();

                                        // Replaces the stored feature-permission flags with those
                                        // of this account.
                                        Privilegemanagement(bean.getData().getPerm());

                                        regId();
                                        // Without a face on file, message 0 carries the raw login
                                        // JSON on to ConfirmInfoActivity; with one, message 111
                                        // goes to MainActivity. Both are queued with no delay, so
                                        // navigation runs after this runnable returns.
                                        if (!bean.getData().isHasFace()) {
                                            Message message = mCountDownHandler.obtainMessage();
                                            message.what = 0;
                                            message.obj = result;
                                            mCountDownHandler.sendMessageDelayed(message, 0);

                                        } else {
                                            Message message = mCountDownHandler.obtainMessage();
                                            message.what = 111;
                                            mCountDownHandler.sendMessageDelayed(message, 0);

                                        }
                                    }
                                } else {
                                    // A non-zero code shows the backend's msg and falls back to
                                    // LoginActivity.
                                    ToastUtils.getInstance(NavActivity.this).showToast(responseBean.getMsg());
                                    Intent intent = new Intent(NavActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                    finish();
                                }
                            }

                        }
                    });
                }
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_nav;
    }

    @Override
    protected void processLogic() {

    }

    /**
     * Writes one boolean per known permission key: true if the server list contains it, false
     * otherwise, so flags left from an earlier account are cleared. For perm = ["notify-publish"],
     * notify-publish is stored true and every other listed key false. Keys the server sends that
     * are not listed here are ignored. Expects a non-null list.
     */
    private void Privilegemanagement(List<String> perm) {
        if (perm.contains("resource-func-list")) {
            editor.putBoolean("resource-func-list", true).commit();
        } else {
            editor.putBoolean("resource-func-list", false).commit();
        }
        if (perm.contains("index-children-stat-func-list")) {
            editor.putBoolean("index-children-stat-func-list", true).commit();
        } else {
            editor.putBoolean("index-children-stat-func-list", false).commit();
        }
        if (perm.contains("index-children-stat-func-apply")) {
            editor.putBoolean("index-children-stat-func-apply", true).commit();
        } else {
            editor.putBoolean("index-children-stat-func-apply", false).commit();
        }
        if (perm.contains("index-moments-func-publish")) {
            editor.putBoolean("index-moments-func-publish", true).commit();
        } else {
            editor.putBoolean("index-moments-func-publish", false).commit();
        }
        if (perm.contains("index-stat-func-employee")) {
            editor.putBoolean("index-stat-func-employee", true).commit();
        } else {
            editor.putBoolean("index-stat-func-employee", false).commit();
        }
        if (perm.contains("index-stat-func-children")) {
            editor.putBoolean("index-stat-func-children", true).commit();
        } else {
            editor.putBoolean("index-stat-func-children", false).commit();
        }
        if (perm.contains("edu-task-func-list")) {
            editor.putBoolean("edu-task-func-list", true).commit();
        } else {
            editor.putBoolean("edu-task-func-list", false).commit();
        }
        if (perm.contains("edu-task-func-publish")) {
            editor.putBoolean("edu-task-func-publish", true).commit();
        } else {
            editor.putBoolean("edu-task-func-publish", false).commit();
        }
        if (perm.contains("edu-habit-func-list")) {
            editor.putBoolean("edu-habit-func-list", true).commit();
        } else {
            editor.putBoolean("edu-habit-func-list", false).commit();
        }
        if (perm.contains("edu-habit-func-publish")) {
            editor.putBoolean("edu-habit-func-publish", true).commit();
        } else {
            editor.putBoolean("edu-habit-func-publish", false).commit();
        }
        if (perm.contains("edu-story-func-list")) {
            editor.putBoolean("edu-story-func-list", true).commit();
        } else {
            editor.putBoolean("edu-story-func-list", false).commit();
        }
        if (perm.contains("edu-story-func-publish")) {
            editor.putBoolean("edu-story-func-publish", true).commit();
        } else {
            editor.putBoolean("edu-story-func-publish", false).commit();
        }
        if (perm.contains("resource-func-upload")) {
            editor.putBoolean("resource-func-upload", true).commit();
        } else {
            editor.putBoolean("resource-func-upload", false).commit();
        }

        if (perm.contains("notify-publish")) {
            editor.putBoolean("notify-publish", true).commit();
        } else {
            editor.putBoolean("notify-publish", false).commit();
        }
        if (perm.contains("index-contact-func-employee")) {
            editor.putBoolean("index-contact-func-employee", true).commit();
        } else {
            editor.putBoolean("index-contact-func-employee", false).commit();
        }
        if (perm.contains("index-contact-func-parent")) {
            editor.putBoolean("index-contact-func-parent", true).commit();
        } else {
            editor.putBoolean("index-contact-func-parent", false).commit();
        }
        if (perm.contains("edu-scien-func-list")) {
            editor.putBoolean("edu-scien-func-list", true).commit();
        } else {
            editor.putBoolean("edu-scien-func-list", false).commit();
        }
        if (perm.contains("edu-scien-func-publish")) {
            editor.putBoolean("edu-scien-func-publish", true).commit();
        } else {
            editor.putBoolean("edu-scien-func-publish", false).commit();
        }
        if (perm.contains("notify-func-publish-klass")) {

            editor.putBoolean("notify-func-publish-klass", true).commit();
        } else {
            editor.putBoolean("notify-func-publish-klass", false).commit();
        }
        if (perm.contains("notify-func-publish-school")) {

            editor.putBoolean("notify-func-publish-school", true).commit();
        } else {
            editor.putBoolean("notify-func-publish-school", false).commit();
        }

    }

    /**
     * 向教师端后台发送极光registrationId
     */
    private void regId() {
        Map<String, String> map = new HashMap<>();
        String regId;
        // Reuses the cached JPush registration id when it is non-empty. Otherwise it asks
        // JPushInterface and caches the answer, so an empty answer is asked for again on the next
        // call.
        if (sp.getString("registrationId", "") != null && !sp.getString("registrationId", "").equals("")) {
            regId = sp.getString("registrationId", "");
            map.put("registrationId", regId);
        } else {
            regId = JPushInterface.getRegistrationID(this);
            editor.putString("registrationId", regId).commit();
            map.put("registrationId", regId);
        }
        // Sends the id to the push-id endpoint. Failures and non-JSON replies are dropped, and a
        // code of 0 only logs success.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.pushId, this, map, new Callback() {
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
                String result = response.body().string();
                Gson gson = new Gson();
                if (result.startsWith("{\"code\":")) {
                    final ResponseBean bean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getCode() == 0) {
                                Log.i("ContentValues", "run: 极光registrationId设置成功");
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        //强制竖屏

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Only API 26 exactly is left unspecified; every other level is locked to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Handler, preferences and editor must exist before setHuanjing and the delayed messages
        // below, which all use them.
        mCountDownHandler = new CountDownHandler(this);
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();

        // Sets the shared ApiUtil.BaseURL before any request in this flow is built.
        setHuanjing();

        // A missing key counts as a first launch.
        isFirstLogin = sp.getBoolean("isFirstLogin", true);//true代表第一次登录，默认为true

        if (!isFirstLogin) {

            // Returning user: message 66666, delivered after 2000 ms, opens MainActivity.
            Message message = mCountDownHandler.obtainMessage();
            message.arg1 = 0;
            message.arg2 = 1;
            message.what = 66666;
            message.obj = 11111;
            mCountDownHandler.sendMessageDelayed(message, 2000);//延迟2秒
        } else {

            // First launch: message 88888, delivered after 2000 ms, starts the login-style branch.
            Message message = mCountDownHandler.obtainMessage();
            message.arg1 = 0;
            message.arg2 = 1;
            message.what = 88888;
            message.obj = 60000;
            mCountDownHandler.sendMessageDelayed(message, 2000);//延迟2秒
        }


    }

    /**
     * 请求切换环境的
     */
    private void setHuanjing() {
        // Environment "1", "2" or "3" each selects a base URL, with "2" used when nothing is
        // stored; any other value keeps BaseURL as it was.
        String huanjing = sp.getString("huanjing", "2");
        Log.i("xxx", "setHuanjing: " + huanjing);
        if (huanjing.equals("1"))
            ApiUtil.BaseURL = "https://test.example/api/";
        else if (huanjing.equals("2")) {
            ApiUtil.BaseURL = "https://prod.example/api/";
        } else if (huanjing.equals("3"))
            ApiUtil.BaseURL = "http://192.168.1.210/api/";
    }

    /**
     * 处理延迟跳转的消息
     */
    public static class CountDownHandler extends Handler {
        /**
         * Held weakly so a queued delayed message does not keep the activity reachable after it
         * closes.
         */
        public final WeakReference<NavActivity> mainActivityWeakReference;

        public CountDownHandler(NavActivity activity) {
            mainActivityWeakReference = new WeakReference<NavActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NavActivity activity = mainActivityWeakReference.get();
            switch (msg.what) {


                // Closes the auth page and opens ConfirmInfoActivity with the raw login JSON as
                // the "bean" extra. The splash stays open here, so a later SplashEvent can close
                // it.
                case 0://没有人脸识别的情况
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    String bean = msg.obj.toString();
                    Intent intent = new Intent(activity, ConfirmInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
                // Opens MainActivity and closes the splash and auth page. It posts a sticky
                // MessageEvent, so a subscriber registered later still receives it, and marks the
                // device as no longer first-login.
                case 111://有人脸识别的情况下
                    Intent intent1 = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent1);
                    activity.finish();
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    EventBus.getDefault().postSticky(new MessageEvent("login,succeed"));
                    activity.editor.putBoolean("isFirstLogin", false).commit();
                    break;
                // login_style "1" goes to face login, and "2", the default, starts the one-key
                // path through the phone-state permission; any other value starts nothing.
                case 88888://第一次进入
                    if (activity.sp.getString("login_style", "2").equals("1")) {
                        activity.startActivity(new Intent(activity, FaceFrontActivity.class));
                        activity.finish();
                    } else if (activity.sp.getString("login_style", "2").equals("2")) {

                        activity.requestPermission(Manifest.permission.READ_PHONE_STATE);
                    }


                    break;

                // A returning user goes straight to MainActivity and the splash closes.
                case 66666://非第一次登录进入
                    activity.startActivity(new Intent(activity, MainActivity.class));

                    activity.finish();
                    break;

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed splash routes, so a splash closed within the two seconds does
        // not navigate; messages 0 and 111 are sent without delay.
        mCountDownHandler.removeMessages(88888);
        mCountDownHandler.removeMessages(66666);

    }
}
