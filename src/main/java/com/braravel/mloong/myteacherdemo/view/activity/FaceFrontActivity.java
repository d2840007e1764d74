/*
 * Login entry screen that offers face recognition, a separate password-style login screen, and
 * one-key phone-number login through OneKeyLoginManager. The face path checks the camera
 * permission, then starts FaceLoginActivity for a result, and onActivityResult rewrites the prompt
 * when recognition fails or times out. The one-key path runs requestPermission, then a phone-info
 * pre-fetch, then openLoginActivity for the auth page, then login(token) against the server. A
 * successful login stores the profile and permission flags in the "wyq" preferences, registers the
 * push id, and queues a message on CountDownHandler, which closes the auth page and moves on to
 * ConfirmInfoActivity or MainActivity. The handler, sp and editor are created in initDatas and are
 * shared by every callback, so they stay null until it runs.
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
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.FaceLoginActivity;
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
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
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
 * Every network and SDK callback below posts its UI work back to this activity, either through
 * runOnUiThread or through CountDownHandler.
 */
public class FaceFrontActivity extends BaseActivity {
    /**
     * Handle to the "wyq" preferences file; regId reads the cached push registration id from it.
     */
    private SharedPreferences sp;
    /**
     * Single shared editor: login, Privilegemanagement, regId and CountDownHandler all write
     * through it.
     */
    private SharedPreferences.Editor editor;
    /**
     * Assigned fresh on each show(); the dialog's click listeners dismiss it through this field.
     */
    private Dialog bottomDialog;
    /**
     * Only the camera is checked before face recognition; when any entry is missing, the whole
     * array is requested, not just the missing ones.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.CAMERA,
    };
    /**
     * Receives the post-login navigation messages; 0 goes to ConfirmInfoActivity and 111 goes to
     * MainActivity.
     */
    private CountDownHandler mCountDownHandler;
    /**
     * Rebuilt on every tap of aff_login; it only decides whether a permission request is needed.
     */
    private List<String> mPermissionList = new ArrayList<>();

    /**
     * onRequestPermissionsResult reacts only to MY_READ_PHONE_STATE, so a camera grant under this
     * code does not start recognition by itself; the user must tap again.
     */
    private final int mRequestCode = 100;//权限请求码

    /**
     * Delivered on the main thread; a SplashEvent closes any open one-key auth page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SplashEvent event) {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued navigation messages so that none is handled after this activity is
        // destroyed.
        mCountDownHandler.removeMessages(0);
        mCountDownHandler.removeMessages(111);
    }

    /**
     * Shows why the last face recognition failed; it is set in onActivityResult.
     */
    @BindView(R.id.aff_desc)
    TextView affDesc;
    /**
     * Relabelled as a retry button after a failed recognition.
     */
    @BindView(R.id.aff_login)
    Button affLogin;

