/*
 * Lets the user replace their stored phone number in two server steps. First a verification code
 * is requested for the new number, then the number and code are submitted together. The
 * SharedPreferences created in initDatas supply the old number shown on screen and receive the new
 * one after a successful change. initDatas must therefore run before processLogic, whose text
 * watcher uses the handler and preferences it creates. A successful code request unlocks the code
 * field and starts CountDownHandler, which re-posts itself every second to show the remaining
 * seconds until it reaches zero. The OkHttp callbacks pass every view update back to the UI
 * thread.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageUnReadBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 更换手机号
 */
public class ChangePhoneActivity extends BaseActivity {

    /**
     * New phone number entry; its text decides whether the send button and the clear icon are
     * active.
     */
    @BindView(R.id.acp_userid)
    EditText acpUserid;
    /**
     * Clear icon; it appears once the number has text and is hidden again only by tapping it.
     */
    @BindView(R.id.acp_clean)
    ImageView acpClean;
    /**
     * Send-code button, which also serves as the countdown label while a resend is blocked.
     */
    @BindView(R.id.acp_get_num)
    TextView acpGetNum;
    /**
     * Verification code entry; it stays locked until a code has been sent successfully.
     */
    @BindView(R.id.acp_code)
    EditText acpCode;
    /**
     * Shows the number stored under key phone, or a dash if nothing has been saved yet.
     */
    @BindView(R.id.acp_old_phone)
    TextView acpOldPhone;
    /**
     * Holds the current phone number; editor writes the new number back after a successful change.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Runs the resend countdown; its pending ticks are marked by message code 88888.
     */
    private CountDownHandler mDownHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown ticks so the handler stops touching this screen's views after it
        // is destroyed.
        if(mDownHandler != null) {
            mDownHandler.removeMessages(88888);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void processLogic() {
        acpOldPhone.setText(sp.getString("phone", "-"));
        // The code field starts locked and is unlocked only when the send request returns code 0.
        editTextable(false);
        acpUserid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Every edit first greys out and disables the send button; onTextChanged decides
                // whether to turn it back on.
                acpGetNum.setTextColor(Color.parseColor("#cdcfd1"));
                acpGetNum.setClickable(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field leaves the button disabled, because nothing here re-enables
                // it for empty text.
                if (acpUserid.getText().length() > 0) {
                    // The button is re-enabled only if no countdown tick is queued, so typing
                    // during the countdown cannot unlock resending early.
                    if (!mDownHandler.hasMessages(88888)) {
                        acpGetNum.setTextColor(Color.parseColor("#535353"));
                        acpGetNum.setClickable(true);
                    }
                    acpClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initDatas() {
        // These must exist before processLogic runs, since it reads sp and mDownHandler.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        mDownHandler = new CountDownHandler(this);
    }

    @OnClick({R.id.acp_back, R.id.acp_clean, R.id.acp_get_num, R.id.acp_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acp_back:
                finish();
                break;
            case R.id.acp_clean:
                // isDoubleClick filters rapid repeat taps, so one tap triggers each action only
                // once.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    acpUserid.setText("");
                    acpClean.setVisibility(View.GONE);
                }
                break;
            case R.id.acp_get_num:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The number is checked before any request: empty first, then format via
                    // isMobile. Each failure shows a one-button dialog and returns.
                    if (acpUserid.getText().length() == 0) {
                        popupWindow("手机号不能为空，请重新输入", "好的");
                        return;
                    }
                    if (!isMobile(acpUserid.getText().toString())) {
                        popupWindow("手机号输入有误，请重新输入", "好的");
                        return;
                    }

                    // Form fields for the send request: the new number plus a fixed type value.
                    Map<String, String> map = new HashMap<>();
                    map.put("mobile", acpUserid.getText().toString());
                    map.put("type","2");
                    //发送验证码
                    HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.send,ChangePhoneActivity.this, map, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance(ChangePhoneActivity.this).showToast(R.string.net_wrong);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read here, before any UI work, and view updates are
                            // posted with runOnUiThread.
                            final String result = response.body().string();
                            final Gson gson = new Gson();
                            Log.i("genghuan", "onResponse: "+result);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a body that starts like a JSON object with code or msg
                                    // is parsed; anything else is reported as a network error.
                                    if(result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")){
                                        ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);

                                        // A non-zero code leaves the screen unchanged. Code 0
                                        // unlocks the code field and starts the countdown.
                                        if(responseBean.getCode() == 0){
                                            //返回数据为0 即为成功
                                            editTextable(true);
                                            // The first tick carries 60000 remaining milliseconds
                                            // and is sent with no delay, so the label shows 60s at
                                            // once.
                                            Message message = mDownHandler.obtainMessage();
                                            message.arg1 = 0;
                                            message.arg2 = 1;
                                            message.what = 88888;
                                            message.obj = 60000;
                                            mDownHandler.sendMessageDelayed(message,0);
                                        }
                                    }else {
                                        ToastUtils.getInstance(ChangePhoneActivity.this).showToast(R.string.net_wrong);
                                    }


                                }
                            });
                        }
                    });
                }

                break;
            case R.id.acp_submit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Checks run in this order: empty number, number format, empty code, code
                    // shorter than six characters, then connectivity. The first failure shows its
                    // dialog and stops. For example, 12345 fails the length check, while codes of
                    // six or more characters pass.
                    if (acpUserid.getText().length() == 0) {
                        popupWindow("手机号不能为空，请重新输入", "好的");
                        return;
                    }
                    if (!isMobile(acpUserid.getText().toString())) {
                        popupWindow("手机号输入有误，请重新输入", "好的");
                        return;
                    }
                    if (acpCode.getText().length() == 0) {
                        popupWindow("验证码不能为空，请重新输入", "好的");
                        return;
                    }
                    if (acpCode.getText().length() > 0 && acpCode.getText().length() < 6) {
                        popupWindow("验证码输入有误，请重新输入", "好的");
                        return;
                    }
                    if (!NetStateUtil.isConn(this)){
                        //网络异常
                        popupWindow(getString(R.string.net_wrong), "好的");
                        return;
                    }
                    // The new number and the code are sent as a form body in a PUT request.
                    FormBody build = new FormBody.Builder()
                            .add("mobile",acpUserid.getText().toString())
                            .add("code",acpCode.getText().toString())
                            .build();
                    HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.editMobile, ChangePhoneActivity.this, build, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance(ChangePhoneActivity.this).showToast(R.string.net_wrong);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String result = response.body().string();

                            Log.i("shouji", "onResponse: "+result);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same JSON-prefix check as the send request; other bodies are
                                    // shown as a server error.
                                    if(result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")){
                                        Gson gson = new Gson();
                                        ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                                        // On code 0 the body is parsed again as MessageUnReadBean
                                        // to read the boolean result. A non-zero code shows the
                                        // server's msg instead.
                                        if(responseBean.getCode() == 0){
                                            MessageUnReadBean data = gson.fromJson(result,MessageUnReadBean.class);
                                            if(data.getData().isResult()){
                                                // commit writes synchronously, so the new number is
                                                // stored before finish; acpOldPhone shows it the
                                                // next time the screen opens.
                                                editor.putString("phone", acpUserid.getText().toString()).commit();
                                                ToastUtils.getInstance(ChangePhoneActivity.this).showToast("更换手机号码成功");
                                                finish();
                                            }else {
                                                ToastUtils.getInstance(ChangePhoneActivity.this).showToast("更换手机号码失败");
                                            }
                                        }else {
                                            ToastUtils.getInstance(ChangePhoneActivity.this).showToast(responseBean.getMsg());
                                        }

                                    }else {
                                        //服务器出错
                                        ToastUtils.getInstance(ChangePhoneActivity.this).showToast(R.string.net_wrong);
                                    }


                                }
                            });
                        }
                    });


                }

                break;
        }
    }
    /**
     * Locks or unlocks the code field by switching focusability, touch focus and clickability
     * together. Turning off touch focus as well keeps taps from opening the keyboard.
     */
    private void editTextable(boolean flag) {
        if (!flag) {
            acpCode.setFocusable(false);
            acpCode.setFocusableInTouchMode(false);
            acpCode.setClickable(false);
        } else {
            acpCode.setFocusable(true);
            acpCode.setFocusableInTouchMode(true);
            acpCode.setClickable(true);
        }
    }
    // 手机号有效性判断
    private boolean isMobile(String mobile) {
        // Accepts exactly 11 digits: a listed three-digit prefix followed by eight digits. For
        // example, 13812345678 matches through 13[0-9], while 16012345678, 19812345678 or any
        // 10-digit number fails.
        String PHONE_PATTERN = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678])|(199))\\d{8}$";
        if (TextUtils.isEmpty(mobile))
            return false;
        else
            return mobile.matches(PHONE_PATTERN);
    }
    /**
     * Shows a message in the shared dialog layout with only the confirm button; the cancel button
     * and its divider are hidden.
     */
    private void popupWindow(String title, String surebtn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(title);
        btn_sure.setText(surebtn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The transparent window background lets the custom layout's own rounded background show
        // through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Content is set after show(), because AlertDialog installs its own content when first
        // shown and an earlier call would be replaced.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Static, and holds the activity only through a weak reference, so queued countdown messages
     * do not keep the activity alive.
     */
    public static class CountDownHandler extends Handler{
        public final WeakReference<ChangePhoneActivity> mainActivityWeakReference;

        public CountDownHandler(ChangePhoneActivity activity){
            this.mainActivityWeakReference = new WeakReference<ChangePhoneActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChangePhoneActivity activity = mainActivityWeakReference.get();
            switch (msg.what){
                case 88888:
                    // obj holds the remaining milliseconds, and the label shows whole seconds; for
                    // example, 60000 becomes 60s.
                    int scend = (Integer) msg.obj;
                    activity.acpGetNum.setClickable(false);
                    activity.acpGetNum.setText(scend/1000+ "s");
                    // A new message is needed for the next tick, because the one being handled is
                    // recycled after handleMessage returns.
                    Message message = Message.obtain();
                    message.arg1 = 0;
                    message.arg2 = 1;
                    message.what = 88888;
                    message.obj = (scend-1000);
                    // Ticks repeat while time remains: 60000 down to 1000, one second apart. At 0
                    // the 0s label is replaced at once by the retry text and the button is enabled
                    // again, so 61 ticks run in all.
                    if(scend>0){
                        sendMessageDelayed(message,1000);
                    }else {
                        activity.acpGetNum.setText("重新获取");
                        activity.acpGetNum.setClickable(true);
                        activity.acpGetNum.setFocusable(true);
                    }
                    break;
                default:
                    break;

            }

        }


    }
}
