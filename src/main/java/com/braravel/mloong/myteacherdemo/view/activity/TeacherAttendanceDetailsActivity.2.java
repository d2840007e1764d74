package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.braravel.my_library.model.TeacherDetailsBean;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Screen with a teacher's attendance counts and a month calendar of the attendance records.
public class TeacherAttendanceDetailsActivity extends BaseActivity {


    @BindView(R.id.monthDateView)
    MonthCalendarView monthDateView;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.ima_people)
    ImageView imaPeople;
    @BindView(R.id.img_right)
    LinearLayout imgRight;
    @BindView(R.id.tx_attendteacher_name)
    TextView txAttendteacherName;
    @BindView(R.id.tx_attendteacher_class)
    TextView txAttendteacherClass;
    @BindView(R.id.tx_attend_number)
    TextView txAttendNumber;
    @BindView(R.id.tx_late_number)
    TextView txLateNumber;
    @BindView(R.id.tx_leaveearly_number)
    TextView txLeaveearlyNumber;
    @BindView(R.id.tx_leave_number)
    TextView txLeaveNumber;
    @BindView(R.id.tx_card_number)
    TextView txCardNumber;
    private String name;
    private String boymonths;
    private String title;
    private String image;
    private String startTime;
    private String endTime;
    private int userId;
    private double attend;
    private double late;
    private double leaveearly;
    private double leave;
    private double card;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private List<TeacherDetailsBean.DataBean.RecordsBean> searchdata;
    private List<Integer> list = new ArrayList<>();
    private List<Integer> dayList = new ArrayList<>();
    private List<Integer> workdayList = new ArrayList<>();
    private List<Integer> leavedayList = new ArrayList<>();
    private List<Integer> truancydayList = new ArrayList<>();
    private List<Integer> otherdayList = new ArrayList<>();
    private List<Integer> latedayList = new ArrayList<>();
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * 1970 and -1 mean no month has been picked. The check before the calendar call skips
     * selection while either value is still in place.
     */
    private int showYear = 1970;
    private int showMonth = -1;

    @Override
    protected void initDatas() {
        sp = this.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

        showloading();
        Intent intent = getIntent();
        // A missing userId extra falls back to 1, and the records for that id are requested.
        userId = intent.getIntExtra("userId", 1);
        image = intent.getStringExtra("image");
        name = intent.getStringExtra("name");
        title = intent.getStringExtra("title");
        // A missing count extra defaults to 1, so it shows as 1.0 and gets the non-zero colour
        // rather than grey.
        attend = intent.getDoubleExtra("attend", 1);
        late = intent.getDoubleExtra("late", 1);
        leaveearly = intent.getDoubleExtra("leaveearly", 1);
        leave = intent.getDoubleExtra("leave", 1);
        card = intent.getDoubleExtra("card", 1);
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");

        searchdata = new ArrayList<>();
        // With no image URL, Glide is never called. While a URL loads, or if it fails, the default
        // avatar is shown.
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
        // The counts are doubles, so a count of 3 shows as "3.0次".
        txAttendNumber.setText(attend + "次");
        // A zero count is greyed out. A non-zero attendance count is dark grey, while the other
        // counts turn red.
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

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0 (January is 0), so adding 1 gives 1 to 12.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DATE);
        imgRight.setVisibility(View.GONE);
        boymonths = String.valueOf(mMonth);
        // Months below 10 get a leading zero, so March becomes "03" and the request date reads
        // "<year>-03-01".
        if (1 <= mMonth && mMonth < 10) {
            boymonths = "0" + String.valueOf(mMonth);
        }

        // The day lists are emptied before the month is loaded, so earlier days do not mix into
        // this month.
        list.clear();
        dayList.clear();
        workdayList.clear();
        leavedayList.clear();
        truancydayList.clear();
        otherdayList.clear();
        latedayList.clear();

        // Load the records of the current month, starting from its first day
        getTeacherInfo(String.valueOf(mYear) + "-" + boymonths + "-01", userId + "");

        if (showYear != 1970 && showMonth != -1) {
            // showMonth counts months from 1, like mMonth, so one is subtracted before it is
            // passed on.
            monthDateView.setSelectYearMonth(showYear, showMonth - 1, 0);
        }
        monthDateView.setTextView(dateText, null);
    }

}