    @Override
    protected int setLayout() {
        return R.layout.activity_face_front;
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void initDatas() {
        // The handler binds to the Looper of the thread that calls this method.
        mCountDownHandler = new CountDownHandler(this);
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Each branch is guarded by NoDoubleClickUtils.isDoubleClick, so a second tap in quick
     * succession is ignored.
     */
    @OnClick({R.id.aff_login, R.id.face_login, R.id.phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aff_login:
                if (!NoDoubleClickUtils.isDoubleClick()) {

                    // 清空集合
                    mPermissionList.clear();
                    // 判断权限是否被授权，没有被授权的权限加入到集合中
                    for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                        // Collects only the permissions not yet granted; an empty list means
                        // recognition can start at once.
                        if (ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[i]) != PackageManager
                                .PERMISSION_GRANTED) {
                            mPermissionList.add(PERMISSIONS_STORAGE[i]);
                        }
                    }
                    if (mPermissionList.size() > 0) {
                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, mRequestCode);
                    } else {
                        //授权成功后的方法
                        Intent intent = new Intent(this, FaceLoginActivity.class);
                        // Request code 111 is the one onActivityResult checks; it shares the
                        // number with the handler's message 111, but the two are separate
                        // channels.
                        startActivityForResult(intent, 111);
                    }
                }
                break;
            case R.id.face_login:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The face_login view opens LoginActivity rather than face recognition.
                    Intent intent2 = new Intent(this, LoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.phone_login:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Starts the one-key login chain: permission, then pre-fetch, then the auth
                    // page.
                    requestPermission(Manifest.permission.READ_PHONE_STATE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 means recognition failed and 2 means timeout. Any other code, or another
        // request code, leaves the prompt as it is.
        if (requestCode == 111 && resultCode == 1) {
            affDesc.setText("识别失败，请确保已录入人脸信息");
            affLogin.setText("重新识别");
        } else if (requestCode == 111 && resultCode == 2) {
            affDesc.setText("识别超时，请确保光线充足，人脸正对摄像头");
            affLogin.setText("重新识别");
        }
    }

    /**
     * bgAlpha is compared exactly with 1. For example, 1 restores the window and clears the dim
     * flag, while 0.5f sets half alpha and turns dimming on.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    private void show() {
        // Builds a bottom sheet with the same click ids as the main layout; each option dismisses
        // the sheet before acting.
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_choose_login, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        // Semi-transparent black behind the sheet content.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full-width sheet pinned to the bottom edge at 210 dp, converted to pixels for this
        // display.
        lp.height = DensityUtils.dp2px(this, 210);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Highlights the face_login option in the sheet.
        TextView phone = (TextView) contentView.findViewById(R.id.face_login);
        phone.setTextColor(Color.parseColor("#3ECFF5"));
        contentView.findViewById(R.id.face_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.splash_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // loading is inherited, not declared here; both branches of the pre-fetch callback
                // dismiss it.
                loading.setText("加载中，请稍后");
                loading.show();
                requestPermission(Manifest.permission.READ_PHONE_STATE);
            }
        });
        contentView.findViewById(R.id.phone_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                Intent intent2 = new Intent(FaceFrontActivity.this, LoginActivity.class);
                startActivity(intent2);
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        //dialog消失，窗口变亮
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setBackgroundAlpha(FaceFrontActivity.this, 1);
            }
        });
        bottomDialog.show();
    }

    /**
     * 调起授权页面 经过"预取号"后
     */
    private void openLoginActivity() {
        // The first listener reports whether the auth page opened (1000 means it did). The second
        // reports what the user did on that page.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                /**
                 * 开发者可在该回调中得到授权页拉起或拉起失败的回调
                 */
                if (1000 == code) {
                    //拉起授权页成功
                    Log.e("xxx", "拉起授权页成功： code==" + code + "   result==" + result);
                } else {
                    //拉起授权页失败
                    Log.e("xxx", "拉起授权页失败： code==" + code + "   result==" + result);
                    // The SDK's own result text is shown to the user when the auth page cannot
                    // open.
                    ToastUtils.getInstance(FaceFrontActivity.this).showToast(result);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                /**
                 * 开发者需要在该回调中得到点击授权页一键登录按钮和其他控件回调  token的获取状态
                 */
                //授权页点击返回按钮
                if (1011 == code) {
                    // Code 1011 is the back button; the auth page is closed explicitly.
                    Log.e("xxx", "用户点击授权页返回： code==" + code + "   result==" + result);
                    //finish授权页
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                }
                //一键登录获取token成功
                else if (1000 == code) {
                    Log.e("xxx", "用户点击登录获取token成功： code==" + code);
                    Gson gson = new Gson();
                    // The SDK result is JSON; only its token is passed on to the server login.
                    SYLoginBean syLoginBean = gson.fromJson(result, SYLoginBean.class);
                    String token = syLoginBean.getToken();
                    login(token);
                }
                //一键登录获取token失败
                else {
                    // Any code other than 1011 or 1000 is treated as a token failure and closes
                    // the auth page.
                    Log.e("xxx", "用户点击登录获取token失败： code==" + code + "   result==" + result);
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                }
            }
        });
    }

