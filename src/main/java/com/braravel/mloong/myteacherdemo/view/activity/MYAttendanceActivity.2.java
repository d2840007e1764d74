package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.LeavesBean;
import com.braravel.my_library.model.MaAttendanceBean;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Attendance screen for a teacher: loads leave information and the teacher's
 * attendance summary over HTTP and updates the views with the results.
 */
public class MYAttendanceActivity extends BaseActivity {
    private SharedPreferences.Editor editor;
    @BindView(R.id.ima_my)
    ImageView imaMy;
    private String image;
    private String name;
    @BindView(R.id.nest_myattend)
    NestedScrollView nestMyattend;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.none)
    LinearLayout none;
    private String title;
    @BindView(R.id.tx_my_class)
    TextView txMyClass;
    @BindView(R.id.tx_my_name)
    TextView txMyName;
    @BindView(R.id.tx_myattend_number)
    TextView txMyattendNumber;
    @BindView(R.id.tx_mycard_number)
    TextView txMycardNumber;
    @BindView(R.id.tx_mylate_number)
    TextView txMylateNumber;
    @BindView(R.id.tx_myleave_number)
    TextView txMyleaveNumber;
    @BindView(R.id.tx_myleaveearly_number)
    TextView txMyleaveearlyNumber;

    /**
     * 获取教师请假信息
     */
    private void getLeavesInfo(int id) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teachertype + id, MYAttendanceActivity.this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MYAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MYAttendanceActivity.this).showToast(R.string.net_wrong);
                        // The three containers work as one switch. Each branch shows exactly one
                        // of networkNone, none or nestMyattend and hides the other two.
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        nestMyattend.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp lets the body be read once, and string() reads all of it and closes it.
                // It runs here on the callback thread so the read never blocks the main thread,
                // and only the finished string is handed to the UI runnable.
                final String result = response.body().string();
                MYAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Anything that does not begin exactly with {"code": counts as a network
                        // error before Gson sees it. This covers an HTML error page or a reply
                        // with leading whitespace or another first key, and keeps fromJson from
                        // throwing.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.GONE);
                            ToastUtils.getInstance(MYAttendanceActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        // The reply is parsed twice. ResponseBean is read first only to get the
                        // code, and LeavesBean is built only when the code is 0.
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            LeavesBean leavesBean = gson.fromJson(result, LeavesBean.class);
                            // Exactly one leave opens its detail screen directly. Zero or several
                            // go to the list screen, so an empty list still opens LeavesActivity.
                            if (leavesBean.getData().getLeaveInfos().size() == 1) {
                                Intent intent = new Intent(MYAttendanceActivity.this, LeaveProcessDetailPassActivity.class);
                                intent.putExtra("leaveId", leavesBean.getData().getLeaveInfos().get(0).getId() + "");
                                intent.setType("b");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MYAttendanceActivity.this, LeavesActivity.class);
                                // The cast needs the list object itself to implement Serializable.
                                // Otherwise it throws ClassCastException before startActivity
                                // runs.
                                intent.putExtra("leavesBean", (Serializable) leavesBean.getData().getLeaveInfos());
                                startActivity(intent);
                            }
                        } else if (responseBean.getCode() == 101) {
                            // Code 101 here only opens NavActivity. The stored token is not
                            // touched, unlike in getMyAttend.
                            startActivity(new Intent(MYAttendanceActivity.this, NavActivity.class));

                        } else {
                            ToastUtils.getInstance(MYAttendanceActivity.this).showToast(responseBean.getMsg());
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }
    /**
     * 访问接口
     */
    private void getMyAttend() {

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.myattend, MYAttendanceActivity.this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MYAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        nestMyattend.setVisibility(View.GONE);
                        ToastUtils.getInstance(MYAttendanceActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                // This runs on the OkHttp callback thread before anything is posted to the UI. In
                // onFailure it runs inside the UI runnable instead.
                loadDiss();
                MYAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.GONE);
                            ToastUtils.getInstance(MYAttendanceActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            MaAttendanceBean maAttendanceBean = gson.fromJson(result, MaAttendanceBean.class);
                            // A code of 0 with a null result shows the empty view rather than the
                            // error view.
                            if (maAttendanceBean.getData().getResult() != null) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                nestMyattend.setVisibility(View.VISIBLE);
                                // The avatar URL, name and job title are also kept in fields
                                // outside this callback.
                                image = maAttendanceBean.getData().getResult().getHeadUrl();
                                name = maAttendanceBean.getData().getResult().getUserName();
                                title = maAttendanceBean.getData().getResult().getJobTitle();
                                // The same drawable is used as placeholder and error image, so a
                                // missing or failed avatar still shows the default picture,
                                // cropped to a circle.
                                Glide.with(MYAttendanceActivity.this).load(maAttendanceBean.getData().getResult().getHeadUrl()).
                                        apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                .error(R.mipmap.wo_jiaoshitouxiang)
                                                .placeholder(R.mipmap.wo_jiaoshitouxiang)).into(imaMy);
                                txMyName.setText(maAttendanceBean.getData().getResult().getUserName());
                                txMyClass.setText("当前班次: " + maAttendanceBean.getData().getResult().getShiftType() + " (" + maAttendanceBean.getData().getResult().getShiftTime() + ")");
                                txMyattendNumber.setText("出勤" + maAttendanceBean.getData().getResult().getTurn() + "天，");
                                txMyleaveNumber.setText("请假" + maAttendanceBean.getData().getResult().getAskForLeave() + "天，");
                                txMyleaveearlyNumber.setText("迟到" + maAttendanceBean.getData().getResult().getLate() + "次，");
                                txMylateNumber.setText("早退" + maAttendanceBean.getData().getResult().getLeave() + "次");
                                txMycardNumber.setText("未打卡" + maAttendanceBean.getData().getResult().getNotClockIn() + "次");
                            } else {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                nestMyattend.setVisibility(View.GONE);
                            }
                        } else if (responseBean.getCode() == 101) {
                            // The token is blanked and isFirstLogin is set before the re-login
                            // dialog opens. Each commit writes synchronously on the main thread.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        }else if (responseBean.getCode() == 60001){
                            // code 60001: the views are left as they are
                        } else {
                            // Any other code shows the server's msg text and falls back to the
                            // error view.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.GONE);
                            ToastUtils.getInstance(MYAttendanceActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

}
