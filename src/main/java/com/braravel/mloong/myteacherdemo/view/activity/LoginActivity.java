/*
 * Drives teacher sign-in through two routes: an SMS code that the user types, or a one-key login
 * through OneKeyLoginManager, which first prefetches the phone number and then opens an
 * authorization page. Both routes post to the server via HttpUtils and parse the JSON reply with
 * Gson into ResponseBean and then LoginBean. They copy the profile and a fixed set of permission
 * flags into the "wyq" SharedPreferences, register the push registration id, and then hand off to
 * CountDownHandler. That handler owns the timed work: the resend countdown and the delayed jump to
 * ConfirmInfoActivity or MainActivity. Network callbacks arrive off the main thread, so most of
 * their dialog, toast and view work is posted back through runOnUiThread.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.cjt2325.cameralibrary.util.NoDoubleClickUtils;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.ConfigUtils;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.LoginBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SYLoginBean;
import com.braravel.my_library.model.SplashEvent;
import com.braravel.my_library.util.DensityUtils;
import com.ywl5320.libmusic.WlMusic;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.content.ContentValues.TAG;

/**
 * Login screen whose bound views are the phone field, its clear icon, the get-code button, the
 * login button, the code field, and a covering overlay (bg plus window) that is shown while a
 * successful SMS login waits to navigate; ButterKnife wires onClick to five view ids.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.login_userid)
    EditText loginUserid;
    @BindView(R.id.login_clean)
    ImageView loginClean;
    @BindView(R.id.login_get_num)
    TextView loginGetNum;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.window)
    TextView window;
    @BindView(R.id.login_verification_code)
    EditText loginVerificationCode;
    /**
     * Read from preferences in processLogic with a default of true; once it is false, an earlier
     * login reached MainActivity, and this screen forwards there at once.
     */
    private boolean isFirstLogin;
    /**
     * Private "wyq" preferences holding the token, profile fields, permission flags and push
     * registration id; the single editor below serves every write in this class, and most writes
     * commit immediately.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Passed to ConfirmInfoActivity when non-null; otherwise the text of the phone field is sent
     * as the uid extra instead.
     */
    private String uid;
    /**
     * Created in initDatas; the phone TextWatcher tolerates null, but onDestroy and the login
     * callbacks call it directly.
     */
    private CountDownHandler mCountDownHandler;
    /**
     * Bottom sheet built by show(), offering face, one-key and phone login.
     */
    private Dialog bottomDialog;
    /**
     * Notification prompt built in initDatas, kept as a field so onDestroy can dismiss it.
     */
    private Dialog updatedialog;

    private LoginActivity loginActivity;
    /**
     * Shared player instance; onCreate stops it if it is playing.
     */
    private WlMusic wlMusic;

    /**
     * Request code for READ_PHONE_STATE; onRequestPermissionsResult matches it as case 0, so the
     * two values must stay equal.
     */
    private int MY_READ_PHONE_STATE = 0;

    /**
     * 关闭授权页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SplashEvent splashEvent) {
        // Any SplashEvent closes the one-key authorization page; this runs on the main thread as
        // the annotation requires.
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    /**
     * EventBus接收消息
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only the exact text "succeed" closes this screen; CountDownHandler posts that text as a
        // sticky MessageEvent after a login whose account already has a face registered.
        if (messageEvent.getMessage().equals("succeed")) {
            finish();//关闭当前界面
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance returns one shared player, so stopping it here also stops playback started
        // by other screens.
        wlMusic = WlMusic.getInstance();
        if (wlMusic.isPlaying()) {
            wlMusic.stop();
        }
        // Broadcasts action "com.Teacher" with extra msg "3"; onResume sends the same broadcast
        // again, so receivers get it on creation and on each return to the foreground.
        Intent intents = new Intent();
        intents.setAction("com.Teacher");
        intents.putExtra("msg", "3");
        sendBroadcast(intents);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginActivity = this;
        Intent intents = new Intent();
        intents.setAction("com.Teacher");
        intents.putExtra("msg", "3");
        sendBroadcast(intents);
    }

    /**
     * Shows a one-button message dialog: the negative button and its divider are hidden, so only
     * the positive button, labelled with btn, remains, and tapping it dismisses the dialog; every
     * validation and server error on this screen goes through here.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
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
        // The transparent window background removes the default dialog frame, so only the inflated
        // custom layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // AlertDialog installs its own layout when it is first shown, so the custom view is set
        // after show() to replace it; setting it before show() would be overwritten.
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

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The prompt is dismissed before super.onDestroy so that its window does not outlive the
        // activity.
        if (updatedialog != null) {
            updatedialog.dismiss();
        }
        super.onDestroy();
        // Drops any pending countdown tick (88888) and any delayed jump to ConfirmInfoActivity
        // (0), so the handler does not update this activity's views after it is destroyed.
        mCountDownHandler.removeMessages(88888);
        mCountDownHandler.removeMessages(0);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void processLogic() {
        // Preferences and editor are bound first, because the login callbacks,
        // Privilegemanagement, regId and CountDownHandler all write through this editor.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        if (isFirstLogin){
            editor.putBoolean("isFirstLogin", true).commit();
            editor.putBoolean("isCollectFaceInfo", false).commit();
        }
        // The default of true means a fresh install, with nothing stored yet, stays on the login
        // screen.
        isFirstLogin = sp.getBoolean("isFirstLogin", true);
        // Resets "isSioncancle" to "0" every time this screen sets itself up.
        editor.putString("isSioncancle", "0").commit();
        // finish() does not return, so the listener setup below still runs on an activity that is
        // already closing.
        if (isFirstLogin == false) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }
        editTextable(true);
        // DigitsKeyListener limits keyboard entry in both fields to the characters 0 to 9; the
        // watchers below also strip other characters that reach the text in other ways.
        String digists = "0123456789";
        loginVerificationCode.setKeyListener(DigitsKeyListener.getInstance(digists));
        loginUserid.setKeyListener(DigitsKeyListener.getInstance(digists));
        loginUserid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each edit first greys out and disables the get-code button; onTextChanged
                // restores it only when the field is non-empty, so clearing the field leaves the
                // button disabled.
                loginGetNum.setTextColor(Color.parseColor("#cdcfd1"));
                loginGetNum.setClickable(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = loginUserid.getText().toString();
                // Removes every character outside a-z, A-Z and 0-9 and trims the result; for
                // example, "138 1234-5678" becomes "13812345678".
                String regEx = "[^a-zA-Z0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(editable);
                String str = m.replaceAll("").trim();
                if (!editable.equals(str)) {
                    // setText triggers this watcher again; on that second pass nothing is left to
                    // strip, so the recursion stops after one extra round, and the cursor is moved
                    // to the end.
                    loginUserid.setText(str);
                    loginUserid.setSelection(str.length());
                }
                if (loginUserid.getText().length() > 0) {
                    loginGetNum.setTextColor(Color.parseColor("#535353"));
                    // While a countdown tick is pending, the button is recoloured but stays
                    // unclickable, so a new code cannot be requested mid-countdown.
                    if (mCountDownHandler == null || !mCountDownHandler.hasMessages(88888)) {
                        loginGetNum.setClickable(true);
                    }
                    // The clear icon becomes visible here, and only a click on login_clean hides
                    // it again.
                    loginClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same stripping to the code field, without touching the get-code
                // button.
                String editable = loginVerificationCode.getText().toString();
                String regEx = "[^a-zA-Z0-9]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(editable);
                String str = m.replaceAll("").trim();
                if (!editable.equals(str)) {
                    loginVerificationCode.setText(str);
                    //光标设置到字符串结尾的位置
                    loginVerificationCode.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initPermission() {
    }

    @Override
    protected void initDatas() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initPermission();
        }
        // When notifications are off for this app, a two-button dialog appears: the positive
        // button opens the app's system settings page through toSetting, and the other button only
        // dismisses it.
        if (!isNotificationEnabled(this)) {
            // Skips the dialog when the activity is already finishing, because a dialog cannot be
            // attached to a closing window.
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
                TextView content = (TextView) v.findViewById(R.id.message);
                Button btn_sure = (Button) v.findViewById(R.id.positive);
                Button btn_cancel = (Button) v.findViewById(R.id.negtive);
                content.setText("\u672a\u5f00\u542f\u901a\u77e5\u6743\u9650\uff0c\u53ef\u80fd\u4f1a\u5f71\u54cd\u529f\u80fd\uff0c\u662f\u5426\u7acb\u5373\u5f00\u542f\uff1f");
                btn_sure.setText("\u8bbe\u7f6e");
                btn_cancel.setText("\u5ffd\u7565");
                updatedialog = builder.create();
                Window window = updatedialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                updatedialog.show();
                updatedialog.getWindow().setContentView(v);
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSetting();
                        updatedialog.dismiss();

                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        updatedialog.dismiss();
                    }
                });
            }
        }
        // Created at the end of setup; the get-code and login callbacks post to this handler, so
        // it must exist before either button gets a reply.
        mCountDownHandler = new CountDownHandler(this);
    }

    @OnClick({R.id.login, R.id.login_get_num, R.id.login_clean, R.id.phone_login, R.id.face_login})
    @Override
    public void onClick(View view) {
        // Face and one-key login ignore a tap that NoDoubleClickUtils reports as a repeat, so a
        // double tap does not launch twice.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.face_login:
                if (NoDoubleClickUtils.isDoubleClick()) {

                } else {
                    Intent intent = new Intent(LoginActivity.this, FaceFrontActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.phone_login:
                if (NoDoubleClickUtils.isDoubleClick()) {

                } else {
                    // One-key login starts with the phone-state permission; requestPermission
                    // either asks for it or goes straight to the phone-number prefetch.
                    requestPermission(Manifest.permission.READ_PHONE_STATE);
                }
                break;
            case R.id.login_clean:
                loginUserid.setText("");
                loginClean.setVisibility(View.GONE);
                break;
            case R.id.login_get_num:
                // Only numbers that pass isMobile are sent; an invalid non-empty number shows an
                // error dialog, and an empty field does nothing.
                if (isMobile(loginUserid.getText().toString())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", loginUserid.getText().toString());
                    map.put("type", "1");
                    // HttpUtils delivers these OkHttp callbacks on a background thread, hence the
                    // runOnUiThread wrappers around the toasts and dialogs.
                    HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.send, this, map, new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance(LoginActivity.this).showToast(R.string.net_wrong);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // string() reads the whole body once on the callback thread; the body
                            // cannot be read a second time.
                            final String result = response.body().string();
                            final Gson gson = new Gson();
                            // The reply is parsed only if it starts with the exact text {"code": ;
                            // any other body gets the same network-error toast as a failed
                            // request.
                            if (result.startsWith("{\"code\":")) {
                                final ResponseBean bean = gson.fromJson(result, ResponseBean.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A non-zero code shows an error dialog and leaves the
                                        // button usable; a zero code starts the countdown.
                                        if (bean.getCode() != 0) {
                                            popupWindow2("\u8be5\u624b\u673a\u53f7\u672a\u5907\u6848\uff0c\u8bf7\u8054\u7cfb\u6240\u5728\u5e7c\u513f\u56ed", "\u597d\u7684");
                                        } else {
                                            editTextable(true);
                                            // obj carries 60000 ms as an Integer, which
                                            // CountDownHandler shows as "60s" and then lowers by
                                            // 1000 every second; the handler does not read arg1 or
                                            // arg2.
                                            Message message = mCountDownHandler.obtainMessage();
                                            message.arg1 = 0;
                                            message.arg2 = 1;
                                            message.what = 88888;
                                            message.obj = 60000;//obj过去的是int型毫秒
                                            mCountDownHandler.sendMessageDelayed(message, 0);

                                        }
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.getInstance(LoginActivity.this).showToast(R.string.net_wrong);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    if (loginUserid.getText().length() > 0) {
                        popupWindow2("\u624b\u673a\u53f7\u8f93\u5165\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", "\u597d\u7684");
                    }
                }
                break;
            case R.id.login:
                // Checks run in this order: empty phone, isMobile, empty code, code shorter than 6
                // characters, then connectivity. Each failure shows a dialog and stops, so "12345"
                // is rejected and "123456" goes on to the request.
                if (loginUserid.getText().length() == 0) {
                    popupWindow2("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", "\u597d\u7684");
                } else {
                    if (isMobile(loginUserid.getText().toString())) {

                        if (loginVerificationCode.getText().length() == 0) {
                            Log.i("xxx", "loginVerificationCode: kong" + loginVerificationCode.getText().length());
                            popupWindow2("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", "\u597d\u7684");
                        } else if (loginVerificationCode.getText().length() > 0 && loginVerificationCode.getText().length() < 6) {
                            Log.i("xxx", "loginVerificationCode: cuo" + loginVerificationCode.getText().length());
                            popupWindow2("\u9a8c\u8bc1\u7801\u8f93\u5165\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", "\u597d\u7684");
                        } else {
                            Log.i("xxx", "loginVerificationCode: dui" + loginVerificationCode.getText().length());
                            // When there is no connection, the dialog is shown and no request is
                            // made.
                            if (NetStateUtil.isConn(this)) {
                                Map<String, String> map = new HashMap<>();
                                map.put("mobile", loginUserid.getText().toString());
                                map.put("code", loginVerificationCode.getText().toString());
                                HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.loginUrl, this, map, new Callback() {
                                    @Override
                                    public void onFailure(Call call, final IOException e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.getInstance(LoginActivity.this).showToast(R.string.net_wrong);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        final String result = response.body().string();
                                        if (result.startsWith("{\"code\":")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Gson gson = new Gson();
                                                    // The reply is parsed first as ResponseBean to read
                                                    // code and msg; the same JSON is parsed again as
                                                    // LoginBean only when the code is 0.
                                                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                                    Log.i("denglu", "run: " + responseBean.getCode());
                                                    if (responseBean.getCode() != 0) {
                                                        popupWindow2(responseBean.getMsg(), "\u597d\u7684");
                                                    } else {
                                                        LoginBean bean = gson.fromJson(result, LoginBean.class);
                                                        if (bean.getCode() == 0) {
                                                            // The overlay becomes visible, focusable and
                                                            // clickable, so it covers the form and takes taps
                                                            // during the 3-second wait; CountDownHandler hides
                                                            // it again when it navigates.
                                                            bg.setVisibility(View.VISIBLE);
                                                            window.setVisibility(View.VISIBLE);
                                                            bg.setFocusable(true);
                                                            bg.setClickable(true);
                                                            // Stores the profile; numeric ids are turned into
                                                            // strings by concatenation with "", for example uid
                                                            // 42 becomes "42".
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
                                                            // Every permission flag is rewritten from the
                                                            // server's list before the push id is registered.
                                                            Privilegemanagement(bean.getData().getPerm());
                                                            regId();
                                                            // Without a registered face, message 0 carries the
                                                            // raw JSON to ConfirmInfoActivity; with one, message
                                                            // 111 opens MainActivity. Both are delayed 3000 ms
                                                            // here, while the one-key path in login() sends them
                                                            // with no delay.
                                                            if (bean.getData().isHasFace() == false) {
                                                                Message message = mCountDownHandler.obtainMessage();
                                                                message.what = 0;
                                                                message.obj = result;
                                                                mCountDownHandler.sendMessageDelayed(message, 3000);
                                                            } else {
                                                                Message message = mCountDownHandler.obtainMessage();
                                                                message.what = 111;
                                                                mCountDownHandler.sendMessageDelayed(message, 3000);
                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.getInstance(LoginActivity.this).showToast(R.string.net_wrong);
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                popupWindow2("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", "\u597d\u7684");
                            }
                        }
                    } else {
                        popupWindow2("\u624b\u673a\u53f7\u8f93\u5165\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", "\u597d\u7684");
                    }
                }
                break;
        }
    }

    /**
     * 按权限列表逐项保存各功能是否可用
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
     * Posts the push registration id to the pushId endpoint. A non-empty value cached in
     * preferences is preferred; otherwise JPushInterface supplies one, which is cached even if it
     * is empty, so the lookup repeats at the next login. The server's reply is only logged, and
     * failures are ignored.
     */
    private void regId() {
        Map<String, String> map = new HashMap<>();
        String registrationId = "";
        if (sp.getString("registrationId", "") != null && !sp.getString("registrationId", "").equals("")) {
            registrationId = sp.getString("registrationId", "");
            Log.i(TAG, "registrationId: sp" + registrationId);
            map.put("registrationId", registrationId);
        } else {
            registrationId = JPushInterface.getRegistrationID(this);
            Log.i(TAG, "registrationId: jpush" + registrationId);
            editor.putString("registrationId", registrationId).commit();
            map.put("registrationId", registrationId);
        }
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
                final String result = response.body().string();
                Log.i(TAG, "registrationId: " + result);
                final Gson gson = new Gson();
                if (result.startsWith("{\"code\":")) {
                    final ResponseBean bean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean.getCode() == 0) {
                                Log.i(TAG, "run: \u6781\u5149registrationId\u8bbe\u7f6e\u6210\u529f");
                            } else {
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
     * Accepts exactly 11 digits: a 3-digit prefix from the pattern followed by 8 digits. For
     * example, "13812345678" and "19912345678" match. "15412345678" fails because 154 is not listed, and
     * "17212345678" fails because 172 is not listed.
     */
    private boolean isMobile(String phone) {
        String telRegex = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678])|(199))\\d{8}$";
        // TextUtils.isEmpty is true for both null and "", so those inputs return false before the
        // regex is tried.
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            return phone.matches(telRegex);
        }
    }

    /**
     * Switches focus, touch focus and clickability of the code field together; the calls shown
     * here all pass true.
     */
    private void editTextable(boolean able) {
        //不可编辑
        if (!able) {
            loginVerificationCode.setFocusable(false);
            loginVerificationCode.setFocusableInTouchMode(false);
            loginVerificationCode.setClickable(false);
        }
        //可编辑
        else {
            loginVerificationCode.setFocusable(true);
            loginVerificationCode.setFocusableInTouchMode(true);
            loginVerificationCode.setClickable(true);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled(Context context) {
        // NotificationManagerCompat reports whether notifications are enabled for this app's
        // package, using the activity itself; the context argument is not read.
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        return manager.areNotificationsEnabled();
    }

    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 up, this opens the app-details settings page for this package through a
        // package: URI, while the older branch targets the settings class by name;
        // FLAG_ACTIVITY_NEW_TASK is always added.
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
     * Sets the window's alpha. Exactly 1 clears the dim-behind flag and any other value adds it,
     * so 0.5f makes the window half transparent and dims what lies behind it. The change applies
     * only when setAttributes writes lp back at the end.
     */
    public static void setBackgroundAlpha(Activity acitivity, float bgAlpha) {
        WindowManager.LayoutParams lp = acitivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            acitivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            acitivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        acitivity.getWindow().setAttributes(lp);
    }

    /**
     * Builds a full-width bottom sheet 210 dp tall, converted to pixels by DensityUtils, over a
     * half-transparent black background. Face opens FaceFrontActivity, the one-key option shows
     * loading and starts the permission flow, and phone and cancel only close the sheet. Any
     * dismissal resets the window alpha to 1.
     */
    private void show() {
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_choose_login, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(this, 210);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        TextView phone_login = (TextView) contentView.findViewById(R.id.phone_login);
        phone_login.setTextColor(Color.parseColor("#3ECFF5"));
        contentView.findViewById(R.id.face_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, FaceFrontActivity.class);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.splash_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                showloading();
                requestPermission(Manifest.permission.READ_PHONE_STATE);
            }
        });
        contentView.findViewById(R.id.phone_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //弹窗消失时透明度恢复
                setBackgroundAlpha(LoginActivity.this, 1f);
            }
        });
        bottomDialog.show();
    }

    private void openLoginActivity() {
        // The first listener reports whether the page opened; any code other than 1000 shows the
        // SDK's result text as a toast. The second listener reports the user's action: 1000 parses
        // result into SYLoginBean and passes its token to login(), while 1011 and every other code
        // close the page.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (1000 == code) {
                    Log.e("xxx", "\u62c9\u8d77\u6388\u6743\u9875\u6210\u529f\uff1a code==" + code + "   result==" + result);
                } else {
                    Log.e("xxx", "\u62c9\u8d77\u6388\u6743\u9875\u5931\u8d25\uff1a code==" + code + "   result==" + result);
                    ToastUtils.getInstance(LoginActivity.this).showToast(result);
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                if (1011 == code) {
                    Log.e("xxx", "\u7528\u6237\u70b9\u51fb\u6388\u6743\u9875\u8fd4\u56de\uff1a code==" + code + "   result==" + result);
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                } else if (1000 == code) {
                    /*获取 result 的 token*/
                    Log.e("xxx", "\u7528\u6237\u70b9\u51fb\u767b\u5f55\u83b7\u53d6token\u6210\u529f\uff1a code==" + code);
                    Gson gson = new Gson();
                    SYLoginBean syLoginBean = gson.fromJson(result, SYLoginBean.class);
                    String token = syLoginBean.getToken();
                    login(token);
                } else {
                    Log.e("xxx", "\u7528\u6237\u70b9\u51fb\u767b\u5f55\u83b7\u53d6token\u5931\u8d25\uff1a code==" + code + "   result==" + result);
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                }
            }
        });
    }

    /**
     * If the permission is missing, the app asks for it with MY_READ_PHONE_STATE and the prefetch
     * continues in onRequestPermissionsResult; otherwise it prefetches right away. Only code 1022
     * applies the theme from ConfigUtils and opens the page; any other code shows a toast and
     * closes the auth page. loadDiss runs on both outcomes.
     */
    private void requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            /*申请权限*/
            ActivityCompat.requestPermissions(this, new String[]{permission}, MY_READ_PHONE_STATE);
        } else {
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    Log.e("xxx", "\u9884\u53d6\u53f7\uff1a code==" + code + "   result==" + result);
                    if (code == 1022) {
                        /*成功则拉起授权页*/
                        loadDiss();
                        // The theme config is applied before openLoginActivity, so the page opens
                        // with it already set.
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
                        openLoginActivity();
                    } else {
                        loadDiss();
                        ToastUtils.getInstance(LoginActivity.this).showToast("\u83b7\u53d6\u624b\u673a\u53f7\u5931\u8d25");
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0 this repeats the prefetch from requestPermission; grantResults is not
        // read here, and the prefetch's own result code decides what happens next.
        switch (requestCode) {
            case 0:
                OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                    @Override
                    public void getPhoneInfoStatus(int code, String result) {
                        Log.e("xxx", "\u9884\u53d6\u53f7\uff1a code==" + code + "   result==" + result);
                        if (code == 1022) {
                            /*成功则拉起授权页*/
                            loadDiss();
                            OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(getApplicationContext()));
                            openLoginActivity();
                        } else {
                            loadDiss();
                            ToastUtils.getInstance(LoginActivity.this).showToast("\u83b7\u53d6\u624b\u673a\u53f7\u5931\u8d25");
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Exchanges the one-key token for a session by posting it with platform "1" to splashLogin. On
     * code 0 it stores the same profile and permission data as the SMS path and posts a handler
     * message with no delay; a non-zero code shows the server's msg and closes the auth page.
     */
    private void login(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("platform", "1");
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.splashLogin, this, map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(LoginActivity.this).showToast(R.string.net_wrong);
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // Logs only the body length, or 0 when the body is null.
                Log.i("shanyandenglu", "run: " + (result == null ? 0 : result.length()));
                if (result == null) {
                    ToastUtils.getInstance(LoginActivity.this).showToast("\u4e00\u952e\u767b\u5f55\u5931\u8d25");
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Accepts bodies that start with either {"code": or {"msg":, which is
                            // wider than the single prefix the SMS path checks.
                            if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                if (responseBean.getCode() == 0) {
                                    LoginBean bean = gson.fromJson(result, LoginBean.class);
                                    if (bean.getCode() == 0) {
                                        // Unlike the SMS path, the overlay is not shown here.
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
                                        Privilegemanagement(bean.getData().getPerm());
                                        regId();
                                        if (bean.getData().isHasFace() == false) {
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
                                    ToastUtils.getInstance(LoginActivity.this).showToast(responseBean.getMsg());
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                }
                            } else {
                                ToastUtils.getInstance(LoginActivity.this).showToast(R.string.net_wrong);
                                OneKeyLoginManager.getInstance().finishAuthActivity();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 处理验证码倒计时和登录后的页面跳转
     */
    public static class CountDownHandler extends Handler {
        /**
         * A weak reference, so that delayed messages still in the queue do not keep a destroyed
         * activity reachable.
         */
        public final WeakReference<LoginActivity> mainActivityWeakReference;

        public CountDownHandler(LoginActivity activity) {
            this.mainActivityWeakReference = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = mainActivityWeakReference.get();
            switch (msg.what) {
                // Message 0 closes the auth page, opens ConfirmInfoActivity with the raw login
                // JSON under "bean" plus a uid extra, and hides the overlay. isFirstLogin is left
                // unchanged, so the next visit still shows this screen.
                case 0:
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    Intent intent = new Intent(activity, ConfirmInfoActivity.class);
                    String bean = (String) msg.obj;
                    intent.putExtra("bean", bean);
                    if (activity.uid != null) {
                        intent.putExtra("uid", activity.uid);
                    } else {
                        intent.putExtra("uid", activity.loginUserid.getText().toString());
                    }
                    activity.startActivity(intent);
                    activity.bg.setVisibility(View.GONE);
                    activity.window.setVisibility(View.GONE);
                    activity.bg.setFocusable(false);
                    activity.bg.setClickable(false);
                    break;
                // Message 111 opens MainActivity, posts the sticky "succeed" event that
                // onMessageEvent handles with finish(), hides the overlay, and stores isFirstLogin
                // false so that processLogic forwards straight to MainActivity next time.
                case 111:
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    Intent intent1 = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent1);
                    EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                    activity.bg.setVisibility(View.GONE);
                    activity.window.setVisibility(View.GONE);
                    activity.bg.setFocusable(false);
                    activity.bg.setClickable(false);
                    activity.editor.putBoolean("isFirstLogin", false).commit();
                    break;
                // One countdown tick. Trace: 60000 shows "60s" and schedules 59000 one second
                // later, and so on down to 1000, which shows "1s" and schedules 0. At 0 the label
                // briefly reads "0s", no message follows, and the reset label replaces it while
                // the button becomes clickable again. That is 61 ticks over about 60 seconds.
                case 88888:
                    //因obj是int类型所以强制转类型
                    int value = (Integer) msg.obj;//发送进来的毫秒,单位是毫秒
                    Log.i("xxx", "handleMessage: " + activity.loginGetNum);
                    activity.loginGetNum.setClickable(false);
                    activity.loginGetNum.setText(String.valueOf(value / 1000) + "s");
                    //不断给自己发消息
                    Message message = Message.obtain();//用obtain从回收池获取，避免每次都new对象
                    message.arg1 = 0;
                    message.arg2 = +1;
                    message.what = 88888;
                    message.obj = (value - 1000);//每次减少1000毫秒
                    //value大于0才需要继续发消息
                    if (value > 0) {
                        sendMessageDelayed(message, 1000);//一秒钟发一次--刷新最新value值
                    } else {
                        //倒计时结束，重新设置按钮
                        activity.loginGetNum.setText("\u91cd\u65b0\u83b7\u53d6");
                        activity.loginGetNum.setClickable(true);
                        activity.loginGetNum.setFocusable(true);
                    }
                    break;
            }
        }
    }

}
