/*
 * Settings screen: it shows the app version and the current cache size, opens a separate screen
 * for each settings row, and handles sign-out. Clicks arrive through the ButterKnife-bound
 * onViewClicked, and every row except back is throttled by NoDoubleClickUtils. Sign-out stops any
 * WlMusic playback and then posts to the logout endpoint. The OkHttp callback parses the reply off
 * the main thread, then moves to the UI thread to clear the stored token, set isFirstLogin, post a
 * sticky MessageEvent and return to NavActivity. The cache row opens the clearing screen for a
 * result, and the label shows "0K" when that screen answers with code 400.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageUnReadBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.APKVersionCodeUtils;
import com.braravel.my_library.util.DataCleanUtil;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.ywl5320.libmusic.WlMusic;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SetUpActivity extends BaseActivity {
    @BindView(R.id.set_up_version_code)
    TextView setUpVersionCode;
    /**
     * Preferences file "wyq", which holds the login token and the isFirstLogin flag; it is opened
     * in processLogic.
     */
    private SharedPreferences sp;
    /**
     * Formatted cache size read in initDatas; the clean row sends the TextView's text, not this
     * field.
     */
    private String cache;
    @BindView(R.id.set_up_cache)
    TextView setUpCache;
    /**
     * Editor created once from sp and reused by both sign-out branches; each put is followed by
     * commit, which writes synchronously on the UI thread.
     */
    private SharedPreferences.Editor editor;
    /**
     * Taken from the WlMusic singleton only when the sign-out row is clicked.
     */
    private WlMusic wlMusic;

    @Override
    protected int setLayout() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void processLogic() {
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
    }


    @Override
    protected void initDatas() {
        // The version name is prefixed with "V", so a name of "1.2.0" is shown as "V1.2.0".
        setUpVersionCode.setText("V" + APKVersionCodeUtils.getVerName(this));
        // If the size lookup throws, the stack trace is printed and setUpCache keeps the text the
        // layout gave it.
        try {
            cache = DataCleanUtil.getTotalCacheSize(SetUpActivity.this);
            setUpCache.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.set_up_back, R.id.set_up_safer, R.id.set_up_message, R.id.set_up_drive, R.id.set_up_clean, R.id.set_up_ours, R.id.set_up_non_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_up_back:
                finish();
                break;
            case R.id.set_up_safer:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(this, SafetyActivity.class));
                }
                break;
            case R.id.set_up_message:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(this, MessageSettingActivity.class));
                }
                break;
            case R.id.set_up_drive:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(this, HandDriveActivity.class));
                }
                break;
            case R.id.set_up_clean:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The displayed size goes to the clean screen as the "cache" extra, and
                    // request code 500 is what onActivityResult checks before resetting the label.
                    Intent intent = new Intent(this, CleanCacheActivity.class);
                    intent.putExtra("cache",setUpCache.getText().toString());
                    startActivityForResult(intent,500);
                }
                break;
            case R.id.set_up_ours:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(this, AboutUsActivity.class));
                }
                break;
            case R.id.set_up_non_login:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    wlMusic = WlMusic.getInstance();
                    // Playback stops before the request is sent, so it stops even if the logout
                    // call later fails.
                    if(wlMusic.isPlaying()) {
                        wlMusic.stop();
                    }
                    logout();
                }
                break;

        }
    }

    /**
     * 退出登录请求
     */
    private void logout() {
        // The request body has no parameters of its own; HttpUtils.doPost receives this empty map
        // together with the activity.
        Map<String, String> map = new HashMap<>();
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.loginOut, SetUpActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs on an OkHttp worker thread, so the toast has to be posted to the
                // UI thread.
                SetUpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(SetUpActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; result is final so the UI-thread runnable below
                // can capture it.
                final String result = response.body().string();
                Log.i("tuichu", "onResponse: " + result);
                // Only a reply that starts like this API's JSON envelope is parsed; any other body
                // falls through to the network-error toast.
                if (result.startsWith("{\"code\":")) {
                    final Gson gson = new Gson();
                    // Parsed on the worker thread; the same Gson instance parses result again as
                    // MessageUnReadBean on the UI thread, but only once the code is known to be 0.
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    SetUpActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 with data.result true signs the user out; code 0 with false
                            // only shows a failure toast; code 101 clears the session the same way
                            // as a successful sign-out; any other code does nothing.
                            if (responseBean.getCode() == 0) {
                                MessageUnReadBean unReadBean = gson.fromJson(result, MessageUnReadBean.class);
                                if (unReadBean.getData().isResult()) {
                                    ToastUtils.getInstance(SetUpActivity.this).showToast("退出登录成功");
                                    // Setting the token to an empty string and isFirstLogin back
                                    // to true are the two preference changes that mark the user as
                                    // signed out.
                                    editor.putString("token", "").commit();
                                    // Posted sticky so that subscribers registered after this
                                    // moment still receive "succeed".
                                    EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    startActivity(new Intent(SetUpActivity.this, NavActivity.class));
                                    // Finishing removes this settings screen, so pressing back
                                    // from NavActivity does not land on it.
                                    finish();
                                } else {
                                    ToastUtils.getInstance(SetUpActivity.this).showToast("退出登录失败");
                                }
                            } else if (responseBean.getCode() == 101) {
                                ToastUtils.getInstance(SetUpActivity.this).showToast("请先登录");
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                startActivity(new Intent(SetUpActivity.this, NavActivity.class));
                                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                                finish();
                            }
                        }
                    });
                } else {
                    // A reply that is not JSON is reported the same way as a network failure.
                    SetUpActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(SetUpActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the clean screen's reply with result code 400 resets the label; any other result,
        // including the cancel code from a back press, leaves the old size.
        if(requestCode == 500 && resultCode == 400){
            setUpCache.setText("0K");
        }
    }
}
