package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.braravel.my_library.model.BabySchoolBean;
import com.braravel.my_library.model.LeavesBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one teacher's attendance for a month on a calendar view and opens leave details. Network
 * callbacks arrive off the UI thread, so every view change is posted through runOnUiThread.
 */
public class TeacherAttendanceDetailsActivity extends BaseActivity {

    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.monthDateView)
    MonthCalendarView monthDateView;
    @BindView(R.id.nested_teacher)
    NestedScrollView nestedTeacher;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.none)
    LinearLayout none;
    private SharedPreferences.Editor editor;
    /**
     * Reused across requests; put() overwrites the "time" and "userId" keys, so each call sends
     * only the latest pair.
     */
    private Map<String, String> map = new HashMap<>();
    private BabySchoolBean checkWorkBean;
    /**
     * Index i holds the status of day i + 1. The day lists below hold 1-based day numbers grouped
     * by status, ready for the calendar setters.
     */
    private List<Integer> list = new ArrayList<>();
    private List<Integer> dayList = new ArrayList<>();
    private List<Integer> workdayList = new ArrayList<>();
    private List<Integer> leavedayList = new ArrayList<>();
    private List<Integer> todayList = new ArrayList<>();
    private List<Integer> truancydayList = new ArrayList<>();
    private List<Integer> otherdayList = new ArrayList<>();
    private List<Integer> latedayList = new ArrayList<>();

    //获取老师的出勤情况
    private void getTeacherInfo(String Time, String userId) {
        // Time is sent as given; getdate() is one way to build it, with the dots stripped from the
        // shown date.
        map.put("time", Time);
        map.put("userId", userId);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.teacherdetails, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TeacherAttendanceDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        nestedTeacher.setVisibility(View.GONE);
                        ToastUtils.getInstance(TeacherAttendanceDetailsActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in result and parsed twice: first
                // as ResponseBean for the code, then as BabySchoolBean on success.
                final String result = response.body().string();
                loadDiss();
                // A body that does not begin with a JSON "code" field is handled like a network
                // failure, so Gson never sees it.
                if (!result.startsWith("{\"code\":")) {
                    TeacherAttendanceDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestedTeacher.setVisibility(View.GONE);
                            ToastUtils.getInstance(TeacherAttendanceDetailsActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                } else {
                    final Gson gson = new Gson();
                    final ResponseBean rb = gson.fromJson(result, ResponseBean.class);
                    TeacherAttendanceDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 means success, 101 means the login has expired, and any other
                            // code shows the server message with the error layout.
                            if (rb.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                nestedTeacher.setVisibility(View.VISIBLE);
                                checkWorkBean = gson.fromJson(result, BabySchoolBean.class);
                                if (checkWorkBean.getData()!=null){
                                    // Days 1 to 28 are read without a null check; days 29 to 31
                                    // are added only when present. This keeps the list length
                                    // equal to the number of days returned, so indexes stay
                                    // aligned with day numbers.
                                    list.add(checkWorkBean.getData().get_$01().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$02().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$03().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$04().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$05().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$06().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$07().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$08().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$09().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$10().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$11().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$12().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$13().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$14().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$15().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$16().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$17().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$18().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$19().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$20().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$21().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$22().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$23().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$24().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$25().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$26().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$27().getFirstStatus());
                                    list.add(checkWorkBean.getData().get_$28().getFirstStatus());
                                    if (checkWorkBean.getData().get_$29()!=null){
                                        list.add(checkWorkBean.getData().get_$29().getFirstStatus());
                                    }
                                    if (checkWorkBean.getData().get_$30()!=null){
                                        list.add(checkWorkBean.getData().get_$30().getFirstStatus());
                                    }
                                    if (checkWorkBean.getData().get_$31()!=null){
                                        list.add(checkWorkBean.getData().get_$31().getFirstStatus());
                                    }
                                    // Each status goes to at most one list: 1 or 2 to dayList, 3
                                    // to work, 11 to leave, 6 to truancy, 7 to other, 8 or 9 to
                                    // late, 10 to today. Any other value is left unmarked.
                                    // Example: statuses [3, 11, 0, 8] give workdayList [1],
                                    // leavedayList [2] and latedayList [4], and day 3 is not
                                    // marked.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i) == 1 || list.get(i) == 2) {
                                            dayList.add(i + 1);
                                        }
                                        if (list.get(i) == 3) {
                                            workdayList.add(i + 1);
                                        }
                                        if (list.get(i) == 11) {
                                            leavedayList.add(i + 1);
                                        }
                                        if (list.get(i) == 6) {
                                            truancydayList.add(i + 1);
                                        }
                                        if (list.get(i) == 7) {
                                            otherdayList.add(i + 1);
                                        }
                                        if (list.get(i) == 8|| list.get(i) == 9) {
                                            latedayList.add(i + 1);
                                        }
                                        if (list.get(i) == 10) {
                                            todayList.add(i + 1);
                                        }
                                    }
                                    monthDateView.setDaysHasThingList(dayList);
                                    monthDateView.setWorkDaysHasThingList(workdayList);
                                    monthDateView.setLeaveDaysHasThingList(leavedayList);
                                    monthDateView.setTruanDaysHasThingList(truancydayList);
                                    monthDateView.setOtherDaysHasThingList(otherdayList);
                                    monthDateView.setLateDaysHasThingList(latedayList);
                                    monthDateView.setToDaysHasThingList(todayList);
                                    Log.e("truancydayList",truancydayList.toString());
                                }else {
                                    ToastUtils.getInstance(TeacherAttendanceDetailsActivity.this).showToast(R.string.net_wrong);
                                }
                            } else if (rb.getCode() == 101) {
                                // The token is cleared and isFirstLogin is set before the dialog
                                // appears, so the next launch asks for a login even if the dialog
                                // is never confirmed.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                nestedTeacher.setVisibility(View.GONE);
                                ToastUtils.getInstance(TeacherAttendanceDetailsActivity.this).showToast(rb.getMsg());
                            }

                        }
                    });

                }
            }
        });
    }

    /**
     * Shows a one-button dialog that cannot be cancelled. Its confirm button is the only way out,
     * and it returns to NavActivity.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        final Button btn_sure = v.findViewById(R.id.positive);
        final Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and its divider are hidden, so the listener set on btn_cancel below
        // cannot be reached from this dialog.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        //设置颜色
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.show();
        // The content is replaced only after show(), because AlertDialog sets up its own layout
        // when it is first shown and would overwrite a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NavActivity is started before this screen finishes. The sticky
                // MessageEvent("succeed") stays posted, so a subscriber that registers later still
                // receives it.
                TeacherAttendanceDetailsActivity.this.startActivity(new Intent(TeacherAttendanceDetailsActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                TeacherAttendanceDetailsActivity.this.finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }

    //老师具体假期
    private void getLeavesInfo(int id) {
        // The id is added straight onto the URL path.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teachertype + id, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TeacherAttendanceDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(TeacherAttendanceDetailsActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final Gson gson = new Gson();
                final ResponseBean rb = gson.fromJson(result, ResponseBean.class);
                TeacherAttendanceDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //判断只有一条假期状态的一个 跳转详情
                        if (rb.getCode() == 0) {
                            // Exactly one leave record opens its detail page directly; zero or
                            // several open the list screen instead.
                            LeavesBean bean = gson.fromJson(result, LeavesBean.class);
                            if (bean.getData().getLeaveInfos().size() == 1) {
                                Intent intent = new Intent(TeacherAttendanceDetailsActivity.this, LeaveProcessDetailPassActivity.class);
                                // The id is sent as a String, and the intent type "b" is passed
                                // along with it.
                                intent.putExtra("leaveId", "" + bean.getData().getLeaveInfos().get(0).getId());
                                intent.setType("b");
                                startActivity(intent);
                            } else {//否则跳转列表
                                Intent intent = new Intent(TeacherAttendanceDetailsActivity.this, LeavesActivity.class);
                                // The cast works only if the list Gson returns is Serializable;
                                // otherwise putExtra fails at runtime.
                                intent.putExtra("leavesBean", (Serializable) bean.getData().getLeaveInfos());
                                startActivity(intent);
                            }
                        } else if (rb.getCode() == 101) {
                            // Unlike getTeacherInfo, an expired login here only opens NavActivity
                            // and keeps the stored token.
                            startActivity(new Intent(TeacherAttendanceDetailsActivity.this, NavActivity.class));
                        } else {
                            ToastUtils.getInstance(TeacherAttendanceDetailsActivity.this).showToast(rb.getMsg());
                        }
                    }
                });
            }
        });

    }


    /**
     * Removes every dot from the shown date text, for example "1234.56" becomes "123456".
     */
    private String getdate() {
        String time = dateText.getText().toString();
        String substring = time.replace(".", "");
        return substring;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields. The network callbacks use these views, so this has to run
        // before any request starts.
        ButterKnife.bind(this);
    }
}
