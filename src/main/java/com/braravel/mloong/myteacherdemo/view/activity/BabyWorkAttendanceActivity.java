package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.BabyDetailsAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.braravel.my_library.model.BabySchoolBean;
import com.braravel.my_library.model.TeacherDetailsBean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen showing one child's attendance with a month calendar. The layout comes from setLayout and
 * setup starts in processLogic, both overrides of BaseActivity hooks.
 */
public class BabyWorkAttendanceActivity extends BaseActivity {
    /**
     * ButterKnife assigns these fields by view id, so they must stay non-private, and each id must
     * exist in activity_baby_attend or binding fails at runtime.
     */
    @BindView(R.id.ima_baby_attend_back)
    ImageView imaBabyAttendBack;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.ima_people)
    ImageView imaPeople;
    @BindView(R.id.tx_attendbaby_name)
    TextView txAttendbabyName;
    @BindView(R.id.tx_attendbaby_class)
    TextView txAttendbabyClass;
    @BindView(R.id.tx_attend_number)
    TextView txAttendNumber;
    @BindView(R.id.tx_noleave_number)
    TextView txNoleaveNumber;
    @BindView(R.id.tx_leave_number)
    TextView txLeaveNumber;
    @BindView(R.id.img_left)
    LinearLayout imgLeft;
    @BindView(R.id.img_right)
    LinearLayout imgRight;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.tx_one_state)
    TextView txOneState;
    @BindView(R.id.tx_one_time)
    TextView txOneTime;
    @BindView(R.id.tx_two_state)
    TextView txTwoState;
    @BindView(R.id.tx_two_time)
    TextView txTwoTime;
    @BindView(R.id.tx_select)
    TextView txSelect;
    @BindView(R.id.monthDateView)
    MonthCalendarView monthDateView;
    @BindView(R.id.lin_babyattend)
    LinearLayout linBabyattend;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_today)
    LinearLayout linToday;
    @BindView(R.id.re_baby_state)
    RelativeLayout reBabyState;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.lin_one_type)
    LinearLayout linOneType;
    @BindView(R.id.lin_two_type)
    LinearLayout linTwoType;
    private int mYear,mMonth,mDay;
    private String startTime,endTime;

    private int attend,leave,notClockIn;
    private int userId;

    private String image,klass,boymonths,name;
    private BabySchoolBean checkWorkBean;
    private BabyDetailsAdapter babyDetailsAdapter;
    private List<TeacherDetailsBean.DataBean.RecordsBean> searchdata;
    private int oneState,twoState;
    private int UId;
    private Map<String, String> map = new HashMap<>();
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String _index = "1";
    private boolean isRefrensh = false;
    private boolean isLoad = false;
    private int isEnd = 0;
    private int sign = 1;
    private int page = 1;
    /**
     * A month of -1 lies outside any month number, so no real month equals it until one is set.
     */
    private int showYear = 1970;
    private int showMonth = -1;
    /**
     * These day lists start empty rather than null, so they can be read or cleared before any data
     * arrives.
     */
    private List<Integer> list = new ArrayList<>();
    private List<Integer> dayList = new ArrayList<>();
    private List<Integer> workdayList = new ArrayList<>();
    private List<Integer> livedayList = new ArrayList<>();
    private List<Integer> sickdayList = new ArrayList<>();
    private List<Integer> truancydayList = new ArrayList<>();
    private List<Integer> otherdayList = new ArrayList<>();
    private List<Integer> selectList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_baby_attend;
    }

    @Override
    protected void processLogic() {
        click();
    }


}
