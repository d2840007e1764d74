/*
 * Shows one day's attendance for a kindergarten, filtered by grade and class, and lets the user
 * open a child's details or a make-up attendance screen. Loading runs as a chain. getCurrentime
 * fetches the server date and fixes the picker range, getoffice builds the grade and class maps,
 * and getStudentAttendance fetches the records and splits them into on-leave, not-on-leave and
 * arrived lists. The date, grade and class pickers and onActivityResult all re-enter
 * getStudentAttendance. They work through the shared fields gradeNames, positions, klassId and
 * dates. The whole screen is gated by permission flags read from the "wyq" preferences.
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
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ForLeaveAdapter;
import com.braravel.mloong.myteacherdemo.adapter.KindergartenAdapter;
import com.braravel.mloong.myteacherdemo.adapter.NoForLeaveAdapter;
import com.braravel.mloong.myteacherdemo.adapter.SAttendanceAdapter;
import com.braravel.mloong.myteacherdemo.adapter.StudentClassAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ChildOfficeBean;
import com.braravel.my_library.model.CurrentimeBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.StudentAttendanceBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 幼儿考勤
 */
public class ChildAttendActivity extends BaseActivity {
    @BindView(R.id.re_childback)
    RelativeLayout reChildback;
    @BindView(R.id.re_times)
    RelativeLayout reTimes;
    @BindView(R.id.re_title)
    RelativeLayout reTitle;
    @BindView(R.id.tx_class)
    TextView txClass;
    @BindView(R.id.re_grade)
    RelativeLayout reGrade;
    @BindView(R.id.gdi_docket)
    TextView gdiDocket;
    @BindView(R.id.tx_times)
    TextView txTimes;
    @BindView(R.id.tx_grade)
    TextView txGrade;
    @BindView(R.id.re_class)
    RelativeLayout reClass;
    @BindView(R.id.tx_att)
    TextView txAtt;
    @BindView(R.id.tx_leave)
    TextView txLeave;
    @BindView(R.id.tx_leave_more)
    TextView txLeaveMore;
    @BindView(R.id.recy_leave)
    RecyclerView recyLeave;
    @BindView(R.id.tx_noleave)
    TextView txNoleave;
    @BindView(R.id.tx_noleave_more)
    TextView txNoleaveMore;
    @BindView(R.id.recy_noleave)
    RecyclerView recyNoleave;
    @BindView(R.id.tx_attend)
    TextView txAttend;
    @BindView(R.id.recy_attend)
    RecyclerView recyAttend;
    @BindView(R.id.tx_attend_more)
    TextView txAttendMore;
    /**
     * networkNone, none, linChildattendce and holidayNone are alternative content panels. The
     * response handlers below switch among them by making one visible and hiding the others, so
     * any new state must set all four.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_childattendce)
    LinearLayout linChildattendce;
    @BindView(R.id.holiday_none)
    LinearLayout holidayNone;
    /**
     * Made visible in initDatas when the list permission flag is false; in that case no request is
     * ever sent and the rest of the screen keeps its layout defaults.
     */
    @BindView(R.id.Privilege_none)
    LinearLayout PrivilegeNone;
    /**
     * All three adapters are recreated on each successful attendance response. The "more" click
     * handlers call notifyDataSetChanged on whichever instance is current, and that instance is
     * backed by the paged list when paging applies.
     */
    private ForLeaveAdapter forLeaveAdapter;
    private NoForLeaveAdapter noForLeaveAdapter;
    private SAttendanceAdapter sAttendanceAdapter;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * The yyyy-MM-dd string sent as the date query parameter. It is set in getCurrentime from the
     * intent or the server time, and replaced by the time picker. getCurrentime later slices it by
     * fixed character positions.
     */
    private String dates;
    /**
     * These three calendars drive the date picker. selectedDate is the preselected day. startDate
     * and endDate bound the range, and getCurrentime sets endDate to the current day so later days
     * cannot be picked.
     */
    private Calendar selectedDate;
    private Calendar startDate;
    private Calendar endDate;
    private ChildOfficeBean childOfficeBean;
    /**
     * An optional yyyy-MM-dd date from the launching intent. When present it overrides the server
     * date in getCurrentime.
     */
    private String date;
    /**
     * Maps each grade name to its id as a string. The 全部年级 key maps to null, so looking it up
     * yields a null gradeId and the request omits that parameter. LinkedTreeMap keeps insertion
     * order, so the grade popup lists the aggregate entry first and then the grades in server
     * order.
     */
    private Map<String, String> gradelist =new LinkedTreeMap<>();
    /**
     * Maps each grade name to its classes, and 全部年级 to every class of every grade. In the
     * multi-grade branch of getoffice, any list with more than one entry gets an id-less 全部班级 item
     * at index 0. positions indexes these lists with that item included.
     */
    private Map<String, List<ChildOfficeBean.DataBean.KlasssBean>> classlist=new LinkedTreeMap<>();
    /**
     * Each full list (forLeaveList, noforLeaveList, attendanceList) holds every record of the
     * latest response. The matching short list (leaveList, noLeaveList, attendList) holds only the
     * 10-item pages revealed so far and backs the adapter when paging is on.
     */
    private List<StudentAttendanceBean.DataBean.ForLeaveBean> forLeaveList=new ArrayList<>();
    private List<StudentAttendanceBean.DataBean.ForLeaveBean> leaveList;
    private List<StudentAttendanceBean.DataBean.NotForLeaveBean>noforLeaveList=new ArrayList<>();
    private List<StudentAttendanceBean.DataBean.NotForLeaveBean>noLeaveList;
    private List<StudentAttendanceBean.DataBean.AttendanceBean>attendanceList=new ArrayList<>();
    private List<StudentAttendanceBean.DataBean.AttendanceBean>attendList;
    /**
     * gradeId and klassId come from the intent and feed the first request. Both picker
     * confirmations set klassId to null, so afterwards the date picker and onActivityResult
     * resolve the class through positions instead.
     */
    private String gradeId;
    private String klassId;
    /**
     * The total record count of the latest load, summing the three lists, and forced to 0 on code
     * -1. A zero here makes the make-up attendance button show a toast instead of opening the next
     * screen.
     */
    private int gradenumber;
    private StudentAttendanceBean studentAttendanceBean;
    /**
     * The selected grade name, used as the key into both gradelist and classlist. Every later
     * lookup assumes getoffice has already put this key into classlist.
     */
    private String gradeNames;
    /**
     * The name of the class row last tapped in the class popup. It is copied into txClass when the
     * popup is confirmed, and compared with 全部班级 to choose a grade-wide request.
     */
    private String className;
    /**
     * Server time taken from CurrentimeBean. It is passed straight to SimpleDateFormat.format,
     * which accepts a Number and treats it as epoch milliseconds.
     */
    private long currentime;
    /**
     * Paging state, one pair per list. The page field counts the 10-item pages already revealed,
     * and the number field is the list size divided by 10 with truncation. The "more" handlers
     * compare page+1 with number to detect the last step.
     */
    private int forLeavePage;
    private int forLeavenumber;
    private String gradename;
    private String klassname;
    private int NoforLeavePage;
    private int noforLeavenumber;
    private int attendPage;
    private int attendancenumber;
    private PopupWindow classpopupWindow;
    private PopupWindow gradepopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from this activity's content view. Any view access in the
        // other callbacks relies on this having run.
        ButterKnife.bind(this);
    }
    @Override
    protected int setLayout() {
        // The layout id handed to BaseActivity.
        return R.layout.activity_childattend;
    }

    @Override
    protected void initDatas() {
        // The "index-children-stat-func-list" flag decides whether the screen loads at all.
        // "index-children-stat-func-apply" only controls whether the make-up attendance button
        // gdiDocket is shown. Both default to false when the key is missing.
        sp=getSharedPreferences("wyq",MODE_PRIVATE);
        editor=sp.edit();
        if (sp.getBoolean("index-children-stat-func-list",false)){
            PrivilegeNone.setVisibility(View.GONE);
            if (sp.getBoolean("index-children-stat-func-apply",false)){
                gdiDocket.setVisibility(View.VISIBLE);
            }else {
                gdiDocket.setVisibility(View.GONE);
            }
            // All three calendars start at the device's current time. getCurrentime later
            // overwrites startDate and endDate from the server date before the picker can be used
            // with real data.
            selectedDate = Calendar.getInstance();
            startDate = Calendar.getInstance();
            endDate = Calendar.getInstance();
            // Every extra may be null. Non-null values preselect a grade, a class and a date.
            // getoffice uses gradename and klassname for the labels, and klassId to find the class
            // index.
            Intent intent = getIntent();
            gradename = intent.getStringExtra("gradename");
            gradeId = intent.getStringExtra("gradeId");
            klassname = intent.getStringExtra("klassname");
            klassId = intent.getStringExtra("klassId");
            date=intent.getStringExtra("date");
            // Each list uses a five-column grid. Nested scrolling is off so the grids scroll with
            // the outer layout instead of inside it, and fixed size lets RecyclerView skip
            // relayout when items change.
            GridLayoutManager manager=new GridLayoutManager(this,5);
            recyLeave.setLayoutManager(manager);
            recyLeave.setHasFixedSize(true);
            recyLeave.setNestedScrollingEnabled(false);
            GridLayoutManager managers=new GridLayoutManager(this,5);
            recyNoleave.setLayoutManager(managers);
            recyNoleave.setHasFixedSize(true);
            recyNoleave.setNestedScrollingEnabled(false);
            GridLayoutManager attenmanger=new GridLayoutManager(this,5);
            recyAttend.setLayoutManager(attenmanger);
            recyAttend.setHasFixedSize(true);
            recyAttend.setNestedScrollingEnabled(false);
            // The paged lists are created here, before the first request, because
            // getStudentAttendance clears them on entry.
            leaveList=new ArrayList<>();
            noLeaveList=new ArrayList<>();
            attendList=new ArrayList<>();
            // Starts the load chain: getCurrentime, then getoffice, then getStudentAttendance. The
            // loading indicator is dismissed by loadDiss in whichever step ends or fails first.
            showloading();
            getCurrentime();
        }else {
            PrivilegeNone.setVisibility(View.VISIBLE);
            gdiDocket.setVisibility(View.GONE);
        }

        // The Umeng analytics event "kidWorking" is recorded on every entry, whether or not the
        // permission flag allowed loading.
        MobclickAgent.onEvent(this,"kidWorking");
    }

    @Override
    protected void processLogic() {
        // Wires every click handler once; the handlers read the shared selection fields at click
        // time.
        click();
    }
    private void click(){
        reChildback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens a year-month-day picker. Confirming a day updates the label, selectedDate and
        // dates, then reloads for the current grade and class selection.
        reTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTimePicker = new TimePickerBuilder(ChildAttendActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The dotted form is for the label and the dashed form is for the request,
                        // matching what getCurrentime produces.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                        SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyy-MM-dd");
                        txTimes.setText(simpleDateFormat.format(date));
                        selectedDate.setTime(date);
                        dates=simpleDateFormats.format(date);
                        // With no class available, only the label, selectedDate and dates change
                        // and no request is sent.
                        if (txClass.getText().toString().equals("暂无班级")) {
                            return;
                        }
                        // Request choice: 全部年级 with 全部班级 sends neither id, and a real grade with
                        // 全部班级 sends only gradeId. For a specific class, the intent's klassId is
                        // used until a picker clears it. Otherwise positions, or 0 if it was never
                        // set, indexes classlist for the class id, and gradeId is left out.
                        if (txGrade.getText().toString().equals("全部年级")) {
                            if (txClass.getText().toString().equals("全部班级")) {
                                getStudentAttendance(null,null,dates);
                            } else {
                                if (klassId != null) {
                                    getStudentAttendance(null,klassId,dates);
                                } else {
                                    if (positions!=-1){
                                        getStudentAttendance(null,String.valueOf(classlist.get(gradeNames).get(positions).getId()),dates);
                                    }else {
                                        getStudentAttendance(null,String.valueOf(classlist.get(gradeNames).get(0).getId()),dates);
                                    }

                                }
                            }
                        }else {
                            if (txClass.getText().toString().equals("全部班级")) {
                                getStudentAttendance(gradelist.get(gradeNames),null,dates);
                            } else {
                                if (klassId != null) {
                                    getStudentAttendance(null,klassId,dates);
                                } else {
                                    if (positions!=-1){
                                        getStudentAttendance(null,String.valueOf(classlist.get(gradeNames).get(positions).getId()),dates);
                                    }else {
                                        getStudentAttendance(null,String.valueOf(classlist.get(gradeNames).get(0).getId()),dates);
                                    }

                                }
                            }
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setTitleBgColor(0xfff7f9f9)
                        .setOutSideColor(0x80000000)
                        .setSubmitColor(0xff4ad3f6)
                        .setCancelColor(0xff4ad3f6)
                        .setSubCalSize(16)
                        .setOutSideCancelable(true)
                        .build();
                pvTimePicker.show();
            }
        });
        // Opens the bottom grade popup listing gradelist. Confirming applies the tapped grade,
        // resets the class choice and reloads.
        reGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both popups inflate the same item_childattends layout, which holds a list plus
                // cancel and confirm rows. Only the adapter differs.
                View contentView = LayoutInflater.from(ChildAttendActivity.this).inflate(R.layout.item_childattends, null);
                gradepopupWindow = new PopupWindow(ChildAttendActivity.this);
                gradepopupWindow.setContentView(contentView);
                gradepopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                gradepopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                // Dims the activity window while the popup is open. The dismiss listener below
                // restores alpha 1.0, so closing by cancel, confirm or an outside touch all undo
                // the dimming.
                setBackgroundAlpha(ChildAttendActivity.this,0.5f);
                gradepopupWindow.setFocusable(true);
                gradepopupWindow.setBackgroundDrawable(new BitmapDrawable());
                gradepopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                gradepopupWindow.setTouchable(true);
                gradepopupWindow.setOutsideTouchable(true);
                View rootView = LayoutInflater.from(ChildAttendActivity.this).inflate(
                        R.layout.activity_childattend, null);
                gradepopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                LinearLayout linCancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                LinearLayout lin_determine = (LinearLayout) contentView.findViewById(R.id.lin_determine);
                RecyclerView recyKindergarten = (RecyclerView) contentView.findViewById(R.id.recy_kindergarten);
                LinearLayoutManager manager = new LinearLayoutManager(ChildAttendActivity.this);
                recyKindergarten.setLayoutManager(manager);
                // A one-element array lets the anonymous item listener change a local that the
                // confirm listener reads. It starts as the current grade.
                final String[] pickedGrade = {gradeNames};
                KindergartenAdapter kindergartenAdapter =new KindergartenAdapter(ChildAttendActivity.this,gradelist);
                recyKindergarten.setAdapter(kindergartenAdapter);
                kindergartenAdapter.setOnItemClickListener(new KindergartenAdapter.onItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position,String gradeName) {
                        pickedGrade[0]= gradeName;
                    }

                });
                lin_determine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                // gradeNames changes only when a tapped row is confirmed, so
                                // confirming without a tap re-applies the current grade.
                                gradeNames= pickedGrade[0];
                                klassId = null;
                                txGrade.setText(gradeNames);
                                // The size of the grade's class list picks the branch, with the
                                // 全部班级 placeholder counted. Example: a grade with three classes
                                // has four entries, so the class picker is enabled and a
                                // grade-wide request goes out. For 全部年级 the picker stays locked
                                // and no ids are sent.
                                if (classlist.get(gradeNames).size() > 1) {
                                    if (gradeNames.equals("全部年级")){
                                        reClass.setFocusable(false);
                                        reClass.setClickable(false);
                                        txClass.setText("全部班级");
                                        getStudentAttendance(null,null,dates);
                                    }else {
                                        reClass.setFocusable(true);
                                        reClass.setClickable(true);
                                        txClass.setText("全部班级");
                                        getStudentAttendance(gradelist.get(gradeNames),null,dates);
                                    }
                                }else if (classlist.get(gradeNames)!=null&&!classlist.get(gradeNames).isEmpty()){
                                    reClass.setFocusable(false);
                                    reClass.setClickable(false);
                                    positions =0;
                                    if (gradeNames.equals("全部年级")) {
                                        txClass.setText("全部班级");
                                    }else {
                                        txClass.setText(String.valueOf(classlist.get(gradeNames).get(0).getName()));
                                    }
                                    getStudentAttendance(gradelist.get(gradeNames),String.valueOf(classlist.get(gradeNames).get(0).getId()),dates);
                                }else {
                                    reClass.setFocusable(false);
                                    reClass.setClickable(false);
                                    txClass.setText("暂无班级");
                                    txAtt.setText("应到：0人， 实到：0人， 出勤率：0%");
                                    txLeave.setText("请假（0人）");
                                    recyLeave.setVisibility(View.GONE);
                                    txLeaveMore.setVisibility(View.GONE);
                                    txNoleave.setText("未请假（0人）");
                                    recyNoleave.setVisibility(View.GONE);
                                    txNoleaveMore.setVisibility(View.GONE);
                                    txAttend.setText("已入园（0人）");
                                    recyAttend.setVisibility(View.GONE);
                                    txAttendMore.setVisibility(View.GONE);
                                }
                        gradepopupWindow.dismiss();
                    }
                });
                linCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gradepopupWindow.dismiss();
                    }
                });
                //设置popupWindow被销毁的监听
                gradepopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    //窗口销毁之后，外部恢复原样
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(ChildAttendActivity.this,1.0f);
                    }
                });
            }
        });
        // Opens the class popup for the current grade's list. Confirming sets positions and
        // reloads for that class, or for the whole grade when the placeholder row is picked.
        reClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults className to the first entry of the list, which is the 全部班级 placeholder
                // when one was inserted, so it has a value before any row is tapped.
                className=classlist.get(gradeNames).get(0).getName();
                View contentView = LayoutInflater.from(ChildAttendActivity.this).inflate(R.layout.item_childattends, null);
                classpopupWindow = new PopupWindow(ChildAttendActivity.this);
                classpopupWindow.setContentView(contentView);
                classpopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                classpopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                setBackgroundAlpha(ChildAttendActivity.this,0.5f);
                classpopupWindow.setFocusable(true);
                classpopupWindow.setBackgroundDrawable(new BitmapDrawable());
                classpopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                classpopupWindow.setTouchable(true);
                classpopupWindow.setOutsideTouchable(true);
                View rootView = LayoutInflater.from(ChildAttendActivity.this).inflate(
                        R.layout.activity_childattend, null);
                classpopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                LinearLayout linCancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                LinearLayout lin_determine = (LinearLayout) contentView.findViewById(R.id.lin_determine);
                RecyclerView recyKindergarten = (RecyclerView) contentView.findViewById(R.id.recy_kindergarten);
                LinearLayoutManager manager = new LinearLayoutManager(ChildAttendActivity.this);
                recyKindergarten.setLayoutManager(manager);
                // Starts from the current positions, so after an earlier confirmation a second
                // confirm without tapping re-applies that class.
                final int[] pickedPosition = {positions};
                StudentClassAdapter studentClassAdapter=new StudentClassAdapter(ChildAttendActivity.this,classlist.get(gradeNames));
                recyKindergarten.setAdapter(studentClassAdapter);
                studentClassAdapter.setOnItemClickListener(new StudentClassAdapter.onItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position, String gradeName) {
                        className= gradeName;
                        pickedPosition[0] =position;
                        Log.e("onItemClickListener0",""+ pickedPosition[0]);
                    }

                });
                lin_determine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // positions stays -1 until a tapped class row is confirmed. Confirming
                        // without any position leaves the popup open and sends nothing.
                        if (pickedPosition[0] !=-1){
                            positions =pickedPosition[0];
                            klassId = null;
                            txClass.setText(className);
                            // Example: the list is [全部班级, A, B] and B is tapped, so positions is 2
                            // and B's id is sent with the grade id. Tapping index 0 matches the
                            // placeholder name, and only the grade id is sent.
                            if (className.equals("全部班级")) {
                                getStudentAttendance(gradelist.get(gradeNames),null,dates);
                            }else {
                                getStudentAttendance(gradelist.get(gradeNames),String.valueOf(classlist.get(gradeNames).get(positions).getId()),dates);
                            }
                            classpopupWindow.dismiss();
                        }}
                });
                linCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        classpopupWindow.dismiss();
                    }
                });
                //设置popupWindow被销毁的监听
                classpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    //窗口销毁之后，外部恢复原样
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(ChildAttendActivity.this,1.0f);
                    }
                });

            }
        });
        // Opens the make-up attendance screen for one concrete class. It needs a class other than
        // 全部班级 or 暂无班级 and a nonzero gradenumber. NoDoubleClickUtils drops rapid repeat taps.
        gdiDocket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick()){
                    if (txClass.getText().toString().equals("全部班级")||txClass.getText().toString().equals("暂无班级")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(ChildAttendActivity.this).showToast("请选择补考勤班级");
                            }
                        });
                    }else {
                        if (gradenumber==0){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance(ChildAttendActivity.this).showToast("当前班级无人考勤");
                                }
                            });
                        }else {
                            // The full lists are passed, not the paged ones, along with the three
                            // label texts. Returning from this screen with
                            // REQUESTCODE_FROM_MAIN_TO_OTHER triggers a reload in
                            // onActivityResult, whatever the result code.
                            Intent intent=new Intent(ChildAttendActivity.this,ChildMakeUpAttendActivity.class);
                            intent.putExtra("forLeaveList",(Serializable) forLeaveList);
                            Log.e("kaoqin",forLeaveList.size()+"请假"+noforLeaveList.size()+"未请假"+attendanceList.size()+"出勤");
                            intent.putExtra("noforLeaveList",(Serializable) noforLeaveList);
                            intent.putExtra("attendanceList",(Serializable) attendanceList);
                            intent.putExtra("grade",txGrade.getText().toString());
                            intent.putExtra("class",txClass.getText().toString());
                            intent.putExtra("time",txTimes.getText().toString());
                            startActivityForResult(intent,REQUESTCODE_FROM_MAIN_TO_OTHER);
                        }
                    }
                }
            }
        });
        txLeaveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the next 10 records, or all the rest on the last step. Example with 35
                // records: number is 3 and page is 1. The first tap adds items 10–19 and sets page
                // to 2. The second tap sees 2+1==3, adds items 20–34 and hides the button.
                if (forLeavePage+1==forLeavenumber){
                    for (int i=forLeavePage*10;i<forLeaveList.size();i++){
                        leaveList.add(forLeaveList.get(i));}
                    txLeaveMore.setVisibility(View.GONE);
                }else {
                    for (int i=forLeavePage*10;i<(forLeavePage+1)*10;i++){
                        leaveList.add(forLeaveList.get(i));}
                    txLeaveMore.setVisibility(View.VISIBLE);
                    forLeavePage=forLeavePage+1;
                }
                forLeaveAdapter.notifyDataSetChanged();
            }
        });
        // The same paging steps as the leave list, applied to the not-on-leave records and their
        // adapter.
        txNoleaveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoforLeavePage+1==noforLeavenumber){
                    for (int i=NoforLeavePage*10;i<noforLeaveList.size();i++){
                        noLeaveList.add(noforLeaveList.get(i));}
                    txNoleaveMore.setVisibility(View.GONE);
                }else {
                    for (int i=NoforLeavePage*10;i<(NoforLeavePage+1)*10;i++){
                        noLeaveList.add(noforLeaveList.get(i));}
                    txNoleaveMore.setVisibility(View.VISIBLE);
                    NoforLeavePage=NoforLeavePage+1;
                }
                noForLeaveAdapter.notifyDataSetChanged();
            }
        });
        // The same paging steps again, applied to the arrived records and sAttendanceAdapter.
        txAttendMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attendPage+1==attendancenumber){
                    for (int i=attendPage*10;i<attendanceList.size();i++){
                        attendList.add(attendanceList.get(i));
                    }
                    txAttendMore.setVisibility(View.GONE);
                }else {
                    for (int i=attendPage*10;i<(attendPage+1)*10;i++){
                        attendList.add(attendanceList.get(i));
                    }
                    txAttendMore.setVisibility(View.VISIBLE);
                    attendPage=attendPage+1;
                }
                sAttendanceAdapter.notifyDataSetChanged();
            }
        });
        // The retry row on the network panel restarts the whole chain from getCurrentime, so the
        // grade and class maps are rebuilt too.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                getCurrentime();
            }
        });
    }
    /**
     * Fetches the grades with their classes and fills gradelist and classlist. It sets gradeNames,
     * positions and the labels from the intent extras, then starts the first attendance request.
     */
    private void getoffice(){
        HttpUtils.doGet(ApiUtil.BaseURL+ApiUtil.childoffice, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linChildattendce.setVisibility(View.GONE);
                        ToastUtils.getInstance(ChildAttendActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and parsed twice:
                // first as ResponseBean for the code, then as the specific bean.
                final String result = response.body().string();
                Log.e("childOfficeBean",result);
                loadDiss();
                // Any body that does not start with the {"code": prefix is shown as a network
                // error instead of being parsed.
                if (!result.startsWith("{\"code\":")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linChildattendce.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChildAttendActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                }else {
                    final Gson gson=new Gson();
                    final ResponseBean responseBean=gson.fromJson(result,ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 builds the maps. Code 101 clears the stored token, sets
                            // isFirstLogin and shows the re-login dialog. Any other code shows the
                            // server message on the network panel.
                            if (responseBean.getCode()==0){
                                childOfficeBean = gson.fromJson(result, ChildOfficeBean.class);
                                if (childOfficeBean.getData()!=null&&childOfficeBean.getData().size()>0){
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    linChildattendce.setVisibility(View.VISIBLE);
                                    // With several grades, an aggregate 全部年级 entry is added with a
                                    // null id and then each grade is added by name. Equal grade
                                    // names would overwrite each other in both maps.
                                    if (childOfficeBean.getData().size()>1){
                                        gradelist.put("全部年级", null);
                                        for (  ChildOfficeBean.DataBean data:childOfficeBean.getData()){
                                            gradelist.put(data.getGradeName(),String.valueOf( data.getId()));
                                        }
                                        // cllist gathers every class of every grade for the
                                        // aggregate entry. Each grade also gets its own list,
                                        // built in server order.
                                        List<ChildOfficeBean.DataBean.KlasssBean> cllist= new ArrayList<>();
                                        classlist.put("全部年级",cllist);
                                        List<ChildOfficeBean.DataBean.KlasssBean> list = null;
                                        for (int i=0;i< childOfficeBean.getData().size();i++){
                                            list=new ArrayList<>();
                                            for (int n=0;n<childOfficeBean.getData().get(i).getKlasss().size();n++){
                                                // When the intent named a class, its index is
                                                // recorded in positions while the lists are built.
                                                // This needs klassId to be a decimal integer string.
                                                if (klassId!=null){
                                                    if (childOfficeBean.getData().get(i).getKlasss().get(n).getId()==Integer.parseInt(klassId)){
                                                        // The "全部班级" placeholder put at index 0 below counts.
                                                        positions =childOfficeBean.getData().get(i).getKlasss().size()>1?n+1:n;
                                                    }
                                                }
                                                cllist.add(childOfficeBean.getData().get(i).getKlasss().get(n));
                                                list.add(childOfficeBean.getData().get(i).getKlasss().get(n));
                                            }
                                            classlist.put(childOfficeBean.getData().get(i).getGradeName(),list);
                                        }
                                        classlist.put("全部年级",cllist);
                                        // Adds the id-less placeholder to every list with more
                                        // than one entry, the aggregate included. Example: grades
                                        // X=[A] and Y=[B,C] give 全部年级=[全部班级,A,B,C], X=[A] and
                                        // Y=[全部班级,B,C]. If the intent named C, positions is 2.
                                        for (String id:classlist.keySet()){
                                            if (classlist.get(id).size()>1){
                                                ChildOfficeBean.DataBean.KlasssBean klasssBean=new ChildOfficeBean.DataBean.KlasssBean();
                                                klasssBean.setName("全部班级");
                                                classlist.get(id).add(0,klasssBean);
                                            }
                                        }
                                        // An intent grade name selects that grade and enables the
                                        // class picker. Without one the aggregate is selected and
                                        // the picker is locked.
                                        if (gradename!=null){
                                            gradeNames=gradename;
                                            reClass.setFocusable(true);
                                            reClass.setClickable(true);
                                        }else {
                                            gradeNames="全部年级";
                                            reClass.setFocusable(false);
                                            reClass.setClickable(false);
                                        }
                                        if (klassname!=null){
                                            txClass.setText(klassname);
                                        }else {
                                            txClass.setText("全部班级");
                                        }
                                        // The first request uses the intent ids as given, either
                                        // of which may be null, and the dates that getCurrentime
                                        // set.
                                        getStudentAttendance(gradeId,klassId,dates);
                                        txGrade.setText(gradeNames);
                                    }else {
                                        gradeNames=childOfficeBean.getData().get(0).getGradeName();
                                        gradelist.put(childOfficeBean.getData().get(0).getGradeName(), String.valueOf(childOfficeBean.getData().get(0).getId()));
                                        getStudentAttendance(gradeId,klassId,dates);
                                        List<ChildOfficeBean.DataBean.KlasssBean> list = new ArrayList<>();
                                        // klassnumber only grows on entries that do not match. For
                                        // example, with [A,B,C] and klassId B, A makes it 1 and B
                                        // sets positions to 1. Later entries change only the
                                        // counter.
                                        int klassnumber=0;
                                        for (ChildOfficeBean.DataBean.KlasssBean ks: childOfficeBean.getData().get(0).getKlasss()){
                                            if (klassId!=null){
                                                if (ks.getId()==Integer.parseInt(klassId)){
                                                    positions =klassnumber;
                                                }else {
                                                    klassnumber++;
                                                }
                                            }
                                            list.add(ks);
                                        }
                                        classlist.put(childOfficeBean.getData().get(0).getGradeName(),list);
                                        txGrade.setText(childOfficeBean.getData().get(0).getGradeName());
                                        if (list!=null&&!list.isEmpty()){
                                            // With more than one class the picker is enabled and
                                            // the label shows the intent class or 全部班级. With one
                                            // class the picker is locked and positions is 0. With
                                            // none the label shows 暂无班级.
                                            if (list.size()>1){
                                                if (klassname!=null){
                                                    txClass.setText(klassname);
                                                }else {
                                                    txClass.setText("全部班级");
                                                }
                                                reClass.setFocusable(true);
                                                reClass.setClickable(true);
                                            }else {
                                                reClass.setFocusable(false);
                                                reClass.setClickable(false);
                                                positions =0;
                                                txClass.setText(list.get(0).getName());
                                            }
                                        }else {
                                            txClass.setText("暂无班级");
                                            reClass.setFocusable(false);
                                            reClass.setClickable(false);
                                        }
                                    }
                                }else {
                                    // A successful response with no grades shows the "none" panel.
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    linChildattendce.setVisibility(View.GONE);
                                }
                            }else if (responseBean.getCode()==101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow2("您的登录已过期，请重新登录","重新登录");
                            }else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linChildattendce.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChildAttendActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });

                }
            }
        });
    }
    /**
     * Loads the records for one selection; the parameters shadow the gradeId, klassId and dates
     * fields. Both the full and the paged lists are emptied before the request, so nothing stale
     * stays in the lists while it is pending. A null gradeId or klassId is left out of the query.
     */
    private void getStudentAttendance(String gradeId,String klassId,String dates){
        leaveList.clear();
        forLeaveList.clear();
        noforLeaveList.clear();
        noLeaveList.clear();
        attendanceList.clear();
        attendList.clear();
        HashMap<String,String> map=new HashMap<>();
        if (gradeId!=null){
            map.put("gradeId",gradeId);
        }if (klassId!=null){
            map.put("klassId",klassId);
        }
        map.put("date", dates);
        HttpUtils.doGets(ApiUtil.BaseURL+ApiUtil.childattends, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        holidayNone.setVisibility(View.GONE);
                        linChildattendce.setVisibility(View.GONE);
                        ToastUtils.getInstance(ChildAttendActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.e("onResponse",result);
                if (!result.startsWith("{\"code\":")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            holidayNone.setVisibility(View.GONE);
                            linChildattendce.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChildAttendActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }else {
                    final Gson gson=new Gson();
                    final ResponseBean responseBean=gson.fromJson(result,ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode()==0){
                                // The lists are cleared again on response. With overlapping
                                // requests, each response replaces the lists rather than adding to
                                // whatever an earlier one left.
                                studentAttendanceBean=gson.fromJson(result,StudentAttendanceBean.class);
                                holidayNone.setVisibility(View.GONE);
                                leaveList.clear();
                                forLeaveList.clear();
                                noforLeaveList.clear();
                                noLeaveList.clear();
                                attendanceList.clear();
                                attendList.clear();
                                if (studentAttendanceBean.getData()!=null){
                                    for (StudentAttendanceBean.DataBean.ForLeaveBean forLeaveBean:studentAttendanceBean.getData().getForLeave()){
                                        forLeaveList.add(forLeaveBean);
                                    }
                                    for (StudentAttendanceBean.DataBean.NotForLeaveBean notForLeaveBean:studentAttendanceBean.getData().getNotForLeave()){
                                        noforLeaveList.add(notForLeaveBean);
                                    }
                                    for (StudentAttendanceBean.DataBean.AttendanceBean at:studentAttendanceBean.getData().getAttendance())
                                    {
                                        attendanceList.add(at);
                                    }
                                    // Example: 2 on leave, 3 not on leave and 15 arrived give 20
                                    // expected and a rate of 15*100/20 = 75%. Integer division
                                    // truncates, so 2 of 3 shows 66%.
                                    gradenumber=forLeaveList.size()+noforLeaveList.size()+attendanceList.size();
                                    if (gradenumber==0){
                                        txAtt.setText("应到：0人， 实到：0人， 出勤率：0%");
                                        txLeave.setText("请假（0人）");
                                        recyLeave.setVisibility(View.GONE);
                                        txLeaveMore.setVisibility(View.GONE);
                                        txNoleave.setText("未请假（0人）");
                                        recyNoleave.setVisibility(View.GONE);
                                        txNoleaveMore.setVisibility(View.GONE);
                                        txAttend.setText("已入园（0人）");
                                        recyAttend.setVisibility(View.GONE);
                                        txAttendMore.setVisibility(View.GONE);
                                    }else {
                                        txAtt.setText("应到："+ gradenumber +"人， 实到："+attendanceList.size()+"人， 出勤率："+attendanceList.size()*100/ gradenumber +"%");
                                        if (forLeaveList!=null&&!forLeaveList.isEmpty()){
                                            recyLeave.setVisibility(View.VISIBLE);
                                            txLeave.setText("请假（"+forLeaveList.size()+"人）");
                                            forLeavePage=1;
                                            // Paging starts only at 20 or more records, because
                                            // number must exceed 1. With 10 to 19 records, number
                                            // is 1 and the full list is shown at once. With 35
                                            // records, number is 3 and the first 10 are shown.
                                            forLeavenumber=forLeaveList.size()/10;
                                            if (forLeavenumber>1){
                                                txLeaveMore.setVisibility(View.VISIBLE);
                                                for (int i=0;i<10;i++){
                                                    leaveList.add(forLeaveList.get(i));}
                                                // Each click handler reads the same list its adapter
                                                // shows, so the tapped position matches the item.
                                                // Only status 4 and status 5 open a detail screen;
                                                // other statuses do nothing on tap.
                                                forLeaveAdapter=new ForLeaveAdapter(ChildAttendActivity.this,leaveList);
                                                forLeaveAdapter.setOnItemClickListener(new ForLeaveAdapter.onItemClickListener() {
                                                    @Override
                                                    public void onItemClickListener(View view, int position) {
                                                        if (leaveList.get(position).getStatus()==4){
                                                            Intent intent=new Intent(ChildAttendActivity.this,BabycompassionateActivity.class);
                                                            intent.putExtra("id",leaveList.get(position).getId());
                                                            intent.putExtra("image",leaveList.get(position).getHeadUrl());
                                                            intent.putExtra("name",leaveList.get(position).getName());
                                                            intent.putExtra("klass",leaveList.get(position).getKlassName());
                                                            intent.putExtra("status",leaveList.get(position).getStatus());
                                                            intent.putExtra("time",txTimes.getText().toString());
                                                            intent.putExtra("ischildattend","ischildattend");
                                                            startActivity(intent);
                                                        }else if(leaveList.get(position).getStatus()==5){
                                                            Intent intent=new Intent(ChildAttendActivity.this,BabySickActivity.class);
                                                            intent.putExtra("id",leaveList.get(position).getId());
                                                            intent.putExtra("image",leaveList.get(position).getHeadUrl());
                                                            intent.putExtra("name",leaveList.get(position).getName());
                                                            intent.putExtra("klass",leaveList.get(position).getKlassName());
                                                            intent.putExtra("status",leaveList.get(position).getStatus());
                                                            intent.putExtra("time",txTimes.getText().toString());
                                                            intent.putExtra("ischildattend","ischildattend");
                                                            startActivity(intent);
                                                        }
                                                    }

                                                });
                                            }else {
                                                txLeaveMore.setVisibility(View.GONE);
                                                forLeaveAdapter=new ForLeaveAdapter(ChildAttendActivity.this,forLeaveList);
                                                forLeaveAdapter.setOnItemClickListener(new ForLeaveAdapter.onItemClickListener() {
                                                    @Override
                                                    public void onItemClickListener(View view, int position) {
                                                        if (forLeaveList.get(position).getStatus()==4){
                                                            Intent intent=new Intent(ChildAttendActivity.this,BabycompassionateActivity.class);
                                                            intent.putExtra("id",forLeaveList.get(position).getId());
                                                            intent.putExtra("image",forLeaveList.get(position).getHeadUrl());
                                                            intent.putExtra("name",forLeaveList.get(position).getName());
                                                            intent.putExtra("klass",forLeaveList.get(position).getKlassName());
                                                            intent.putExtra("status",forLeaveList.get(position).getStatus());
                                                            intent.putExtra("time",txTimes.getText().toString());
                                                            intent.putExtra("ischildattend","ischildattend");
                                                            startActivity(intent);
                                                        }else if(forLeaveList.get(position).getStatus()==5){
                                                            Intent intent=new Intent(ChildAttendActivity.this,BabySickActivity.class);
                                                            intent.putExtra("id",forLeaveList.get(position).getId());
                                                            intent.putExtra("image",forLeaveList.get(position).getHeadUrl());
                                                            intent.putExtra("name",forLeaveList.get(position).getName());
                                                            intent.putExtra("klass",forLeaveList.get(position).getKlassName());
                                                            intent.putExtra("status",forLeaveList.get(position).getStatus());
                                                            intent.putExtra("time",txTimes.getText().toString());
                                                            intent.putExtra("ischildattend","ischildattend");
                                                            startActivity(intent);
                                                        }
                                                    }

                                                });
                                            }
                                            recyLeave.setAdapter(forLeaveAdapter);
                                        }else {
                                            txLeave.setText("请假（0人）");
                                            recyLeave.setVisibility(View.GONE);
                                            txLeaveMore.setVisibility(View.GONE);
                                        }
                                        // The not-on-leave grid follows the same paging rule.
                                        // Every tap opens BabyLeaveDetailsActivity with the
                                        // child's fields and the date label.
                                        if (noforLeaveList!=null&&!noforLeaveList.isEmpty()){
                                            recyNoleave.setVisibility(View.VISIBLE);
                                            txNoleave.setText("未请假（"+noforLeaveList.size()+"人）");
                                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                            NoforLeavePage=1;
                                            noforLeavenumber=noforLeaveList.size()/10;
                                            if (noforLeavenumber>1){
                                                txNoleaveMore.setVisibility(View.VISIBLE);
                                                for (int i=0;i<10;i++){
                                                    noLeaveList.add(noforLeaveList.get(i));}
                                                noForLeaveAdapter=new NoForLeaveAdapter(ChildAttendActivity.this,noLeaveList);
                                                noForLeaveAdapter.setOnItemClickListener(new NoForLeaveAdapter.onItemClickListener() {
                                                    @Override
                                                    public void onItemClickListener(View view, int position) {
                                                        Intent intent = new Intent(ChildAttendActivity.this,BabyLeaveDetailsActivity.class);
                                                        intent.putExtra("id",noLeaveList.get(position).getId());
                                                        intent.putExtra("image", noLeaveList.get(position).getHeadUrl());
                                                        intent.putExtra("name", noLeaveList.get(position).getName());
                                                        intent.putExtra("klass", noLeaveList.get(position).getKlassName());
                                                        intent.putExtra("status",noLeaveList.get(position).getStatus());
                                                        intent.putExtra("time",txTimes.getText().toString());
                                                        intent.putExtra("ischildattend","ischildattend");
                                                        startActivity(intent);
                                                    }

                                                });
                                            }else {
                                                txNoleaveMore.setVisibility(View.GONE);
                                                noForLeaveAdapter=new NoForLeaveAdapter(ChildAttendActivity.this,noforLeaveList);
                                                noForLeaveAdapter.setOnItemClickListener(new NoForLeaveAdapter.onItemClickListener() {
                                                    @Override
                                                    public void onItemClickListener(View view, int position) {
                                                        Intent intent = new Intent(ChildAttendActivity.this,BabyLeaveDetailsActivity.class);
                                                        intent.putExtra("id",noforLeaveList.get(position).getId());
                                                        intent.putExtra("image", noforLeaveList.get(position).getHeadUrl());
                                                        intent.putExtra("name", noforLeaveList.get(position).getName());
                                                        intent.putExtra("klass", noforLeaveList.get(position).getKlassName());
                                                        intent.putExtra("status",noforLeaveList.get(position).getStatus());
                                                        intent.putExtra("time",txTimes.getText().toString());
                                                        intent.putExtra("ischildattend","ischildattend");
                                                        startActivity(intent);
                                                    }

                                                });
                                            }
                                            recyNoleave.setAdapter(noForLeaveAdapter);
                                        }else {
                                            txNoleave.setText("未请假（0人）");
                                            recyNoleave.setVisibility(View.GONE);
                                            txNoleaveMore.setVisibility(View.GONE);
                                        }
                                        // The arrived grid follows the same paging rule. Every tap
                                        // opens BabyAttendanceDetailsActivity.
                                        if (attendanceList!=null&&!attendanceList.isEmpty()){
                                            recyAttend.setVisibility(View.VISIBLE);
                                            txAttend.setText("已入园（"+attendanceList.size()+"人）");
                                            attendPage=1;
                                            attendancenumber=attendanceList.size()/10;
                                            if (attendancenumber>1){
                                                txAttendMore.setVisibility(View.VISIBLE);
                                                for (int i=0;i<10;i++){
                                                    attendList.add(attendanceList.get(i));}
                                                sAttendanceAdapter=new SAttendanceAdapter(ChildAttendActivity.this,attendList);
                                                sAttendanceAdapter.setOnItemClickListener(new SAttendanceAdapter.onItemClickListener() {
                                                    @Override
                                                    public void onItemClickListener(View view, int position) {
                                                        Intent intent = new Intent(ChildAttendActivity.this,BabyAttendanceDetailsActivity.class);
                                                        intent.putExtra("id",attendList.get(position).getId());
                                                        intent.putExtra("image", attendList.get(position).getHeadUrl());
                                                        intent.putExtra("name", attendList.get(position).getName());
                                                        intent.putExtra("klass", attendList.get(position).getKlassName());
                                                        intent.putExtra("status",attendList.get(position).getStatus());
                                                        intent.putExtra("time",txTimes.getText().toString());
                                                        intent.putExtra("ischildattend","ischildattend");
                                                        startActivity(intent);
                                                    }

                                                });
                                            }else {
                                                txAttendMore.setVisibility(View.GONE);
                                                sAttendanceAdapter=new SAttendanceAdapter(ChildAttendActivity.this,attendanceList);
                                                sAttendanceAdapter.setOnItemClickListener(new SAttendanceAdapter.onItemClickListener() {
                                                    @Override
                                                    public void onItemClickListener(View view, int position) {
                                                        Intent intent = new Intent(ChildAttendActivity.this,BabyAttendanceDetailsActivity.class);
                                                        intent.putExtra("id",attendanceList.get(position).getId());
                                                        intent.putExtra("image", attendanceList.get(position).getHeadUrl());
                                                        intent.putExtra("name", attendanceList.get(position).getName());
                                                        intent.putExtra("klass", attendanceList.get(position).getKlassName());
                                                        intent.putExtra("status",attendanceList.get(position).getStatus());
                                                        intent.putExtra("time",txTimes.getText().toString());
                                                        intent.putExtra("ischildattend","ischildattend");
                                                        startActivity(intent);
                                                    }

                                                });
                                            }
                                            recyAttend.setAdapter(sAttendanceAdapter);
                                        }else {
                                            txAttend.setText("已入园（0人）");
                                            recyAttend.setVisibility(View.GONE);
                                            txAttendMore.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }else if (responseBean.getCode()==101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow2("您的登录已过期，请重新登录","重新登录");
                            }else if (responseBean.getCode()==-1){
                                networkNone.setVisibility(View.GONE);
                                holidayNone.setVisibility(View.VISIBLE);
                                gradenumber=0;
                                txAtt.setText("应到：0人， 实到：0人， 出勤率：0%");
                                txLeave.setText("请假（0人）");
                                recyLeave.setVisibility(View.GONE);
                                txLeaveMore.setVisibility(View.GONE);
                                txNoleave.setText("未请假（0人）");
                                recyNoleave.setVisibility(View.GONE);
                                txNoleaveMore.setVisibility(View.GONE);
                                txAttend.setText("已入园（0人）");
                                recyAttend.setVisibility(View.GONE);
                                txAttendMore.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                linChildattendce.setVisibility(View.VISIBLE);
                            }else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                holidayNone.setVisibility(View.GONE);
                                linChildattendce.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChildAttendActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * The first step of the load chain. It fixes dates, the label and the picker range from the
     * server time or the intent date, then calls getoffice.
     */
    private void getCurrentime(){
        HttpUtils.doGet(ApiUtil.BaseURL+ApiUtil.currenttime, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linChildattendce.setVisibility(View.GONE);
                        ToastUtils.getInstance(ChildAttendActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.e("childOfficeBean",result);
                if (!result.startsWith("{\"code\":")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linChildattendce.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChildAttendActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }else {
                    final Gson gson=new Gson();
                    final ResponseBean responseBean=gson.fromJson(result,ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode()==0){
                                final CurrentimeBean currentimeBean=gson.fromJson(result,CurrentimeBean.class);
                                if (currentimeBean.getData()!=null){
                                    // The server result is read as a millisecond timestamp and
                                    // formatted twice, once for display and once for the request.
                                    currentime= currentimeBean.getData().getResult();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                                    SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyy-MM-dd");
                                    // An intent date wins over the server time. Its dashes become
                                    // dots for the label, so it must already be in yyyy-MM-dd
                                    // form.
                                    if (date!=null){
                                        dates=date;
                                        txTimes.setText(date.replaceAll("-","."));
                                    }else {
                                        dates=simpleDateFormats.format(currentime);
                                        txTimes.setText(simpleDateFormat.format(currentime));
                                    }
                                    // Calendar is lenient, so day 0 rolls back to the last day of
                                    // the month before January of that year. That makes the
                                    // earliest selectable day fall in the previous year.
                                    startDate.set(2018,0, 0);
                                    // Slices dates by fixed positions: characters 0–3 for the
                                    // year, 5–6 for the month and 8–9 for the day. The month is
                                    // reduced by one because Calendar months count from zero.
                                    endDate.set(Integer.valueOf(dates.substring(0,4)),
                                            Integer.valueOf(dates.substring(5,7))-1,Integer.valueOf(dates.substring(8,10)));
                                    // getoffice is called only after dates is set, because its
                                    // first attendance request sends dates. The loading indicator
                                    // stays until getoffice ends.
                                    getoffice();
                                }
                            }else if (responseBean.getCode()==101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow2("您的登录已过期，请重新登录","重新登录");
                            }else {
                                loadDiss();
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linChildattendce.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChildAttendActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * An index into classlist.get(gradeNames), counting the placeholder when present. It is -1
     * until a class is resolved from the intent, a single-class grade or a confirmed pick.
     */
    private int positions =-1;
    /**
     * The request code for the make-up attendance screen. It is matched in onActivityResult to
     * reload the current selection.
     */
    public final int REQUESTCODE_FROM_MAIN_TO_OTHER = 1;
@Override
protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Reloads the same selection after the make-up screen returns, without checking resultCode.
    // 全部年级 reloads the whole school, and a 全部班级 label reloads the grade. Otherwise the class at
    // positions is used, and the intent klassId is not consulted.
    if (requestCode==REQUESTCODE_FROM_MAIN_TO_OTHER) {
        if (classlist.get(gradeNames).size() > 1) {
            if (gradeNames.equals("全部年级")) {
                reClass.setFocusable(false);
                reClass.setClickable(false);
                txClass.setText("全部班级");
                getStudentAttendance(null, null, dates);
            } else {
                if (txClass.getText().toString().equals("全部班级")){
                    reClass.setFocusable(true);
                    reClass.setClickable(true);
                    txClass.setText("全部班级");
                    getStudentAttendance(gradelist.get(gradeNames), null, dates);
                }else {
                    txClass.setText(String.valueOf(classlist.get(gradeNames).get(positions).getName()));
                    getStudentAttendance(gradelist.get(gradeNames), String.valueOf(classlist.get(gradeNames).get(positions).getId()), dates);
                }

            }
        } else {
            // Single-entry grades always reload that grade plus the class at positions. positions
            // was set to 0 for this case when the maps or the grade choice were applied.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reClass.setFocusable(false);
                    reClass.setClickable(false);
                    txClass.setText(String.valueOf(classlist.get(gradeNames).get(positions).getName()));
                    getStudentAttendance(gradelist.get(gradeNames), String.valueOf(classlist.get(gradeNames).get(positions).getId()), dates);
                }
            });
        }
    }
}

    /**
     * 设置窗口背景透明度，弹窗显示时变暗，关闭时恢复
     * @param activity
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity , float bgAlpha) {
        // Any alpha other than exactly 1 also adds FLAG_DIM_BEHIND. Passing 1.0f clears that flag.
        // setAttributes is needed because changing lp alone does not update the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1){
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
    /**
     * 账号失效弹框
     */
    private void popupWindow2(String text, String btn){
        // Shows a single-button, non-cancelable dialog. Confirming opens NavActivity, posts a
        // sticky "succeed" MessageEvent and finishes this screen. A sticky event is also delivered
        // to subscribers that register after it was posted.
        sp=getSharedPreferences("wyq",MODE_PRIVATE);
        editor=sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//把dialog的边框背景变成透明的
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show, replacing the content the AlertDialog installs when
        // it is shown. The transparent window background makes the view's rounded corners visible.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChildAttendActivity.this, NavActivity.class));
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
}
