/*
 * Drives one Android screen that shows a child's attendance totals and a month calendar of daily
 * attendance statuses. initDatas fills the header from intent extras, works out the current month
 * and calls getBabyInfo. getBabyInfo's response is parsed on the UI thread into per-status day
 * lists for monthDateView and kept in checkWorkBean for later taps. The arrow and retry handlers
 * in click rebuild a year and month from dateText, clear the shared day lists and call getBabyInfo
 * again, because each response only appends to those lists. A date tap copies that day's first one
 * or two detail entries into the panel and stores oneState, twoState and UId, which the two entry
 * rows read to choose which screen to open; a response code of 101 instead wipes the stored token
 * and shows a dialog that returns to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.braravel.mloong.myteacherdemo.adapter.BabyDetailsAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.braravel.my_library.model.BabySchoolBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherDetailsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen showing one child's attendance with a month calendar. The layout comes from setLayout and
 * setup starts in processLogic, both overrides of BaseActivity hooks.
 *
 * This screen shows one child's attendance for a month on a calendar. The arrows step between
 * months, and tapping a date fills a panel with up to two entries for that day. Tapping an entry
 * opens the screen for its status code.
 *
 * Shows a baby's attendance: the screen's fields are filled from the intent, the
 * monthly attendance is fetched and marked on the calendar, and a dialog is shown
 * when the login has expired.
 */
public class BabyWorkAttendanceActivity extends BaseActivity {
    /**
     * Back arrow. Its tap handler in click calls finish, so the screen closes without setting a
     * result.
     */
    @BindView(R.id.ima_baby_attend_back)
    ImageView imaBabyAttendBack;
    /**
     * Every outcome of getBabyInfo sets this view to GONE, and nothing in this class makes it
     * visible.
     */
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Shows the child's picture. Glide loads into it only when the image extra is non-null.
     */
    @BindView(R.id.ima_people)
    ImageView imaPeople;
    @BindView(R.id.tx_attendbaby_name)
    TextView txAttendbabyName;
    @BindView(R.id.tx_attendbaby_class)
    TextView txAttendbabyClass;
    /**
     * Header counts. initDatas writes each one as the number followed by 次 and picks its colour by
     * whether the number is above zero.
     */
    @BindView(R.id.tx_attend_number)
    TextView txAttendNumber;
    @BindView(R.id.tx_noleave_number)
    TextView txNoleaveNumber;
    @BindView(R.id.tx_leave_number)
    TextView txLeaveNumber;
    /**
     * Left arrow container. Each right-arrow tap makes it visible and this class never hides it,
     * so an earlier month can always be requested.
     */
    @BindView(R.id.img_left)
    LinearLayout imgLeft;
    /**
     * Right arrow container. It is hidden at start because the current month is shown, made
     * visible by any left-arrow tap, and hidden again when a right-arrow tap reaches the current
     * month.
     */
    @BindView(R.id.img_right)
    LinearLayout imgRight;
    /**
     * Month label that monthDateView is given in initDatas. getdate strips its dots, and the arrow
     * and retry handlers parse the result as year digits followed by month digits.
     */
    @BindView(R.id.date_text)
    TextView dateText;
    /**
     * Panel texts for the first detail entry of the tapped day: its status label and its start-end
     * time.
     */
    @BindView(R.id.tx_one_state)
    TextView txOneState;
    @BindView(R.id.tx_one_time)
    TextView txOneTime;
    /**
     * Panel texts for the second detail entry. They are filled only when the tapped day has more
     * than one entry.
     */
    @BindView(R.id.tx_two_state)
    TextView txTwoState;
    @BindView(R.id.tx_two_time)
    TextView txTwoTime;
    /**
     * Day badge in the panel. It shows 今 or the tapped day number as text.
     */
    @BindView(R.id.tx_select)
    TextView txSelect;
    /**
     * Calendar widget. It receives the six day lists after each successful load and the tapped
     * day's first status through setDateCorlor, and it reports taps back through the DateClick set
     * in click.
     */
    @BindView(R.id.monthDateView)
    MonthCalendarView monthDateView;
    /**
     * Main content. It is made visible only on a code 0 response and hidden on network errors,
     * unexpected bodies and codes other than 0 and 101.
     */
    @BindView(R.id.lin_babyattend)
    LinearLayout linBabyattend;
    /**
     * Error layout. It is shown whenever a request fails, the body does not start as expected, or
     * the server returns a code other than 0 and 101.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_today)
    LinearLayout linToday;
    /**
     * Day detail panel. It is hidden on every month change and for days without details, and shown
     * only after a tapped day's texts are set.
     */
    @BindView(R.id.re_baby_state)
    RelativeLayout reBabyState;
    /**
     * Retry target. Its handler clears the day lists and reloads the month named in dateText
     * without moving the calendar.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Rows for the first and second detail entries. Tapping one opens the screen that matches
     * oneState or twoState.
     */
    @BindView(R.id.lin_one_type)
    LinearLayout linOneType;
    @BindView(R.id.lin_two_type)
    LinearLayout linTwoType;
    /**
     * 年
     *
     * 月
     *
     * 日
     *
     * mYear and twoDigitMonth together name the current month. twoDigitMonth is concatenated directly
     * after the year, so it must be a two-digit zero-padded string. mDay is compared with the
     * tapped day to decide when to show 今.
     */
    private int mYear,mMonth,mDay;
    private String startTime,endTime;

    /**
     * Totals read from the intent. getIntExtra falls back to 1, so a missing extra shows as one
     * occurrence rather than zero.
     */
    private int attend,leave,notClockIn;
    /**
     * Child id from the intent, which also defaults to 1 when absent. Every getBabyInfo call sends
     * it as text through userId + "".
     */
    private int userId;

