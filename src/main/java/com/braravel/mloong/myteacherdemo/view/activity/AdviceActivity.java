/*
 * Lets the user type feedback, shows a live "n/250" character count, and posts the text to the
 * feedback endpoint when submit is tapped. The HTTP callback checks and parses the reply, then
 * acts on the UI thread. It either shows success and closes, shows a failure or network-error
 * toast, or, for code 101, clears the saved login in the "wyq" preferences and opens a one-button
 * dialog. That dialog's button opens NavActivity and posts a sticky MessageEvent before closing
 * this screen.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AdviceActivity extends BaseActivity {

    @BindView(R.id.advice_content)
    EditText adviceContent;
    @BindView(R.id.advice_num)
    TextView adviceNum;
    /**
     * Preference handle and editor for the "wyq" file; both are reassigned on each use, in the
     * code 101 branch and in popupWindow2.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * The expired-login dialog, kept as a field so the button listeners can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_advice;
    }

    /**
     * Replaces the field's input filters with one that drops any insertion that is exactly a
     * single space or a single newline. Returning "" discards the insertion, and null keeps the
     * text as typed. Longer chunks pass untouched, so pasting "a b" keeps its space. Because
     * setFilters replaces the whole array, any earlier filter on the field, such as a length
     * limit, is removed.
     */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return (source.toString().equals(" ") || source.toString().contentEquals("\n")) ? "" : null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void processLogic() {
        // Keeps the counter in step with the field. beforeTextChanged first writes 0/250, then
        // onTextChanged overwrites it with the current length, so typing a third character ends
        // with 3/250.
        adviceContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                adviceNum.setText("0/250字");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adviceNum.setText(adviceContent.getText().length() + "/250字");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initDatas() {
    }

    @OnClick({R.id.advice_back, R.id.advice_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.advice_back:
                finish();
                break;
            case R.id.advice_submit:
                // The body holds a single "content" field. It is built before the emptiness check
                // but is only sent when the text has at least one character; an empty field just
                // shows a toast.
                Map<String, String> map = new HashMap<>();
                map.put("content", adviceContent.getText().toString());
                if (adviceContent.getText().length() > 0) {
                    // The callback methods route every toast and finish() through runOnUiThread,
                    // because UI objects must be touched on the main thread.
                    HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.adviceFeedback, AdviceActivity.this, map, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            AdviceActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance(AdviceActivity.this).showToast(R.string.net_wrong);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read once into a string, which is then reused for both
                            // the prefix check and the Gson parse.
                            String result = response.body().string();
                            Log.i("yijian", "onResponse: " + result);
                            // Only a body that starts with a JSON object whose first key is "code"
                            // is parsed. Anything else, such as an HTML error page, is reported as
                            // a network error instead of being handed to Gson.
                            if (!result.startsWith("{\"code\":")) {
                                AdviceActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.getInstance(AdviceActivity.this).showToast(R.string.net_wrong);
                                    }
                                });
                            } else {
                                Gson gson = new Gson();
                                ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                // Code 0 means success: show a toast and close. Code 101 means the
                                // login has expired. Any other code is treated as a failed submit
                                // and also closes the screen.
                                if (responseBean.getCode() == 0) {
                                    AdviceActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.getInstance(AdviceActivity.this).showToast("提交成功");
                                            finish();
                                        }
                                    });
                                } else if (responseBean.getCode() == 101) {
                                    // Clears the saved token and sets isFirstLogin before the
                                    // dialog appears. commit writes each change synchronously, so
                                    // the reset is stored before the user reaches the dialog.
                                    sp = getSharedPreferences("wyq", MODE_PRIVATE);
                                    editor = sp.edit();
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    AdviceActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                        }
                                    });
                                } else {
                                    AdviceActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.getInstance(AdviceActivity.this).showToast("提交失败");
                                            finish();
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else {
                    ToastUtils.getInstance(this).showToast("输入的意见或建议不能为空");
                }
                break;
        }
    }

    //登录过期提示窗口，确定后重新登录
    private void popupWindow2(String text, String btn) {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // Builds a custom dialog from the shared dialog layout, filled with the given message and
        // button text.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Hiding the cancel button and the divider line leaves a single action, so the only way
        // out of the dialog is the re-login button.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps cannot dismiss the expired-login
        // prompt.
        dialog.setCancelable(false);
        if (dialog != null) {
            dialog.show();
        }
        // The custom layout is set after show(), so it replaces the content the AlertDialog builds
        // when first shown. The transparent window background set above lets the layout's own
        // background show through.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdviceActivity.this, NavActivity.class));
                dialog.dismiss();
                // postSticky keeps this event as the last one of its type, so subscribers that
                // register after this point still receive it.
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

}
