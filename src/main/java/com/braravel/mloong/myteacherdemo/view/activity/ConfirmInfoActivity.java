/*
 * Displays the profile of a teacher who has just logged in, for confirmation before face
 * enrolment. processLogic fills name, gender, job and mobile from the "bean" extra or, failing
 * that, from the "wyq" preferences, puts "-" in birthday and WeChat, then calls getInfo, which
 * fills those two from teacherInfo on code 0. The uid set in processLogic is what 确认 passes on, so
 * it must run before a click. A code 100 or 101 answer clears the stored token and returns to
 * NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.LoginBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 确认信息
 * Shown after a login whose account has no face on record. The "bean" extra is the login answer
 * (LoginBean JSON); teacherInfo adds birthday and WeChat. 确认 goes on to the face enrolment
 * (NonCollectInfoActivity → DegreeCollectActivity → MFaceLivenessActivity → MainActivity) with
 * the user id as "u_id"; 信息有误 tells the user to have the school correct it.
 */
public class ConfirmInfoActivity extends BaseActivity {

    @BindView(R.id.activity_ci_face)
    ImageView activityCiFace;
    @BindView(R.id.activity_ci_name)
    TextView activityCiName;
    @BindView(R.id.activity_ci_gender)
    TextView activityCiGender;
    @BindView(R.id.activity_ci_job)
    TextView activityCiJob;
    @BindView(R.id.activity_ci_user_num)
    TextView activityCiUserNum;
    @BindView(R.id.activity_ci_birth)
    TextView activityCiBirth;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.no)
    Button no;
    @BindView(R.id.activity_ci_wechat)
    TextView activityCiWechat;

    /**
     * The "wyq" preferences, read for the fallback profile and written when the login has expired.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Id passed on as u_id; it comes from the login answer or, failing that, from the stored id.
     */
    private String uid;

    @Override
    protected int setLayout() {
        return R.layout.activity_confirm_info;
    }

    @Override
    protected void initDatas() {
        // The editor is created once here and reused by getInfo's callback.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    protected void processLogic() {
        LoginBean.DataBean data = null;
        String json = getIntent().getStringExtra("bean");
        // Only text starting with "{" is handed to Gson; a missing or non-object extra leaves data
        // null and uses the stored profile.
        if (json != null && json.startsWith("{")) {
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            data = bean.getData();
        }
        if (data != null) {
            // Appending "" turns the id into the string sent as u_id.
            uid = data.getUid() + "";
            // The head image is cropped to a circle; the same default icon shows while loading and
            // on failure.
            Glide.with(this).load(data.getHeadUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.wo_jiaoshitouxiang)
                            .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(activityCiFace);
            activityCiName.setText(orDash(data.getName()));
            // Only 1 shows 男; any other value, 0 or 2 for example, shows 女.
            activityCiGender.setText(data.getGender() == 1 ? "男" : "女");
            activityCiJob.setText(orDash(data.getJobTitle()));
            activityCiUserNum.setText(orDash(data.getMobile()));
        } else {
            // Without the login answer the profile stored at login is shown.
            uid = sp.getString("id", "");
            activityCiName.setText(orDash(sp.getString("name", "")));
            // The stored gender is a string; when it is absent the default "1" shows 男.
            activityCiGender.setText(sp.getString("gender", "1").equals("1") ? "男" : "女");
            activityCiJob.setText(orDash(sp.getString("job", "")));
            activityCiUserNum.setText(orDash(sp.getString("phone", "")));
        }
        // Both stay "-" unless getInfo's answer has values for them.
        activityCiBirth.setText("-");
        activityCiWechat.setText("-");
        // The request is made on every processLogic, after the fields above are set, so its answer
        // always overwrites the dashes and never the other way round.
        getInfo();
    }

    @OnClick({R.id.activity_ci_back, R.id.sure, R.id.no})
    @Override
    public void onClick(View v) {
        // super.onClick runs first for every id; the switch then handles the three ids bound by
        // @OnClick.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_ci_back:
                finish();
                break;
            case R.id.sure:
                // A click that NoDoubleClickUtils reports as a double click is dropped, so the
                // next screen starts once.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(this, NonCollectInfoActivity.class);
                    intent.putExtra("u_id", uid);
                    startActivity(intent);
                    // Finishing removes this screen, so back from enrolment does not return here.
                    finish();
                }
                break;
            case R.id.no:
                // Nothing is changed or sent; the user only sees the notice.
                showNotice("如信息有误，请联系园所管理员修改", "好的");
                break;
        }
    }

    /**
     * Example: null, "" and the literal text "null" all become "-"; "Teacher" stays "Teacher".
     */
    private String orDash(String text) {
        if (text == null || text.equals("") || text.equals("null")) {
            return "-";
        }
        return text;
    }

    /**
     * Birthday and WeChat are not in the login answer; teacherInfo has them. A failure leaves "-".
     */
    private void getInfo() {
        // OkHttp calls back off the main thread, so each branch posts its view work with
        // runOnUiThread.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teacherInfo, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(ConfirmInfoActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here, on the callback thread, and kept in result for the
                // UI runnable.
                final String result = response.body().string();
                Log.i("xinxi", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Anything that does not start with a code object, such as an empty body,
                        // gets the network-error toast.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(ConfirmInfoActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        // The answer is parsed twice: ResponseBean for the code and message,
                        // InfoBean for the data fields.
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            InfoBean bean = gson.fromJson(result, InfoBean.class);
                            if (bean.getData() != null) {
                                activityCiBirth.setText(orDash(bean.getData().getBirthday()));
                                activityCiWechat.setText(orDash(bean.getData().getWechat()));
                            }
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            // The login was just made; an expired answer sends the user back to it.
                            editor.putString("token", "").commit();
                            // Both writes use commit, so they are on disk before NavActivity
                            // starts.
                            editor.putBoolean("isFirstLogin", true).commit();
                            ToastUtils.getInstance(ConfirmInfoActivity.this).showToast("您的登录已过期，请重新登录");
                            startActivity(new Intent(ConfirmInfoActivity.this, NavActivity.class));
                            finish();
                        } else {
                            // Any other code shows the server's message and leaves birthday and
                            // WeChat as "-".
                            ToastUtils.getInstance(ConfirmInfoActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * The part of the teacherInfo answer this screen reads.
     */
    static class InfoBean {
        /**
         * Gson fills this private field by reflection; the class has no setters.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * Nested classes are static so Gson can create them without an outer instance.
         */
        static class DataBean {
            private String birthday;
            private String wechat;

            public String getBirthday() {
                return birthday;
            }

            public String getWechat() {
                return wechat;
            }
        }
    }
}