    /**
     * image, name and klass come from the intent. They are shown in the header and forwarded
     * unchanged as extras to whichever screen an entry row opens.
     */
    private String image,klass,twoDigitMonth,name;
    /**
     * Last month parsed from a code 0 response. It stays null until the first such response, and
     * each later success replaces it, so the date handler reads the most recently loaded month.
     */
    private BabySchoolBean checkWorkBean;
    private BabyDetailsAdapter babyDetailsAdapter;
    private List<TeacherDetailsBean.DataBean.RecordsBean> searchdata;
    /**
     * Status codes of the first and second entries of the last tapped day that had details. Both
     * start at 0, which no row handler matches, so tapping a row before any day has filled them
     * opens nothing.
     */
    private int oneState,twoState;
    /**
     * Record id of the tapped day. Both entry rows send this one value as the id extra.
     */
    private int UId;
    /**
     * Query parameters shared by all requests. Only the time and userId keys are ever put, and
     * each call overwrites both, so no value from an earlier month survives into the next request.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Opened on the wyq preferences when a response reports code 101, and opened again in
     * popupWindow2.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String _index = "1";
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    private int isEnd = 0;
    private int sign = 1;
    private int page = 1;
    /**
     * Initial values that initDatas tests. setSelectYearMonth runs only when showYear is not 1970
     * and showMonth is not -1, and it receives showMonth - 1, so a showMonth of 5 is passed as 4.
     */
    private int showYear = 1970;
    private int showMonth = -1;
    /**
     * These day lists start empty rather than null, so they can be read or cleared before any data
     * arrives.
     *
     * These lists are cleared together on each month change and refresh. This file never adds to
     * them.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Day numbers whose first status is 1 or 2. getBabyInfo's success path appends to this list
     * and to the five below it, which is why every caller clears them before a request.
     */
    private List<Integer> dayList = new ArrayList<>();
    /**
     * The lists from here down take the days whose first status is 3, 4, 5, 6 and 7, in that
     * order. A day with any other status is in none of them.
     */
    private List<Integer> workdayList = new ArrayList<>();
    private List<Integer> livedayList = new ArrayList<>();
    private List<Integer> sickdayList = new ArrayList<>();
    private List<Integer> truancydayList = new ArrayList<>();
    private List<Integer> otherdayList = new ArrayList<>();
    /**
     * Holds only the last tapped day. Each branch of the date handler clears it and adds one day
     * number before calling setDateCorlor.
     */
    private List<Integer> selectList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_baby_attend;
    }

    /**
     * Only installs the tap handlers. The first load is started from initDatas, not from here.
     */
    @Override
    protected void processLogic() {
        click();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up every @BindView id in this activity's views and assigns the
        // fields. The fields stay null until this line runs, so any code that uses them must run
        // after it.
        ButterKnife.bind(this);
    }

    /**
     * Reads the extras, fills the header, sets up the current month and starts the first load, in
     * that order.
     */
    @Override
    protected void initDatas() {
        userId = getIntent().getIntExtra("userId", 1);

        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        klass = getIntent().getStringExtra("klass");
        attend = getIntent().getIntExtra("attend", 1);
        leave = getIntent().getIntExtra("leave", 1);
        notClockIn = getIntent().getIntExtra("notClockIn", 1);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        searchdata = new ArrayList<TeacherDetailsBean.DataBean.RecordsBean>();
        // Glide runs only for a non-null URL. CircleCrop crops the loaded picture to a circle, and
        // the same mipmap is shown while loading and again if the load fails.
        if (image != null) {
            Glide.with(this).load(image)
                    .apply(
                            RequestOptions
                                    .bitmapTransform(new CircleCrop())
                                    .error(R.mipmap.wo_jiaoshitouxiang)
                                    .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(imaPeople);
        }

        // A missing name or klass extra is null, which TextView shows as empty text.
        txAttendbabyName.setText(name);
        txAttendbabyClass.setText(klass);
        // Counts get 次 appended, so 3 becomes "3次". Only a count above zero gets the first colour;
        // 0 or a negative value gets the second.
        txAttendNumber.setText(attend + "次");
        if (attend > 0) {
            txAttendNumber.setTextColor(Color.parseColor("#535353"));
        } else {
            txAttendNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        // The leave count follows the same rule: 0 shows "0次" in the second colour, and 2 shows
        // "2次" in the first.
        txLeaveNumber.setText(leave + "次");
        if (leave > 0) {
            txLeaveNumber.setTextColor(Color.parseColor("#535353"));


        } else {
            txLeaveNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        // notClockIn follows the same rule and is shown in txNoleaveNumber, not in a view named
        // after it.
        txNoleaveNumber.setText(notClockIn + "次");
        if (notClockIn > 0) {
            txNoleaveNumber.setTextColor(Color.parseColor("#535353"));
        } else {
            txNoleaveNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }


        // Calendar.getInstance uses the device's default time zone and locale, so the current
        // year, month and day are the device's own.
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. The fifth month reads as 4 and
        // is stored as 5.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // The screen opens on the current month, so there is no later month to step to.
        imgRight.setVisibility(View.GONE);

        // Month 5 becomes "05", while 11 and 12 already have two digits and stay "11" and "12".
        twoDigitMonth = String.valueOf(mMonth);
        if (1 <= mMonth && mMonth < 10) {
            twoDigitMonth = "0" + String.valueOf(mMonth);
        }
        // The success path of getBabyInfo appends to these lists, so they are cleared before each
        // request. Every caller in click does the same before its own request.
        list.clear();
        dayList.clear();
        workdayList.clear();
        livedayList.clear();
        sickdayList.clear();
        truancydayList.clear();
        otherdayList.clear();
        // Requests always name the first day of a month, built as mYear + "-" + twoDigitMonth +
        // "-01", so month 5 gives year digits followed by "-05-01".
        getBabyInfo(String.valueOf(mYear) + "-" + twoDigitMonth + "-" + "01", userId + "");
        // Runs only if showYear and showMonth were changed from their initial values before this
        // point.
        if (showYear != 1970 && showMonth != -1) {
            monthDateView.setSelectYearMonth(showYear, showMonth - 1, 0);
        }
        // Hands dateText to monthDateView together with null. getdate later reads dateText back as
        // year digits followed by month digits, so the text there has to keep that shape for the
        // arrows and the retry to work.
        monthDateView.setTextView(dateText, null);


    }

    /**
     * Loads one month of attendance for one child and updates the screen. Time is the month's
     * first day as year-month-01, and userId is the child id as text. It does not clear the day
     * lists itself, so each caller must clear them first or the new month's days would be added to
     * the old ones.
     */
    private void getBabyInfo(String Time, String userId) {
        // Starts the loading indicator. loadDiss ends it in the failure runnable and at the top of
        // onResponse, before any branch.
        showloading();

        // Both keys are overwritten on every call, so the map carries just the month and the child
        // of this request.
        map.put("time", Time);
        map.put("userId", userId);

        // The view changes in both callback methods are posted with runOnUiThread, so they run on
        // the main thread whichever thread delivers the callback.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.babydetails, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BabyWorkAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linBabyattend.setVisibility(View.GONE);

                        ToastUtils.getInstance(BabyWorkAttendanceActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once. The text is kept in a final local so the runnables below can use it.
                final String result = response.body().string();
                // Called before the body is checked, so the indicator ends on every path through
                // onResponse.
                loadDiss();
                // Only a body whose very first characters are {"code": goes on to Gson. An HTML
                // error page, leading whitespace, or JSON whose first key is not code all take the
                // same path as a network failure.
                if (!result.startsWith("{\"code\":")) {
                    BabyWorkAttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linBabyattend.setVisibility(View.GONE);

                            ToastUtils.getInstance(BabyWorkAttendanceActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                    // Stops here so Gson never sees a body that failed the check.
                    return;
                }
                final Gson gson = new Gson();
                // ResponseBean is read only for its code and msg. The full BabySchoolBean is
                // parsed later, and only for code 0.
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                BabyWorkAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 is success: the content is shown and the month's data is parsed.
                        if (responseBean.getCode() == 0) {
                            networkNone.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            linBabyattend.setVisibility(View.VISIBLE);

                            // checkWorkBean is replaced before the lists are built, so any date
                            // tap after this reads the newly loaded month.
                            checkWorkBean = gson.fromJson(result, BabySchoolBean.class);
                            // Days 1 to 28 are read without a null check, so list index i holds
                            // day i + 1 for those days: index 0 is day 1 and index 27 is day 28.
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
                            // Days 29, 30 and 31 are appended only when the bean has them. A
                            // 30-day month ends with 30 entries and a 28-day month with 28.
                            if (checkWorkBean.getData().get_$29() != null) {
                                list.add(checkWorkBean.getData().get_$29().getFirstStatus());
                            }

                            if (checkWorkBean.getData().get_$30() != null) {
                                list.add(checkWorkBean.getData().get_$30().getFirstStatus());
                            }

                            if (checkWorkBean.getData().get_$31() != null) {
                                list.add(checkWorkBean.getData().get_$31().getFirstStatus());
                            }
                            // For example, a first status of 5 at index 9 puts day 10 in
                            // sickdayList, and a status of 2 at index 0 puts day 1 in dayList.
                            // Each status matches at most one test, so a day lands in at most one
                            // list, and a status outside 1 to 7 lands in none.
                            for (int i = 0; i < list.size(); i++) {
                                if ((list.get(i)) == 1 || (list.get(i)) == 2) {


                                    dayList.add(i + 1);


                                }
                                if ((list.get(i)) == 3) {
                                    workdayList.add(i + 1);

                                }
                                if ((list.get(i)) == 4) {

                                    livedayList.add(i + 1);

                                }
                                if ((list.get(i)) == 5) {

                                    sickdayList.add(i + 1);

                                }
                                if ((list.get(i)) == 6) {

                                    truancydayList.add(i + 1);

                                }
                                if ((list.get(i)) == 7) {

                                    otherdayList.add(i + 1);

                                }
                            }
                            // The lists are passed only after the loop ends, so the calendar
                            // receives each list complete, in one call per list.
                            monthDateView.setDaysHasThingList(dayList);
                            monthDateView.setWorkDaysHasThingList(workdayList);
                            monthDateView.setLiveDaysHasThingList(livedayList);
                            monthDateView.setSickDaysHasThingList(sickdayList);
                            monthDateView.setTruanDaysHasThingList(truancydayList);
                            monthDateView.setOtherDaysHasThingList(otherdayList);

                        } else if (responseBean.getCode() == 101) {
                            // Writes an empty token and sets isFirstLogin to true in the wyq
                            // preferences. commit writes synchronously, so both values are stored
                            // before the dialog appears.
                            sp = getSharedPreferences("wyq", MODE_PRIVATE);
                            editor = sp.edit();
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin",true ).commit();
                            // The message says the login has expired and asks the user to log in
                            // again, and the button reads as a request to log in again.
                            popupWindow2("您的登录已过期，请重新登录", "重新登录");


                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linBabyattend.setVisibility(View.GONE);

                            ToastUtils.getInstance(BabyWorkAttendanceActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });

    }

    /**
     * Shows a one-button dialog built from common_dialog_layout, with text in the message and btn
     * on the button. The dialog can't be cancelled, so its button, which opens NavActivity and
     * finishes this screen, is the only way out.
     */
    private void popupWindow2(String text, String btn) {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent, so the root's layout parameters are not resolved against any
        // parent.
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        final TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Hiding the negative button and the divider leaves a single button, which then gets its
        // own rounded background.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout's own background, including its
        // corners, show instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancellation off, neither the back key nor a tap outside closes the dialog.
        dialog.setCancelable(false);
        dialog.show();
        // AlertDialog installs its own content while it is first shown, so v is set only after
        // show(). Set before show(), it would be replaced.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens NavActivity first, then dismisses the dialog, posts the event and
                // finishes, so this screen is gone by the time the user is on the new one.
                startActivity(new Intent(BabyWorkAttendanceActivity.this, NavActivity.class));

                dialog.dismiss();
                // A sticky event stays with EventBus after posting and is also delivered to sticky
                // subscribers that register later for MessageEvent. A screen started after this
                // point can therefore still receive "succeed".
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                BabyWorkAttendanceActivity.this.finish();
            }
        });
        // btn_cancel was set to GONE above, so a tap can't reach this listener while the button
        // stays hidden.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
    }

    /**
     * 获取时间
     */
    private String getdate() {

        // replace removes every ".", so text in the form YYYY.MM becomes YYYYMM. Callers take the
        // first four characters as the year and the rest as the month.
        return dateText.getText().toString().replace(".", "");
    }


    /**
     * Installs every tap handler on this screen and is called from processLogic. The arrow and
     * retry handlers read the shown month from dateText, and the date handler stores oneState,
     * twoState and UId for the two row handlers.
     */
    private void click() {

        imaBabyAttendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes this screen without setting a result.
                finish();
            }
        });
        // Steps one month back. The target month is worked out from dateText before the calendar
        // moves; then the lists are cleared and the month is requested.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back always leaves a later month to return to, so the right arrow becomes
                // visible.
                imgRight.setVisibility(View.VISIBLE);
                String time = getdate();
                // The first four characters are the year and the rest are the month, so a text
                // ending in "03" gives month "03".
                String year = time.substring(0, 4);
                String month = time.substring(4, time.length());

                // January wraps to December of the year before: "01" becomes "12" and the year
                // drops by one.
                if (month.equals("01")) {
                    year = String.valueOf(Integer.parseInt(year) - 1);
                    month = "12";
                } else if (10 <= (Integer.parseInt(month) - 1) && (Integer.parseInt(month) - 1) < 12) {
                    month = String.valueOf(Integer.parseInt(month) - 1);

                } else {
                    month = "0" + String.valueOf(Integer.parseInt(month) - 1);
                }
                Integer.parseInt(year + month);

                // The panel belongs to a day of the month being left, so it is hidden.
                reBabyState.setVisibility(View.GONE);
                // year and month were computed from dateText before onLeftClick runs, so the
                // request below names the month one step before the one shown when the tap came
                // in.
                monthDateView.onLeftClick();
                // Cleared before the request because the response appends to these lists.
                list.clear();
                dayList.clear();
                workdayList.clear();
                livedayList.clear();
                sickdayList.clear();
                truancydayList.clear();
                otherdayList.clear();
                // Built in the same year-month-01 form that initDatas sends, such as year digits
                // followed by "-09-01".
                String newTime = year + "-" + month + "-" + "01";
                getBabyInfo(newTime, userId + "");
            }
        });
        // Steps one month forward, mirroring the left arrow, and stops offering a later month once
        // the current month is reached.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving forward always leaves an earlier month, so the left arrow is shown.
                imgLeft.setVisibility(View.VISIBLE);
                String time = getdate();
                String year = time.substring(0, 4);
                String month = time.substring(4, time.length());

                // December wraps to January of the next year: "12" becomes "01" and the year rises
                // by one.
                if (month.equals("12")) {
                    year = String.valueOf(Integer.parseInt(year) + 1);
                    month = "01";
                } else if (1 <= (Integer.parseInt(month) + 1) && (Integer.parseInt(month) + 1) < 10) {
                    month = "0" + String.valueOf(Integer.parseInt(month) + 1);
                } else {
                    month = String.valueOf(Integer.parseInt(month) + 1);
                }
                // The year and the new month are joined and parsed into one six-digit number, so
                // year digits with "10" become a value that can be compared with the current
                // month.
                int rightTime = Integer.parseInt(year + month);
                // Both sides are six-digit numbers: four year digits, then a two-digit month. For
                // example, year digits followed by "07" parse to the same value only if twoDigitMonth
                // is also "07". An unpadded "7" would yield a five-digit number and never match.
                int newTime = Integer.parseInt(mYear + twoDigitMonth);
                // Reaching the current month hides the right arrow and shows a toast saying the
                // attendance shown is already the latest. The calendar still moves and the month
                // is still fetched below.
                if (rightTime == newTime) {
                    imgRight.setVisibility(View.GONE);
                    ToastUtils.getInstance(BabyWorkAttendanceActivity.this).showToast("当前信息已是最新出勤信息。");

                }
                // The steps from here match the left arrow: hide the panel, move the calendar,
                // clear the lists, then request.
                reBabyState.setVisibility(View.GONE);
                monthDateView.onRightClick();
                list.clear();
                dayList.clear();
                workdayList.clear();
                livedayList.clear();
                sickdayList.clear();
                truancydayList.clear();
                otherdayList.clear();

                // The forward target uses the same year-month-01 form, so a December wrap gives
                // the new year's digits followed by "-01-01".
                String newTimes = year + "-" + month + "-" + "01";
                getBabyInfo(newTimes, userId + "");

            }
        });
        // Retry handler. It reloads whatever month dateText names, for example after a network
        // error.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                // Cleared because getBabyInfo's success path appends to these lists.
                list.clear();
                dayList.clear();
                workdayList.clear();
                livedayList.clear();
                sickdayList.clear();
                truancydayList.clear();
                otherdayList.clear();
                // This requests the month the calendar shows, read from dateText as the arrows do.
                // The calendar is not stepped here, and the arrow visibility is left as it was.
                String time = getdate();
                // dateText digits YYYYMM become "YYYY-MM-01", the same form initDatas and the
                // arrows send.
                getBabyInfo(time.substring(0, 4) + "-" + time.substring(4, time.length()) + "-01", userId + "");

            }
        });
        // Gets the tapped day number and fills the panel from checkWorkBean's entry for that day.
        // All 31 branches repeat the same steps with a different day getter. Each branch tests one
        // exact day, so the order they are written in does not matter, and a day outside 1 to 31
        // changes nothing.
        monthDateView.setDateClick(new MonthCalendarView.DateClick() {
            @Override
            public void onClickOnDate(int day) {
                // Today's day number applies only while the current month is on screen.
                int mDay = getdate().equals(mYear + twoDigitMonth) ? BabyWorkAttendanceActivity.this.mDay : -1;
                // Day 1 reads get_$01(). selectList is reset to this day alone, and setDateCorlor
                // is given that list along with the day's first status.
                if (day == 1) {
                    selectList.clear();
                    selectList.add(1);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$01().getFirstStatus());
                    // A day with null or empty details hides the panel. oneState, twoState and UId
                    // then keep the values from the previous tapped day.
                    if (checkWorkBean.getData().get_$01().getDetails() == null
                            || checkWorkBean.getData().get_$01().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {

                        // First entry label: status 3 shows 出勤, 4 shows 事假, 5 shows 病假 and 6 shows
                        // 未请假. Any other status leaves txOneState with the text it already had.
                        if (checkWorkBean.getData().get_$01().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$01().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$01().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$01().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        // oneState stores the raw status, so a status outside 3 to 6 is kept too,
                        // and linOneType then opens nothing.
                        oneState = checkWorkBean.getData().get_$01().getDetails().get(0).getStatus();
                        // The id comes from the day record, not from a detail entry, so both rows
                        // send the same id.
                        UId = checkWorkBean.getData().get_$01().getId();
                        // The time line joins the entry's start and end with "-", so start S and
                        // end E give "S-E".
                        txOneTime.setText(checkWorkBean.getData().get_$01().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$01().getDetails().get(0).getEndTime());
                        // mDay matches only while the current month is on screen, so only today is
                        // labelled 今 ("today").
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            // 1 + "" converts the day number to the text "1".
                            txSelect.setText(1 + "");
                        }


                        // Only the first two entries are shown; entries from the third on are not
                        // displayed.
                        if (checkWorkBean.getData().get_$01().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$01().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$01().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$01().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$01().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            // twoState keeps the second entry's raw status for linTwoType.
                            twoState = checkWorkBean.getData().get_$01().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$01().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$01().getDetails().get(1).getEndTime());
                        } else {
                            // With one entry the second row is hidden and twoState keeps its
                            // earlier value. A GONE view gets no taps, so linTwoType's handler
                            // can't fire until a later day shows the row again.
                            linTwoType.setVisibility(View.GONE);
                        }
                        // The panel is made visible only after all of its texts are set.
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 2) {
                    // Day 2 was index 1 of list in getBabyInfo, but here its data is read straight
                    // from get_$02().
                    selectList.clear();
                    selectList.add(2);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$02().getFirstStatus());
                    // Null and empty details are both treated as a day with nothing to show. The
                    // null test comes first, so isEmpty is never called on null.
                    if (checkWorkBean.getData().get_$02().getDetails() == null
                            || checkWorkBean.getData().get_$02().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$02().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$02().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$02().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$02().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }
                        // oneState is overwritten even when no label matched, so the row handler
                        // follows this day's first entry.
                        oneState = checkWorkBean.getData().get_$02().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$02().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$02().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$02().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            // When day 2 is not today's date in the current month, the badge reads
                            // "2".
                            txSelect.setText(2 + "");
                        }


                        if (checkWorkBean.getData().get_$02().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$02().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$02().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$02().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$02().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$02().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$02().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$02().getDetails().get(1).getEndTime());
                        } else {
                            // A day with exactly one entry hides the second row.
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 3) {
                    // Day 3 reads get_$03(); the steps match day 1.
                    selectList.clear();
                    selectList.add(3);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$03().getFirstStatus());
                    if (checkWorkBean.getData().get_$03().getDetails() == null
                            || checkWorkBean.getData().get_$03().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        // A first entry with status 5 on day 3 shows 病假 in txOneState.
                        if (checkWorkBean.getData().get_$03().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$03().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$03().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$03().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }
                        oneState = checkWorkBean.getData().get_$03().getDetails().get(0).getStatus();
                        // UId becomes day 3's record id, replacing the id stored by any earlier
                        // tap.
                        UId = checkWorkBean.getData().get_$03().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$03().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$03().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(3 + "");
                        }


                        // Day 3 with entries of status 3 and 4 shows 出勤 in the first row and 事假 in
                        // the second.
                        if (checkWorkBean.getData().get_$03().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$03().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$03().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$03().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$03().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$03().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$03().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$03().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 4) {
                    // Day 4 reads get_$04(); after this, selectList holds only 4.
                    selectList.clear();
                    selectList.add(4);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$04().getFirstStatus());
                    // If day 4 has no details, setDateCorlor has still been called above, so the
                    // calendar gets the tap even though the panel hides.
                    if (checkWorkBean.getData().get_$04().getDetails() == null
                            || checkWorkBean.getData().get_$04().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$04().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$04().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$04().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$04().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$04().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$04().getId();
                        // Both time values are joined exactly as the bean returns them, with no
                        // formatting.
                        txOneTime.setText(checkWorkBean.getData().get_$04().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$04().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            // When day 4 is not today's date in the current month, txSelect reads
                            // "4".
                            txSelect.setText(4 + "");
                        }


                        if (checkWorkBean.getData().get_$04().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$04().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$04().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$04().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$04().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$04().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$04().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$04().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 5) {
                    // Day 5 reads get_$05().
                    selectList.clear();
                    selectList.add(5);
                    // Passes the day's first status, the same value getBabyInfo used to put day 5
                    // into one of the lists.
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$05().getFirstStatus());
                    if (checkWorkBean.getData().get_$05().getDetails() == null
                            || checkWorkBean.getData().get_$05().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$05().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$05().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$05().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$05().getDetails().get(0).getStatus() == 6) {
                            // Status 6 gives 未请假, and linOneType will then open
                            // BabyLeaveDetailsActivity for it.
                            txOneState.setText("未请假");
                        }
                        oneState = checkWorkBean.getData().get_$05().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$05().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$05().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$05().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(5 + "");
                        }


                        if (checkWorkBean.getData().get_$05().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$05().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$05().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$05().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$05().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$05().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$05().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$05().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        // The panel is shown once day 5's texts are in place.
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 6) {
                    // Day 6 reads get_$06().
                    selectList.clear();
                    selectList.add(6);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$06().getFirstStatus());
                    if (checkWorkBean.getData().get_$06().getDetails() == null
                            || checkWorkBean.getData().get_$06().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$06().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$06().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$06().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$06().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        // The status is stored for linOneType, so 4 sends that row to
                        // BabycompassionateActivity.
                        oneState = checkWorkBean.getData().get_$06().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$06().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$06().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$06().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(6 + "");
                        }


                        // size() > 1 is the only test. A second entry with an unlabelled status
                        // still shows the row, and txTwoState keeps its previous text.
                        if (checkWorkBean.getData().get_$06().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$06().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$06().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$06().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$06().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$06().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$06().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$06().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 7) {
                    // Day 7 reads get_$07().
                    selectList.clear();
                    selectList.add(7);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$07().getFirstStatus());
                    if (checkWorkBean.getData().get_$07().getDetails() == null
                            || checkWorkBean.getData().get_$07().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$07().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$07().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$07().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$07().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$07().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$07().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$07().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$07().getDetails().get(0).getEndTime());
                        // If today is the 7th and the current month is shown, the badge reads 今
                        // instead of "7".
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(7 + "");
                        }


                        if (checkWorkBean.getData().get_$07().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$07().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$07().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$07().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$07().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$07().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$07().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$07().getDetails().get(1).getEndTime());
                        } else {
                            // Hiding the second row also keeps linTwoType from being tapped for
                            // this day.
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 8) {
                    // Day 8 reads get_$08().
                    selectList.clear();
                    selectList.add(8);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$08().getFirstStatus());
                    if (checkWorkBean.getData().get_$08().getDetails() == null
                            || checkWorkBean.getData().get_$08().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$08().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$08().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$08().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$08().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }
                        oneState = checkWorkBean.getData().get_$08().getDetails().get(0).getStatus();
                        // UId is taken from get_$08().getId(), which is day 8's record id.
                        UId = checkWorkBean.getData().get_$08().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$08().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$08().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(8 + "");
                        }


                        // With exactly two entries both rows are filled; with three, the third is
                        // not shown.
                        if (checkWorkBean.getData().get_$08().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$08().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$08().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$08().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$08().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$08().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$08().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$08().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 9) {
                    // Day 9 reads get_$09().
                    selectList.clear();
                    selectList.add(9);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$09().getFirstStatus());
                    if (checkWorkBean.getData().get_$09().getDetails() == null
                            || checkWorkBean.getData().get_$09().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$09().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$09().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$09().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$09().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }
                        // The raw status is saved before the badge and the second row are handled,
                        // so it is set even if a later step changes nothing.
                        oneState = checkWorkBean.getData().get_$09().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$09().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$09().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$09().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            // When day 9 is not today's date in the current month, the badge reads
                            // "9".
                            txSelect.setText(9 + "");
                        }


                        if (checkWorkBean.getData().get_$09().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$09().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$09().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$09().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$09().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$09().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$09().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$09().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 10) {
                    // Day 10 reads get_$10(); it was index 9 of list in getBabyInfo.
                    selectList.clear();
                    selectList.add(10);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$10().getFirstStatus());
                    if (checkWorkBean.getData().get_$10().getDetails() == null
                            || checkWorkBean.getData().get_$10().getDetails().isEmpty()) {
                        // A hidden panel keeps the texts of the previous day in its views until
                        // another day fills them.
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$10().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$10().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$10().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$10().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }
                        oneState = checkWorkBean.getData().get_$10().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$10().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$10().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$10().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            // 10 + "" gives the two-character text "10".
                            txSelect.setText(10 + "");
                        }


                        if (checkWorkBean.getData().get_$10().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$10().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$10().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$10().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$10().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$10().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$10().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$10().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 11) {
                    // Day 11 reads get_$11().
                    selectList.clear();
                    selectList.add(11);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$11().getFirstStatus());
                    if (checkWorkBean.getData().get_$11().getDetails() == null
                            || checkWorkBean.getData().get_$11().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        // The four status checks run in order 3, 4, 5, 6, and the first match sets
                        // the label.
                        if (checkWorkBean.getData().get_$11().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$11().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$11().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$11().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }
                        oneState = checkWorkBean.getData().get_$11().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$11().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$11().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$11().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(11 + "");
                        }


                        if (checkWorkBean.getData().get_$11().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$11().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$11().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$11().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$11().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            // The second entry's status replaces twoState only when day 11 has at
                            // least two entries.
                            twoState = checkWorkBean.getData().get_$11().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$11().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$11().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 12) {
                    // Day 12 reads get_$12().
                    selectList.clear();
                    selectList.add(12);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$12().getFirstStatus());
                    if (checkWorkBean.getData().get_$12().getDetails() == null
                            || checkWorkBean.getData().get_$12().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$12().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$12().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$12().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$12().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }
                        // A first status of 3 on day 12 makes linOneType open
                        // BabyAttendanceDetailsActivity.
                        oneState = checkWorkBean.getData().get_$12().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$12().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$12().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$12().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(12 + "");
                        }


                        if (checkWorkBean.getData().get_$12().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$12().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$12().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$12().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$12().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$12().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$12().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$12().getDetails().get(1).getEndTime());
                        } else {
                            // Day 12 with one entry hides the second row.
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 13) {
                    // Day 13 reads get_$13().
                    selectList.clear();
                    selectList.add(13);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$13().getFirstStatus());
                    if (checkWorkBean.getData().get_$13().getDetails() == null
                            || checkWorkBean.getData().get_$13().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$13().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$13().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$13().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$13().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }
                        // oneState is set from the first entry regardless of the label chosen
                        // above.
                        oneState = checkWorkBean.getData().get_$13().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$13().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$13().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$13().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(13 + "");
                        }


                        if (checkWorkBean.getData().get_$13().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$13().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$13().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$13().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$13().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$13().getDetails().get(1).getStatus();
                            // The second time line uses the second entry's own start and end.
                            txTwoTime.setText(checkWorkBean.getData().get_$13().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$13().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 14) {
                    // Day 14 reads get_$14().
                    selectList.clear();
                    selectList.add(14);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$14().getFirstStatus());
                    if (checkWorkBean.getData().get_$14().getDetails() == null
                            || checkWorkBean.getData().get_$14().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$14().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$14().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$14().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$14().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        // Day 14's first status becomes oneState, and getId() of the day record
                        // becomes UId on the next line.
                        oneState = checkWorkBean.getData().get_$14().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$14().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$14().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$14().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(14 + "");
                        }


                        // Day 14's second row appears only when its details list has at least two
                        // items.
                        if (checkWorkBean.getData().get_$14().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$14().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$14().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$14().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$14().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$14().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$14().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$14().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 15) {
                    // Day 15 reads get_$15().
                    selectList.clear();
                    selectList.add(15);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$15().getFirstStatus());
                    if (checkWorkBean.getData().get_$15().getDetails() == null
                            || checkWorkBean.getData().get_$15().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$15().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$15().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$15().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$15().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        // The state stored here and UId stay until another day with details is
                        // tapped.
                        oneState = checkWorkBean.getData().get_$15().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$15().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$15().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$15().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            // When day 15 is not today's date in the current month, the badge
                            // reads "15".
                            txSelect.setText(15 + "");
                        }


                        if (checkWorkBean.getData().get_$15().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$15().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$15().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$15().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$15().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$15().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$15().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$15().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 16) {
                    // Day 16 reads get_$16().
                    selectList.clear();
                    selectList.add(16);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$16().getFirstStatus());
                    if (checkWorkBean.getData().get_$16().getDetails() == null
                            || checkWorkBean.getData().get_$16().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$16().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$16().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$16().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$16().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$16().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$16().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$16().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$16().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(16 + "");
                        }


                        // A second entry with status 5 shows 病假 in the second row and makes
                        // linTwoType open BabySickActivity.
                        if (checkWorkBean.getData().get_$16().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$16().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$16().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$16().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$16().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$16().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$16().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$16().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }

                } else if (day == 17) {
                    // Day 17 reads get_$17().
                    selectList.clear();
                    selectList.add(17);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$17().getFirstStatus());
                    if (checkWorkBean.getData().get_$17().getDetails() == null
                            || checkWorkBean.getData().get_$17().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$17().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$17().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$17().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$17().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$17().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$17().getId();
                        // The first entry's times appear as start-end, in the order the bean
                        // returns them.
                        txOneTime.setText(checkWorkBean.getData().get_$17().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$17().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(17 + "");
                        }


                        if (checkWorkBean.getData().get_$17().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$17().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$17().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$17().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$17().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$17().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$17().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$17().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }

                } else if (day == 18) {
                    // Day 18 reads get_$18().
                    selectList.clear();
                    selectList.add(18);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$18().getFirstStatus());
                    if (checkWorkBean.getData().get_$18().getDetails() == null
                            || checkWorkBean.getData().get_$18().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$18().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$18().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$18().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$18().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$18().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$18().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$18().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$18().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(18 + "");
                        }


                        // The second row shows only for two or more entries; otherwise it is
                        // hidden.
                        if (checkWorkBean.getData().get_$18().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$18().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$18().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$18().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$18().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$18().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$18().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$18().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }

                } else if (day == 20) {
                    // Day 20 reads get_$20(). Its branch comes before day 19's, which has no
                    // effect because each branch tests one exact value.
                    selectList.clear();
                    selectList.add(20);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$20().getFirstStatus());
                    if (checkWorkBean.getData().get_$20().getDetails() == null
                            || checkWorkBean.getData().get_$20().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$20().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$20().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$20().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$20().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        // oneState comes from day 20's first entry.
                        oneState = checkWorkBean.getData().get_$20().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$20().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$20().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$20().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(20 + "");
                        }


                        if (checkWorkBean.getData().get_$20().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$20().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$20().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$20().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$20().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$20().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$20().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$20().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 19) {
                    // Day 19 reads get_$19() and follows the same steps as the other days.
                    selectList.clear();
                    selectList.add(19);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$19().getFirstStatus());
                    if (checkWorkBean.getData().get_$19().getDetails() == null
                            || checkWorkBean.getData().get_$19().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$19().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$19().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$19().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$19().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$19().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$19().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$19().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$19().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(19 + "");
                        }


                        if (checkWorkBean.getData().get_$19().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$19().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$19().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$19().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$19().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            // twoState comes from day 19's second entry when there is one.
                            twoState = checkWorkBean.getData().get_$19().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$19().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$19().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 21) {
                    // Day 21 reads get_$21().
                    selectList.clear();
                    selectList.add(21);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$21().getFirstStatus());
                    if (checkWorkBean.getData().get_$21().getDetails() == null
                            || checkWorkBean.getData().get_$21().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$21().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$21().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$21().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$21().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        // oneState from day 21 decides which screen linOneType opens.
                        oneState = checkWorkBean.getData().get_$21().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$21().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$21().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$21().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(21 + "");
                        }


                        if (checkWorkBean.getData().get_$21().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$21().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$21().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$21().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$21().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$21().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$21().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$21().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 22) {
                    // Day 22 reads get_$22().
                    selectList.clear();
                    selectList.add(22);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$22().getFirstStatus());
                    if (checkWorkBean.getData().get_$22().getDetails() == null
                            || checkWorkBean.getData().get_$22().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$22().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$22().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$22().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$22().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$22().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$22().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$22().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$22().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            // When day 22 is not today's date in the current month, the badge
                            // reads "22".
                            txSelect.setText(22 + "");
                        }


                        if (checkWorkBean.getData().get_$22().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$22().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$22().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$22().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$22().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$22().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$22().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$22().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 23) {
                    // Day 23 reads get_$23().
                    selectList.clear();
                    selectList.add(23);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$23().getFirstStatus());
                    if (checkWorkBean.getData().get_$23().getDetails() == null
                            || checkWorkBean.getData().get_$23().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$23().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$23().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$23().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$23().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$23().getDetails().get(0).getStatus();
                        // UId becomes day 23's record id, which both rows then send.
                        UId = checkWorkBean.getData().get_$23().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$23().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$23().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(23 + "");
                        }


                        if (checkWorkBean.getData().get_$23().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$23().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$23().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$23().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$23().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$23().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$23().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$23().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 24) {
                    // Day 24 reads get_$24().
                    selectList.clear();
                    selectList.add(24);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$24().getFirstStatus());
                    if (checkWorkBean.getData().get_$24().getDetails() == null
                            || checkWorkBean.getData().get_$24().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$24().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$24().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$24().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$24().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$24().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$24().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$24().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$24().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(24 + "");
                        }


                        // A second entry with status 4 shows 事假 in the second row.
                        if (checkWorkBean.getData().get_$24().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$24().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$24().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$24().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$24().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$24().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$24().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$24().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 25) {
                    // Day 25 reads get_$25().
                    selectList.clear();
                    selectList.add(25);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$25().getFirstStatus());
                    // Day 25 with no details hides the panel but keeps the earlier row state.
                    if (checkWorkBean.getData().get_$25().getDetails() == null
                            || checkWorkBean.getData().get_$25().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$25().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$25().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$25().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$25().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$25().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$25().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$25().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$25().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(25 + "");
                        }


                        if (checkWorkBean.getData().get_$25().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$25().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$25().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$25().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$25().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$25().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$25().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$25().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 26) {
                    // Day 26 reads get_$26().
                    selectList.clear();
                    selectList.add(26);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$26().getFirstStatus());
                    if (checkWorkBean.getData().get_$26().getDetails() == null
                            || checkWorkBean.getData().get_$26().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$26().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$26().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$26().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$26().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        // The first entry's raw status for day 26 is stored here.
                        oneState = checkWorkBean.getData().get_$26().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$26().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$26().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$26().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(26 + "");
                        }


                        if (checkWorkBean.getData().get_$26().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$26().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$26().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$26().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$26().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$26().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$26().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$26().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 27) {
                    // Day 27 reads get_$27().
                    selectList.clear();
                    selectList.add(27);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$27().getFirstStatus());
                    if (checkWorkBean.getData().get_$27().getDetails() == null
                            || checkWorkBean.getData().get_$27().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$27().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$27().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$27().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$27().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$27().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$27().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$27().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$27().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(27 + "");
                        }


                        // With two or more entries on day 27 the second row is filled and made
                        // visible.
                        if (checkWorkBean.getData().get_$27().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$27().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$27().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$27().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$27().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$27().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$27().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$27().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 28) {
                    // Day 28 reads get_$28(), the last day that getBabyInfo reads without a null
                    // check.
                    selectList.clear();
                    selectList.add(28);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$28().getFirstStatus());
                    if (checkWorkBean.getData().get_$28().getDetails() == null
                            || checkWorkBean.getData().get_$28().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$28().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$28().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$28().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$28().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        oneState = checkWorkBean.getData().get_$28().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$28().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$28().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$28().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            // When day 28 is not today's date in the current month, the badge
                            // reads "28".
                            txSelect.setText(28 + "");
                        }


                        if (checkWorkBean.getData().get_$28().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$28().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$28().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$28().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$28().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$28().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$28().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$28().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 29) {
                    // Day 29 reads get_$29(). getBabyInfo treats this day and the two after it as
                    // optional when building the lists.
                    selectList.clear();
                    selectList.add(29);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$29().getFirstStatus());
                    if (checkWorkBean.getData().get_$29().getDetails() == null
                            || checkWorkBean.getData().get_$29().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$29().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$29().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$29().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$29().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }

                        // oneState comes from day 29's first entry.
                        oneState = checkWorkBean.getData().get_$29().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$29().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$29().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$29().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(29 + "");
                        }


                        if (checkWorkBean.getData().get_$29().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$29().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$29().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$29().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$29().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$29().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$29().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$29().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 30) {
                    // Day 30 reads get_$30(), another of the days getBabyInfo treats as optional.
                    selectList.clear();
                    selectList.add(30);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$30().getFirstStatus());
                    if (checkWorkBean.getData().get_$30().getDetails() == null
                            || checkWorkBean.getData().get_$30().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$30().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$30().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$30().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$30().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }
                        oneState = checkWorkBean.getData().get_$30().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$30().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$30().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$30().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(30 + "");
                        }


                        // A second entry on day 30 fills the second row the same way as on other
                        // days.
                        if (checkWorkBean.getData().get_$30().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$30().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$30().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$30().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$30().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$30().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$30().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$30().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                } else if (day == 31) {
                    // Day 31 reads get_$31() in the last branch. A day number that no branch
                    // matches leaves the panel and the stored state as they were.
                    selectList.clear();
                    selectList.add(31);
                    monthDateView.setDateCorlor(selectList, checkWorkBean.getData().get_$31().getFirstStatus());
                    if (checkWorkBean.getData().get_$31().getDetails() == null
                            || checkWorkBean.getData().get_$31().getDetails().isEmpty()) {
                        reBabyState.setVisibility(View.GONE);
                    } else {
                        if (checkWorkBean.getData().get_$31().getDetails().get(0).getStatus() == 3) {
                            txOneState.setText("出勤");
                        } else if (checkWorkBean.getData().get_$31().getDetails().get(0).getStatus() == 4) {
                            txOneState.setText("事假");
                        } else if (checkWorkBean.getData().get_$31().getDetails().get(0).getStatus() == 5) {
                            txOneState.setText("病假");
                        } else if (checkWorkBean.getData().get_$31().getDetails().get(0).getStatus() == 6) {
                            txOneState.setText("未请假");
                        }
                        oneState = checkWorkBean.getData().get_$31().getDetails().get(0).getStatus();
                        UId = checkWorkBean.getData().get_$31().getId();
                        txOneTime.setText(checkWorkBean.getData().get_$31().getDetails().get(0).getStartTime() + "-" + checkWorkBean.getData().get_$31().getDetails().get(0).getEndTime());
                        if (day == mDay) {
                            txSelect.setText("今");
                        } else {
                            txSelect.setText(31 + "");
                        }


                        // A second entry on day 31 fills the second row; otherwise the row is
                        // hidden.
                        if (checkWorkBean.getData().get_$31().getDetails().size() > 1) {
                            linTwoType.setVisibility(View.VISIBLE);
                            if (checkWorkBean.getData().get_$31().getDetails().get(1).getStatus() == 3) {
                                txTwoState.setText("出勤");
                            } else if (checkWorkBean.getData().get_$31().getDetails().get(1).getStatus() == 4) {
                                txTwoState.setText("事假");
                            } else if (checkWorkBean.getData().get_$31().getDetails().get(1).getStatus() == 5) {
                                txTwoState.setText("病假");
                            } else if (checkWorkBean.getData().get_$31().getDetails().get(1).getStatus() == 6) {
                                txTwoState.setText("未请假");
                            }
                            twoState = checkWorkBean.getData().get_$31().getDetails().get(1).getStatus();
                            txTwoTime.setText(checkWorkBean.getData().get_$31().getDetails().get(1).getStartTime() + "-" + checkWorkBean.getData().get_$31().getDetails().get(1).getEndTime());
                        } else {
                            linTwoType.setVisibility(View.GONE);
                        }
                        reBabyState.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Opens the screen for the first entry's status: 3 goes to BabyAttendanceDetailsActivity,
        // 4 to BabycompassionateActivity, 5 to BabySickActivity and 6 to BabyLeaveDetailsActivity.
        // Any other value, including the initial 0, opens nothing.
        linOneType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (oneState == 3) {
                    Intent intent = new Intent(BabyWorkAttendanceActivity.this, BabyAttendanceDetailsActivity.class);
                    // Every branch sends the same four extras: the day's record id under "id",
                    // then image, name and klass as received from the intent.
                    intent.putExtra("id", UId);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("klass", klass);
                    startActivity(intent);
                } else if (oneState == 4) {
                    Intent intent = new Intent(BabyWorkAttendanceActivity.this, BabycompassionateActivity.class);
                    intent.putExtra("id", UId);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("klass", klass);
                    startActivity(intent);

                } else if (oneState == 5) {
                    Intent intent = new Intent(BabyWorkAttendanceActivity.this, BabySickActivity.class);
                    intent.putExtra("id", UId);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("klass", klass);
                    startActivity(intent);

                } else if (oneState == 6) {
                    Intent intent = new Intent(BabyWorkAttendanceActivity.this, BabyLeaveDetailsActivity.class);
                    intent.putExtra("id", UId);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("klass", klass);
                    startActivity(intent);
                }
            }
        });
        // Uses the same mapping as the first row but reads twoState. It sends the same UId, so the
        // two rows of one day differ only in which screen they open.
        linTwoType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoState == 3) {
                    Intent intent = new Intent(BabyWorkAttendanceActivity.this, BabyAttendanceDetailsActivity.class);
                    // id is the day record id stored by the date handler, not an id of the second
                    // entry.
                    intent.putExtra("id", UId);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("klass", klass);
                    startActivity(intent);
                } else if (twoState == 4) {
                    Intent intent = new Intent(BabyWorkAttendanceActivity.this, BabycompassionateActivity.class);
                    intent.putExtra("id", UId);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("klass", klass);
                    startActivity(intent);

                } else if (twoState == 5) {
                    Intent intent = new Intent(BabyWorkAttendanceActivity.this, BabySickActivity.class);
                    intent.putExtra("id", UId);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("klass", klass);
                    startActivity(intent);

                } else if (twoState == 6) {
                    Intent intent = new Intent(BabyWorkAttendanceActivity.this, BabyLeaveDetailsActivity.class);
                    intent.putExtra("id", UId);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("klass", klass);
                    startActivity(intent);
                }
            }
        });
    }

}