    //一键登录权限申请及预取号
    private final int MY_READ_PHONE_STATE = 0;

    //动态获取电话权限并预取号
    private void requestPermission(String permission) {
        //判断当前Activity是否已经获得了该权限
        if (ContextCompat.checkSelfPermission(FaceFrontActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            //进行权限请求
            ActivityCompat.requestPermissions(FaceFrontActivity.this, new String[]{permission}, MY_READ_PHONE_STATE);
        } else {
            //说明已经获取到该权限
            //预取号
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    /**
                     * 开发者可在该回调中得到预取号的结果回调
                     */
                    Log.e("xxx", "预取号： code==" + code + "   result==" + result);
                    // Only code 1022 counts as a successful pre-fetch. The theme config is set
                    // before openLoginActivity so that the auth page uses it.
                    if (code == 1022) {
                        loading.dismiss();
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
                        openLoginActivity();
                    } else {
                        loading.dismiss();
                        ToastUtils.getInstance(FaceFrontActivity.this).showToast("获取手机号失败");
                        // On a failed pre-fetch, the auth page is closed in case it is open.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read, so the pre-fetch runs after either answer and its status code
        // decides the outcome. This repeats the logic of the granted branch in requestPermission.
        if (requestCode == MY_READ_PHONE_STATE) {
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    /**
                     * 开发者可在该回调中得到预取号的结果回调
                     */
                    Log.e("xxx", "预取号： code==" + code + "   result==" + result);
                    // Same handling as in requestPermission: 1022 opens the auth page, and
                    // anything else toasts and closes it.
                    if (code == 1022) {
                        loading.dismiss();
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
                        openLoginActivity();
                    } else {
                        loading.dismiss();
                        ToastUtils.getInstance(FaceFrontActivity.this).showToast("获取手机号失败");
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                }
            });
        }
    }

    /**
     * Exchanges the one-key token for an app session. OkHttp callbacks arrive off the main thread,
     * so the UI work is posted with runOnUiThread.
     */
    private void login(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The platform value is sent as the fixed string "1".
        map.put("platform", "1");
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.splashLogin, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(FaceFrontActivity.this).showToast(R.string.net_wrong);
                        // A network failure shows the generic error and closes the auth page, so
                        // the user returns to this screen.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the body, so it is read once and the text is reused
                // in the Runnable.
                final String result = response.body().string();
                Log.i("shanyandenglu", "run: response received");
                if (result == null) {
                    ToastUtils.getInstance(FaceFrontActivity.this).showToast("一键登录失败");
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                } else {
                    FaceFrontActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only bodies starting with {"code": or {"msg": are parsed. Any other
                            // body gets the generic network-error toast.
                            if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                                Gson gson = new Gson();
                                // The body is parsed twice: first as ResponseBean for code and
                                // msg, then as LoginBean for the data.
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if (responseBean.getCode() == 0) {
                                    LoginBean bean = gson.fromJson(result, LoginBean.class);
                                    if (bean.getCode() == 0) {
                                        // Numeric fields such as uid, klassId and schoolId are
                                        // stored as strings by concatenating them with "".
                                        editor.putString("token", bean.getData().getToken()).commit();
                                        editor.putString("id", "" + bean.getData().getUid()).commit();
                                        editor.putString("name", bean.getData().getName()).commit();
                                        editor.putString("gender", "" + bean.getData().getGender());
                                        editor.putString("job", bean.getData().getJobTitle()).commit();
                                        editor.putString("phone", bean.getData().getMobile()).commit();
                                        editor.putString("headUrl", bean.getData().getHeadUrl()).commit();
                                        editor.putString("classId", "" + bean.getData().getKlassId()).commit();
                                        editor.putString("schoolId", "" + bean.getData().getSchoolId()).commit();
                                        editor.putString("schoolName", bean.getData().getSchoolName()).commit();
                                        editor.putString("isLeader", "" + bean.getData().getLeader()).commit();
                                        // Permission flags are written after the profile, then the
                                        // push id is registered before navigation is queued.
                                        Privilegemanagement(bean.getData().getPerm());
                                        regId();
                                        // A user without a face record goes to ConfirmInfoActivity
                                        // with the raw login JSON. Otherwise message 111 leads to
                                        // MainActivity.
                                        if (!bean.getData().isHasFace()) {
                                            Message message = mCountDownHandler.obtainMessage();
                                            message.what = 0;
                                            message.obj = result;
                                            // A delay of 0 still queues the message rather than
                                            // running it inline, which is why onDestroy can remove
                                            // it.
                                            mCountDownHandler.sendMessageDelayed(message, 0);
                                        } else {
                                            Message message = mCountDownHandler.obtainMessage();
                                            message.what = 111;
                                            mCountDownHandler.sendMessageDelayed(message, 0);
                                        }
                                    }
                                } else {
                                    // A non-zero server code shows the server's msg and closes the
                                    // auth page.
                                    ToastUtils.getInstance(FaceFrontActivity.this).showToast(responseBean.getMsg());
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                }
                            } else {
                                ToastUtils.getInstance(FaceFrontActivity.this).showToast(R.string.net_wrong);
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes one boolean per known permission key: true if perm contains it, false otherwise. A
     * key missing from this login therefore overwrites a true from an earlier one. For example,
     * perm = ["notify-publish"] stores notify-publish as true and the other 19 keys as false.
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
     * Reuses the stored registration id when one is present and not empty. Otherwise it asks JPush
     * for an id and caches it first. Either way, the id is then posted to the pushId endpoint.
     */
    private void regId() {
        Map<String, String> map = new HashMap<>();
        // The empty string default makes the first login take the JPush branch.
        if (sp.getString("registrationId", "") == null || sp.getString("registrationId", "").equals("")) {
            String regId = JPushInterface.getRegistrationID(this);
            editor.putString("registrationId", regId).commit();
            map.put("registrationId", regId);
        } else {
            String regId = sp.getString("registrationId", "");
            map.put("registrationId", regId);
        }
        // The outcome only produces a log line; a failure does not affect navigation.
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
                // Only bodies starting with {"code": are parsed, and a code of 0 is just logged.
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

    /**
     * Static, and holds the activity only through a WeakReference, so a queued message does not
     * keep the activity strongly reachable.
     */
    public static class CountDownHandler extends Handler {

        public final WeakReference<FaceFrontActivity> mainActivityWeakReference;

        public CountDownHandler(FaceFrontActivity activity) {
            mainActivityWeakReference = new WeakReference<FaceFrontActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns the activity, or null once it has been collected.
            FaceFrontActivity activity = mainActivityWeakReference.get();
            switch (msg.what) {
                case 0:
                    // Message 0: the auth page is closed first. The raw login JSON then travels as
                    // the String extra "bean". This activity stays open behind
                    // ConfirmInfoActivity.
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    String bean = msg.obj.toString();
                    Intent intent = new Intent(activity, ConfirmInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    break;
                case 111:
                    //关闭一键登录页面
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    // Message 111: this activity finishes once MainActivity is started.
                    Intent intent2 = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent2);
                    activity.finish();
                    // Sticky, so a subscriber registered later still receives the "login,succeed"
                    // event.
                    EventBus.getDefault().postSticky(new MessageEvent("login,succeed"));
                    // Records that a login has completed, in the same "wyq" preferences through
                    // the activity's editor.
                    activity.editor.putBoolean("isFirstLogin", false).commit();
                    break;
            }
        }
    }
}
