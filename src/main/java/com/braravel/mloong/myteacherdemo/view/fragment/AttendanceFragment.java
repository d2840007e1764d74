/*
 * Drives a teacher's attendance screen with four parts: a month calendar coloured from a server
 * summary, a line of month totals, a remaining-leave hours figure, and a detail panel for one
 * tapped day. Profile fields come from the "wyq" SharedPreferences file, and the stored user id is
 * sent with each month and day request. Each network callback first checks that the fragment still
 * has an activity, then moves to the UI thread before touching views. The per-status day lists are
 * shared by the month request and the click handlers, so every path that requests a month clears
 * them first. In three of the four responses, server code 101 wipes the stored token and forces a
 * return to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.braravel.mloong.myteacherdemo.adapter.AttendBreackoffAdapter;
import com.braravel.mloong.myteacherdemo.adapter.AttendOverTimeAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PunchrecordActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyDetailActivity;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.braravel.my_library.model.AttendanceInfoBean;
import com.braravel.my_library.model.CurrentimeBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.OddDaysBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherCalendarBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AttendanceFragment extends BaseFragment {

    /**
     * Set to the two-digit month plus "月统计" each time a month summary is applied.
     */
    @BindView(R.id.tx_monthsta)
    TextView txMonthsta;
    /**
     * Receives the marker lists and the single-day selection, and reports taps back through its
     * DateClick callback.
     */
    @BindView(R.id.monthDateView)
    MonthCalendarView monthDateView;
    @BindView(R.id.img_left)
    LinearLayout imgLeft;
    @BindView(R.id.img_right)
    LinearLayout imgRight;
    /**
     * Tapping it re-requests the summary for the month that dateText currently shows.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.tx_breakoff)
    TextView txBreakoff;
    @BindView(R.id.recy_breakoff)
    RecyclerView recyBreakoff;
    @BindView(R.id.recy_overtime)
    RecyclerView recyOvertime;
    @BindView(R.id.tx_adress)
    TextView txAdress;
    @BindView(R.id.tx_typename)
    TextView txTypename;
    @BindView(R.id.tx_time)
    TextView txTime;
    @BindView(R.id.tx_twoadress)
    TextView txTwoadress;
    @BindView(R.id.tx_twotypename)
    TextView txTwotypename;
    @BindView(R.id.tx_twotime)
    TextView txTwotime;
    @BindView(R.id.tx_myattend_more)
    TextView txMyattendMore;
    /**
     * Holds the month totals line, built from the formatted Attendance, AskForLeave and Overtime
     * strings plus the not-clocked-in day count.
     */
    @BindView(R.id.tx_attendanceinfo)
    TextView txAttendanceInfo;
    @BindView(R.id.ima_my)
    ImageView imaMy;
    @BindView(R.id.tx_my_name)
    TextView txMyName;
    @BindView(R.id.tx_my_class)
    TextView txMyClass;
    @BindView(R.id.tx_approval_status)
    TextView txApprovalStatus;
    /**
     * The calendar's month label, handed to monthDateView.setTextView. The code reads it as year,
     * dot, two-digit month (for example "2024.03") and builds every request date from it, so
     * changing its format breaks getdate and the day strings.
     */
    @BindView(R.id.date_text)
    TextView dateText;
    /**
     * Content container. Together with networkNone and none it forms the screen state: successful
     * responses show only this view, and failures show only networkNone.
     */
    @BindView(R.id.nest_myattend)
    NestedScrollView nestMyattend;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Offered only for a tapped missing-punch day other than today; it opens the patch-card
     * application for that day.
     */
    @BindView(R.id.lin_apply_card)
    LinearLayout linApplyCard;
    @BindView(R.id.lin_myattend)
    LinearLayout linMyattend;
    /**
     * The today-only punch entry; its click is forwarded to onButtonClick.
     */
    @BindView(R.id.re_punch)
    RelativeLayout rePunch;
    @BindView(R.id.weiqingjia)
    LinearLayout weiqingjia;
    @BindView(R.id.late)
    LinearLayout late;
    @BindView(R.id.jiejiari)
    LinearLayout jiejiari;
    @BindView(R.id.lin_chuqin)
    LinearLayout linChuqin;
    @BindView(R.id.lin_qingjia)
    LinearLayout linQingjia;
    @BindView(R.id.lin_select)
    LinearLayout linSelect;
    @BindView(R.id.lin_punch)
    LinearLayout linPunch;
    /**
     * First record row. It shows either the first clock-in or the patch-card record, depending on
     * pathcard.
     */
    @BindView(R.id.re_adress)
    RelativeLayout reAdress;
    @BindView(R.id.re_twoadress)
    RelativeLayout reTwoadress;
    /**
     * Attendance, AskForLeave and Overtime hold the day-and-hour strings that getCalendar derives
     * from the hour totals in the month summary.
     */
    String Attendance;
    String AskForLeave;
    private String Overtime;
    /**
     * Job title read from preferences and shown under the name.
     */
    private String jobteacher;

    private String teachername;

    /**
     * Last parsed day detail. The leave and overtime item listeners read ids from this field at
     * click time, not from a copy.
     */
    private AttendanceInfoBean attendanceInfoBean;

    private int leaveId;

    /**
     * Id of the patch-card record from the last day detail that had one; sent as the "id" extra to
     * PatchCardDetailsActivity.
     */
    private Integer pathcardId;
    private String headUrl;
    /**
     * Start of the server's current day in milliseconds, set by getCurrentime.
     */
    private long currentime;

    /**
     * date holds the dotted form "yyyy.MM.dd" of a tapped day, and selectedDay holds the same day
     * with dashes, "yyyy-MM-dd". The more-records button reads selectedDay.
     */
    String date;
    String selectedDay;
    /**
     * Host-supplied handler for the punch entry; null means tapping punch does nothing.
     */
    private OnButtonClick onButtonClick;

    /**
     * mYear, mMonth and mDay hold today from the device clock, refreshed in processLogic. mMonth
     * runs 1 to 12.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * 0 while the day detail shows clock-in data, 1 while it shows a patch-card record. Only the
     * value 1 lets a reAdress tap open the patch-card details.
     */
    private int pathcard = 0;

    /**
     * Returns the handler that the punch entry forwards to.
     */
    public OnButtonClick getOnButtonClick() {
        return onButtonClick;
    }

    /**
     * Lets the host activity supply the punch action. Set it before the user can tap linPunch, or
     * the tap is ignored.
     */
    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    /**
     * 这里要用List来接受后台返回的计算考勤状态
     */

    private List<Integer> list = new ArrayList<>();
    /**
     * 这里是用来做出勤标识的集合
     */
    private List<Integer> dayList = new ArrayList<>();
    /**
     * 这里是用来做外出公干标识的集合
     */
    private List<Integer> workdayList = new ArrayList<>();
    /**
     * 这里是用来做请假标识的集合
     */
    private List<Integer> leavedayList = new ArrayList<>();
    /**
     * 这里是用来缺勤未打卡标识的集合
     */
    private List<Integer> truancydayList = new ArrayList<>();
    /**
     * 这里是用来做其他标识的集合
     */
    private List<Integer> otherdayList = new ArrayList<>();
    /**
     * 这里是用来做加班标识的集合
     */
    private List<Integer> overtimedayList = new ArrayList<>();

    /**
     * 这里是用来做点击颜色变的集合
     */
    private List<Integer> selectList = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.fragment_attendance;
    }

    /**
     * sp is the "wyq" preferences file that supplies the profile values; editor clears the token
     * when the session has expired.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String userId;


    /**
     * Nothing to set up here; views arrive through binding and listeners are added in click().
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    /**
     * Fills the profile header from preferences and asks the server for its current date. Each
     * preference falls back to an empty string when absent.
     */
    @Override
    protected void initDatas() {

        // Calls getActivity() directly, so this must run while the fragment is attached.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        jobteacher = sp.getString("job", "");
        headUrl = sp.getString("headUrl", "");
        teachername = sp.getString("name", "");
        userId = sp.getString("id", "");

        // The avatar is loaded with a circle crop, and the same mipmap serves as both placeholder
        // and error image.
        Glide.with(getActivity()).load(headUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(imaMy);
        txMyName.setText(teachername);
        txMyClass.setText(jobteacher);
        getCurrentime();
    }

    /**
     * twoDigitMonth is the zero-padded current month for the first summary request; xingQ and Zhou
     * hold the weekday of the day passed to the records screen.
     */
    private String twoDigitMonth;
    private int xingQ;
    private String Zhou;

    /**
     * Default values that act as markers: setSelectYearMonth is called only after both have been
     * changed away from 1970 and -1.
     */
    private int showYear = 1970;
    private int showMonth = -1;

    /**
     * Resets the month state to the device's current month, fetches remaining leave hours and this
     * month's summary, then wires up the click listeners.
     */
    @Override
    protected void processLogic() {
        // Calendar.MONTH is 0-based, hence the +1. twoDigitMonth is that month zero-padded, so 3
        // becomes "03" and 11 stays "11".
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
        twoDigitMonth = String.valueOf(mMonth);
        if (1 <= mMonth && mMonth < 10) {
            twoDigitMonth = "0" + String.valueOf(mMonth);
        }
        // The summary handler appends to these lists without clearing them, so they must be
        // emptied before each month request, or old days keep their markers.
        list.clear();
        dayList.clear();
        workdayList.clear();
        leavedayList.clear();
        truancydayList.clear();
        otherdayList.clear();
        overtimedayList.clear();
        if (showYear != 1970 && showMonth != -1) {
            // The month passed is showMonth minus one.
            monthDateView.setSelectYearMonth(showYear, showMonth - 1, 0);
        }
        // Binds the month label to the calendar view, which dateText-based code elsewhere depends
        // on.
        monthDateView.setTextView(dateText, null);
        getOddDay();
        // For example, today being 2024-03-18 gives the request date "2024-03-01"; only year and
        // month matter to the summary.
        getCalendar(userId, mYear + "-" + twoDigitMonth + "-01");//月度统计
        click();
    }

    /**
     * Day number of the last calendar tap, kept so the apply-card button can rebuild the full date
     * later.
     */
    private int days;

    /**
     * Registers every tap handler on the screen: month reload, previous and next month, calendar
     * day, patch-card row, more records, apply card and punch. Each month change clears the shared
     * lists before calling getCalendar.
     */
    private void click() {
        // Retries the month overview for the month the calendar shows. The lists are emptied
        // first so markers are not duplicated.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.clear();
                dayList.clear();
                workdayList.clear();
                leavedayList.clear();
                //补卡的标识符
                truancydayList.clear();
                otherdayList.clear();
                overtimedayList.clear();//加班
                // getdate() turns "2024.03" into "202403", which is split into "2024" and "03" to
                // give "2024-03-01".
                String time = getdate();
                getCalendar(userId, time.substring(0, 4) + "-" + time.substring(4) + "-01");
            }
        });
        // Moves to the previous month. The request date is computed from the label text read
        // before monthDateView.onLeftClick() runs, so it always starts from the month that was on
        // screen.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgRight.setVisibility(View.VISIBLE);
                String time = getdate();//得到年份和月份
                String year = time.substring(0, 4);//得到年份
                String month = time.substring(4, time.length());//得到月份
                // January rolls back to December of the previous year, so "202401" requests
                // "2023-12-01".
                if (month.equals("01")) {
                    year = String.valueOf(Integer.parseInt(year) - 1);
                    month = "12";
                } else if (10 <= Integer.parseInt(month) - 1 && Integer.parseInt(month) - 1 < 12) {
                    month = String.valueOf(Integer.parseInt(month) - 1);
                } else {
                    month = "0" + String.valueOf(Integer.parseInt(month) - 1);
                }
                monthDateView.onLeftClick();
                //清空list里的所有数据，避免重复多次提交导致重复计数
                list.clear();
                dayList.clear();
                workdayList.clear();
                leavedayList.clear();
                //补卡的标识符
                truancydayList.clear();
                otherdayList.clear();
                overtimedayList.clear();//加班
                getCalendar(userId, year + "-" + month + "-01");
            }
        });
        // Moves to the next month, again computing the date from the label before onRightClick()
        // changes the view.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgLeft.setVisibility(View.VISIBLE);
                String times = getdate();//得到年份和月份
                String years = times.substring(0, 4);//得到年份
                String months = times.substring(4, times.length());//得到月份
                // December rolls over to January of the next year, so "202412" requests
                // "2025-01-01".
                if (months.equals("12")) {
                    years = String.valueOf(Integer.parseInt(years) + 1);
                    months = "01";
                } else if (1 <= Integer.parseInt(months) + 1 && Integer.parseInt(months) + 1 < 10) {
                    months = "0" + String.valueOf(Integer.parseInt(months) + 1);
                } else {
                    months = String.valueOf(Integer.parseInt(months) + 1);
                }
                monthDateView.onRightClick();
                //清空list里的所有数据，避免重复多次提交导致重复计数
                list.clear();
                dayList.clear();
                workdayList.clear();
                leavedayList.clear();
                //补卡的标识符
                truancydayList.clear();
                otherdayList.clear();
                overtimedayList.clear();//加班
                getCalendar(userId, years + "-" + months + "-01");

            }
        });
        // Handles a tap on a calendar day. A day in truancydayList shows an action (punch or
        // apply) without contacting the server; any other day requests that day's detail.
        monthDateView.setDateClick(new MonthCalendarView.DateClick() {
            @Override
            public void onClickOnDate(int day) {
                // Saved for linApplyCard, which rebuilds the date from this number and the current
                // month label.
                days = day;
                // selectList always holds one element, so only the tapped day is highlighted.
                selectList.clear();
                selectList.add(days);
                monthDateView.setDateCorlor(selectList);
                if (truancydayList.contains(day)) {
                    // The shown month and the day are compared with the device clock. The punch
                    // button appears when they match today's date, and any other missing-punch
                    // day offers a patch-card application instead.
                    String clickedDay = dateText.getText().toString() + (day < 10 ? ".0" : ".") + day;
                    if (clickedDay.equals(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy.MM.dd"))) {
                        // Today's missing punch offers the punch entry and hides every record row
                        // and list, because no detail was loaded for this day.
                        linApplyCard.setVisibility(View.GONE);
                        linPunch.setVisibility(View.VISIBLE);
                        recyBreakoff.setVisibility(View.GONE);
                        recyOvertime.setVisibility(View.GONE);
                        reAdress.setVisibility(View.GONE);
                        reTwoadress.setVisibility(View.GONE);
                        txMyattendMore.setVisibility(View.GONE);

                    } else {
                        // A past or future missing-punch day offers the patch-card application,
                        // with the same record rows hidden.
                        linApplyCard.setVisibility(View.VISIBLE);
                        linPunch.setVisibility(View.GONE);
                        recyBreakoff.setVisibility(View.GONE);
                        recyOvertime.setVisibility(View.GONE);
                        reAdress.setVisibility(View.GONE);
                        reTwoadress.setVisibility(View.GONE);
                        txMyattendMore.setVisibility(View.GONE);

                    }

                } else {
                    // Zero-pads the day so the string matches the server's format: day 5 in
                    // "2024.03" becomes "2024.03.05", and then "2024-03-05".
                    if (day < 10) {
                        date = dateText.getText().toString() + ".0" + day;
                    } else {
                        date = dateText.getText().toString() + "." + day;
                    }
                    selectedDay = date.replace(".", "-");
                    getAttendanceInfo(userId, selectedDay);
                }
            }
        });

        // Opens the patch-card details only while the row shows a patch-card record; with clock-in
        // data the tap does nothing.
        reAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pathcard != 0) {
                    //补卡详情
                    Intent intent = new Intent(getActivity(), PatchCardDetailsActivity.class);
                    intent.putExtra("id", pathcardId);
                    startActivity(intent);
                }

            }
        });
        // Opens the full punch list for selectedDay, with a heading such as "2024年03月05日 星期二".
        txMyattendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // selectedDay is the day last requested through a day click or the apply-card button. If
                // parsing yields null, the calendar keeps the current time.
                Long selectday = DateUtils.stringfortime(selectedDay, "yyyy-MM-dd");
                // The date is formatted for the heading from the parsed millis of selectedDay.
                String Today = DateUtils.getDateToString(selectday, "yyyy年MM月dd日");
                Calendar calendar = Calendar.getInstance();  //这个类用处理一些关于时间的东西
                if (selectday != null) {
                    calendar.setTimeInMillis(selectday);
                }
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the
                // order of the labels below.
                xingQ = calendar.get(Calendar.DAY_OF_WEEK);

                if (xingQ == 1) {
                    Zhou = "星期天";
                } else if (xingQ == 2) {
                    Zhou = "星期一";
                } else if (xingQ == 3) {
                    Zhou = "星期二";
                } else if (xingQ == 4) {
                    Zhou = "星期三";
                } else if (xingQ == 5) {
                    Zhou = "星期四";
                } else if (xingQ == 6) {
                    Zhou = "星期五";
                } else if (xingQ == 7) {
                    Zhou = "星期六";
                }
                // "today" carries the display heading; "date" carries the raw "yyyy-MM-dd" value.
                Intent intent = new Intent(getActivity(), PunchrecordActivity.class);
                intent.putExtra("today", Today + " " + Zhou);
                intent.putExtra("date", selectedDay);
                startActivity(intent);
            }
        });
        // Starts a patch-card application for the last tapped day, rebuilding the date from days
        // and the month label as the day handler does.
        linApplyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NoDoubleClickUtils rejects a second tap that comes too soon, so only one
                // application screen opens.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (days < 10) {
                        date = dateText.getText().toString() + ".0" + days;
                    } else {
                        date = dateText.getText().toString() + "." + days;
                    }
                    selectedDay = date.replace(".", "-");

                    // PatchCardActivity receives the day as a "yyyy-MM-dd" string under the "day"
                    // extra.
                    Intent intent = new Intent(getActivity(), PatchCardActivity.class);
                    intent.putExtra("day", selectedDay);
                    startActivity(intent);
                }
            }
        });
        // The fragment does not punch itself; it hands the view to the host's OnButtonClick.
        linPunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClick != null) {
                    onButtonClick.onClick(linPunch);
                }
            }
        });
    }

    /**
     * Fetches one day's detail (leaves, overtimes, clock-ins or a patch-card record) and rebuilds
     * the lower panel from it. The date parameter must be "yyyy-MM-dd", because it is compared
     * with today in that format.
     */
    private void getAttendanceInfo(final String userId, String date) {

        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", userId);
        map.put("date", date);
        // Sends teacherId and date as request parameters; the callback runs on an OkHttp worker
        // thread.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.teacherattendcalendarinfo, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // After the fragment is detached, getActivity() returns null, so the callback
                // quits instead of touching views.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        nestMyattend.setVisibility(View.GONE);
                        ToastUtils.getInstance(activity).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full here, on the worker thread, before the switch to the UI
                // thread; OkHttp allows this read only once.
                final String result = response.body().string();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Any body that does not begin with the exact text {"code": is handled as a
                // network error and never parsed.
                if (!result.startsWith("{\"code\":")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });

                } else {
                    // The body is parsed twice: first into ResponseBean for the code, then into
                    // AttendanceInfoBean only when the code is 0.
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 shows the content and hides both action entries; the branches
                            // below decide whether punch reappears.
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                nestMyattend.setVisibility(View.VISIBLE);
                                linApplyCard.setVisibility(View.GONE);
                                linPunch.setVisibility(View.GONE);
                                attendanceInfoBean = gson.fromJson(result, AttendanceInfoBean.class);

                                // A missing or empty leave list hides its RecyclerView. Otherwise
                                // a fresh adapter is built on each response.
                                if (attendanceInfoBean.getData().getResult().getLeaves() == null || attendanceInfoBean.getData().getResult().getLeaves().isEmpty()) {
                                    recyBreakoff.setVisibility(View.GONE);
                                } else {
                                    recyBreakoff.setVisibility(View.VISIBLE);
                                    //请假
                                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                    recyBreakoff.setLayoutManager(manager);
                                    // Nested scrolling is turned off so the list scrolls with the
                                    // surrounding NestedScrollView rather than on its own.
                                    recyBreakoff.setNestedScrollingEnabled(false);
                                    recyBreakoff.setHasFixedSize(true);
                                    AttendBreackoffAdapter attendBreackoffAdapter = new AttendBreackoffAdapter(getActivity(), attendanceInfoBean.getData().getResult().getLeaves());
                                    recyBreakoff.setAdapter(attendBreackoffAdapter);
                                    attendBreackoffAdapter.setOnItemClickListener(new AttendBreackoffAdapter.onItemClickListener() {
                                        @Override
                                        public void onItemClickListener(View view, int position) {
                                            Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
                                            // The leave id is sent as a string under "leaveId".
                                            intent.putExtra("leaveId", String.valueOf(attendanceInfoBean.getData().getResult().getLeaves().get(position).getId()));
                                            startActivity(intent);
                                        }
                                    });
                                }

                                // Overtime entries get the same treatment as leaves; the detail
                                // screen also takes its id under the "leaveId" key.
                                if (attendanceInfoBean.getData().getResult().getOvertimes() == null || attendanceInfoBean.getData().getResult().getOvertimes().isEmpty()) {
                                    recyOvertime.setVisibility(View.GONE);
                                } else {
                                    recyOvertime.setVisibility(View.VISIBLE);
                                    //加班
                                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                    recyOvertime.setLayoutManager(manager);
                                    recyOvertime.setNestedScrollingEnabled(false);
                                    recyOvertime.setHasFixedSize(true);
                                    AttendOverTimeAdapter attendOverTimeAdapter = new AttendOverTimeAdapter(getActivity(), attendanceInfoBean.getData().getResult().getOvertimes());
                                    recyOvertime.setAdapter(attendOverTimeAdapter);
                                    attendOverTimeAdapter.setOnItemClickListener(new AttendOverTimeAdapter.onItemClickListener() {
                                        @Override
                                        public void onItemClickListener(View view, int position) {
                                            Intent intent = new Intent(getActivity(), WorkApplyDetailActivity.class);
                                            intent.putExtra("leaveId", String.valueOf(attendanceInfoBean.getData().getResult().getOvertimes().get(position).getId()));
                                            startActivity(intent);
                                        }
                                    });
                                }

                                // A patch-card record, when present, replaces the clock-in display
                                // entirely; clock-ins are shown only when there is none.
                                if (attendanceInfoBean.getData().getResult().getSupplement() == null) {
                                    //补卡为空，才是打卡数据
                                    pathcard = 0;

                                    // With no clock-ins, no record row is shown, and the punch
                                    // entry appears only when the requested day equals today on
                                    // the device clock.
                                    if (attendanceInfoBean.getData().getResult().getClockIns() == null || attendanceInfoBean.getData().getResult().getClockIns().isEmpty()) {
                                        SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyy-MM-dd");
                                        if (date.equals(simpleDateFormats.format(System.currentTimeMillis()))) {
                                            linPunch.setVisibility(View.VISIBLE);
                                        } else {
                                            linPunch.setVisibility(View.GONE);
                                        }
                                        reAdress.setVisibility(View.GONE);
                                        reTwoadress.setVisibility(View.GONE);
                                        txMyattendMore.setVisibility(View.GONE);
                                    } else {
                                        // With clock-ins, the first row is always filled. A second
                                        // row and the more link depend on the count.
                                        reAdress.setVisibility(View.VISIBLE);
                                        linApplyCard.setVisibility(View.GONE);
                                        linPunch.setVisibility(View.GONE);

                                        if (attendanceInfoBean.getData().getResult().getClockIns().size() == 1) {
                                            //判断是几条数据，展示几条数据
                                            reTwoadress.setVisibility(View.GONE);
                                            // Type 1 is labelled as a street address; any other
                                            // type uses the kindergarten Wi-Fi label. Both show
                                            // getAddress() as the detail.
                                            if (attendanceInfoBean.getData().getResult().getClockIns().get(0).getType() == 1) {
                                                txAdress.setText("地址: ");
                                                txTypename.setText(attendanceInfoBean.getData().getResult().getClockIns().get(0).getAddress());
                                            } else {
                                                txAdress.setText("已成功连接幼儿园Wi-Fi: ");
                                                txTypename.setText(attendanceInfoBean.getData().getResult().getClockIns().get(0).getAddress());
                                            }
                                            txTime.setText("打卡时间: " + attendanceInfoBean.getData().getResult().getClockIns().get(0).getTime());
                                        } else {
                                            // Two or more clock-ins fill both rows from the first
                                            // two entries.
                                            reTwoadress.setVisibility(View.VISIBLE);
                                            if (attendanceInfoBean.getData().getResult().getClockIns().get(0).getType() == 1) {
                                                txAdress.setText("地址: ");
                                                txTypename.setText(attendanceInfoBean.getData().getResult().getClockIns().get(0).getAddress());
                                            } else {
                                                txAdress.setText("已成功连接幼儿园Wi-Fi: ");
                                                txTypename.setText(attendanceInfoBean.getData().getResult().getClockIns().get(0).getAddress());

                                            }
                                            txTime.setText("打卡时间: " + attendanceInfoBean.getData().getResult().getClockIns().get(0).getTime());

                                            if (attendanceInfoBean.getData().getResult().getClockIns().get(1).getType() == 1) {
                                                txTwoadress.setText("地址: ");
                                                txTwotypename.setText(attendanceInfoBean.getData().getResult().getClockIns().get(1).getAddress());
                                            } else {
                                                txTwoadress.setText("已成功连接幼儿园Wi-Fi: ");
                                                txTwotypename.setText(attendanceInfoBean.getData().getResult().getClockIns().get(1).getAddress());
                                            }
                                            txTwotime.setText("打卡时间: " + attendanceInfoBean.getData().getResult().getClockIns().get(1).getTime());
                                            // The more link appears only when there are at least
                                            // three entries, since two already fit in the rows.
                                            if (attendanceInfoBean.getData().getResult().getClockIns().size() > 2) {
                                                txMyattendMore.setVisibility(View.VISIBLE);
                                            } else {
                                                txMyattendMore.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } else {
                                    //补卡标识为1
                                    pathcard = 1;
                                    // The first row is reused for the patch-card record: its
                                    // remark, approver and approver title, plus a status label.
                                    txAdress.setText("补卡: ");
                                    reAdress.setVisibility(View.VISIBLE);
                                    txMyattendMore.setVisibility(View.GONE);
                                    linApplyCard.setVisibility(View.GONE);
                                    linPunch.setVisibility(View.GONE);
                                    txTypename.setText(attendanceInfoBean.getData().getResult().getSupplement().getRemark());

                                    // Kept so that a reAdress tap can open this record's details.
                                    pathcardId = attendanceInfoBean.getData().getResult().getSupplement().getId();
                                    txTime.setText("审批人: " + attendanceInfoBean.getData().getResult().getSupplement().getApprover() + " (" + attendanceInfoBean.getData().getResult().getSupplement().getApproverTitle() + ")");
                                    // Statuses 1 to 4 map to pending, approved, rejected and
                                    // revoked. Any other value leaves the previous label text in
                                    // place.
                                    if (attendanceInfoBean.getData().getResult().getSupplement().getStatus() == 1) {
                                        txApprovalStatus.setText("待审核");
                                    } else if (attendanceInfoBean.getData().getResult().getSupplement().getStatus() == 2) {
                                        txApprovalStatus.setText("已通过");
                                    } else if (attendanceInfoBean.getData().getResult().getSupplement().getStatus() == 3) {
                                        txApprovalStatus.setText("已拒绝");
                                    } else if (attendanceInfoBean.getData().getResult().getSupplement().getStatus() == 4) {
                                        txApprovalStatus.setText("已撤销");
                                    }
                                }
                            } else if (responseBean.getCode() == 101) {
                                // commit() writes synchronously, so the token is cleared before
                                // the dialog can send the user away.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");

                            } else {
                                // Any other non-zero code switches to the error view and shows the
                                // server's message.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                nestMyattend.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Left empty; the screen's taps are handled by the listeners registered in click().
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 月考勤统计
     */

    private String calendarDate;

    /**
     * Requests the month summary for a date such as "2024-03-01", then fills the day lists, pushes
     * them to the calendar and builds the totals line. Callers must clear the lists first.
     */
    private void getCalendar(String teacherId, final String date) {
        // Records the latest month asked for, so that a slower response for a month the user has
        // already left can be dropped.
        calendarDate = date;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("teacherId", teacherId);
        hashMap.put("date", date);

        // The month summary endpoint, queried with teacherId and the first day of the month.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.homemyattendcalendar, getActivity(), hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        nestMyattend.setVisibility(View.GONE);
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (!result.startsWith("{\"code\":")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });

                } else {
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A response whose month differs from the latest request is discarded.
                            // Without this, quick month flipping could paint one month's markers
                            // onto another.
                            if (!date.equals(calendarDate)) {
                                return;
                            }
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                nestMyattend.setVisibility(View.VISIBLE);
                                TeacherCalendarBean teacherCalendarBean = gson.fromJson(result, TeacherCalendarBean.class);
                                // A success with no data section shows a network-error toast and
                                // leaves the calendar markers unchanged.
                                if (teacherCalendarBean.getData() != null) {
                                    // Days 1 to 28 are always read; days 29, 30 and 31 are added
                                    // only when non-null, so list.size() equals the length of the
                                    // month returned.
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$01());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$02());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$03());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$04());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$05());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$06());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$07());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$08());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$09());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$10());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$11());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$12());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$13());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$14());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$15());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$16());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$17());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$18());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$19());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$20());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$21());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$22());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$23());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$24());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$25());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$26());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$27());
                                    list.add(teacherCalendarBean.getData().getResult().getMaps().get_$28());
                                    if (teacherCalendarBean.getData().getResult().getMaps().get_$29() != null) {
                                        list.add(teacherCalendarBean.getData().getResult().getMaps().get_$29());
                                    }
                                    if (teacherCalendarBean.getData().getResult().getMaps().get_$30() != null) {
                                        list.add(teacherCalendarBean.getData().getResult().getMaps().get_$30());
                                    }
                                    if (teacherCalendarBean.getData().getResult().getMaps().get_$31() != null) {
                                        list.add(teacherCalendarBean.getData().getResult().getMaps().get_$31());
                                    }

                                    // Index i holds the status of day i + 1. Codes 1, 2, 3, 4, 6
                                    // and 7 each go to their own list; code 5 and any other value
                                    // get no marker.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i) == 1) {
                                            overtimedayList.add(i + 1);
                                        }
                                        if (list.get(i) == 2) {
                                            dayList.add(i + 1);
                                        }
                                        if (list.get(i) == 3) {
                                            workdayList.add(i + 1);
                                        }
                                        if (list.get(i) == 4) {
                                            leavedayList.add(i + 1);
                                        }
                                        if (list.get(i) == 6) {
                                            truancydayList.add(i + 1);
                                        }
                                        if (list.get(i) == 7) {
                                            otherdayList.add(i + 1);
                                        }
                                    }

                                    // Each list is handed to its own setter on the calendar view;
                                    // the order of these calls does not change which days are
                                    // marked.
                                    monthDateView.setovertimedaysDaysHasThingList(overtimedayList);//加班

                                    monthDateView.setDaysHasThingList(dayList);//签到
                                    monthDateView.setWorkDaysHasThingList(workdayList);//外出公干
                                    monthDateView.setLeaveDaysHasThingList(leavedayList);//请假
                                    monthDateView.setTruanDaysHasThingList(truancydayList);//补卡
                                    monthDateView.setOtherDaysHasThingList(otherdayList);//其他
                                    Log.e("truancydayList", truancydayList.toString());
                                    // Characters 5 to 7 of the request date are the month, so
                                    // "2024-03-01" gives "03月统计".
                                    txMonthsta.setText(date.substring(5, 7) + "月统计");

                                    // Splits an hour total into 8-hour days and leftover hours.
                                    // Whole values print leftover hours as integers: 20 gives
                                    // "2天4小时", 16 gives "2天", 5 gives "5小时", and 0 gives "0天".
                                    if (isInteger(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance())) {
                                        // Dividing by 8 gives a non-zero result exactly when the
                                        // total is non-zero, so this branch covers every total
                                        // other than zero.
                                        if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 != 0) {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 != 0) {
                                                // When the integer part is below 8, only hours are
                                                // shown and the day count is left out.
                                                if (((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance())) / 8 == 0) {
                                                    Attendance = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
                                                } else {
                                                    Attendance = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 + "天" + (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
                                                }
                                            } else {
                                                Attendance = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 + "天";
                                            }
                                        } else {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 == 0) {
                                                Attendance = "0天";
                                            } else {
                                                Attendance = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
                                            }
                                        }
                                    } else {
                                        // A total with a fraction keeps it in the hour part:
                                        // "12.5" gives "1天4.5小时", and "4.5" gives "4.5小时".
                                        if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 != 0) {
                                            if (((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance())) / 8 == 0) {
                                                Attendance = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
                                            } else {
                                                Attendance = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 + "天" + Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
                                            }
                                        } else {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 == 0) {
                                                Attendance = "0天";
                                            } else {
                                                Attendance = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
                                            }
                                        }
                                    }

                                    // Overtime hours are split by the same 8-hour rule, with the
                                    // same integer and fractional cases.
                                    if (isInteger(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime())) {
                                        if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) / 8 != 0) {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 != 0) {
                                                if (((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime())) / 8 == 0) {
                                                    Overtime = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
                                                } else {
                                                    Overtime = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) / 8 + "天" + (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
                                                }
                                            } else {
                                                Overtime = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) / 8 + "天";
                                            }
                                        } else {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 == 0) {
                                                Overtime = "0天";
                                            } else {
                                                Overtime = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
                                            }
                                        }
                                    } else {
                                        if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) / 8 != 0) {
                                            if (((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime())) / 8 == 0) {
                                                Overtime = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
                                            } else {
                                                Overtime = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) / 8 + "天" + Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
                                            }
                                        } else {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 == 0) {
                                                Overtime = "0天";
                                            } else {
                                                Overtime = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
                                            }
                                        }
                                    }


                                    // Leave hours follow the same rule, so the three totals print
                                    // consistently.
                                    if (isInteger(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave())) {
                                        if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) / 8 != 0) {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 != 0) {
                                                if (((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave())) / 8 == 0) {
                                                    AskForLeave = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
                                                } else {
                                                    AskForLeave = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) / 8 + "天" + (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
                                                }
                                            } else {
                                                AskForLeave = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) / 8 + "天";
                                            }
                                        } else {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 == 0) {
                                                AskForLeave = "0天";
                                            } else {
                                                AskForLeave = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
                                            }
                                        }
                                    } else {
                                        if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) / 8 != 0) {
                                            if (((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave())) / 8 == 0) {
                                                AskForLeave = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
                                            } else {
                                                AskForLeave = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) / 8 + "天" + Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
                                            }
                                        } else {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 == 0) {
                                                AskForLeave = "0天";
                                            } else {
                                                AskForLeave = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
                                            }
                                        }
                                    }
                                    // The not-clocked-in value is shown as it arrives, with "天"
                                    // appended and no hour conversion.
                                    txAttendanceInfo.setText("出勤: " + Attendance + "  请假: " + AskForLeave + "  加班: " + Overtime + "  未打卡: " + teacherCalendarBean.getData().getResult().getAttendanceInformation().getNotClockIn() + "天");
                                } else {
                                    ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                                }
                            } else if (responseBean.getCode() == 101) {
                                // Session expired: the stored token is cleared, the first-login
                                // flag is set, and the user is sent back to NavActivity.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");

                            } else {
                                // Other error codes show the error view together with the server's
                                // message.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                nestMyattend.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * Fetches the remaining leave-hours figure shown in txBreakoff. Unlike the month and day
     * requests, failures here only show a toast and leave the content views as they are.
     */
    private void getOddDay() {

        // A plain GET with no parameters; the server identifies the user by other means.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.leaveOddDay, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                Log.i("qingjiatianshu", "onResponse: " + result);
                if (!result.startsWith("{\"code\":")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });

                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // In this handler the JSON is parsed on the UI thread, inside the
                            // runnable.
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                OddDaysBean oddDaysBean = gson.fromJson(result, OddDaysBean.class);
                                // A null result leaves the previous text in txBreakoff.
                                if (oddDaysBean.getData().getResult() != null) {
                                    // Whole values drop their fraction and fractional values print
                                    // in full: 8.0 shows as "8小时", and 7.5 as "7.5小时".
                                    if (isInteger(String.valueOf(oddDaysBean.getData().getResult()))) {
                                        txBreakoff.setText(oddDaysBean.getData().getResult().intValue() + "小时");
                                    } else {
                                        txBreakoff.setText(oddDaysBean.getData().getResult() + "小时");
                                    }
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");

                            } else {
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Asks the server for its current time and stores the start of that calendar day in
     * currentime.
     */
    private void getCurrentime() {

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.currenttime, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Logs the raw body before the prefix check, so non-JSON replies also appear in
                // the log.
                Log.e("childOfficeBean", result);
                if (!result.startsWith("{\"code\":")) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });

                } else {
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                CurrentimeBean currentimeBean = gson.fromJson(result, CurrentimeBean.class);
                                if (currentimeBean.getData() != null) {
                                    // Midnight is obtained by formatting the server time as
                                    // "yyyy-MM-dd", appending " 00:00:00" and parsing the result
                                    // back to millis.
                                    String fortime = DateUtils.getDateToString(currentimeBean.getData().getResult(), "yyyy-MM-dd") + " 00:00:00";
                                    currentime = DateUtils.stringfortime(fortime, "yyyy-MM-dd HH:mm:ss");
                                }

                            } else if (responseBean.getCode() != 101) {
                                // Code 101 is passed over silently here, with no dialog; other
                                // non-zero codes show the server's message.
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a single-button dialog. text is the message and btn the button label, and the
     * button leads back to NavActivity and finishes the host activity.
     */
    private void popupWindow3(String text, String btn) {

        // The layout comes from common_dialog_layout. The cancel button and its divider are
        // hidden, leaving one full-width confirm button.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside taps cannot dismiss it; the confirm button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show(), because AlertDialog installs its own layout while
        // it is first shown; set any earlier, this view would be replaced.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, dismisses the dialog and posts a sticky "succeed"
                // MessageEvent that later subscribers still receive, then finishes the host
                // activity.
                startActivity(new Intent(getActivity(),
                        NavActivity.class));//跳转到第一页
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                dialog.dismiss();
            }
        });
    }

    /**
     * 去掉日期文本中的点，得到年月字符串
     */
    private String getdate() {
        // Strips the dot from the month label, for example "2024.03" becomes "202403". The month
        // handlers split this as the first four characters and the rest.
        return dateText.getText().toString().replace(".", "");
    }


    /**
     * 判断数值字符串是否按整数处理（无小数点或末位为0）
     */
    public static boolean isInteger(String input) {
        // A numeric string counts as whole when it has no dot, or when its value has no fraction.
        // "12" and "8.0" give true, and "8.5" and "8.50" give false. A non-numeric dotted input
        // makes Double.parseDouble throw NumberFormatException.
        if (!input.contains(".")) {
            return true;
        } else {
            return Double.parseDouble(input) % 1 == 0;
        }

    }

    /**
     * Implemented by the host to perform the actual punch; it receives linPunch as the clicked
     * view.
     */
    public interface OnButtonClick {
        void onClick(View v);
    }
}
