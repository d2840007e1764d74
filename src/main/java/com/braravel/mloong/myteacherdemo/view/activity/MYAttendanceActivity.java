/*
 * Shows a teacher's attendance for one month, as a summary header and a calendar whose days are
 * coloured by status. initDatas reads the user id from the "wyq" preferences and starts two
 * requests: getMyAttend fills the header, and getTeacherInfo sorts each day's first status into
 * day-number lists that it hands to MonthCalendarView. Tapping a day fills a panel with up to two
 * entries from checkWorkBean; a status 11 row loads leave details through getLeavesInfo, and a
 * status 6 row opens PatchCardActivity. The per-day lists are shared fields that getTeacherInfo
 * only appends to, so callers clear them before each request. Every HTTP callback runs on an
 * OkHttp thread and posts its view changes to the UI thread.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.braravel.my_library.model.BabySchoolBean;
import com.braravel.my_library.model.LeavesBean;
import com.braravel.my_library.model.MaAttendanceBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Attendance screen: shows the teacher's monthly attendance record on a calendar.
 *
 * Attendance screen for a teacher: loads leave information and the teacher's
 * attendance summary over HTTP and updates the views with the results.
 */
public class MYAttendanceActivity extends BaseActivity {
    /**
     * Status of the panel's first entry, sent as the "Type" extra when its patch row is tapped.
     */
    private int Type;
    /**
     * Status of the panel's second entry, sent as the "Type" extra by the second patch row.
     */
    private int TypeTwo;
    /**
     * Id of the tapped day as read by selectedDay; both entry rows use it to request leave
     * details.
     */
    private int UId;
    /**
     * Current month as two digits, so month 3 becomes "03"; it forms the request date and is
     * compared with the calendar's shown month.
     */
    private String twoDigitMonth;
    /**
     * Last month of day data parsed by getTeacherInfo; it stays null until a code 0 response
     * arrives, and day taps read from it.
     */
    private BabySchoolBean checkWorkBean;
    @BindView(R.id.date_text)
    TextView dateText;
    /**
     * Tapped date as "yyyy-MM-dd", shared by both patch rows.
     */
    private String day;
    /**
     * Editor for sp, used to clear the token when the server answers with code 101.
     */
    private SharedPreferences.Editor editor;
    /**
     * Id sent as "statisticsId" by the first patch row; it is set from UId on each tap.
     */
    private int fillID;
    /**
     * Same as fillID but for the second patch row; on each tap it gets the same UId value.
     */
    private int fillIDTwo;
    @BindView(R.id.ima_my)
    ImageView imaMy;
    private String image;
    @BindView(R.id.jiejiari)
    LinearLayout jiejiari;
    @BindView(R.id.late)
    LinearLayout late;
    @BindView(R.id.lin_audited)
    LinearLayout linAudited;
    @BindView(R.id.lin_audited_two)
    LinearLayout linAuditedTwo;
    @BindView(R.id.lin_chuqin)
    LinearLayout linChuqin;
    @BindView(R.id.lin_myattend)
    LinearLayout linMyattend;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.lin_one_type)
    LinearLayout linOneType;
    @BindView(R.id.lin_patch_card)
    LinearLayout linPatchCard;
    @BindView(R.id.lin_patch_card_two)
    LinearLayout linPatchCardTwo;
    @BindView(R.id.lin_qingjia)
    LinearLayout linQingjia;
    @BindView(R.id.lin_today)
    LinearLayout linToday;
    @BindView(R.id.lin_two_type)
    LinearLayout linTwoType;
    /**
     * Today's day of month, set once in initDatas; a tap on this day shows "今" instead of the
     * number.
     */
    private int mDay;
    /**
     * Current month, 1-based after the +1 in initDatas.
     */
    private int mMonth;
    /**
     * Current year, used with twoDigitMonth to build the request date and the yyyyMM string
     * compared in day taps.
     */
    private int mYear;
    @BindView(R.id.monthDateView)
    MonthCalendarView monthDateView;
    private String name;
    @BindView(R.id.nest_myattend)
    NestedScrollView nestMyattend;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Status of the panel's first entry; linOneType only requests leave details when it is 11.
     */
    private int oneState;
    @BindView(R.id.re_myleaveback)
    RelativeLayout reMyleaveback;
    @BindView(R.id.re_punch)
    RelativeLayout rePunch;
    @BindView(R.id.re_teacher_state)
    RelativeLayout reTeacherState;
    /**
     * Preferences named "wyq" that hold the user "id", the "token" and the "isFirstLogin" flag.
     */
    private SharedPreferences sp;
    private String title;
    /**
     * Status of the panel's second entry, checked by linTwoType against 11.
     */
    private int twoState;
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
    @BindView(R.id.tx_myleave)
    TextView txMyleave;
    @BindView(R.id.tx_myleave_number)
    TextView txMyleaveNumber;
    @BindView(R.id.tx_myleaveearly_number)
    TextView txMyleaveearlyNumber;
    @BindView(R.id.tx_one_state)
    TextView txOneState;
    @BindView(R.id.tx_one_time)
    TextView txOneTime;
    @BindView(R.id.tx_select)
    TextView txSelect;
    @BindView(R.id.tx_two_state)
    TextView txTwoState;
    @BindView(R.id.tx_two_time)
    TextView txTwoTime;
    private String userId;
    @BindView(R.id.weiqingjia)
    LinearLayout weiqingjia;

    /**
     * First status of each day in day order, so index i holds day i + 1; getTeacherInfo fills it.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Day numbers whose status is 1 or 2. This list and the ones below are rebuilt from list and
     * passed to the calendar.
     */
    private List<Integer> dayList = new ArrayList<>();
    private List<Integer> workdayList = new ArrayList<>();
    private List<Integer> leavedayList = new ArrayList<>();
    /**
     * Day numbers whose status is 10.
     */
    private List<Integer> todayList = new ArrayList<>();
    private List<Integer> truancydayList = new ArrayList<>();
    private List<Integer> otherdayList = new ArrayList<>();
    private List<Integer> latedayList = new ArrayList<>();
    /**
     * Holds only the tapped day, so setDateCorlor recolours that one day.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * 1970 and -1 serve as unset markers; initDatas moves the calendar only when both values have
     * been changed from them.
     */
    private int showYear = 1970; //选中的日期对应的年份
    private int showMonth = -1; //选中的日期对应的月份

    /**
     * Layout inflated for this screen.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_myattend;
    }

    /**
     * Only wires the click listeners; the loading happens in initDatas.
     */
    @Override
    protected void processLogic() {
        click();
    }

    @Override
    protected void initDatas() {
        // sp and editor must be set before any request, because the code 101 branches write
        // through editor.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // The loading indicator covers both requests; each callback dismisses it.
        showloading();
        userId = sp.getString("id", "");
        // Runs in parallel with getTeacherInfo below; the two callbacks may finish in either order
        // and each sets the visibility of the content and error views.
        getMyAttend(); //老师考勤详情
        //获取当前年月日
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // 年
        mMonth = c.get(Calendar.MONTH) + 1;// 月份从0开始
        mDay = c.get(Calendar.DAY_OF_MONTH);// 第几号
        twoDigitMonth = String.valueOf(mMonth);
        // Pads single-digit months, so month 7 gives "07" while month 11 stays "11".
        if (mMonth >= 1 && mMonth < 10) {
            twoDigitMonth = "0" + String.valueOf(mMonth);
        }

        // getTeacherInfo appends to these lists, so they are emptied first to keep days from an
        // earlier load from staying marked.
        list.clear();
        dayList.clear();
        workdayList.clear();
        leavedayList.clear();
        truancydayList.clear();
        otherdayList.clear();
        latedayList.clear();
        // For month 3 this sends a time value of the form "yyyy-03-01", meaning the first day of
        // the current month.
        getTeacherInfo(String.valueOf(mYear) + "-" + twoDigitMonth + "-01", "" + userId);//获取老师考勤详情
        // Moves the calendar to a stored month only when both values have been set. One is
        // subtracted from showMonth before it is passed on.
        if (showYear != 1970 && showMonth != -1) {
            monthDateView.setSelectYearMonth(showYear, showMonth - 1, 0); //更新到对应的界面
        }

        // 当滑动的时候修改日期 [日期]
        monthDateView.setTextView(dateText, null);
    }


    /**
     * Loads one month's day statuses. The month is chosen by the "time" query value, which must be
     * the first day of the month as "yyyy-MM-dd".
     */
    private void getTeacherInfo(String Time, String userId) {
        //请求网络，拿到该老师一个月的考勤记录，并更新UI
        HashMap<String, String> map = new HashMap<>();
        map.put("time", Time);
        // doGets sends the map as query parameters, and its callback runs on OkHttp's worker
        // thread rather than the UI thread.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.homemyattend, this, map, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure hides the calendar and shows the no-network view, where the
                // retry row can reload.
                runOnUiThread(() ->
                {
                    loadDiss();
                    networkNone.setVisibility(View.VISIBLE);
                    none.setVisibility(View.GONE);
                    nestMyattend.setVisibility(View.GONE);
                    ToastUtils.getInstance(MYAttendanceActivity.this).showToast(R.string.net_wrong);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and parsed twice
                // below.
                String result = response.body().string();
                // The indicator is dismissed before the response is checked, so it also closes on
                // non-JSON or error codes.
                loadDiss();
                // Only a body that begins exactly with {"code": is parsed as JSON; anything else,
                // such as an HTML error page, goes to the else branch and shows the error view.
                if (result.startsWith("{\"code\":")) {
                    Gson gson = new Gson();
                    // The body is first parsed as the generic ResponseBean to read the code, and
                    // parsed as BabySchoolBean only when the code is 0.
                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(() -> {
                        // Code 0 is success; 101 means the login has expired; any other code shows
                        // the server's message.
                        if (responseBean.getCode() == 0) {
                            networkNone.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.VISIBLE);
                            checkWorkBean = gson.fromJson(result, BabySchoolBean.class);
                            if (checkWorkBean.getData() != null) {
                                // Days 1 to 28 are always read. Days 29 to 31 are added only when
                                // present, so list has as many entries as the month returned, for
                                // example 30 for a 30-day month.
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
                                // A missing day is skipped rather than stored as a gap, so index
                                // and day number stay aligned only while the missing days are at
                                // the end.
                                if (checkWorkBean.getData().get_$29() != null) {
                                    list.add(checkWorkBean.getData().get_$29().getFirstStatus());
                                }
                                if (checkWorkBean.getData().get_$30() != null) {
                                    list.add(checkWorkBean.getData().get_$30().getFirstStatus());
                                }
                                if (checkWorkBean.getData().get_$31() != null) {
                                    list.add(checkWorkBean.getData().get_$31().getFirstStatus());
                                }
                                // Turns each position into a day number. For example, list [1, 3,
                                // 11, 8] gives dayList [1], workdayList [2], leavedayList [3] and
                                // latedayList [4]. Statuses that match no branch, such as 0, go
                                // into no list.
                                for (int i = 0; i < list.size(); i++) {
                                    //打卡
                                    if (list.get(i) == 1 || list.get(i) == 2) {
                                        dayList.add(i + 1);
                                    }
                                    //工作
                                    if (list.get(i) == 3) {
                                        workdayList.add(i + 1);
                                    }
                                    //请假
                                    if (list.get(i) == 11) {
                                        leavedayList.add(i + 1);
                                    }
                                    //旷工
                                    if (list.get(i) == 6) {
                                        truancydayList.add(i + 1);
                                    }
                                    //其他
                                    if (list.get(i) == 7) {
                                        otherdayList.add(i + 1);
                                    }
                                    //迟到
                                    if (list.get(i) == 8 || list.get(i) == 9) {
                                        latedayList.add(i + 1);
                                    }
                                    // Status 10 days go to todayList.
                                    if (list.get(i) == 10) {
                                        todayList.add(i + 1);
                                    }

                                }
                                //出勤
                                monthDateView.setDaysHasThingList(dayList);
                                //工作
                                monthDateView.setWorkDaysHasThingList(workdayList);
                                //请假
                                monthDateView.setLeaveDaysHasThingList(leavedayList);
                                //旷工
                                monthDateView.setTruanDaysHasThingList(truancydayList);
                                //其他
                                monthDateView.setOtherDaysHasThingList(otherdayList);
                                //迟到
                                monthDateView.setLateDaysHasThingList(latedayList);
                                // Each list is passed to the calendar as a separate status group.
                                monthDateView.setToDaysHasThingList(todayList);
                                // Logs the day numbers for that status as an error-level message.
                                Log.e("truancydayList", truancydayList.toString());
                            } else {
                                // Code 0 with no data still shows the calendar, which is left
                                // without marks, and only a toast appears.
                                ToastUtils.getInstance(MYAttendanceActivity.this).showToast(R.string.net_wrong);
                            }

                        } else if (responseBean.getCode() == 101) {
                            // Clears the token and sets isFirstLogin before the re-login dialog is
                            // shown; commit() writes each value synchronously.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            // The dialog cannot be cancelled, so the only way on is its button,
                            // which returns to NavActivity.
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            // Any other code shows the error view and the server's msg.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.GONE);
                            ToastUtils.getInstance(MYAttendanceActivity.this).showToast(responseBean.getMsg());
                        }

                    });
                } else {
                    // A body that is not JSON is treated like a network failure.
                    runOnUiThread(() ->
                    {
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        nestMyattend.setVisibility(View.GONE);
                        ToastUtils.getInstance(MYAttendanceActivity.this).showToast(R.string.net_wrong);
                    });
                }
            }
        });
    }

    /**
     * 获取教师请假信息
     */
    private void getLeavesInfo(int id) {
        // Loads the leave records for a day id by appending the id to the path. No loading
        // indicator is shown for this request.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teachertype + id, MYAttendanceActivity.this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MYAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MYAttendanceActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        nestMyattend.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                MYAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same prefix check as the other requests; a body that is not JSON stops
                        // here after showing the error view.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.GONE);
                            ToastUtils.getInstance(MYAttendanceActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        // On code 0 the same body is parsed again as LeavesBean.
                        if (responseBean.getCode() == 0) {
                            LeavesBean leavesBean = gson.fromJson(result, LeavesBean.class);
                            // Exactly one record opens its detail screen directly, with the id as
                            // a string and intent type "b". Zero or several records open
                            // LeavesActivity with the whole list.
                            if (leavesBean.getData().getLeaveInfos().size() == 1) {
                                Intent intent = new Intent(MYAttendanceActivity.this, LeaveProcessDetailPassActivity.class);
                                intent.putExtra("leaveId", leavesBean.getData().getLeaveInfos().get(0).getId() + "");
                                intent.setType("b");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MYAttendanceActivity.this, LeavesActivity.class);
                                // The list goes into the extra as a Serializable; Gson builds List
                                // fields as ArrayList, which is serializable.
                                intent.putExtra("leavesBean", (Serializable) leavesBean.getData().getLeaveInfos());
                                startActivity(intent);
                            }
                        } else if (responseBean.getCode() == 101) {
                            // In this request code 101 only starts NavActivity. The token is not
                            // cleared and this screen is not finished.
                            startActivity(new Intent(MYAttendanceActivity.this, NavActivity.class));

                        } else {
                            // The toast comes before the view changes; other codes replace the
                            // content with the error view.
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

        // Loads the header summary. No query values are added, so the server decides whose summary
        // and which period it returns.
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
                // Read on the worker thread; runOnUiThread then posts the view updates.
                final String result = response.body().string();
                // Dismissed off the UI thread, before the response is checked, as in
                // getTeacherInfo.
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
                            // A code 0 response with no result shows the empty "none" view instead
                            // of the error view.
                            if (maAttendanceBean.getData().getResult() != null) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                nestMyattend.setVisibility(View.VISIBLE);
                                // Photo URL, name and job title are also kept in fields.
                                image = maAttendanceBean.getData().getResult().getHeadUrl();
                                name = maAttendanceBean.getData().getResult().getUserName();
                                title = maAttendanceBean.getData().getResult().getJobTitle();
                                // Loads the photo cropped to a circle; the same default mipmap is
                                // used as the placeholder and the error image.
                                Glide.with(MYAttendanceActivity.this).load(maAttendanceBean.getData().getResult().getHeadUrl()).
                                        apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                .error(R.mipmap.wo_jiaoshitouxiang)
                                                .placeholder(R.mipmap.wo_jiaoshitouxiang)).into(imaMy);
                                txMyName.setText(maAttendanceBean.getData().getResult().getUserName());
                                // Shows the shift type followed by its time in brackets.
                                txMyClass.setText("当前班次: " + maAttendanceBean.getData().getResult().getShiftType() + " (" + maAttendanceBean.getData().getResult().getShiftTime() + ")");
                                txMyattendNumber.setText("出勤" + maAttendanceBean.getData().getResult().getTurn() + "天，");
                                txMyleaveNumber.setText("请假" + maAttendanceBean.getData().getResult().getAskForLeave() + "天，");
                                // txMyleaveearlyNumber is given getLate() and txMylateNumber is
                                // given getLeave(), under the labels built here.
                                txMyleaveearlyNumber.setText("迟到" + maAttendanceBean.getData().getResult().getLate() + "次，");
                                txMylateNumber.setText("早退" + maAttendanceBean.getData().getResult().getLeave() + "次");
                                txMycardNumber.setText("未打卡" + maAttendanceBean.getData().getResult().getNotClockIn() + "次");
                            } else {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                nestMyattend.setVisibility(View.GONE);
                            }
                        } else if (responseBean.getCode() == 101) {
                            // Same expiry handling as in getTeacherInfo: clear the token, set
                            // isFirstLogin and show the re-login dialog.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        }else if (responseBean.getCode() == 60001){
                            // code 60001: the views are left as they are
                        } else {
                            // Codes other than 0, 101 and 60001 end up here.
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

    /**
     * The tapped day, read from checkWorkBean.
     */
    private AttendanceDay selectedDay = new AttendanceDay();

    /**
     * Wires the back button, the retry view, the day taps (the day panel shows up to
     * two entries of the tapped day) and the entry rows (a leave entry opens its leave details).
     */
    private void click() {
        // The back row closes this screen.
        reMyleaveback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry clears all eight day lists, including todayList, before reloading, because
        // getTeacherInfo appends to them.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry loads the month the calendar shows, read from dateText as the arrows do.
                showloading();
                list.clear();
                dayList.clear();
                workdayList.clear();
                leavedayList.clear();
                todayList.clear();
                truancydayList.clear();
                otherdayList.clear();
                latedayList.clear();
                // getdate gives six characters: the first four are the year and the rest the
                // month, so the rebuilt request date is "yyyy-MM-01".
                String time = getdate();
                getTeacherInfo(time.substring(0, 4) + "-" + time.substring(4) + "-01", "" + userId);
            }
        });
        // Handles day taps. The panel is filled from checkWorkBean, so it shows the last month
        // that loaded with code 0.
        monthDateView.setDateClick(new MonthCalendarView.DateClick() {
            @Override
            public void onClickOnDate(int day) {
                // With no loaded data, or when selectedDay.read returns false for this day, the
                // panel is hidden and nothing else changes.
                if (checkWorkBean == null || checkWorkBean.getData() == null || !selectedDay.read(checkWorkBean.getData(), day)) {
                    reTeacherState.setVisibility(View.GONE);
                    return;
                }
                // The day's id is stored before any other check, so the entry rows request leave
                // details for the most recent tap.
                UId = selectedDay.id;
                // Only the tapped day is recoloured, using its first status.
                selectList.clear();
                selectList.add(day);
                monthDateView.setDateCorlor(selectList, selectedDay.firstStatus);
                // A day with no entries keeps its new colour but shows no panel.
                if (selectedDay.detailCount == 0) {
                    reTeacherState.setVisibility(View.GONE);
                    return;
                }
                // Shows "今" only when the tapped day is today and the calendar shows the current
                // month. mYear + twoDigitMonth forms "yyyyMM" to match getdate(); for month 3 that
                // is the year followed by "03".
                if (day == mDay && getdate().equals(mYear + twoDigitMonth)) {
                    txSelect.setText("今");
                } else {
                    txSelect.setText(day + "");
                }
                // The first entry always exists here, because detailCount is at least 1.
                oneState = selectedDay.states[0];
                txOneState.setText(AttendanceDay.getStateText(oneState));
                txOneTime.setText(selectedDay.times[0]);
                // A missing punch (缺卡) can be patched from its row; the patch screen gets the
                // day's id, the entry status and the date.
                Type = selectedDay.states[0];
                // Both patch rows send the same day id; they differ only in the entry status.
                fillID = UId;
                // Pads days below 10, so day 5 gives "-05" and day 12 gives "-12"; the year and
                // month come from the calendar's shown month.
                MYAttendanceActivity.this.day = getdate().substring(0, 4) + "-" + getdate().substring(4) + (day < 10 ? "-0" : "-") + day;
                // The patch row appears only when the entry's status is 6; the audited row is
                // always hidden.
                linPatchCard.setVisibility(Type == 6 ? View.VISIBLE : View.GONE);
                linAudited.setVisibility(View.GONE);
                // A second row is shown only when the day has more than one entry; a third or
                // later entry is not shown.
                if (selectedDay.detailCount > 1) {
                    linTwoType.setVisibility(View.VISIBLE);
                    twoState = selectedDay.states[1];
                    txTwoState.setText(AttendanceDay.getStateText(twoState));
                    txTwoTime.setText(selectedDay.times[1]);
                    TypeTwo = selectedDay.states[1];
                    fillIDTwo = UId;
                    linPatchCardTwo.setVisibility(TypeTwo == 6 ? View.VISIBLE : View.GONE);
                    linAuditedTwo.setVisibility(View.GONE);
                } else {
                    linTwoType.setVisibility(View.GONE);
                }
                // The panel becomes visible only after both rows are filled.
                reTeacherState.setVisibility(View.VISIBLE);
            }
        });
        // A tap on the first row loads leave details only when the row holds status 11; other rows
        // do nothing.
        linOneType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a leave entry has details to open; UId is the id of the selected day.
                if (oneState == 11) {
                    getLeavesInfo(UId);
                }
            }
        });
        // Same as the first row, but checks twoState; both rows request leave details for the same
        // day id.
        linTwoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoState == 11) {
                    getLeavesInfo(UId);
                }
            }
        });
        // Opens the patch screen with the first entry's day id, status and date.
        linPatchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MYAttendanceActivity.this, PatchCardActivity.class);
                intent.putExtra("statisticsId", fillID);
                intent.putExtra("Type", Type);
                intent.putExtra("day", day);
                startActivity(intent);
            }
        });
        // Opens the patch screen for the second entry; day is shared with the first row.
        linPatchCardTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MYAttendanceActivity.this, PatchCardActivity.class);
                intent.putExtra("statisticsId", fillIDTwo);
                intent.putExtra("Type", TypeTwo);
                intent.putExtra("day", day);
                startActivity(intent);
            }
        });
    }

    /**
     * Month shown by the calendar as "yyyyMM" (the "yyyy.MM" text without its dot).
     */
    private String getdate() {
        // Reads the month back from dateText, so it follows the calendar as it scrolls. It depends
        // on the calendar writing that text through setTextView in initDatas.
        String time = dateText.getText().toString();
        return time.replace(".", "");
    }

    /**
     * One-button dialog that cannot be cancelled; its button returns to NavActivity for a new
     * login.
     */
    private void popupWindow3(String text, String btn) {
        // Builds a one-button dialog from common_dialog_layout by hiding the negative button and
        // the divider between the buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        final Button btn_sure = v.findViewById(R.id.positive);
        final Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        // Gives the single remaining button its own corner background.
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the shape of the inflated layout show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancellable, so neither the back key nor an outside tap dismisses it; only the
        // button leaves.
        dialog.setCancelable(false);
        dialog.show();
        // AlertDialog installs its own layout when it is first shown, so the custom view is set on
        // the window after show() to replace that layout.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts NavActivity, closes the dialog, posts a sticky "succeed" MessageEvent and
                // finishes this screen. Because the event is sticky, a subscriber that registers
                // later still receives it.
                MYAttendanceActivity.this.startActivity(new Intent(MYAttendanceActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                MYAttendanceActivity.this.finish();
            }
        });
    }
}
