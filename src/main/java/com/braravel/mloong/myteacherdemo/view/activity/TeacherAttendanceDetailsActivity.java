package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.SharedPreferences;
import android.support.v4.widget.NestedScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.TeacherDetailsAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.braravel.my_library.model.BabySchoolBean;
import com.braravel.my_library.model.TeacherDetailsBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Attendance details screen for a teacher, with a month calendar view.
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
    /**
     * Named lates because the field late already holds the late count as a double.
     */
    @BindView(R.id.late)
    LinearLayout lates;
    private List<TeacherDetailsBean.DataBean.RecordsBean> searchdata;
    private TeacherDetailsAdapter teacherDetailsAdapter;
    private String type = "b";
    private int mYear;
    private int mMonth;
    private int mDay;
    private int UId;
    private SharedPreferences sp;
    private int userId;
    private String years;
    private String months;
    private BabySchoolBean checkWorkBean;
    /**
     * Starts as an empty map rather than null, so entries can be put without a null check.
     */
    private Map<String, String> map = new HashMap<>();
    private String _index = "1";
    private SharedPreferences.Editor editor;
    private String title;
    private String name;
    private String image;
    private String boymonths;
    /**
     * These day lists, like selectList, start empty rather than null, so they can be added to or
     * cleared without a null check.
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

    private int oneState;
    private int twoState;
    private String startTime;
    private String endTime;
    private double attend;
    private double card;
    private double leave;
    private double leaveearly;
    private double late;
    private int showYear=1970;
    private int showMonth=-1;
    //选择的日期
    private List<Integer> selectList=new ArrayList<>();

    @Override
    protected int setLayout() {
        // Every id bound with @BindView above must exist in this layout, because ButterKnife
        // throws during binding when a required view is not found.
        return R.layout.activity_teacher_attend_details;
    }

    @Override
    protected void processLogic() {
        click();
    }

}
