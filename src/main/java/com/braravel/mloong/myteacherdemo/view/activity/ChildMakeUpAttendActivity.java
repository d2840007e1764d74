/*
 * Lets a teacher change the attendance status of a class's children for one date and submit the
 * changes. initDatas merges the qualifying entries of the three Intent lists into
 * CheckworkattendanceList, which processLogic then pages, so initDatas must run first. Children
 * load ten at a time into Checkworkattendancemap, which maps each child to a status code and is
 * also read by the adapter. Load-more and the three batch buttons write codes into that map.
 * select() rebuilds the count lists and the lists of changed ids from the map and the field
 * select. The submit tap adds unloaded pages, then posts the changes or, for today with new
 * attendance, hands them to a video screen.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ChildMakeUpAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.CheckworkattendanceBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.StudentAttendanceBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.deleteDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Map codes and the statuses they start from: "1" for status 6 (counted in noLeaveIds), "2" for
 * status 4 (affairLeaveIds), "3" for status 5 (sickLeaveIds) and "4" for status 3 (attendanceIds).
 * The same mapping is repeated in processLogic, in load-more and in the submit tap, so a new
 * status has to be added in each of those places.
 */
public class ChildMakeUpAttendActivity extends BaseActivity {

    @BindView(R.id.re_makechildback)
    RelativeLayout reMakechildback;
    @BindView(R.id.tx_studentinfo)
    TextView txStudentinfo;
    @BindView(R.id.tx_attendances)
    TextView txAttendances;
    @BindView(R.id.lin_grade)
    LinearLayout linGrade;
    @BindView(R.id.ima_selectwork)
    ImageView imaSelectwork;
    @BindView(R.id.ima_selectleave)
    ImageView imaSelectleave;
    @BindView(R.id.ima_selectatt)
    ImageView imaSelectatt;
    @BindView(R.id.lin_selectwork)
    LinearLayout linSelectwork;
    @BindView(R.id.lin_selectleave)
    LinearLayout linSelectleave;
    @BindView(R.id.lin_selectatt)
    LinearLayout linSelectatt;
    @BindView(R.id.tx_selectchild)
    TextView txSelectchild;
    @BindView(R.id.recy_child)
    RecyclerView recyChild;
    @BindView(R.id.makeup_attendance_swipe)
    SmartRefreshLayout makeupAttendanceSwipe;
    @BindView(R.id.tx_makeupatt)
    TextView txMakeupatt;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.lin_make)
    LinearLayout linMake;
    @BindView(R.id.re_title)
    RelativeLayout reTitle;
    @BindView(R.id.lin_select)
    LinearLayout linSelect;

    /**
     * Opened on the "wyq" preferences file in initDatas; when the login has expired, the token is
     * cleared and isFirstLogin is set through editor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Replaced by the Intent's list in initDatas. The header's not-on-leave count is the full size
     * of this list, not just its whether == 1 entries.
     */
    private List<StudentAttendanceBean.DataBean.NotForLeaveBean> noforLeaveList = new ArrayList<>();
    private List<StudentAttendanceBean.DataBean.ForLeaveBean> forLeaveList;
    private List<StudentAttendanceBean.DataBean.AttendanceBean> attendanceList;
    /**
     * Every child that can be changed, in group order: not on leave, affair leave, sick leave,
     * attended. Page n covers indexes n*10 to n*10+9.
     */
    private List<CheckworkattendanceBean> CheckworkattendanceList = new ArrayList<>();
    private ChildMakeUpAdapter childMakeUpAdapter;
    /**
     * Loaded children mapped to their current code. Keys are added only as pages load, so a size
     * below the list size means pages remain unloaded. Insertion order keeps iteration in list
     * order.
     */
    private LinkedHashMap<CheckworkattendanceBean, String> Checkworkattendancemap = new LinkedHashMap<>();
    private String grade;
    private String classname;
    /**
     * Per-code id lists shown in the submit dialog. select() rebuilds them from the map, and the
     * submit tap then appends the unloaded children.
     */
    private ArrayList<Integer> noLeaveIds = new ArrayList<Integer>();
    private ArrayList<Integer> affairLeaveIds = new ArrayList<Integer>();
    private ArrayList<Integer> sickLeaveIds = new ArrayList<Integer>();
    private ArrayList<Integer> attendanceIds = new ArrayList<Integer>();
    /**
     * Stays -1 until a batch choice is made, and while it is -1 children keep their own status
     * codes. Values 2, 3 and 4 apply codes "2", "3" and "4" to every loaded and later-loaded
     * child, and 0 applies code "1". Also set by select() and ischangeselect().
     */
    private int select = -1;
    private String time;
    private String date;
    private String times;
    /**
     * Counts of affair leave and sick leave children that entered the list; used only in the
     * header text.
     */
    private int worksize = 0;
    private int sicksize = 0;
    /**
     * Pages of ten already put into the map; processLogic starts it at 1.
     */
    private int NoforLeavePage;
    /**
     * Total number of pages: the list size divided by ten, rounded up.
     */
    private int noforLeavenumber;

    /**
     * Request code passed along with the video screen Intent.
     */
    public final int REQUESTCODE_FROM_MAIN_TO_OTHER = 1;
    /**
     * True when the chosen date equals the device's current date; this decides whether the video
     * screen can be offered.
     */
    private boolean isToday;
    /**
     * Guards the submit tap so unloaded children are appended to the count lists at most once per
     * select() call. The confirm dialogs clear it and select() sets it again.
     */
    private boolean isGrade = true;

    /**
     * Ids of the children each group started with. select() and addUnloadedChange check workList,
     * sickList and attendList to tell a changed status from an unchanged one.
     */
    private List<Integer> noleaveList = new ArrayList<Integer>();
    private List<Integer> workList = new ArrayList<Integer>();
    private List<Integer> sickList = new ArrayList<Integer>();
    private List<Integer> attendList = new ArrayList<Integer>();

    /**
     * Ids whose code now differs from the group they entered with. These lists, not the count
     * lists, are what gets posted or passed to the video screen. They are cast to ArrayList for
     * the Intent extras, so they must stay ArrayLists.
     */
    private List<Integer> endworkList = new ArrayList<Integer>();
    private List<Integer> endsickList = new ArrayList<Integer>();
    private List<Integer> endattendList = new ArrayList<Integer>();
    /**
     * Comma-joined ids for the request. The values carry over from one call to the next and are
     * sent only while the matching end list is non-empty.
     */
    private String studentsickId;
    private String studentleaveId;
    private String studentattendId;
    private String Zhou;
    private int xingQ;


    /**
     * Checked before the video screen opens; if any permission is not granted, the explanation
     * dialog is shown instead.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"};

    /**
     * Rebuilt on each confirm tap with the permissions that are still missing.
     */
    private List<String> mPermissionList = new ArrayList<String>();//判断是否有权限
    private final int mRequestCode = 100;//权限请求


    @Override
    protected int setLayout() {
        return R.layout.activity_makeup_attendce;
    }

    @Override
    protected void processLogic() {
        NoforLeavePage = 1;
        int npage = CheckworkattendanceList.size() / 10;
        if (CheckworkattendanceList.size() % 10 == 0) {
            noforLeavenumber = npage;
        } else {
            noforLeavenumber = npage + 1;
        }

        // Each child on the first page starts at the code of their status, as later pages do
        // while no batch choice is made.
        if (noforLeavenumber > 1) {
            // More than one page means at least 11 children, so indexes 0–9 always exist.
            for (int i = 0; i < 10; i++) {
                // A status other than 6, 4, 5 or 3 gets no map entry here, so select() does not
                // count that child.
                if (CheckworkattendanceList.get(i).getStatus() == 6) {
                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "1");
                } else if (CheckworkattendanceList.get(i).getStatus() == 4) {
                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "2");
                } else if (CheckworkattendanceList.get(i).getStatus() == 5) {
                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "3");
                } else if (CheckworkattendanceList.get(i).getStatus() == 3) {
                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "4");
                }
            }
        } else {
            for (int i = 0; i < CheckworkattendanceList.size(); i++) {
                if (CheckworkattendanceList.get(i).getStatus() == 6) {
                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "1");
                } else if (CheckworkattendanceList.get(i).getStatus() == 4) {
                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "2");
                } else if (CheckworkattendanceList.get(i).getStatus() == 5) {
                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "3");
                } else if (CheckworkattendanceList.get(i).getStatus() == 3) {
                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "4");
                }
            }

            // Everything fits on one page, so load-more is closed.
            makeupAttendanceSwipe.finishLoadMoreWithNoMoreData();
        }
        // The adapter holds this same map, so later puts followed by notifyDataSetChanged show up
        // in the list.
        childMakeUpAdapter = new ChildMakeUpAdapter(this, Checkworkattendancemap);
        recyChild.setAdapter(childMakeUpAdapter);
        // Wires the listeners only now, after the adapter exists, because the handlers call
        // notifyDataSetChanged on it.
        click();
        // Submit stays disabled until a select() call finds a code other than "1".
        linGrade.setClickable(false);
        linGrade.setFocusable(false);
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        // All three list extras must be present: a missing one gives null, and the loops below
        // then throw NullPointerException.
        noforLeaveList = (List<StudentAttendanceBean.DataBean.NotForLeaveBean>) intent.getSerializableExtra("noforLeaveList");
        forLeaveList = (List<StudentAttendanceBean.DataBean.ForLeaveBean>) intent.getSerializableExtra("forLeaveList");
        attendanceList = (List<StudentAttendanceBean.DataBean.AttendanceBean>) intent.getSerializableExtra("attendanceList");
        grade = intent.getStringExtra("grade");
        classname = intent.getStringExtra("class");
        time = intent.getStringExtra("time");

        DateUtils dateUtils = new DateUtils();
        // time arrives as yyyy.MM.dd. It is parsed twice, once for the formatted date and once for
        // the weekday, and the two results are joined with a space for the title.
        times = dateUtils.dateFormattoday(dateUtils.stringfortime(time, "yyyy.MM.dd")) + " " + dateUtils.getWeekday(dateUtils.stringfortime(time, "yyyy.MM.dd"));
        txMakeupatt.setText(times);
        SimpleDateFormat simpleDateFormats = new SimpleDateFormat("yyyy-MM-dd");
        // Dots become dashes so the date matches the yyyy-MM-dd form used by the today check and
        // by the request.
        date = time.replace(".", "-");
        // Compared as strings in yyyy-MM-dd form, so a time written in any other form never counts
        // as today.
        if (simpleDateFormats.format(System.currentTimeMillis()).equals(date)) {
            isToday = true;
        } else {
            isToday = false;
        }
        // Only whether == 1 entries become changeable children, and their ids are recorded as the
        // not-on-leave group.
        for (StudentAttendanceBean.DataBean.NotForLeaveBean no : noforLeaveList) {
            if (no.getWhether() == 1) {
                CheckworkattendanceBean checkworkattendanceBean = new CheckworkattendanceBean();
                checkworkattendanceBean.setId(no.getId());
                checkworkattendanceBean.setName(no.getName());
                checkworkattendanceBean.setHeadUrl(no.getHeadUrl());
                checkworkattendanceBean.setKlassName(no.getKlassName());
                checkworkattendanceBean.setStatus(no.getStatus());
                CheckworkattendanceList.add(checkworkattendanceBean);
                noleaveList.add(no.getId());
            }
        }
        // Affair leave (status 4) and sick leave (status 5) are taken in two separate passes over
        // forLeaveList. As a result, every affair leave child comes before every sick leave child
        // in the list and its pages.
        for (StudentAttendanceBean.DataBean.ForLeaveBean forLeaveBean : forLeaveList) {
            if (forLeaveBean.getWhether() == 1 && forLeaveBean.getStatus() == 4) {
                CheckworkattendanceBean checkworkattendanceBean = new CheckworkattendanceBean();
                checkworkattendanceBean.setId(forLeaveBean.getId());
                checkworkattendanceBean.setName(forLeaveBean.getName());
                checkworkattendanceBean.setHeadUrl(forLeaveBean.getHeadUrl());
                checkworkattendanceBean.setKlassName(forLeaveBean.getKlassName());
                checkworkattendanceBean.setStatus(forLeaveBean.getStatus());
                CheckworkattendanceList.add(checkworkattendanceBean);
                workList.add(forLeaveBean.getId());
                worksize++;
            }
        }
        for (StudentAttendanceBean.DataBean.ForLeaveBean forLeaveBean : forLeaveList) {
            if (forLeaveBean.getWhether() == 1 && forLeaveBean.getStatus() == 5) {
                CheckworkattendanceBean checkworkattendanceBean = new CheckworkattendanceBean();
                checkworkattendanceBean.setId(forLeaveBean.getId());
                checkworkattendanceBean.setName(forLeaveBean.getName());
                checkworkattendanceBean.setHeadUrl(forLeaveBean.getHeadUrl());
                checkworkattendanceBean.setKlassName(forLeaveBean.getKlassName());
                checkworkattendanceBean.setStatus(forLeaveBean.getStatus());
                CheckworkattendanceList.add(checkworkattendanceBean);
                sickList.add(forLeaveBean.getId());
                sicksize++;
            }
        }

        for (StudentAttendanceBean.DataBean.AttendanceBean attendanceBean : attendanceList) {
            if (attendanceBean.getWhether() == 1) {
                CheckworkattendanceBean checkworkattendanceBean = new CheckworkattendanceBean();
                checkworkattendanceBean.setId(attendanceBean.getId());
                checkworkattendanceBean.setName(attendanceBean.getName());
                checkworkattendanceBean.setHeadUrl(attendanceBean.getHeadUrl());
                checkworkattendanceBean.setKlassName(attendanceBean.getKlassName());
                checkworkattendanceBean.setStatus(attendanceBean.getStatus());
                CheckworkattendanceList.add(checkworkattendanceBean);
                attendList.add(attendanceBean.getId());

            }
        }


        txStudentinfo.setText("年级：" + grade + ";  班级：" + classname);
        // The not-on-leave and attended counts are the full list sizes. The two leave counts come
        // from worksize and sicksize, which count only whether == 1 entries.
        txAttendances.setText("未请假：" + noforLeaveList.size() + "人;  事假：" + worksize + "人;  病假：" + sicksize + "人;  出勤：" + attendanceList.size() + "人");
        // Starts at zero; select() replaces it with the counts for loaded children.
        txSelectchild.setText("已选出勤" + 0 + "人， " + "病假" + 0 + "人， " + "事假" + 0 + "人");
        // Only load-more is used for paging; pull-to-refresh is turned off.
        makeupAttendanceSwipe.setEnableRefresh(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyChild.setLayoutManager(manager);
        recyChild.setHasFixedSize(true);
        recyChild.setNestedScrollingEnabled(false);

    }

    /**
     * Sends the end lists for date as comma-separated id strings and handles the reply on the UI
     * thread. popupWindow3 shows the loading view first, and every path below calls loadDiss.
     */
    private void postStudentAttendance() {
        // Joins the ids with commas, so [12, 15, 31] gives "12,15,31". A single id is used alone,
        // and an empty list leaves the old value in place.
        if (endsickList.size() > 1) {
            studentsickId = String.valueOf(endsickList.get(0));
            for (int i = 1; i < endsickList.size(); i++) {
                studentsickId += ",";
                studentsickId += String.valueOf(endsickList.get(i));
            }
        } else if (endsickList.size() == 1) {
            studentsickId = String.valueOf(endsickList.get(0));
        }
        if (endworkList.size() > 1) {
            studentleaveId = String.valueOf(endworkList.get(0));
            for (int i = 1; i < endworkList.size(); i++) {
                studentleaveId += ",";
                studentleaveId += String.valueOf(endworkList.get(i));
            }
        } else if (endworkList.size() == 1) {
            studentleaveId = String.valueOf(endworkList.get(0));
        }

        if (endattendList.size() > 1) {
            studentattendId = String.valueOf(endattendList.get(0));
            for (int i = 1; i < endattendList.size(); i++) {
                studentattendId += ",";
                studentattendId += String.valueOf(endattendList.get(i));
            }
        } else if (endattendList.size() == 1) {
            studentattendId = String.valueOf(endattendList.get(0));
        }
        // A key is added only when its list has ids, so an empty group is left out of the request
        // rather than sending a stale or null string.
        HashMap<String, String> map = new HashMap<>();
        if (endsickList.size() > 0) {
            map.put("sickLeaveIds", studentsickId);
        }
        if (endworkList.size() > 0) {
            map.put("affairLeaveIds", studentleaveId);
        }
        if (endattendList.size() > 0) {
            map.put("attendanceIds", studentattendId);
        }
        // date is the yyyy-MM-dd form built in initDatas.
        map.put("date", date);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.childmakeup, ChildMakeUpAttendActivity.this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Views may only be touched on the main thread, so the failure view is shown
                // through runOnUiThread.
                ChildMakeUpAttendActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        linMake.setVisibility(View.GONE);
                        loadDiss();
                        ToastUtils.getInstance(ChildMakeUpAttendActivity.this).showToast(R.string.net_wrong);

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is kept for both the log and
                // parsing.
                String result = response.body().string();
                Log.e("onResponse", result);
                // Called before the reply is checked, so the loading view closes on every reply.
                loadDiss();

                // Any reply that does not start with a JSON code field is handled like a network
                // failure.
                if (!result.startsWith("{\"code\":")) {

                    ChildMakeUpAttendActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            linMake.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChildMakeUpAttendActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                } else {
                    Gson gson = new Gson();
                    // Parsed outside the UI Runnable and captured as final so the Runnable can use
                    // it.
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    ChildMakeUpAttendActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 means success and closes the screen. Code 101 is handled as
                            // an expired login. Any other code shows the server's msg along with
                            // the failure view.
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                linMake.setVisibility(View.VISIBLE);
                                ToastUtils.getInstance(ChildMakeUpAttendActivity.this).showToast("更改考勤成功");
                                ChildMakeUpAttendActivity.this.finish();

                            } else if (responseBean.getCode() == 101) {
                                // commit writes synchronously, so the cleared token is stored
                                // before the relogin dialog appears.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow4("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                linMake.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChildMakeUpAttendActivity.this).showToast(responseBean.getMsg());

                            }

                        }
                    });
                }
            }


        });
    }


    private void click() {
        // Leaves without submitting; nothing is posted.
        reMakechildback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Loads the next page of ten into the map, coding each child by select, then recounts
        // through select().
        makeupAttendanceSwipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int netework = NetStateUtils.getAPNType(ChildMakeUpAttendActivity.this);
                // With no network the footer is closed for good. The unloaded pages are still
                // counted when submit is tapped.
                if (netework == 0) {
                    makeupAttendanceSwipe.finishLoadMoreWithNoMoreData();
                } else {
                    if (noforLeavenumber > 1) {
                        // This is the last page when the next index reaches the page count. With
                        // 23 children (3 pages) and NoforLeavePage at 1, the test 2 >= 3 fails, so
                        // indexes 10–19 load and the page becomes 2. On the next call 3 >= 3
                        // holds, so indexes 20–22 load and the footer closes.
                        if (NoforLeavePage + 1 >= noforLeavenumber) {
                            Log.e("noforLeavenumber", NoforLeavePage + "1");
                            for (int i = NoforLeavePage * 10; i < CheckworkattendanceList.size(); i++) {
                                // A batch choice codes the whole page the same way. Any select
                                // value not handled here puts nothing.
                                if (select == 0) {
                                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "1");
                                } else if (select == 2) {
                                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "2");
                                } else if (select == 3) {
                                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "3");
                                } else if (select == 4) {
                                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "4");
                                } else if (select == -1) {
                                    if (CheckworkattendanceList.get(i).getStatus() == 6) {
                                        Checkworkattendancemap.put(CheckworkattendanceList.get(i), "1");
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 4) {
                                        Checkworkattendancemap.put(CheckworkattendanceList.get(i), "2");
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 5) {
                                        Checkworkattendancemap.put(CheckworkattendanceList.get(i), "3");
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 3) {
                                        Checkworkattendancemap.put(CheckworkattendanceList.get(i), "4");
                                    }
                                }

                            }
                            // Recounts before redrawing so the counts and the submit button
                            // include the new page.
                            select(Checkworkattendancemap);
                            childMakeUpAdapter.notifyDataSetChanged();

                            makeupAttendanceSwipe.finishLoadMoreWithNoMoreData();
                        } else {
                            Log.e("noforLeavenumber", NoforLeavePage + "2");
                            // A middle page: exactly ten indexes, all of which exist because
                            // another page follows.
                            for (int i = NoforLeavePage * 10; i < (NoforLeavePage + 1) * 10; i++) {
                                if (select == 0) {
                                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "1");
                                } else if (select == 2) {
                                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "2");
                                } else if (select == 3) {
                                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "3");
                                } else if (select == 4) {
                                    Checkworkattendancemap.put(CheckworkattendanceList.get(i), "4");
                                } else if (select == -1) {
                                    if (CheckworkattendanceList.get(i).getStatus() == 6) {
                                        Checkworkattendancemap.put(CheckworkattendanceList.get(i), "1");
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 4) {
                                        Checkworkattendancemap.put(CheckworkattendanceList.get(i), "2");
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 5) {
                                        Checkworkattendancemap.put(CheckworkattendanceList.get(i), "3");
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 3) {
                                        Checkworkattendancemap.put(CheckworkattendanceList.get(i), "4");
                                    }
                                }

                            }
                            select(Checkworkattendancemap);
                            // Advanced only here; the last-page branch closes load-more instead.
                            NoforLeavePage += 1;
                            childMakeUpAdapter.notifyDataSetChanged();
                            makeupAttendanceSwipe.finishLoadMore();
                        }
                    } else {
                        // One page or fewer: every child is already in the map.
                        makeupAttendanceSwipe.finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });
        // Toggles affair leave ("2") for every loaded child, and a second tap resets them all to
        // "1" with select 0. Children on later pages take the same code when they load or when
        // submit is tapped.
        linSelectwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (select == 2) {
                    select = 0;
                    imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    // put on an existing key changes only the value, so the LinkedHashMap order
                    // and the size check in select() stay the same.
                    for (CheckworkattendanceBean no : Checkworkattendancemap.keySet()) {
                        Checkworkattendancemap.put(no, "1");
                    }
                    select(Checkworkattendancemap);
                } else {

                    select = 2;
                    imaSelectwork.setBackgroundResource(R.mipmap.xzlb_xzzt);
                    imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    for (CheckworkattendanceBean no : Checkworkattendancemap.keySet()) {
                        Checkworkattendancemap.put(no, "2");
                    }
                    select(Checkworkattendancemap);
                }

                childMakeUpAdapter.notifyDataSetChanged();

            }
        });
        // The same toggle as the affair leave button, here for sick leave: code "3", select 3.
        linSelectleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (select == 3) {
                    select = 0;
                    imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    for (CheckworkattendanceBean no : Checkworkattendancemap.keySet()) {
                        Checkworkattendancemap.put(no, "1");
                    }
                    select(Checkworkattendancemap);
                } else {
                    select = 3;

                    imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    imaSelectleave.setBackgroundResource(R.mipmap.xzlb_xzzt);
                    imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    for (CheckworkattendanceBean no : Checkworkattendancemap.keySet()) {
                        Checkworkattendancemap.put(no, "3");
                    }
                    select(Checkworkattendancemap);
                }


                childMakeUpAdapter.notifyDataSetChanged();


            }
        });
        // The same toggle again, here for attendance: code "4", select 4.
        linSelectatt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (select == 4) {
                    select = 0;
                    imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    for (CheckworkattendanceBean no : Checkworkattendancemap.keySet()) {
                        Checkworkattendancemap.put(no, "1");
                    }
                    select(Checkworkattendancemap);
                } else {
                    select = 4;

                    imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    imaSelectatt.setBackgroundResource(R.mipmap.xzlb_xzzt);
                    for (CheckworkattendanceBean no : Checkworkattendancemap.keySet()) {
                        Checkworkattendancemap.put(no, "4");
                    }
                    select(Checkworkattendancemap);
                }
                childMakeUpAdapter.notifyDataSetChanged();
            }
        });
        linGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pages 0 to NoforLeavePage-1 are already in the map, so the unloaded children
                // start at index NoforLeavePage*10. With 23 children and one page loaded, this
                // adds indexes 10–19 and then 20–22. The ids go into the count lists shown in the
                // dialog, and ids whose batch code differs from their starting group also go into
                // the end lists that are posted. isGrade stops a second tap
                // from adding them again until select() resets it.
                int page = NoforLeavePage;
                // count the children on pages not loaded into the list yet
                if (isGrade && noforLeavenumber > 1 && Checkworkattendancemap.size() < CheckworkattendanceList.size()) {
                    // y runs from the first unloaded page to the last one; only the last page can
                    // hold fewer than ten children.
                    for (int y = page; y < noforLeavenumber; y++) {
                        if (y + 1 == noforLeavenumber) {
                            for (int i = y * 10; i < CheckworkattendanceList.size(); i++) {
                                if (select == 0) {
                                    noLeaveIds.add(CheckworkattendanceList.get(i).getId());

                                } else if (select == 2) {
                                    affairLeaveIds.add(CheckworkattendanceList.get(i).getId());

                                } else if (select == 3) {
                                    sickLeaveIds.add(CheckworkattendanceList.get(i).getId());

                                } else if (select == 4) {
                                    attendanceIds.add(CheckworkattendanceList.get(i).getId());

                                } else if (select == -1) {
                                    if (CheckworkattendanceList.get(i).getStatus() == 6) {
                                        noLeaveIds.add(CheckworkattendanceList.get(i).getId());
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 4) {
                                        affairLeaveIds.add(CheckworkattendanceList.get(i).getId());
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 5) {
                                        sickLeaveIds.add(CheckworkattendanceList.get(i).getId());
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 3) {
                                        attendanceIds.add(CheckworkattendanceList.get(i).getId());
                                    }
                                }
                                addUnloadedChange(CheckworkattendanceList.get(i).getId());
                            }
                        } else {
                            for (int i = y * 10; i < (y + 1) * 10; i++) {
                                if (select == 0) {
                                    noLeaveIds.add(CheckworkattendanceList.get(i).getId());

                                } else if (select == 2) {
                                    affairLeaveIds.add(CheckworkattendanceList.get(i).getId());

                                } else if (select == 3) {
                                    sickLeaveIds.add(CheckworkattendanceList.get(i).getId());

                                } else if (select == 4) {
                                    attendanceIds.add(CheckworkattendanceList.get(i).getId());

                                } else if (select == -1) {
                                    if (CheckworkattendanceList.get(i).getStatus() == 6) {
                                        noLeaveIds.add(CheckworkattendanceList.get(i).getId());
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 4) {
                                        affairLeaveIds.add(CheckworkattendanceList.get(i).getId());
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 5) {
                                        sickLeaveIds.add(CheckworkattendanceList.get(i).getId());
                                    } else if (CheckworkattendanceList.get(i).getStatus() == 3) {
                                        attendanceIds.add(CheckworkattendanceList.get(i).getId());
                                    }
                                }
                                addUnloadedChange(CheckworkattendanceList.get(i).getId());
                            }
                        }
                    }

                }
                // The video option appears only for today's date and only when at least one child
                // is newly marked attended. Otherwise, confirming posts directly.
                if (isToday) {
                    if (endattendList.size() > 0) {
                        popupWindow2("总计：\n未请假：" + noLeaveIds.size() + "名\n事假：" + affairLeaveIds.size() + "名\n 病假：" + sickLeaveIds.size() + "名\n 出勤：" + attendanceIds.size() + "名\n 确定后将更改幼儿考勤状态并通知家长", "录制小视频");
                    } else {
                        popupWindow3("总计：\n未请假：" + noLeaveIds.size() + "名\n事假：" + affairLeaveIds.size() + "名\n 病假：" + sickLeaveIds.size() + "名\n 出勤：" + attendanceIds.size() + "名\n 确定后将更改幼儿考勤状态并通知家长", "确定");
                    }
                } else {
                    popupWindow3("总计：\n未请假：" + noLeaveIds.size() + "名\n事假：" + affairLeaveIds.size() + "名\n 病假：" + sickLeaveIds.size() + "名\n 出勤：" + attendanceIds.size() + "名\n 确定后将更改幼儿考勤状态并通知家长", "确定");
                }
            }
        });

        // Hides the failure view again once a network is available; it does not resend the
        // request.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int netework = NetStateUtils.getAPNType(ChildMakeUpAttendActivity.this);
                if (netework != 0) {
                    networkNone.setVisibility(View.GONE);
                    linMake.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Rebuilds every count list and end list from the given map, re-arms isGrade, and sets the
     * submit button's state, the batch icons and the summary text. Code "1" has no end list, so a
     * child moved back to not on leave is counted but never posted.
     */
    public void select(Map<CheckworkattendanceBean, String> Checkworkattendancemap) {
        noLeaveIds.clear();
        affairLeaveIds.clear();
        sickLeaveIds.clear();
        attendanceIds.clear();
        endworkList.clear();
        endsickList.clear();
        endattendList.clear();
        isGrade = true;

        // Equal sizes mean every child is in the map, so the walk follows list order and select
        // may be reset from the mix of codes.
        if (Checkworkattendancemap.size() == CheckworkattendanceList.size()) {
            for (CheckworkattendanceBean an : CheckworkattendanceList) {
                if (Checkworkattendancemap.get(an).equals("2")) {
                    affairLeaveIds.add(an.getId());
                    // A child goes into an end list only when its new code differs from the group
                    // it entered with. An affair leave child kept at "2" is not sent, while a sick
                    // child set to "2" is.
                    if (!workList.contains(an.getId())) {
                        endworkList.add(an.getId());
                    }
                } else if (Checkworkattendancemap.get(an).equals("3")) {
                    sickLeaveIds.add(an.getId());
                    if (!sickList.contains(an.getId())) {
                        endsickList.add(an.getId());
                    }
                } else if (Checkworkattendancemap.get(an).equals("4")) {
                    attendanceIds.add(an.getId());
                    if (!attendList.contains(an.getId())) {
                        endattendList.add(an.getId());
                    }
                } else if (Checkworkattendancemap.get(an).equals("1")) {
                    noLeaveIds.add(an.getId());
                }
            }
            // No child is left at "1", so submit is enabled and select follows the mix. Only
            // attended gives 4, only sick gives 3, and sick with attended gives 0. Only affair
            // gives 2, and affair with sick gives 0. Affair with attended alone leaves select and
            // the icons unchanged.
            if (noLeaveIds.isEmpty()) {
                linGrade.setClickable(true);
                linGrade.setFocusable(true);
                linGrade.setBackgroundColor(Color.parseColor("#4AD3F6"));
                if (affairLeaveIds.isEmpty()) {
                    if (sickLeaveIds.isEmpty()) {
                        select = 4;

                        imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                        imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                        imaSelectatt.setBackgroundResource(R.mipmap.xzlb_xzzt);
                    } else {
                        if (attendanceIds.isEmpty()) {
                            select = 3;

                            imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                            imaSelectleave.setBackgroundResource(R.mipmap.xzlb_xzzt);
                            imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                        } else {
                            select = 0;
                            imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                            imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                            imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                        }
                    }
                } else {
                    if (sickLeaveIds.isEmpty()) {
                        if (attendanceIds.isEmpty()) {
                            select = 2;

                            imaSelectwork.setBackgroundResource(R.mipmap.xzlb_xzzt);
                            imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                            imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                        }
                    } else {
                        select = 0;
                        imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                        imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                        imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                    }
                }

            } else {
                // Some children are still at "1". Submit is disabled only when every child is at
                // "1". All three icons show as unselected while select keeps its value.
                if (noLeaveIds.size() == CheckworkattendanceList.size()) {
                    linGrade.setClickable(false);
                    linGrade.setFocusable(false);
                    linGrade.setBackgroundResource(R.color.uvv_gray);
                } else {
                    linGrade.setClickable(true);
                    linGrade.setFocusable(true);
                    linGrade.setBackgroundColor(Color.parseColor("#4AD3F6"));
                }
                imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);
            }

        } else {
            // Pages are still unloaded, so only loaded children are walked. Submit opens once any
            // of them has a code other than "1", and the icons follow the current select without
            // changing it.
            for (CheckworkattendanceBean an : Checkworkattendancemap.keySet()) {
                if (Checkworkattendancemap.get(an).equals("2")) {
                    affairLeaveIds.add(an.getId());
                    if (!workList.contains(an.getId())) {
                        endworkList.add(an.getId());
                    }
                } else if (Checkworkattendancemap.get(an).equals("3")) {
                    sickLeaveIds.add(an.getId());
                    if (!sickList.contains(an.getId())) {
                        endsickList.add(an.getId());
                    }
                } else if (Checkworkattendancemap.get(an).equals("4")) {
                    attendanceIds.add(an.getId());
                    if (!attendList.contains(an.getId())) {
                        endattendList.add(an.getId());
                    }
                } else if (Checkworkattendancemap.get(an).equals("1")) {
                    noLeaveIds.add(an.getId());
                }
            }
            if (affairLeaveIds.isEmpty() && sickLeaveIds.isEmpty() && attendanceIds.isEmpty()) {
                linGrade.setClickable(false);
                linGrade.setFocusable(false);
                linGrade.setBackgroundResource(R.color.uvv_gray);
            } else {
                linGrade.setClickable(true);
                linGrade.setFocusable(true);
                linGrade.setBackgroundColor(Color.parseColor("#4AD3F6"));
            }
            if (select == 2) {
                imaSelectwork.setBackgroundResource(R.mipmap.xzlb_xzzt);
                imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);

            } else if (select == 3) {
                imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                imaSelectleave.setBackgroundResource(R.mipmap.xzlb_xzzt);
                imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);

            } else if (select == 4) {
                imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                imaSelectatt.setBackgroundResource(R.mipmap.xzlb_xzzt);
            } else {
                imaSelectwork.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                imaSelectleave.setBackgroundResource(R.mipmap.wxzlb_xzzt);
                imaSelectatt.setBackgroundResource(R.mipmap.wxzlb_xzzt);

            }

        }

        // Shows counts for loaded children only. Unloaded pages are added only when submit is
        // tapped.
        txSelectchild.setText("已选出勤" + attendanceIds.size() + "人， " + "病假" + sickLeaveIds.size() + "人, " + "事假" + affairLeaveIds.size() + "人");
    }

    /**
     * Overwrites select without touching the map or the icons. It only changes how later pages,
     * and unloaded children at submit, are coded.
     */
    public void ischangeselect(int selects) {
        select = selects;

    }

    /**
     * Adds an unloaded child's id to the matching end list when the batch code differs from the
     * group the child came in with.
     */
    private void addUnloadedChange(int id) {
        // For example, with select 3 and a child who entered as affair leave, the id is not in
        // sickList, so it joins endsickList. With select -1 or 0, nothing is added.
        if (select == 2 && !workList.contains(id)) {
            endworkList.add(id);
        } else if (select == 3 && !sickList.contains(id)) {
            endsickList.add(id);
        } else if (select == 4 && !attendList.contains(id)) {
            endattendList.add(id);
        }
    }

    /**
     * 提示权限dialog
     */
    private void showDialog() {

        // Builds the permission explanation dialog. Confirming opens this app's settings page and
        // cancelling just closes it; the dialog does not request the permissions itself.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 获取布局
        View v = LayoutInflater.from(this).inflate(R.layout.window_tell_permission,
                null);
        TextView name = (TextView) v.findViewById(R.id.name);
        Button btn_cancel = (Button) v.findViewById(R.id.no);
        Button btn_sure = (Button) v.findViewById(R.id.yes);
        final Dialog dialog = builder.create();
        name.setText("存储权限\n相机访问权限\n麦克风访问权限");
        // 获取window对象
        final Window window = dialog.getWindow();
        // 去掉边框
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown before the content is set, so the custom view replaces the dialog's own content.
        dialog.show();
        // 设置内容
        dialog.getWindow().setContentView(v);
        // 获取窗口属性
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置宽、高
        params.width = DensityUtils.dp2px(this, 280);
        // 280 by 255 dp, converted to pixels for this screen's density.
        params.height = DensityUtils.dp2px(this, 255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // Assigning flags replaces the window's existing flags with dim-behind alone, and
        // dimAmount 0.5 sets how strong the dimming is.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens settings before the dialog is dismissed; the permissions are checked again
                // on the next confirm.
                toSetting();
                dialog.dismiss();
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
     * Opens the system page for this app so permissions can be granted there. From API 9 onward,
     * the standard details action with the package URI is used. API 8 and below use an explicit
     * settings component instead. Either way NEW_TASK is added to the Intent.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * Confirm dialog offering the video screen; used only for today when some children are newly
     * attended.
     */
    private void popupWindow2(String text, String btn) {
        isGrade = false;
        final deleteDialog delete = new deleteDialog(this);
        delete.setTitle("温馨提示");
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {
                // Rebuilt each time so only permissions that are still missing are listed.
                mPermissionList.clear();
                for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                    if (ContextCompat.checkSelfPermission(ChildMakeUpAttendActivity.this, PERMISSIONS_STORAGE[i])
                            != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(PERMISSIONS_STORAGE[i]);
                    }
                }
                // If any permission is missing, the explanation dialog is shown and this screen
                // stays open, so the user must confirm again after granting.
                if (mPermissionList.size() > 0) {//有权限需要申请
                    showDialog();
                } else {
                    Intent intent = new Intent(ChildMakeUpAttendActivity.this, ChildVideoActivity.class);
                    // The end lists, not the count lists, go to the video screen, together with
                    // the same date string used for posting.
                    intent.putIntegerArrayListExtra("sickLeaveIds", (ArrayList<Integer>) endsickList);
                    intent.putIntegerArrayListExtra("affairLeaveIds", (ArrayList<Integer>) endworkList);
                    intent.putIntegerArrayListExtra("attendanceIds", (ArrayList<Integer>) endattendList);
                    intent.putExtra("date", date);
                    ChildMakeUpAttendActivity.this.startActivityForResult(intent, REQUESTCODE_FROM_MAIN_TO_OTHER);
                }
                delete.dismiss();
                // This screen closes once the video screen is opened.
                if (mPermissionList.isEmpty()) {
                    ChildMakeUpAttendActivity.this.finish();
                }

            }
        });
        delete.setNoOnclickListener("取消", new deleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                delete.dismiss();
            }
        });
        delete.show();
    }

    /**
     * Confirm dialog that posts the changes directly; used for past dates and for today when no
     * children are newly attended.
     */
    private void popupWindow3(String text, String btn) {
        isGrade = false;
        final deleteDialog delete = new deleteDialog(this);
        delete.setTitle("温馨提示");
        delete.setMessage(text);
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {

                delete.dismiss();
                // Shows the loading view before the request; postStudentAttendance's callbacks
                // close it.
                showloading();
                postStudentAttendance();
            }
        });
        delete.setNoOnclickListener("取消", new deleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                delete.dismiss();
            }
        });
        delete.show();
    }

    /**
     * Relogin dialog for an expired session: back presses and outside taps cannot dismiss it, and
     * it has a single button.
     */
    private void popupWindow4(String text, String btn) {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and divider are hidden, so the relogin button is the only way out.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        // 去掉边框
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // 设置内容
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity and posts a sticky MessageEvent "succeed" on the default
                // EventBus, so subscribers registered later still receive it. Then this screen
                // closes.
                startActivity(new Intent(ChildMakeUpAttendActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                ChildMakeUpAttendActivity.this.finish();

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


}
