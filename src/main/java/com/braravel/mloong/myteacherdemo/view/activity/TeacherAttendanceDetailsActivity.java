/*
 * Shows one teacher's attendance: totals that arrive as Intent extras, and a month calendar filled
 * by one server request per month. initDatas reads the extras, draws the totals and loads the
 * current month. The handlers set up in click() clear the shared day lists and call getTeacherInfo
 * for the first day of the month they pick. Its callback keeps only the newest response, sorts
 * each day's first status into per-status day lists for monthDateView, and keeps the parsed data
 * in checkWorkBean for day taps. A server code of 101 from either request leads back to
 * NavActivity.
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
import com.braravel.mloong.myteacherdemo.adapter.TeacherDetailsAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.braravel.my_library.model.BabySchoolBean;
import com.braravel.my_library.model.LeavesBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherDetailsBean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

// Attendance details screen for a teacher, with a month calendar view.
// Screen with a teacher's attendance counts and a month calendar of the attendance records.
public class TeacherAttendanceDetailsActivity extends BaseActivity {


    @BindView(R.id.monthDateView)
    MonthCalendarView monthDateView;
    @BindView(R.id.img_left)
    LinearLayout imgLeft;
    @BindView(R.id.img_right)
    LinearLayout imgRight;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_qingjia)
    LinearLayout linQingjia;
    @BindView(R.id.lin_chuqin)
    LinearLayout linChuqin;
    @BindView(R.id.lin_today)
    LinearLayout linToday;
    @BindView(R.id.nested_teacher)
    NestedScrollView nestedTeacher;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.tx_attendteacher_name)
    TextView txAttendteacherName;
    @BindView(R.id.tx_attendteacher_class)
    TextView txAttendteacherClass;
    @BindView(R.id.tx_leave_number)
    TextView txLeaveNumber;
    @BindView(R.id.tx_attend_number)
    TextView txAttendNumber;
    @BindView(R.id.tx_late_number)
    TextView txLateNumber;
    @BindView(R.id.tx_leaveearly_number)
    TextView txLeaveearlyNumber;
    @BindView(R.id.tx_card_number)
    TextView txCardNumber;
    @BindView(R.id.ima_people)
    ImageView imaPeople;
    @BindView(R.id.weiqingjia)
    LinearLayout weiqingjia;
    @BindView(R.id.jiejiari)
    LinearLayout jiejiari;
    @BindView(R.id.ima_teacher_attend_back)
    ImageView imaTeacherAttendBack;
    @BindView(R.id.tx_select)
    TextView txSelect;
    @BindView(R.id.tx_one_time)
    TextView txOneTime;
    @BindView(R.id.re_teacher_state)
    RelativeLayout reTeacherState;
    @BindView(R.id.tx_one_state)
    TextView txOneState;
    @BindView(R.id.tx_two_time)
    TextView txTwoTime;
    @BindView(R.id.tx_two_state)
    TextView txTwoState;
    @BindView(R.id.lin_one_type)
    LinearLayout linOneType;
    @BindView(R.id.lin_two_type)
    LinearLayout linTwoType;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.late)
    LinearLayout lates;
    private List<TeacherDetailsBean.DataBean.RecordsBean> searchdata;
    private TeacherDetailsAdapter teacherDetailsAdapter;
    private String type = "b";
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Id of the most recently tapped day, as read by selectedDay; the entry rows pass it to
     * getLeavesInfo when their entry has state 11.
     */
    private int UId;
    /**
     * Preferences file "wyq"; only the editor below writes to it, when getTeacherInfo gets code
     * 101.
     */
    private SharedPreferences sp;
    private int userId;
    private String years;
    private String months;
    /**
     * Holds the latest accepted month response, parsed as BabySchoolBean. It is replaced only
     * after the stale-request check, and day taps read from it, so a tap answers from whatever
     * month last loaded.
     */
    private BabySchoolBean checkWorkBean;
    /**
     * Starts as an empty map rather than null, so entries can be put without a null check.
     * Reused across requests; put() overwrites the "time" and "userId" keys, so each call sends
     * only the latest pair.
     */
    private Map<String, String> map = new HashMap<>();
    // Counts month requests, so only the latest response fills the day lists.
    private int requestCount;
    private String _index = "1";
    /**
     * Used only on code 101, to blank "token" and set "isFirstLogin" before the re-login dialog.
     */
    private SharedPreferences.Editor editor;
    private String title;
    private String name;
    private String image;
    /**
     * The current month as two digits, such as 3 becoming "03". Appended to mYear, it gives the
     * same yyyyMM form that getdate() returns, so the two can be compared as strings or integers.
     */
    private String twoDigitMonth;
    /**
     * These day lists, like selectList, start empty rather than null, so they can be added to or
     * cleared without a null check.
     * Index i holds the status of day i + 1. The day lists below hold 1-based day numbers grouped
     * by status, ready for the calendar setters.
     */
    private List<Integer> list = new ArrayList<>();
    private List<Integer> dayList = new ArrayList<>();
    private List<Integer> workdayList = new ArrayList<>();
    //请假的
    private List<Integer> leavedayList = new ArrayList<>();
    private List<Integer> todayList = new ArrayList<>();
    //缺勤的
    private List<Integer> truancydayList = new ArrayList<>();
    //其他状态
    private List<Integer> otherdayList = new ArrayList<>();
    //迟到的
    private List<Integer> latedayList = new ArrayList<>();

    /**
     * State of the first entry of the tapped day; the value 11 makes linOneType open leave
     * details.
     */
    private int oneState;
    /**
     * State of the second entry, set only when the tapped day has more than one entry.
     */
    private int twoState;
    private String startTime;
    private String endTime;
    /**
     * Totals from the extras, held as doubles. String concatenation shows them with a decimal, so
     * 3 is shown as "3.0次".
     */
    private double attend;
    private double card;
    private double leave;
    private double leaveearly;
    private double late;
    /**
     * 1970 and -1 mean that no month was chosen; initDatas moves the calendar only when both
     * differ from these.
     */
    private int showYear=1970;
    private int showMonth=-1;
    //选择的日期
    private List<Integer> selectList=new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_teacher_attend_details;
    }

    @Override
    protected void processLogic() {
        // Only wires the listeners; the loading itself starts in initDatas.
        click();
    }

    @Override
    protected void initDatas() {
        sp = this.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

        // loadDiss in getTeacherInfo's callbacks dismisses this on both failure and response.
        showloading();
        Intent intent = getIntent();
        // A missing extra gives userId 1 and a total of 1, not 0, so a total then shows as "1.0次"
        // in the highlight color.
        userId = intent.getIntExtra("userId", 1);
        image = intent.getStringExtra("image");
        name = intent.getStringExtra("name");
        title = intent.getStringExtra("title");
        attend = intent.getDoubleExtra("attend", 1);
        late = intent.getDoubleExtra("late", 1);
        leaveearly = intent.getDoubleExtra("leaveearly", 1);
        leave = intent.getDoubleExtra("leave", 1);
        card = intent.getDoubleExtra("card", 1);
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");

        searchdata = new ArrayList<>();
        // Without an image extra, the avatar view keeps its layout default; with one, Glide crops
        // it to a circle and shows wo_jiaoshitouxiang while loading or on error.
        if (image != null) {
            Glide.with(this)
                    .load(image)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.wo_jiaoshitouxiang)
                            .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(imaPeople);
        }

        txAttendteacherName.setText(name);
        txAttendteacherClass.setText(title);
        txAttendNumber.setText(attend + "次");
        // A zero total is greyed (#B9BBBF). The attended count uses a dark grey when positive, and
        // the other totals use red (#FF5959).
        if (attend > 0) {
            txAttendNumber.setTextColor(Color.parseColor("#535353"));
        } else {
            txAttendNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        txLateNumber.setText(late + "次");
        if (late > 0) {
            txLateNumber.setTextColor(Color.parseColor("#FF5959"));
        } else {
            txLateNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        txLeaveearlyNumber.setText(leaveearly + "次");
        if (leaveearly > 0) {
            txLeaveearlyNumber.setTextColor(Color.parseColor("#FF5959"));
        } else {
            txLeaveearlyNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        txLeaveNumber.setText(leave + "次");
        if (leave > 0) {
            txLeaveNumber.setTextColor(Color.parseColor("#FF5959"));
        } else {
            txLeaveNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        txCardNumber.setText(card + "次");
        if (card > 0) {
            txCardNumber.setTextColor(Color.parseColor("#FF5959"));
        } else {
            txCardNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }

        // Calendar.MONTH counts from 0, hence the + 1; mMonth and twoDigitMonth are 1-based from
        // here on.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DATE);
        // The screen opens on the current month, so there is nothing to step forward to yet.
        imgRight.setVisibility(View.GONE);
        twoDigitMonth = String.valueOf(mMonth);
        if (1 <= mMonth && mMonth < 10) {
            twoDigitMonth = "0" + String.valueOf(mMonth);
        }

        // The callback only appends to these lists, so they must be empty before each request.
        list.clear();
        dayList.clear();
        workdayList.clear();
        leavedayList.clear();
        truancydayList.clear();
        otherdayList.clear();
        latedayList.clear();

        // Load the records of the current month, starting from its first day
        getTeacherInfo(String.valueOf(mYear) + "-" + twoDigitMonth + "-01", userId + "");

        // With the sentinels still in place, this is skipped and the calendar keeps its own
        // starting month.
        if (showYear != 1970 && showMonth != -1) {
            monthDateView.setSelectYearMonth(showYear, showMonth - 1, 0);
        }
        // Gives dateText to the calendar; the arrow and retry handlers later read the shown month
        // back from it through getdate().
        monthDateView.setTextView(dateText, null);
    }

    //获取老师的出勤情况
    private void getTeacherInfo(String Time, String userId) {
        // The shared map is reused, so these puts replace the previous request's values before it
        // is sent.
        map.put("time", Time);
        map.put("userId", userId);
        // Tags this request. The success path compares the tag with requestCount on the UI thread
        // and drops the response if a newer request has started since.
        final int request = ++requestCount;
        // The map goes along as the request's query parameters; both callbacks run off the UI
        // thread, which is why every view change is posted with runOnUiThread.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.teacherdetails, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the content and empty views are hidden and the retry view
                // (networkNone) is shown.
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
                // The body can be read only once, so it is kept as a string and parsed twice
                // below.
                final String result = response.body().string();
                loadDiss();
                // Any body not starting with {"code": (for example an HTML error page) is treated
                // as a network failure rather than passed to Gson.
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
                    // Parsed first as ResponseBean only to read code and msg; the month data is
                    // parsed as BabySchoolBean only when the code is 0.
                    final ResponseBean rb = gson.fromJson(result, ResponseBean.class);
                    TeacherAttendanceDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the arrows are tapped twice quickly, requests 1 and 2 go out and
                            // requestCount is 2. A late reply to request 1 returns here, and so
                            // does not append its days to lists already cleared for request 2.
                            if (request != requestCount) {
                                return;
                            }
                            if (rb.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                nestedTeacher.setVisibility(View.VISIBLE);
                                checkWorkBean = gson.fromJson(result, BabySchoolBean.class);
                                if (checkWorkBean.getData()!=null){
                                    // Days 1 to 28 are read without null checks, and days 29 to 31
                                    // only when present. The list then has one entry per day of
                                    // the month, such as 28 for a non-leap February, and index i
                                    // is day i + 1.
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
                                    // Each status maps to at most one list. For example, index 4
                                    // with status 11 adds day 5 to leavedayList, and a status with
                                    // no branch, such as 4 or 5, marks no day.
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
                                    // The calendar gets the complete lists only after the loop,
                                    // once per response.
                                    monthDateView.setDaysHasThingList(dayList);
                                    monthDateView.setWorkDaysHasThingList(workdayList);
                                    monthDateView.setLeaveDaysHasThingList(leavedayList);
                                    monthDateView.setTruanDaysHasThingList(truancydayList);
                                    monthDateView.setOtherDaysHasThingList(otherdayList);
                                    monthDateView.setLateDaysHasThingList(latedayList);
                                    monthDateView.setToDaysHasThingList(todayList);
                                    Log.e("truancydayList",truancydayList.toString());
                                }else {
                                    // A 0 code with no data leaves the calendar unmarked and only
                                    // shows the network-error toast.
                                    ToastUtils.getInstance(TeacherAttendanceDetailsActivity.this).showToast(R.string.net_wrong);
                                }
                            } else if (rb.getCode() == 101) {
                                // Each put is committed at once, so the token is already blank
                                // when the dialog appears.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                // Tells the user the login has expired and offers a button to log
                                // in again.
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
     * Shows a modal message with a single button. The button opens NavActivity, posts a sticky
     * "succeed" MessageEvent and finishes this screen; getTeacherInfo uses it for an expired
     * login.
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
        // The cancel button and its divider are hidden, leaving only the confirm button.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        //设置颜色
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close it, so the only way on is the confirm button.
        dialog.setCancelable(false);
        dialog.show();
        // Set after show(), so this layout replaces the content the AlertDialog puts in its window
        // when shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherAttendanceDetailsActivity.this.startActivity(new Intent(TeacherAttendanceDetailsActivity.this, NavActivity.class));
                dialog.dismiss();
                // Sticky, so a subscriber that registers after this post, such as in the newly
                // started activity, still receives the event.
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
        // Asks for the leave records of day entry id, appended to the teachertype path; it has no
        // loading indicator or stale-request check.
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
                // A non-JSON body reuses the failure path with a null exception, which onFailure
                // never reads, so the user sees the same network-error toast.
                if (!result.startsWith("{\"code\":")) {
                    onFailure(call, null);
                    return;
                }
                final Gson gson = new Gson();
                final ResponseBean rb = gson.fromJson(result, ResponseBean.class);
                TeacherAttendanceDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //判断只有一条假期状态的一个 跳转详情
                        if (rb.getCode() == 0) {
                            LeavesBean bean = gson.fromJson(result, LeavesBean.class);
                            // Exactly one leave opens its detail screen by id; any other count,
                            // including zero, opens LeavesActivity with the whole list as a
                            // Serializable extra.
                            if (bean.getData().getLeaveInfos().size() == 1) {
                                Intent intent = new Intent(TeacherAttendanceDetailsActivity.this, LeaveProcessDetailPassActivity.class);
                                intent.putExtra("leaveId", "" + bean.getData().getLeaveInfos().get(0).getId());
                                intent.setType("b");
                                startActivity(intent);
                            } else {//否则跳转列表
                                Intent intent = new Intent(TeacherAttendanceDetailsActivity.this, LeavesActivity.class);
                                intent.putExtra("leavesBean", (Serializable) bean.getData().getLeaveInfos());
                                startActivity(intent);
                            }
                        } else if (rb.getCode() == 101) {
                            // Unlike getTeacherInfo, code 101 here opens NavActivity directly,
                            // without the dialog, clearing the preferences or finishing this
                            // screen.
                            startActivity(new Intent(TeacherAttendanceDetailsActivity.this, NavActivity.class));
                        } else {
                            ToastUtils.getInstance(TeacherAttendanceDetailsActivity.this).showToast(rb.getMsg());
                        }
                    }
                });
            }
        });

    }


    private String getdate() {
        // Removes the dot from the calendar's "yyyy.MM" text, giving "yyyyMM", which the arrow and
        // retry handlers split at index 4.
        return dateText.getText().toString().replace(".", "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; the fields are null until this has
        // run.
        ButterKnife.bind(this);
    }

    /**
     * The tapped day, read from checkWorkBean.
     */
    private AttendanceDay selectedDay = new AttendanceDay();

    /**
     * Wires the back button, the month arrows (previous / next month; the forward arrow is hidden
     * on the current month), the retry view, the day taps (the day panel shows up to two entries
     * of the tapped day) and the entry rows (a leave entry opens its leave details).
     */
    private void click() {
        imaTeacherAttendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any step back leaves a later month to return to, so the forward arrow is shown
                // again.
                imgRight.setVisibility(View.VISIBLE);
                // getdate() gives "yyyyMM"; January steps back to December of the previous year.
                String time = getdate();
                String year = time.substring(0, 4);
                String month = time.substring(4, time.length());
                if (month.equals("01")) {
                    year = String.valueOf(Integer.parseInt(year) - 1);
                    month = "12";
                } else if (10 <= (Integer.parseInt(month) - 1) && (Integer.parseInt(month) - 1) < 12) {
                    month = String.valueOf(Integer.parseInt(month) - 1);
                } else {
                    month = "0" + String.valueOf(Integer.parseInt(month) - 1);
                }
                reTeacherState.setVisibility(View.GONE);
                // The calendar changes its own shown month, while the request uses the year and
                // month worked out here from the text shown before the step.
                monthDateView.onLeftClick();
                // The lists are cleared before the request, because the response only appends.
                list.clear();
                dayList.clear();
                workdayList.clear();
                leavedayList.clear();
                todayList.clear();
                truancydayList.clear();
                otherdayList.clear();
                latedayList.clear();
                getTeacherInfo(year + "-" + month + "-01", userId + "");
            }
        });
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgLeft.setVisibility(View.VISIBLE);
                // December steps forward to January of the next year.
                String time = getdate();
                String year = time.substring(0, 4);
                String month = time.substring(4, time.length());
                if (month.equals("12")) {
                    year = String.valueOf(Integer.parseInt(year) + 1);
                    month = "01";
                } else if (1 <= (Integer.parseInt(month) + 1) && (Integer.parseInt(month) + 1) < 10) {
                    month = "0" + String.valueOf(Integer.parseInt(month) + 1);
                } else {
                    month = String.valueOf(Integer.parseInt(month) + 1);
                }
                // The current month is the last one with records, so the forward arrow goes.
                if (Integer.parseInt(year + month) == Integer.parseInt(mYear + twoDigitMonth)) {
                    imgRight.setVisibility(View.GONE);
                }
                reTeacherState.setVisibility(View.GONE);
                monthDateView.onRightClick();
                list.clear();
                dayList.clear();
                workdayList.clear();
                leavedayList.clear();
                todayList.clear();
                truancydayList.clear();
                otherdayList.clear();
                latedayList.clear();
                getTeacherInfo(year + "-" + month + "-01", userId + "");
            }
        });
        // The retry view appears after any failed load. Unlike the arrows, it shows the loading
        // indicator, and it re-requests the month already on screen.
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
                String time = getdate();
                getTeacherInfo(time.substring(0, 4) + "-" + time.substring(4) + "-01", userId + "");
            }
        });
        // Each tap reads the day from the last loaded response, colors it, and fills or hides the
        // day panel.
        monthDateView.setDateClick(new MonthCalendarView.DateClick() {
            @Override
            public void onClickOnDate(int day) {
                // Without loaded data, or when read() finds no record for the day, the panel is
                // hidden and the day is neither colored nor remembered.
                if (checkWorkBean == null || checkWorkBean.getData() == null || !selectedDay.read(checkWorkBean.getData(), day)) {
                    reTeacherState.setVisibility(View.GONE);
                    return;
                }
                UId = selectedDay.id;
                selectList.clear();
                selectList.add(day);
                // The tapped day is colored by its first status even when the panel below stays
                // hidden.
                monthDateView.setDateCorlor(selectList, selectedDay.firstStatus);
                // A day with a record but no entries colors the day but shows no panel.
                if (selectedDay.detailCount == 0) {
                    reTeacherState.setVisibility(View.GONE);
                    return;
                }
                // The tapped day is marked "今" only when it is today's day number and the shown
                // month is the current one, as getdate() against mYear + twoDigitMonth.
                if (day == mDay && getdate().equals(mYear + twoDigitMonth)) {
                    txSelect.setText("今");
                } else {
                    txSelect.setText(day + "");
                }
                // The first entry is always shown once detailCount is at least 1; getStateText
                // turns its state code into the label.
                oneState = selectedDay.states[0];
                txOneState.setText(AttendanceDay.getStateText(oneState));
                txOneTime.setText(selectedDay.times[0]);
                // At most two entries are shown; any beyond the second are not displayed.
                if (selectedDay.detailCount > 1) {
                    linTwoType.setVisibility(View.VISIBLE);
                    twoState = selectedDay.states[1];
                    txTwoState.setText(AttendanceDay.getStateText(twoState));
                    txTwoTime.setText(selectedDay.times[1]);
                } else {
                    linTwoType.setVisibility(View.GONE);
                }
                reTeacherState.setVisibility(View.VISIBLE);
            }
        });
        linOneType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a leave entry has details to open; UId is the id of the selected day.
                if (oneState == 11) {
                    getLeavesInfo(UId);
                }
            }
        });
        linTwoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the first row, using the second entry's state and the same day id.
                if (twoState == 11) {
                    getLeavesInfo(UId);
                }
            }
        });
    }
}
