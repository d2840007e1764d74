/*
 * Shows one teacher's attendance for a month: a calendar whose days are coloured by per-day status
 * codes, a summary line of attendance, leave and overtime hours, and the details of a tapped day.
 * initDatas reads the teacher's name, job, avatar URL, userId and an optional "monthday" from the
 * intent and fills the header. processLogic then loads the month's calendar, the leave total, and
 * wires all listeners through click(). Month navigation reads the calendar title back, works out
 * the neighbouring month, empties the shared day lists and calls getCalendar. A day tap calls
 * getAttendanceInfo, whose record ids drive the detail screens, and a server code of 101 on any
 * request clears the stored token and forces a new login.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import butterknife.ButterKnife;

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
import com.braravel.my_library.model.AttendanceInfoBean;
import com.braravel.my_library.model.AttendanceInfoBean.DataBean.ResultBean.LeavesBean;
import com.braravel.my_library.model.AttendanceInfoBean.DataBean.ResultBean.OvertimesBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.OddDaysBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherCalendarBean;
import com.braravel.my_library.util.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * processLogic reads userId and monthday, which initDatas sets, so initDatas has to have run
 * before processLogic for the requests to carry the right teacher.
 */
public class TeacherAttendDetailsActivity extends BaseActivity {


    /**
     * Custom month view that receives the coloured day lists and the highlighted day, and keeps
     * dateText showing the month it displays.
     */
    @BindView(R.id.monthDateView)
    MonthCalendarView monthDateView;
    /**
     * Month title that the calendar view writes, in the "yyyy.MM" shape that getdate and the
     * day-click handler expect; navigation reads the current month from this text instead of
     * holding it in a field.
     */
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.ima_teacher_attend_back)
    ImageView imaTeacherAttendBack;
    /**
     * Tapping this row reloads the month shown in dateText, acting as a retry.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.nest_myattend)
    NestedScrollView nestMyattend;
    @BindView(R.id.tx_my_name)
    TextView txMyName;
    @BindView(R.id.tx_my_class)
    TextView txMyClass;
    @BindView(R.id.ima_my)
    ImageView imaMy;
    @BindView(R.id.tx_monthsta)
    TextView txMonthsta;
    @BindView(R.id.img_left)
    LinearLayout imgLeft;
    @BindView(R.id.img_right)
    LinearLayout imgRight;
    /**
     * Receives the leave-hours total from getOddDay, for example "16小时".
     */
    @BindView(R.id.tx_breakoff)
    TextView txBreakoff;
    /**
     * Date range of the tapped day's leave record, filled by getAttendanceInfo.
     */
    @BindView(R.id.tx_breakoffs)
    TextView txBreakoffs;
    @BindView(R.id.lin_breakoff)
    LinearLayout linBreakoff;
    @BindView(R.id.tx_overtime)
    TextView txOvertime;
    @BindView(R.id.lin_overtime)
    LinearLayout linOvertime;
    @BindView(R.id.tx_adress)
    TextView txAdress;
    @BindView(R.id.tx_typename)
    TextView txTypename;
    @BindView(R.id.tx_time)
    TextView txTime;
    /**
     * One-line monthly summary of attendance, leave, overtime and missed clock-in days, built at
     * the end of getCalendar.
     */
    @BindView(R.id.tx_attendanceinfo)
    TextView txAttendanceinfo;
    /**
     * Raw status code for each day of the shown month, with index i holding day i + 1; getCalendar
     * fills it and the navigation handlers empty it before each new request.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Days whose status code is 2.
     */
    private List<Integer> dayList = new ArrayList<>();
    /**
     * Days whose status code is 3.
     */
    private List<Integer> workdayList = new ArrayList<>();
    /**
     * Days whose status code is 4.
     */
    private List<Integer> leavedayList = new ArrayList<>();
    /**
     * Days whose status code is 6.
     */
    private List<Integer> truancydayList = new ArrayList<>();
    /**
     * Days whose status code is 7.
     */
    private List<Integer> otherdayList = new ArrayList<>();
    /**
     * Days whose status code is 1; codes outside 1, 2, 3, 4, 6 and 7 land in none of the lists, so
     * those days get no colour.
     */
    private List<Integer> overtimedayList = new ArrayList<>();
    /**
     * Holds only the day last tapped, because the click handler clears it before adding, so
     * exactly one day is highlighted.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Preferences file "wyq"; on a 101 response the editor blanks "token" and sets "isFirstLogin"
     * to true.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Today's year, month and day from processLogic; mMonth is 1-based, because Calendar.MONTH is
     * 0-based and 1 is added.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Calendar.DAY_OF_WEEK of the selected day, from 1 for Sunday to 7 for Saturday.
     */
    private int xingQ;
    /**
     * Calendar title plus a two-digit day, such as "2019.03.05"; selectedDay is the same text with
     * dashes, "2019-03-05", the form the info request and the punch-record button parse.
     */
    String date;
    String selectedDay;
    /**
     * Chinese weekday name that is passed to PunchrecordActivity.
     */
    private String Zhou;
    /**
     * Formatted "days and hours" strings built in getCalendar and joined into txAttendanceinfo.
     */
    String Attendance;
    String AskForLeave;
    /**
     * Id of the last overtime record of the tapped day; passed to WorkApplyDetailActivity.
     */
    private int overTime;
    /**
     * Id of the last leave record with status 10 of the tapped day; both ids stay 0 until a day is
     * tapped.
     */
    private int leaveId;
    /**
     * Row for the first clock-in or a supplement record; a tap only opens a detail screen when
     * pathcard is non-zero.
     */
    @BindView(R.id.re_adress)
    RelativeLayout reAdress;
    @BindView(R.id.tx_myattend_more)
    TextView txMyattendMore;
    @BindView(R.id.re_punch)
    RelativeLayout rePunch;
    @BindView(R.id.lin_qingjia)
    LinearLayout linQingjia;
    @BindView(R.id.lin_chuqin)
    LinearLayout linChuqin;
    @BindView(R.id.lin_myattend)
    LinearLayout linMyattend;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Network-error view; each failure path shows it and hides none and nestMyattend, and each
     * successful code-0 response does the reverse.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.jiejiari)
    LinearLayout jiejiari;
    @BindView(R.id.weiqingjia)
    LinearLayout weiqingjia;
    @BindView(R.id.late)
    LinearLayout late;
    /**
     * Sentinel values: processLogic moves the calendar to showYear and showMonth only when both
     * differ from 1970 and -1, and showMonth is treated as 1-based there.
     */
    private int showYear = 1970;
    private int showMonth = -1;
    private String jobteacher;
    private String headUrl;
    private String teachername;
    private String userId;
    /**
     * Current month padded to two digits, so 3 becomes "03" and 11 stays "11", giving request
     * dates such as "2019-03-01".
     */
    private String twoDigitMonth;
    /**
     * Set to 1 when the tapped day has a supplement with status 2, and set to 0 when it has no
     * supplement; the reAdress click opens PatchCardDetailsActivity only when it is non-zero.
     */
    private int pathcard = 0;
    /**
     * Id of that supplement, sent as the "id" extra.
     */
    private Integer pathcardId;
    /**
     * Optional intent extra in the form "yyyy.MM.dd": characters 0–3 are the year, characters 5–6
     * the month, and its dots become dashes for the request date.
     */
    private String monthday;
    private String Overtime;

    @Override
    protected int setLayout() {
        // Layout inflated for this screen.
        return R.layout.activity_teacherattenddetail;
    }


    @Override
    protected void initDatas() {
        // Mode PRIVATE keeps the file to this app; the editor is kept so the 101 handlers can
        // write through it.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        jobteacher = intent.getStringExtra("job");
        headUrl = intent.getStringExtra("headUrl");
        teachername = intent.getStringExtra("name");
        userId = intent.getStringExtra("userId");
        monthday = intent.getStringExtra("monthday");
        // Glide loads the avatar with a circle crop and shows the default teacher image while
        // loading and on error.
        Glide.with(this).load(headUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.mipmap.wo_jiaoshitouxiang)
                .placeholder(R.mipmap.wo_jiaoshitouxiang)).into(imaMy);
        txMyName.setText(teachername);
        txMyClass.setText(jobteacher);

    }

    @Override
    protected void processLogic() {

        // Today's date gives the month that is loaded when no "monthday" extra was passed.
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // 获取当前年份
        mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
        twoDigitMonth = String.valueOf(mMonth);

        // Pads single-digit months, so March gives "03", which keeps the request date in
        // "yyyy-MM-dd" form.
        if (1 <= mMonth && mMonth < 10) {
            twoDigitMonth = "0" + String.valueOf(mMonth);
        }
        // Emptied before the first load because getCalendar only appends to these lists.
        list.clear();
        dayList.clear();
        workdayList.clear();
        leavedayList.clear();
        truancydayList.clear();
        otherdayList.clear();
        overtimedayList.clear();

        // Applies the preset month only when both sentinels were changed; the view takes a 0-based
        // month, hence showMonth - 1.
        if (showYear != 1970 && showMonth != -1) {
            monthDateView.setSelectYearMonth(showYear, showMonth - 1, 0);
        }

        // Binds the title view to the calendar so it shows the calendar's current month;
        // navigation later reads that text back.
        monthDateView.setTextView(dateText, null);
        // With a "monthday" of "2019.03.15", the view moves to year 2019 and month index 2
        // (0-based), and the request goes out with "2019-03-15", the full date rather than the
        // first of the month.
        if (monthday != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    monthDateView.setSelectYearMonths(Integer.parseInt(monthday.substring(0, 4)),
                            Integer.parseInt(monthday.substring(5, 7)) - 1, 1);
                    getCalendar(userId, monthday.replace(".", "-"));
                }
            });
        } else {
            // Without the extra, the current month is requested from its first day, for example
            // "2019-03-01".
            getCalendar(userId, mYear + "-" + twoDigitMonth + "-01");
        }

        // The leave total does not depend on the shown month, so it is fetched once here and not
        // again on navigation.
        getOddDay(userId);
        // Listeners are wired after the first request is sent.
        this.click();

    }

    /**
     * Attaches every listener; month changes, the retry row and day taps all feed getCalendar or
     * getAttendanceInfo with userId.
     */
    private void click() {
        imaTeacherAttendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry: shows the loading indicator, which getCalendar's callbacks close through
        // loadDiss, empties the day lists and re-requests the title's month, so "2019.03" becomes
        // "201903" and then "2019-03-01".
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                list.clear();
                dayList.clear();
                workdayList.clear();
                leavedayList.clear();
                truancydayList.clear();
                otherdayList.clear();
                overtimedayList.clear();

                String time = getdate();
                getCalendar(userId, time.substring(0, 4) + "-" + time.substring(4) + "-01");
            }
        });
        // Previous month, worked out from the title before the view moves, which is why getdate is
        // read before onLeftClick.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = getdate();
                String year = time.substring(0, 4);
                String month = time.substring(4, time.length());
                // January wraps to December of the year before, so "201901" gives 2018 and "12";
                // "201911" gives 10, which falls in [10, 12) and stays unpadded, and "201905"
                // gives "04".
                if (month.equals("01")) {
                    year = String.valueOf(Integer.parseInt(year) - 1);
                    month = "12";
                }

                else if (10 <= Integer.parseInt(month) - 1 && Integer.parseInt(month) - 1 < 12) {
                    month = String.valueOf(Integer.parseInt(month) - 1);
                } else {
                    month = "0" + String.valueOf(Integer.parseInt(month) - 1);
                }
                // Moves the view and empties the lists before the request, so the response appends
                // into empty lists instead of onto the previous month's days.
                monthDateView.onLeftClick();
                list.clear();
                dayList.clear();
                workdayList.clear();
                leavedayList.clear();
                truancydayList.clear();
                otherdayList.clear();
                overtimedayList.clear();
                getCalendar(userId, year + "-" + month + "-01");

            }
        });
        // Next month; the left arrow is made visible again here.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgLeft.setVisibility(View.VISIBLE);
                String time = getdate();
                String year = time.substring(0, 4);
                String month = time.substring(4, time.length());
                // December wraps to January of the year after, so "201912" gives 2020 and "01";
                // "201908" gives 9, which is below 10 and becomes "09", and "201909" gives "10".
                if (month.equals("12")) {
                    year = String.valueOf(Integer.parseInt(year) + 1);
                    month = "01";
                } else if (1 <= Integer.parseInt(month) + 1 && Integer.parseInt(month) + 1 < 10) {
                    month = "0" + String.valueOf(Integer.parseInt(month) + 1);
                } else {
                    month = String.valueOf(Integer.parseInt(month) + 1);
                }
                monthDateView.onRightClick();
                list.clear();
                dayList.clear();
                workdayList.clear();
                leavedayList.clear();
                truancydayList.clear();
                otherdayList.clear();
                overtimedayList.clear();
                getCalendar(userId, year + "-" + month + "-01");
            }
        });
        // Day tap: highlights only that day, then builds the selected date from the title and a
        // zero-padded day, so title "2019.03" with day 5 gives "2019.03.05" and the request date
        // "2019-03-05".
        monthDateView.setDateClick(new MonthCalendarView.DateClick() {
            @Override
            public void onClickOnDate(int day) {
                selectList.clear();
                selectList.add(day);
                monthDateView.setDateCorlor(selectList);
                if (day < 10) {
                    date = dateText.getText().toString() + ".0" + day;

                } else {
                    date = dateText.getText().toString() + "." + day;
                }
                selectedDay = date.replace(".", "-");
                getAttendanceInfo(userId, selectedDay);
            }
        });
        // Opens the leave detail for leaveId, sent as a string, taken from the last
        // getAttendanceInfo response.
        linBreakoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherAttendDetailsActivity.this, LeaveDetailActivity.class);
                intent.putExtra("leaveId", String.valueOf(leaveId));
                startActivity(intent);
            }
        });
        // Sends the overtime id under the same "leaveId" key that WorkApplyDetailActivity is
        // given.
        linOvertime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherAttendDetailsActivity.this, WorkApplyDetailActivity.class);
                intent.putExtra("leaveId", String.valueOf(overTime));
                startActivity(intent);
            }
        });
        // Opens the supplement detail only when the last tapped day had a supplement with status
        // 2; the id is sent as an Integer extra.
        reAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pathcard != 0) {
                    Intent intent = new Intent(TeacherAttendDetailsActivity.this, PatchCardDetailsActivity.class);
                    intent.putExtra("id", pathcardId);
                    startActivity(intent);
                }

            }
        });
        txMyattendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedDay holds the last day tapped on the calendar. If it cannot be parsed, the
                // weekday falls back to today's.
                Long selectday = DateUtils.stringfortime(selectedDay, "yyyy-MM-dd");
                String Today = DateUtils.getDateToString(selectday, "yyyy年MM月dd日");
                Calendar calendar = Calendar.getInstance();
                // 星期按所选日期计算
                if (selectday != null) {
                    calendar.setTimeInMillis(selectday);
                }
                // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday, so the chain
                // below maps each value to its Chinese name.
                xingQ = calendar.get(Calendar.DAY_OF_WEEK);

                if (xingQ == 1) {
                    Zhou  = "星期天";
                } else if (xingQ == 2) {
                    Zhou  = "星期一";
                } else if (xingQ == 3) {
                    Zhou  = "星期二";
                } else if (xingQ  == 4) {
                    Zhou  = "星期三";
                } else if (xingQ == 5) {
                    Zhou  = "星期四";
                } else if (xingQ  == 6) {
                    Zhou  = "星期五";
                } else if (xingQ == 7) {
                    Zhou  = "星期六";
                }
                Intent intent = new Intent(TeacherAttendDetailsActivity.this, PunchrecordActivity.class);
                // The extra reads as the date and weekday joined by a space, for example
                // "2019年03月05日 星期二".
                intent.putExtra("today", Today + " " + Zhou );
                startActivity(intent);
            }
        });

    }

    /**
     * Requests one day's details for a teacher; every view change is posted with runOnUiThread,
     * and the ids it stores drive the leave, overtime and supplement click-throughs.
     */
    private void getAttendanceInfo(String userId, String date1) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", userId);
        map.put("date", date1);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.teacherattendcalendarinfo, TeacherAttendDetailsActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        nestMyattend.setVisibility(View.GONE);
                        ToastUtils.getInstance(TeacherAttendDetailsActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so the text is kept in a final variable
                // and parsed from there.
                final String result = response.body().string();
                // Anything that does not start with the expected JSON envelope is treated like a
                // network failure.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.GONE);
                            ToastUtils.getInstance(TeacherAttendDetailsActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                } else {
                    // The envelope is parsed first only to read the code; the same text is parsed
                    // again as AttendanceInfoBean only when the code is 0.
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                nestMyattend.setVisibility(View.VISIBLE);
                                AttendanceInfoBean attendanceInfoBean = gson.fromJson(result, AttendanceInfoBean.class);
                                // The leave row is hidden first and shown only when some leave has
                                // status 10; if several match, the last one's id and date range
                                // are kept.
                                if (attendanceInfoBean.getData().getResult().getLeaves() != null && !attendanceInfoBean.getData().getResult().getLeaves().isEmpty()) {
                                    linBreakoff.setVisibility(View.GONE);
                                    for (LeavesBean le : attendanceInfoBean.getData().getResult().getLeaves()) {
                                        if (le.getStatus() == 10) {
                                            linBreakoff.setVisibility(View.VISIBLE);
                                            leaveId = le.getId();
                                            txBreakoffs.setText(DateUtils.getDateToString(le.getStartDate(), "yyyy.MM.dd") + " 至 " + DateUtils.getDateToString(le.getEndDate(), "yyyy.MM.dd") + ">");
                                        }


                                    }
                                } else {
                                    linBreakoff.setVisibility(View.GONE);
                                }
                                // Every overtime record shows the row, so with several records the
                                // last one's id and time range are the ones displayed and opened.
                                if (attendanceInfoBean.getData().getResult().getOvertimes() != null && !attendanceInfoBean.getData().getResult().getOvertimes().isEmpty()) {
                                    for (OvertimesBean ov : attendanceInfoBean.getData().getResult().getOvertimes()) {
                                        linOvertime.setVisibility(View.VISIBLE);
                                        overTime = ov.getId();
                                        txOvertime.setText(DateUtils.getDateToString(ov.getStartDate(), "yyyy.MM.dd HH:mm") + " 至 " + DateUtils.getDateToString(ov.getEndDate(), "yyyy.MM.dd HH:mm") + ">");
                                    }
                                } else {
                                    linOvertime.setVisibility(View.GONE);
                                }
                                // Without a supplement, the row shows the day's first clock-in, or
                                // is hidden along with the "more" link when there are no
                                // clock-ins.
                                if (attendanceInfoBean.getData().getResult().getSupplement() == null) {
                                    pathcard = 0;
                                    if (attendanceInfoBean.getData().getResult().getClockIns() == null || attendanceInfoBean.getData().getResult().getClockIns().isEmpty()) {
                                        reAdress.setVisibility(View.GONE);
                                        txMyattendMore.setVisibility(View.GONE);
                                    } else {
                                        reAdress.setVisibility(View.VISIBLE);
                                         txMyattendMore.setVisibility(View.VISIBLE);
                                        // Clock-in type 1 is labelled as an address; any other
                                        // type is labelled as a kindergarten Wi-Fi connection, and
                                        // both show the record's address field.
                                        if (attendanceInfoBean.getData().getResult().getClockIns().get(0).getType() == 1) {
                                              txAdress.setText("地址: ");
                                              txTypename.setText(attendanceInfoBean.getData().getResult().getClockIns().get(0).getAddress());
                                        } else {
                                              txAdress.setText("已成功连接幼儿园Wi-Fi: ");
                                             txTypename.setText(attendanceInfoBean.getData().getResult().getClockIns().get(0).getAddress());
                                        }
                                        txTime.setText("打卡时间: " + attendanceInfoBean.getData().getResult().getClockIns().get(0).getTime());
                                    }
                                } else {
                                    // A supplement with status 2 takes over the row: pathcard and
                                    // pathcardId enable the click-through, and the remark and
                                    // approver are shown instead of clock-in data; any other
                                    // status hides the row.
                                    if (attendanceInfoBean.getData().getResult().getSupplement().getStatus() == 2) {
                                        pathcard = 1;
                                        pathcardId = attendanceInfoBean.getData().getResult().getSupplement().getId();
                                        txAdress.setText("补卡: ");
                                        reAdress.setVisibility(View.VISIBLE);
                                        txMyattendMore.setVisibility(View.GONE);
                                        txTypename.setText(attendanceInfoBean.getData().getResult().getSupplement().getRemark());
                                        txTime.setText("审批人: " + attendanceInfoBean.getData().getResult().getSupplement().getApprover() +
                                                " (" + attendanceInfoBean.getData().getResult().getSupplement().getApproverTitle() + ")");
                                    } else {
                                        reAdress.setVisibility(View.GONE);
                                        txMyattendMore.setVisibility(View.GONE);
                                    }

                                }

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                nestMyattend.setVisibility(View.GONE);
                                ToastUtils.getInstance(TeacherAttendDetailsActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });


                }

            }
        });
    }

    /**
     * Does nothing; every click on this screen goes through the listeners set in click().
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Date of the most recent calendar request; responses for any other date are dropped.
     */
    private String calendarDate;

    /**
     * Loads a month's per-day codes and totals for a teacher; callers empty the day lists first,
     * because this method only appends to them.
     */
    private void getCalendar(String teacherId, final String date) {
        // Recorded before sending, so a later call overwrites it. If April and then May are
        // requested quickly, the April reply finds "May" here and is dropped instead of adding
        // April's days to the lists.
        calendarDate = date;
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", teacherId);
        map.put("date", date);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.teacherattendcalendar, TeacherAttendDetailsActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        nestMyattend.setVisibility(View.GONE);
                        ToastUtils.getInstance(TeacherAttendDetailsActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            nestMyattend.setVisibility(View.GONE);
                            ToastUtils.getInstance(TeacherAttendDetailsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading indicator is closed even for a dropped stale reply.
                            loadDiss();
                            if (!date.equals(calendarDate)) {
                                return;
                            }
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                nestMyattend.setVisibility(View.VISIBLE);
                                // Days 1–28 are always read; 29, 30 and 31 are added only when
                                // present, so the list length matches the month's length, for
                                // example 30 entries for April.
                                TeacherCalendarBean teacherCalendarBean = gson.fromJson(result, TeacherCalendarBean.class);
                                if (teacherCalendarBean.getData() != null) {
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

                                    // Sorts each day into the list for its code, with index i
                                    // meaning day i + 1; a code of 4 at index 4 puts day 5 into
                                    // leavedayList.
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
                                    // Hands the finished lists to the calendar view for colouring.
                                    monthDateView.setovertimedaysDaysHasThingList(overtimedayList);
                                    monthDateView.setDaysHasThingList(dayList);
                                    monthDateView.setWorkDaysHasThingList(workdayList);
                                    monthDateView.setLeaveDaysHasThingList(leavedayList);
                                    monthDateView.setTruanDaysHasThingList(truancydayList);
                                    monthDateView.setOtherDaysHasThingList(otherdayList);
                                    Log.e("truancydayList", truancydayList.toString());

                                    // Characters 5–6 of the request date give the month, so
                                    // "2019-03-01" gives "03月统计".
                                    txMonthsta.setText(date.substring(5, 7) + "月统计");
                                    // Turns attendance hours into days and hours at 8 hours a day.
                                    // For whole values: "20" gives "2天4小时", "16" gives "2天", "5"
                                    // gives "5小时" and "0" gives "0天". For fractional values only
                                    // the day count is truncated, so "12.5" gives "1天4.5小时" and
                                    // "4.5" gives "4.5小时". The first test uses double division, so
                                    // it is zero only when the value is zero.
                                    if (isInteger(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance())) {
                                        if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 != 0) {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 != 0) {
                                                if ((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 == 0) {
                                                    Attendance = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
                                                } else {
                                                    Attendance = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 + "天" +
                                                            (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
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
                                        if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 != 0) {
                                            if ((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 == 0) {
                                                Attendance = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
                                            } else {
                                                Attendance = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) / 8 + "天" +
                                                        Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
                                            }
                                        } else {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 == 0) {
                                                Attendance = "0天";
                                            } else {
                                                Attendance = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAttendance()) % 8 + "小时";
                                            }

                                        }
                                    }
                                    // Overtime hours are split the same 8-hour way; for example
                                    // "24" gives "3天" and "9.5" gives "1天1.5小时".
                                    if (isInteger(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime())) {
                                        if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) / 8 != 0) {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 != 0) {
                                                if ((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) / 8 == 0) {
                                                    Overtime = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
                                                } else {
                                                    Overtime = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) / 8 + "天" +
                                                            (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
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
                                            if ((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) / 8 == 0) {
                                                Overtime = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
                                            } else {
                                                Overtime = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) / 8 + "天" +
                                                        Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
                                            }
                                        } else {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 == 0) {
                                                Overtime = "0天";
                                            } else {
                                                Overtime = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getOvertime()) % 8 + "小时";
                                            }

                                        }
                                    }
                                    // Leave hours get the same split; for example "10" gives
                                    // "1天2小时".
                                    if (isInteger(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave())) {
                                        if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) / 8 != 0) {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 != 0) {
                                                if ((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) / 8 == 0) {
                                                    AskForLeave = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
                                                } else {
                                                    AskForLeave = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) / 8 + "天" +
                                                            (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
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
                                            if ((int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) / 8 == 0) {
                                                AskForLeave = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
                                            } else {
                                                AskForLeave = (int) Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) / 8 + "天" +
                                                        Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
                                            }
                                        } else {
                                            if (Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 == 0) {
                                                AskForLeave = "0天";
                                            } else {
                                                AskForLeave = Double.parseDouble(teacherCalendarBean.getData().getResult().getAttendanceInformation().getAskForLeave()) % 8 + "小时";
                                            }

                                        }
                                    }
                                    // The missed clock-in count is shown as a number of days,
                                    // without conversion.
                                    txAttendanceinfo.setText("出勤: " + Attendance + "  请假: " + AskForLeave + "  加班: " + Overtime + "  未打卡: " + teacherCalendarBean.getData().getResult().getAttendanceInformation().getNotClockIn() + "天");

                                } else {
                                    ToastUtils.getInstance(TeacherAttendDetailsActivity.this).showToast(R.string.net_wrong);
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                nestMyattend.setVisibility(View.GONE);
                                ToastUtils.getInstance(TeacherAttendDetailsActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });

                }

            }
        });
    }

    /**
     * Fetches the teacher's leave total in hours into txBreakoff; its failures only show a toast
     * and leave the content views as they are.
     */
    private void getOddDay(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", userId);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.leaveOddDay, TeacherAttendDetailsActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(TeacherAttendDetailsActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjiatianshu", "onResponse: " + result);
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(TeacherAttendDetailsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                OddDaysBean bean = gson.fromJson(result, OddDaysBean.class);
                                // The result is treated as a Number; a whole value is printed
                                // without decimals, so 16.0 gives "16小时" and 12.5 gives "12.5小时".
                                if (bean.getData().getResult() != null) {
                                    if (isInteger(String.valueOf(bean.getData().getResult()))) {
                                        txBreakoff.setText(bean.getData().getResult().intValue() + "小时");
                                    } else {
                                        txBreakoff.setText(bean.getData().getResult() + "小时");
                                    }

                                }

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(TeacherAttendDetailsActivity.this).showToast(responseBean.getMsg());
                            }


                        }
                    });


                }

            }
        });
    }

    /**
     * Builds the blocking re-login dialog from a custom layout that shows only the confirm button.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and its divider are hidden, so confirm is the only way out of the
        // dialog.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own rounded background show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show(), so the custom view replaces the content the dialog
        // sets up when it is shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm opens NavActivity, posts a sticky "succeed" event that subscribers
                // registering later still receive, and finishes this screen.
                startActivity(new Intent(TeacherAttendDetailsActivity.this, NavActivity.class));
                dialog.dismiss();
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

    /**
     * Removes the dot from the title, so "2019.03" becomes "201903"; callers take the first four
     * characters as the year and the rest as the month.
     */
    private String getdate() {
        return dateText.getText().toString().replace(".", "");
    }


    /**
     * A string without a dot counts as whole, and a dotted one counts as whole only when its
     * value has no fraction. So "16" and "16.0" give true, and "12.5" and "12.50" give false. A
     * non-numeric dotted string makes Double.parseDouble throw NumberFormatException.
     */
    public static boolean isInteger(String str) {
        if (str.contains(".")) {
            if (Double.parseDouble(str) % 1 != 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
