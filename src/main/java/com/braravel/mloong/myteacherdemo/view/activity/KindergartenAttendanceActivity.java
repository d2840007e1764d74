/*
 * Shows a kindergarten attendance screen with two panels. One is a children's panel with day,
 * month and semester statistics pages in a tab pager. The other is a staff panel that lists
 * per-employee attendance records, fetched from the server page by page. Which panel appears, or a
 * no-permission notice, depends on the launching intent's people type and on permission booleans
 * in the "wyq" shared preferences. Date range, sort type and job filters are kept in fields, and
 * each change clears the list, resets the page to 1 and calls getTeacherAttend again; a sequence
 * number discards replies to superseded page-1 requests.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.KindPostAdapter;
import com.braravel.mloong.myteacherdemo.adapter.KindergarAttendTypeAdapter;
import com.braravel.mloong.myteacherdemo.adapter.KindergarTeacherAttendAdapter;
import com.braravel.mloong.myteacherdemo.adapter.MyTabLayoutAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.fragment.KindDayFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.KindMonthFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.KindSemesterFragment;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherAttendBean;
import com.braravel.my_library.model.TeacherOptionBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class KindergartenAttendanceActivity extends BaseActivity {

    /**
     * Notice shown instead of either panel when the chosen people type lacks its permission flag
     * in preferences.
     */
    @BindView(R.id.Privilege_none)
    LinearLayout PrivilegeNone;
    @BindView(R.id.activity_uf_back)
    ImageView activityUfBack;
    @BindView(R.id.tx_babyattendetails)
    TextView txBabyattendetails;
    @BindView(R.id.tx_teacherattendetails)
    TextView txTeacherattendetails;
    /**
     * Staff panel; network errors in getTeacherAttend hide it, and any successful reply shows it
     * again.
     */
    @BindView(R.id.Lin_teacher)
    LinearLayout LinTeacher;
    @BindView(R.id.kind_tab_layout)
    TabLayout kindTabLayout;
    @BindView(R.id.kind_view_pager)
    ViewPager kindViewPager;
    /**
     * Children's panel holding the tab pager; it is visible only when the children permission flag
     * is set.
     */
    @BindView(R.id.lin_child)
    LinearLayout linChild;
    /**
     * 日统计，月统计，学期统计
     * 等fragment
     */
    private List<Fragment> fragments;
    /**
     * tablayout标题
     */
    private List<String> tabs = Arrays.asList("日统计", "月统计", "学期统计");
    @BindView(R.id.lin_teachertime)
    LinearLayout linTeachertime;
    @BindView(R.id.tx_teachertime)
    TextView txTeachertime;
    /**
     * End of the staff query range in yyyy.MM.dd form, sent as endTime; it starts as today and is
     * replaced when an end date is confirmed.
     */
    private String Today;
    /**
     * Start of the staff query range, sent as startTime; it is rewritten only together with Today.
     */
    private String monthday;//起始时间
    /**
     * Created once in initDatas and reused, so dispatchTouchEvent and the sort click can both ask
     * whether it is showing.
     */
    private PopupWindow attendpopupWindows;
    @BindView(R.id.lin_attendance)
    LinearLayout linAttendance;
    @BindView(R.id.tx_attend)
    TextView txAttend;
    private PopupWindow popupWindow;
    @BindView(R.id.lin_post)
    LinearLayout linPost;
    @BindView(R.id.tx_post)
    TextView txPost;
    /**
     * Numeric code from statusmap as a string, e.g. "3" for 出勤降序; it stays null until a sort type
     * is picked, and a null value is left out of the request.
     */
    private String status;//status类型
    private String gradeNames;//职务名称
    /**
     * Gson's LinkedTreeMap iterates in insertion order, so the sort list shows its entries in the
     * order initDatas puts them.
     */
    private LinkedTreeMap<String, Integer> statusmap = new LinkedTreeMap<>();
    /**
     * Filled by getTeacherOption: 全部职务 is mapped to null first, then each job option's name is
     * mapped to its id.
     */
    private LinkedTreeMap<String, Integer> postmap = new LinkedTreeMap<>();
    private TeacherAttendBean teacherAttendBean;
    /**
     * Total page count reported by the last non-empty successful reply; load more proceeds only
     * while it is at least page + 1.
     */
    private int sign = 1;
    @BindView(R.id.recy_teacherattend)
    RecyclerView recyTeacherattend;
    /**
     * Set when a pull-to-refresh starts; while it is true, load-more requests are not sent.
     */
    private boolean isRefrensh = false;
    /**
     * True from a load-more request until its successful reply; while it is true, pull-to-refresh
     * just finishes without a request.
     */
    private boolean isLoad = false;
    /**
     * 0 when a load-more may start and 1 while one is in flight, so repeated load-more callbacks
     * do not each raise page.
     */
    private int isEnd = 0;
    /**
     * Raised on every page-1 request, so responses of older requests can be told apart.
     */
    private int requestSeq = 0;
    /**
     * Current page, sent as _index; filter changes reset it to 1 and each load more adds one.
     */
    private int page = 1;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.kind_teacher_swipe)
    SmartRefreshLayout kindTeacherSwipe;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Job id from postmap as a string; picking 全部职务 gives the text "null" because its map value is
     * null, and getTeacherAttend skips that text.
     */
    private String titleId;//岗位id
    /**
     * Holds the start day just picked; it becomes the lower bound and initial value of the
     * end-date picker.
     */
    private Calendar selectedDate;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Accumulates records across pages; callers clear it before a page-1 request, and every
     * reply's adapter is built over this same list.
     */
    private List<TeacherAttendBean.DataBean.RecordsBean> datas = new ArrayList<>();
    /**
     * Private "wyq" preferences holding the permission flags and the login token.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_kindergarten;
    }

    @Override
    protected void initDatas() {
        // Fragments are built only once, so a repeated initDatas keeps the existing pages.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new KindDayFragment());
            fragments.add(new KindMonthFragment());
            fragments.add(new KindSemesterFragment());
        }
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // Appends ".01" to the current yyyy.MM, giving the first day of this month as the default
        // range start.
        monthday = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy.MM") + ".01";
        Today = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy.MM.dd");
        String peopletype = getIntent().getStringExtra("peopletype");
        // A missing extra falls back to "1", the children's view.
        if (peopletype == null) {
            peopletype = "1";
        }
        if (peopletype.equals("1")) {
            //宝宝
            txBabyattendetails.setTextColor(Color.parseColor("#FFFFFF"));
            txTeacherattendetails.setTextColor(Color.parseColor("#D2F1FC"));
            // Without the children flag, both panels are hidden and only the no-permission notice
            // shows.
            if (sp.getBoolean("index-stat-func-children", false)){
                linChild.setVisibility(View.VISIBLE);
                LinTeacher.setVisibility(View.GONE);
                PrivilegeNone.setVisibility(View.GONE);
            }else {
                linChild.setVisibility(View.GONE);
                LinTeacher.setVisibility(View.GONE);
                PrivilegeNone.setVisibility(View.VISIBLE);
            }
        } else {
            //教职工
            txBabyattendetails.setTextColor(Color.parseColor("#D2F1FC"));
            txTeacherattendetails.setTextColor(Color.parseColor("#FFFFFF"));
            if (sp.getBoolean("index-stat-func-employee", false)){
                //教职员工的权限
                linChild.setVisibility(View.GONE);
                LinTeacher.setVisibility(View.VISIBLE);
                PrivilegeNone.setVisibility(View.GONE);
                // The first staff request runs here with titleId and status both null, so only the
                // date range and _index 1 are sent.
                getTeacherAttend(monthday, Today, titleId, status);
            }else {
                linChild.setVisibility(View.GONE);
                LinTeacher.setVisibility(View.GONE);
                PrivilegeNone.setVisibility(View.VISIBLE);
            }
        }
        // The label joins start and end with a dash, in the same format the pickers write back
        // later.
        txTeachertime.setText(monthday + "-" + Today);
        // 时间选择器 ，自定义时间范围
        selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // Earliest day the start picker allows; Calendar months are zero-based, so 0 is January.
        startDate.set(2019, 0, 1);

        // Day 0 of January rolls back under the default lenient Calendar, so the latest selectable
        // day is December 31 of the year after the current one.
        endDate.set(Integer.parseInt(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy")) + 2, 0, 0);
        // Values are the status codes sent to the server; the display keys keep this order in the
        // sort popup.
        statusmap.put("出勤降序", 3);
        statusmap.put("加班降序", 1);
        statusmap.put("事假降序", 42);
        statusmap.put("病假降序", 43);
        statusmap.put("带薪假降序", 41);
        statusmap.put("调休降序", 44);
        statusmap.put("未打卡降序", 6);
        attendpopupWindows = new PopupWindow(this);
        // Pull-to-refresh is switched off, and load more is not triggered automatically, only by
        // an explicit pull-up.
        kindTeacherSwipe.setEnableRefresh(false);
        kindTeacherSwipe.setEnableAutoLoadMore(false);
        //教职工考勤统计点击事件
        MobclickAgent.onEvent(this, "workStatistics");
    }

    @Override
    protected void processLogic() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyTeacherattend.setLayoutManager(manager);
        recyTeacherattend.setHasFixedSize(true);
        recyTeacherattend.setNestedScrollingEnabled(false);


        kindViewPager.setAdapter(new MyTabLayoutAdapter(getSupportFragmentManager(), tabs, fragments));
        kindTabLayout.setupWithViewPager(kindViewPager);
        // With three pages, a limit of 3 keeps every statistics page alive while switching tabs.
        kindViewPager.setOffscreenPageLimit(3);
        // Job options load in the background, and postmap stays empty until this reply arrives.
        getTeacherOption();
        click();
    }

    private void click() {
        activityUfBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
     //宝宝考勤统计
        txBabyattendetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click only switches panels; the children's statistics live in the
                // fragments, so no request is made here.
                txBabyattendetails.setTextColor(Color.parseColor("#FFFFFF"));
                txTeacherattendetails.setTextColor(Color.parseColor("#D2F1FC"));
                if (sp.getBoolean("index-stat-func-children", false)){
                    linChild.setVisibility(View.VISIBLE);
                    LinTeacher.setVisibility(View.GONE);
                    PrivilegeNone.setVisibility(View.GONE);
                }else {
                    linChild.setVisibility(View.GONE);
                    LinTeacher.setVisibility(View.GONE);
                    PrivilegeNone.setVisibility(View.VISIBLE);
                }

            }
        });
        //教职工考勤统计
        txTeacherattendetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txBabyattendetails.setTextColor(Color.parseColor("#D2F1FC"));
                txTeacherattendetails.setTextColor(Color.parseColor("#FFFFFF"));
                if (sp.getBoolean("index-stat-func-employee", false)){
                    //教职员工的权限
                    linChild.setVisibility(View.GONE);
                    LinTeacher.setVisibility(View.VISIBLE);
                    PrivilegeNone.setVisibility(View.GONE);
                    // Clearing datas and resetting page first makes the staff list restart from
                    // the first page each time this tab is chosen.
                    datas.clear();
                    page=1;
                    getTeacherAttend(monthday, Today, titleId, status);
                }else {
                    linChild.setVisibility(View.GONE);
                    LinTeacher.setVisibility(View.GONE);
                    PrivilegeNone.setVisibility(View.VISIBLE);
                }


            }
        });
        //时间选择
        linTeachertime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two pickers run in sequence: the first chooses the start day, and confirming it
                // opens the second for the end day.
                TimePickerView pvTimePicker = new TimePickerBuilder(KindergartenAttendanceActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Same "yyyy.MM.dd" format as the initial values. monthday, the label and
                        // the list change only after an end date is confirmed.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                        final String startDay = simpleDateFormat.format(date);
                        // Stored so that the end picker opens on the start day and cannot go
                        // before it.
                        selectedDate.setTime(date);
                        TimePickerView pvTimePicker = new TimePickerBuilder(KindergartenAttendanceActivity.this, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                                // If this picker is cancelled, Today and monthday stay as they
                                // were, but selectedDate keeps the new start.
                                Today = simpleDateFormat.format(date);
                                monthday = startDay;
                                txTeachertime.setText(monthday + "-" + Today);
                                datas.clear();
                                page = 1;
                                getTeacherAttend(monthday, Today, titleId, status);

                            }
                        }).setType(new boolean[]{true, true, true, false, false, false})
                                .setLabel("年", "月", "日", null, null, null)
                                .setDate(selectedDate)
                                .setRangDate(selectedDate, endDate)
                                .setTitleBgColor(0XFFF7F9F9)
                                .setOutSideColor(0x80000000)//弹出框外部半透明背景
                                .setSubmitColor(0XFF4AD3F6)
                                .setCancelColor(0XFF4AD3F6)
                                .setSubCalSize(16)
                                .setTitleText("选择结束时间")
                                .setTitleColor(0XFF535353)
                                .setTitleSize(16)
                                .setOutSideCancelable(true)
                                .build();
                        pvTimePicker.show();

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setTitleBgColor(0XFFF7F9F9)
                        .setOutSideColor(0x80000000)//弹出框外部半透明背景
                        .setSubmitColor(0XFF4AD3F6)
                        .setCancelColor(0XFF4AD3F6)
                        .setSubCalSize(16)
                        .setSubmitText("下一步")
                        .setTitleText("选择开始时间")
                        .setTitleColor(0XFF535353)
                        .setTitleSize(16)
                        .setOutSideCancelable(true)
                        .build();
                pvTimePicker.show();
            }
        });
        //考勤类型排序
        linAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isDoubleClick reports true, the click is ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {

                } else {
                    // The popup object is reused, but each open inflates a fresh list and adapter
                    // from statusmap.
                    if (!attendpopupWindows.isShowing()) {
                        View contentView = LayoutInflater.from(KindergartenAttendanceActivity.this).inflate(R.layout.item_teacherattendtype, null);
                        attendpopupWindows.setContentView(contentView);
                        attendpopupWindows.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        // A fixed 300dp height, converted to pixels for this screen's density.
                        attendpopupWindows.setHeight(DensityUtils.dp2px(KindergartenAttendanceActivity.this, 300));
                        attendpopupWindows.setBackgroundDrawable(null);
                        // 设置好参数之后再show
                        attendpopupWindows.setTouchable(true);
                        // Outside touches do not close the popup here; dispatchTouchEvent
                        // dismisses it on any touch instead.
                        attendpopupWindows.setOutsideTouchable(false);
                        LayoutInflater.from(KindergartenAttendanceActivity.this).inflate(R.layout.activity_kindergarten, null);
                        attendpopupWindows.showAsDropDown(linAttendance);
                        RecyclerView reatt = (RecyclerView) contentView.findViewById(R.id.recy_teacherattendance);
                        LinearLayoutManager manager = new LinearLayoutManager(KindergartenAttendanceActivity.this);
                        reatt.setLayoutManager(manager);
                        reatt.setHasFixedSize(true);
                        reatt.setNestedScrollingEnabled(false);
                        KindergarAttendTypeAdapter kindergarAttendTypeAdapter = new KindergarAttendTypeAdapter(KindergartenAttendanceActivity.this, statusmap);
                        reatt.setAdapter(kindergarAttendTypeAdapter);
                        kindergarAttendTypeAdapter.setOnItemClickListener(new KindergarAttendTypeAdapter.onItemClickListener() {

                            @Override
                            public void onItemClickListener(View view, int position, String gradeName) {

                                // Maps the chosen label to its code, e.g. 病假降序 gives "43".
                                status = String.valueOf(statusmap.get(gradeName));
                                txAttend.setText(gradeName);
                                datas.clear();
                                page = 1;
                                getTeacherAttend(monthday, Today, titleId, status);
                                attendpopupWindows.dismiss();
                            }
                        });
                    } else {
                        attendpopupWindows.dismiss();
                    }
                }
            }
        });
        //全部职务
        linPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup and adapter are made on each click, so the grid reflects postmap as
                // it is filled at this moment.
                View contentView = LayoutInflater.from(KindergartenAttendanceActivity.this).inflate(R.layout.item_childattends, null);
                popupWindow = new PopupWindow(KindergartenAttendanceActivity.this);
                popupWindow.setContentView(contentView);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                // Dims the screen to half alpha while the popup shows; the dismiss listener
                // restores full alpha.
                setBackgroundAlpha(KindergartenAttendanceActivity.this, 0.5f);
                LinearLayout linCancle = contentView.findViewById(R.id.lin_cancle);
                LinearLayout linDetermine = contentView.findViewById(R.id.lin_determine);
                RecyclerView recyKindergarten = contentView.findViewById(R.id.recy_kindergarten);
                GridLayoutManager manager = new GridLayoutManager(KindergartenAttendanceActivity.this, 3);
                recyKindergarten.setLayoutManager(manager);
                KindPostAdapter kindPostAdapter = new KindPostAdapter(KindergartenAttendanceActivity.this, postmap);
                recyKindergarten.setAdapter(kindPostAdapter);
                kindPostAdapter.setOnItemClickListener(new KindPostAdapter.onItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position, String gradeName) {
                        //记下选择的职务，确定时传给后台
                        gradeNames = gradeName;
                        // Stored at once, so a later request uses this titleId even if the popup
                        // is then cancelled.
                        titleId = String.valueOf(postmap.get(gradeName));

                    }
                });
                linCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                linDetermine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Applies the stored job: the label is updated and the list reloads from
                        // page 1.
                        datas.clear();
                        page = 1;
                        txPost.setText(gradeNames);
                        getTeacherAttend(monthday, Today, titleId, status);
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(KindergartenAttendanceActivity.this, 1);
                    }
                });
                // A non-null background together with focusable and outside-touchable lets a touch
                // outside or the back key close the popup.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setTouchable(true);
                // 设置点击popupwindow外屏幕其它地方消失
                popupWindow.setFocusable(true);
                //允许点击外部取消
                popupWindow.setOutsideTouchable(true);
                View rootView = LayoutInflater.from(KindergartenAttendanceActivity.this).inflate(R.layout.activity_kindergarten, null);
                // Shown at the bottom of the window, with a freshly inflated root view passed as
                // the parent.
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        });

        //下拉刷新
        kindTeacherSwipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends any pending load-more animation before the refresh starts.
                kindTeacherSwipe.finishLoadMore();
                int netework = NetStateUtils.getAPNType(KindergartenAttendanceActivity.this);
                // A type of 0 is treated as no network: the refresh stops, load more is disabled
                // and a toast shows.
                if (netework == 0) {
                    kindTeacherSwipe.setEnableLoadMore(false);
                    kindTeacherSwipe.finishRefresh();
                    ToastUtils.getInstance(KindergartenAttendanceActivity.this).showToast(R.string.net_wrong);
                } else {
                    // A running load-more blocks the refresh, so the two do not both write datas
                    // and page.
                    if (!isLoad) {
                        kindTeacherSwipe.setEnableLoadMore(true);
                        isRefrensh = true;
                        page = 1;
                        datas.clear();
                        recyTeacherattend.setFocusable(false);
                        recyTeacherattend.setClickable(false);
                        getTeacherAttend(monthday, Today, titleId, status);
                        // The refresh indicator closes after a fixed 1500 ms, whenever the reply
                        // arrives.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                kindTeacherSwipe.finishRefresh();
                            }
                        }, 1500);
                    } else {
                        kindTeacherSwipe.finishRefresh();
                    }
                }
            }
        });

        //上拉加载
        kindTeacherSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //网络判断
                int netework = NetStateUtils.getAPNType(KindergartenAttendanceActivity.this);
                if (netework == 0) {
                    // 无网情况
                    kindTeacherSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    // More pages exist while the total sign is at least page + 1. For example,
                    // sign 3 and page 2 loads page 3; after that, page 3 fails the test and the
                    // footer shows no more data.
                    if (sign >= page + 1) {
                        if (!isRefrensh) {
                            // isEnd allows a single load in flight; the successful reply sets it
                            // back to 0.
                            if (isEnd == 0) {
                                isLoad = true;
                                page += 1;
                                isEnd = 1;
                                recyTeacherattend.setFocusable(false);
                                recyTeacherattend.setClickable(false);
                                getTeacherAttend(monthday, Today, titleId, status);
                            }
                        }
                    } else {
                        //没有更多数据
                        kindTeacherSwipe.finishLoadMoreWithNoMoreData();
                    }

                }
            }
        });
    }

    /**
     * 获取教职工考勤统计
     *
     * @param monthdays
     * @param today
     * @param titleId
     * @param status
     */
    private void getTeacherAttend(String monthdays, String today, String titleId, String status) {

        // Builds the query from the arguments plus the page field. When starting over, the caller
        // must clear datas and set page first, because replies are appended to datas.
        HashMap<String, String> map = new HashMap<>();

        map.put("startTime", monthdays);
        map.put("endTime", today);
        // A null id and the text "null" from the 全部职务 choice both leave titleId out of the query.
        if (titleId != null) {
            if (!titleId.equals("null")) {
                map.put("titleId", titleId);
            }
        }

        if (status != null) {
            map.put("status", status);
        }
        map.put("_index", String.valueOf(page));
        // Each page-1 request gets a new sequence number and redraws the list from the already
        // cleared datas, so old rows vanish before the reply arrives.
        if (page == 1) {
            requestSeq++;
            if (recyTeacherattend.getAdapter() != null) {
                recyTeacherattend.getAdapter().notifyDataSetChanged();
            }
        }
        // Captured per request; the reply compares it with requestSeq to see whether a newer
        // page-1 request was sent since.
        final int seq = requestSeq;
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.teacherstatistical, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure replaces the staff panel with the no-network view and stops
                // further load-more attempts.
                KindergartenAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 无网情况
                        networkNone.setVisibility(View.VISIBLE);
                        LinTeacher.setVisibility(View.GONE);
                        none.setVisibility(View.GONE);
                        ToastUtils.getInstance(KindergartenAttendanceActivity.this).showToast(R.string.net_wrong);
                        kindTeacherSwipe.setEnableLoadMore(false);
                        kindTeacherSwipe.finishLoadMoreWithNoMoreData();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; only view updates are posted to the UI
                // thread.
                String result = response.body().string();
                // A body that does not start with a JSON code field is handled the same way as a
                // network failure.
                if (!result.startsWith("{\"code\":")) {
                    KindergartenAttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            LinTeacher.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            ToastUtils.getInstance(KindergartenAttendanceActivity.this).showToast(R.string.net_wrong);
                            kindTeacherSwipe.setEnableLoadMore(false);
                            kindTeacherSwipe.finishLoadMoreWithNoMoreData();
                        }
                    });
                } else {
                    Gson gson = new Gson();
                    // Parsed first as ResponseBean only to read code and msg; the full
                    // TeacherAttendBean is parsed only on success.
                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                // Drops replies to superseded requests. For example, a reply
                                // tagged 1 that arrives after a filter change raised requestSeq to
                                // 2 is ignored, so its records never join the new list. Later
                                // pages of the current query carry the current number and are
                                // kept.
                                if (seq != requestSeq) {
                                    return;
                                }
                                teacherAttendBean = gson.fromJson(result, TeacherAttendBean.class);

                                // Records are appended, so datas holds every page received since
                                // the last clear.
                                for (int i = 0; i < teacherAttendBean.getData().getRecords().size(); i++) {
                                    datas.add(teacherAttendBean.getData().getRecords().get(i));
                                }

                                if (datas.size() > 0) {
                                    kindTeacherSwipe.setEnableLoadMoreWhenContentNotFull(false);
                                    // Fewer than 10 accumulated records ends load more at once.
                                    if (datas.size() < 10) {
                                        kindTeacherSwipe.finishLoadMoreWithNoMoreData();
                                    }
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    LinTeacher.setVisibility(View.VISIBLE);
                                    recyTeacherattend.setVisibility(View.VISIBLE);
                                    // The page total is updated only when records exist; an empty
                                    // reply keeps the previous value.
                                    sign = teacherAttendBean.getData().getPages();
                                    // A new adapter is set over datas on every successful reply,
                                    // which redraws the whole list.
                                    KindergarTeacherAttendAdapter kindergarTeacherAttendAdapter = new KindergarTeacherAttendAdapter(KindergartenAttendanceActivity.this, datas);
                                    recyTeacherattend.setAdapter(kindergarTeacherAttendAdapter);
                                    kindergarTeacherAttendAdapter.setOnItemClickListener(new KindergarTeacherAttendAdapter.onItemClickListener() {
                                        @Override
                                        public void onItemClickListener(View view, int position) {
                                            Intent intent = new Intent(KindergartenAttendanceActivity.this, TeacherAttendDetailsActivity.class);
                                            // The position indexes the shared datas list, so the
                                            // details are read from the row as it is listed now.
                                            intent.putExtra("userId", String.valueOf(datas.get(position).getId()));
                                            intent.putExtra("job", datas.get(position).getTitle());
                                            intent.putExtra("headUrl", datas.get(position).getHead());
                                            intent.putExtra("name", datas.get(position).getName());
                                            // Passes the start day this request was made with, not
                                            // the end day.
                                            intent.putExtra("monthday", monthdays);
                                            startActivity(intent);
                                        }
                                    });

                                } else {
                                    // No records: the staff panel stays visible with its filters,
                                    // and the empty view replaces the list.
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    LinTeacher.setVisibility(View.VISIBLE);
                                    recyTeacherattend.setVisibility(View.GONE);
                                }

                                // Ends a load-more cycle by clearing both guards, so the next
                                // pull-up can request again.
                                if (isLoad) {
                                    isLoad = false;

                                    kindTeacherSwipe.finishLoadMore();

                                    isEnd = 0;
                                }

                            } else if (responseBean.getCode() == 101) {
                                //退出登录
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                // After the token is cleared and isFirstLogin is set, the dialog's
                                // only button leads back to NavActivity.
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the no-network view and a toast with the
                                // server's message.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                LinTeacher.setVisibility(View.GONE);
                                ToastUtils.getInstance(KindergartenAttendanceActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * 获取职务列表
     */
    private void getTeacherOption() {

        // Called once from processLogic; it fills postmap for the job popup.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teacheroption, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KindergartenAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(KindergartenAttendanceActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // Same body check as getTeacherAttend; failures here only show a toast and leave
                // postmap empty.
                if (!result.startsWith("{\"code\":")) {
                    KindergartenAttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(KindergartenAttendanceActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    Gson gson = new Gson();
                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    KindergartenAttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                TeacherOptionBean teacherOptionBean = gson.fromJson(result, TeacherOptionBean.class);
                                // The all-jobs entry goes in first with a null id so it leads the
                                // grid; the text "null" it later yields is skipped in
                                // getTeacherAttend.
                                postmap.put("全部职务", null);
                                for (TeacherOptionBean.DataBean.OptionsBean op : teacherOptionBean.getData().getOptions()) {
                                    // A duplicate option name overwrites the id stored for the
                                    // earlier one.
                                    postmap.put(op.getName(), op.getId());
                                }
                            } else if (responseBean.getCode() == 101) {
                                //退出登录
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(KindergartenAttendanceActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });

                }
            }
        });
    }

    //弹框
    private void popupWindow2(String text, String btn) {
        // Reloads the preferences and editor before building the dialog.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Only the confirm button shows, and with setCancelable(false) the dialog can be left only
        // through that button.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The content is set after show() because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);

        //事件
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky "succeed" MessageEvent that subscribers
                // registered later still receive, and closes this screen.
                startActivity(new Intent(KindergartenAttendanceActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the whole window's alpha; a value of 1 clears the dim flag, and any other value,
        // e.g. 0.5f, adds it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // While the sort popup shows, any touch anywhere closes it and is consumed, so that touch
        // does not reach other views.
        if (attendpopupWindows != null && attendpopupWindows.isShowing()) {
            attendpopupWindows.dismiss();

            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }
}
