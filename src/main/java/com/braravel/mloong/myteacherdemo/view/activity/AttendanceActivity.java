/*
 * Shows attendance records for two groups, babies and teachers, in two indexed lists that the two
 * tab labels switch between. initDatas seeds a default date range, asks the server for its own
 * range through getBabyTime, and then loads the tab chosen by the "peopletype" intent extra; the
 * server's range, once it arrives, triggers a second load of the current tab. A drawer holds
 * DrawerFragment. Sticky AttendMessage posts tell subscribers the active tab and range, and
 * BabyAttendMessage and TeacherAttendMessage events update the per-tab filter fields and reload
 * that tab. OkHttp callbacks run off the main thread and hand every view change to runOnUiThread.
 * A per-tab request counter makes only the newest successful response redraw a list.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.ContactAdapter;
import com.braravel.mloong.myteacherdemo.adapter.TeacherAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.model.bean.TeacherEntity;
import com.braravel.mloong.myteacherdemo.model.bean.UserEntity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.fragment.DrawerFragment;
import com.braravel.my_library.model.AttendMessage;
import com.braravel.my_library.model.BabyAttendMessage;
import com.braravel.my_library.model.BabyAttendanceDetailsBean;
import com.braravel.my_library.model.BabyTimeBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherAttendMessage;
import com.braravel.my_library.model.TeacherAttendanceDetailsBean;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps two parallel sets of state, one per tab: a range list pair, the filter fields and the list
 * data with its adapter. Only the shared fields stratTime, endTime, map and attend cross between
 * the tabs.
 */
public class AttendanceActivity extends BaseActivity {
    @BindView(R.id.activity_uf_back)
    ImageView activityUfBack;
    @BindView(R.id.tx_babyattendetails)
    TextView txbabyAttendetails;
    @BindView(R.id.tx_teacherattendetails)
    TextView txteacherAttendetails;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.teacherindexableLayout)
    IndexableLayout teacherindexableLayout;
    @BindView(R.id.tx_number)
    TextView txNumber;
    @BindView(R.id.ima_screen)
    ImageView imaScreen;
    @BindView(R.id.reseratio)
    FrameLayout reseratio;
    @BindView(R.id.drawer_Layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tx_class)
    TextView txClass;
    @BindView(R.id.tx_screen_type)
    TextView txScreenType;
    @BindView(R.id.tx_screen_time)
    TextView txScreenTime;
    @BindView(R.id.re_condition)
    RelativeLayout reCondition;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.lin_work_attendance)
    LinearLayout linWorkAttendance;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Query parameters for the details request being built. Both fetchers clear and refill this
     * one map, so each request carries only its own keys.
     */
    private Map<String, String> map = new HashMap<>();
    private Map<String, String> teachermap = new HashMap<>();
    private ContactAdapter mAdapter;
    private TeacherAdapter teacherAdapter;
    /**
     * Baby names, kept index-aligned with babyRecords. initData zips the two lists into UserEntity
     * rows.
     */
    private List<String> contactStrings = new ArrayList<>();
    private List<BabyAttendanceDetailsBean.DataBean.ListBean> babyRecords = new ArrayList<>();
    /**
     * Teacher names, kept index-aligned with teacherdetails. initTeacherData zips the two lists
     * into TeacherEntity rows.
     */
    private List<String> teacherStrings = new ArrayList<>();
    private List<TeacherAttendanceDetailsBean.DataBean.ListBean> teacherdetails = new ArrayList<>();
    /**
     * Each of these four lists holds exactly one element, the current start or end date for one
     * tab. It is seeded in initDatas and afterwards only replaced by clear followed by add, so
     * get(0) is always valid after initDatas.
     */
    private List<String> babysTime = new ArrayList<>();
    private List<String> babyeTime = new ArrayList<>();
    private List<String> teachersTime = new ArrayList<>();
    private List<String> teachereTime = new ArrayList<>();
    /**
     * Last range chosen by the server or by a filter event. It is shared by both tabs and reposted
     * whenever the drawer changes state.
     */
    private String stratTime, endTime;
    /**
     * Per-tab filter state. status is the label shown in txScreenType, post is the text shown in
     * txClass, id is sent as titleId or klassId, and option is the numeric status code sent as
     * status. All stay null until the first filter event for that tab arrives.
     */
    private String teacherstatus, teacherpost, teacherid, teacheroption;
    private String babystatus, babypost, babyid, babyoption;
    private Dialog dialog;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * attend marks the visible tab: 1 for babies, 2 for teachers. It is 0 before a tab is chosen.
     */
    private int attend, AttendType;
    /**
     * Tab requested by the launching intent, "1" for babies or "2" for teachers. It defaults to
     * "1" when the extra is absent.
     */
    private String peopletype;
    /**
     * Number of the latest details request per tab. Only its response redraws the list.
     */
    private int babyRequest, teacherRequest;


    @Override
    protected int setLayout() {
        return R.layout.activity_work_attendance;
    }

    @Override
    protected void processLogic() {
        // Only wires listeners. All data loading starts from initDatas.
        click();

    }

    /**
     * Uses replace rather than add, so a repeated call leaves a single DrawerFragment in
     * reseratio. reseratio is also the view that the drawer opens and closes.
     */
    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = new DrawerFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.reseratio, fragment)
                .commit();
    }

    /**
     * Every tab handler here repeats the same sequence: set attend, fill the condition labels from
     * that tab's fields, recolour the tabs, swap list visibility, post the sticky AttendMessage,
     * then fetch.
     */
    private void click() {
        activityUfBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttendanceActivity.this.finish();

            }
        });
        txteacherAttendetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // attend must change before the post below, so the message carries 2 and not the
                // previous tab.
                attend = 2;
                // Turns the stored "yyyy-MM-dd" dates into "yyyy.MM.dd - yyyy.MM.dd" for the
                // condition bar.
                txScreenTime.setText(teachersTime.get(0).replaceAll("-", ".") + " - " + teachereTime.get(0).replaceAll("-", "."));
                txScreenType.setText(teacherstatus);
                txClass.setText(teacherpost);
                // The active tab's text is white and the inactive tab's is light blue.
                txbabyAttendetails.setTextColor(Color.parseColor("#D2F1FC"));
                txteacherAttendetails.setTextColor(Color.parseColor("#FFFFFF"));
                indexableLayout.setVisibility(View.GONE);
                teacherindexableLayout.setVisibility(View.VISIBLE);
                // A sticky post stays cached in EventBus, so a subscriber that registers later
                // still receives the latest tab and range.
                EventBus.getDefault().postSticky(new AttendMessage(attend, teachersTime.get(0), teachereTime.get(0)));
                // Both fields still null means no teacher filter event has arrived yet. Empty
                // strings are sent instead, so the query has no title or status filter.
                if (teacherid == null && teacheroption == null) {
                    getTeacherDtails(teachersTime.get(0), teachereTime.get(0), "", "");
                } else {
                    getTeacherDtails(teachersTime.get(0), teachereTime.get(0), teacherid, teacheroption);

                }
            }
        });
        txbabyAttendetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attend = 1;
                txScreenTime.setText(babysTime.get(0).replaceAll("-", ".") + " - " + babyeTime.get(0).replaceAll("-", "."));
                txScreenType.setText(babystatus);
                txClass.setText(babypost);
                txbabyAttendetails.setTextColor(Color.parseColor("#FFFFFF"));
                txteacherAttendetails.setTextColor(Color.parseColor("#D2F1FC"));
                indexableLayout.setVisibility(View.VISIBLE);
                teacherindexableLayout.setVisibility(View.GONE);
                EventBus.getDefault().postSticky(new AttendMessage(attend, babysTime.get(0), babyeTime.get(0)));
                // Same rule for the baby tab: with no filter event yet, empty klassId and status
                // are sent.
                if (babyid == null && babyoption == null) {
                    getbabydetails(babysTime.get(0), babyeTime.get(0), "", "");
                } else {
                    getbabydetails(babysTime.get(0), babyeTime.get(0), babyid, babyoption);

                }
            }
        });

        imaScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawer whose content is the reseratio container holding
                // DrawerFragment.
                drawerLayout.openDrawer(reseratio);

            }
        });
        // Of the four callbacks, only onDrawerStateChanged does anything.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {


            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // The state changes on every drag, settle and idle step, so the current tab and
                // shared range are reposted several times per open or close. attend is 0 if no tab
                // has been chosen yet.
                EventBus.getDefault().postSticky(new AttendMessage(attend, stratTime, endTime));
                //发送所选条件


            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries a full load. It re-requests the server range and then reselects the tab
                // from the intent's peopletype, not the tab that was last shown.
                showloading();

                // getBabyTime is asynchronous, so the details fetch below goes out first. When the
                // range arrives, getBabyTime fetches the current tab again. That fetch takes a
                // newer request number, so a late reply to the first fetch is dropped.
                getBabyTime();
                // Neither branch runs for a peopletype other than "1" or "2". Only getBabyTime
                // then reloads data.
                if (peopletype.equals("1")) {
                    attend = 1;
                    txScreenTime.setText(babysTime.get(0).replaceAll("-", ".") + " - " + babyeTime.get(0).replaceAll("-", "."));
                    txScreenType.setText(babystatus);
                    txClass.setText(babypost);
                    txbabyAttendetails.setTextColor(Color.parseColor("#FFFFFF"));
                    txteacherAttendetails.setTextColor(Color.parseColor("#D2F1FC"));
                    indexableLayout.setVisibility(View.VISIBLE);
                    teacherindexableLayout.setVisibility(View.GONE);
                    EventBus.getDefault().postSticky(new AttendMessage(attend, babysTime.get(0), babyeTime.get(0)));
                    if (babyid == null && babyoption == null) {
                        getbabydetails(babysTime.get(0), babyeTime.get(0), "", "");
                    } else {
                        getbabydetails(babysTime.get(0), babyeTime.get(0), babyid, babyoption);

                    }
                } else if (peopletype.equals("2")) {
                    attend = 2;
                    txScreenTime.setText(teachersTime.get(0).replaceAll("-", ".") + " - " + teachereTime.get(0).replaceAll("-", "."));
                    txScreenType.setText(teacherstatus);
                    txClass.setText(teacherpost);
                    txbabyAttendetails.setTextColor(Color.parseColor("#D2F1FC"));
                    txteacherAttendetails.setTextColor(Color.parseColor("#FFFFFF"));
                    indexableLayout.setVisibility(View.GONE);
                    teacherindexableLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().postSticky(new AttendMessage(attend, teachersTime.get(0), teachereTime.get(0)));
                    if (teacherid == null && teacheroption == null) {
                        getTeacherDtails(teachersTime.get(0), teachereTime.get(0), "", "");
                    } else {
                        getTeacherDtails(teachersTime.get(0), teachereTime.get(0), teacherid, teacheroption);

                    }
                }
            }
        });
    }

    /**
     * Closes the filter drawer. It is public so that code outside this class can close it.
     */
    public void close() {
        drawerLayout.closeDrawer(reseratio);
    }

    @Override
    protected void initDatas() {
        // The fragment goes in before any fetch, so the drawer has content while data loads.
        initFragment();
        showloading();
        // The "yyyy-MM-dd" pattern matches the server's dates, which every label turns into dot
        // form with replaceAll.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        // Fallback range from a fixed start to today. It is used only until getBabyTime succeeds
        // and replaces it.
        stratTime = "2019-01-01";
        endTime = sdf.format(curDate);
        // Seeds the single element that every get(0) on these lists relies on.
        babysTime.add(stratTime);
        babyeTime.add(endTime);
        teachersTime.add(stratTime);
        teachereTime.add(endTime);
        // It is fired before peopletype is read, but its success code runs through runOnUiThread.
        // That code cannot run before initDatas returns on the main thread, so attend is already
        // set when it checks the tab.
        getBabyTime();
        peopletype = getIntent().getStringExtra("peopletype");
        // A missing extra falls back to the baby tab.
        if (peopletype == null) {
            peopletype = "1";
        }
        if (peopletype.equals("1")) {
            attend = 1;
            txScreenTime.setText(babysTime.get(0).replaceAll("-", ".") + " - " + babyeTime.get(0).replaceAll("-", "."));
            // The filter labels are still null at this point, so they show no text.
            txScreenType.setText(babystatus);
            txClass.setText(babypost);
            txbabyAttendetails.setTextColor(Color.parseColor("#FFFFFF"));
            txteacherAttendetails.setTextColor(Color.parseColor("#D2F1FC"));
            indexableLayout.setVisibility(View.VISIBLE);
            teacherindexableLayout.setVisibility(View.GONE);
            EventBus.getDefault().postSticky(new AttendMessage(attend, babysTime.get(0), babyeTime.get(0)));
            if (babyid == null && babyoption == null) {
                getbabydetails(babysTime.get(0), babyeTime.get(0), "", "");
            } else {
                getbabydetails(babysTime.get(0), babyeTime.get(0), babyid, babyoption);

            }
        } else if (peopletype.equals("2")) {
            attend = 2;
            txScreenTime.setText(teachersTime.get(0).replaceAll("-", ".") + " - " + teachereTime.get(0).replaceAll("-", "."));
            txScreenType.setText(teacherstatus);
            txClass.setText(teacherpost);
            txbabyAttendetails.setTextColor(Color.parseColor("#D2F1FC"));
            txteacherAttendetails.setTextColor(Color.parseColor("#FFFFFF"));
            indexableLayout.setVisibility(View.GONE);
            teacherindexableLayout.setVisibility(View.VISIBLE);
            EventBus.getDefault().postSticky(new AttendMessage(attend, teachersTime.get(0), teachereTime.get(0)));
            if (teacherid == null && teacheroption == null) {
                getTeacherDtails(teachersTime.get(0), teachereTime.get(0), "", "");
            } else {
                getTeacherDtails(teachersTime.get(0), teachereTime.get(0), teacherid, teacheroption);

            }
        }

    }

    /**
     * Despite the name, applies the server's default range to both tabs and then reloads whichever
     * tab attend selects, with all filters empty.
     */
    private void getBabyTime() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.babytime, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(AttendanceActivity.this).showToast(R.string.net_wrong);
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result = response.body().string();
                // A body that does not begin with a JSON object whose first key is "code" is
                // treated as a network error and never parsed. This keeps Gson away from non-JSON
                // error pages.
                if (!result.startsWith("{\"code\":")) {
                    AttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(AttendanceActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                } else {
                    // The body is parsed twice: first into the generic ResponseBean to read code
                    // and msg, then into BabyTimeBean only when code is 0.
                    Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    AttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (responseBean.getCode() == 0) {
                                BabyTimeBean babyTimeBean = gson.fromJson(result, BabyTimeBean.class);
                                // On success the condition bar and range label are made visible
                                // again, in case an earlier error or an empty filter hid them.
                                reCondition.setVisibility(View.VISIBLE);
                                txScreenTime.setVisibility(View.VISIBLE);
                                stratTime = babyTimeBean.getData().getStartTime();
                                endTime = babyTimeBean.getData().getEndTime();
                                txScreenTime.setText(stratTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
                                // Overwrites the range of both tabs, including any range picked in
                                // the drawer earlier.
                                babysTime.clear();
                                babyeTime.clear();
                                teachersTime.clear();
                                teachereTime.clear();
                                babysTime.add(stratTime);
                                babyeTime.add(endTime);
                                teachersTime.add(stratTime);
                                teachereTime.add(endTime);
                                // Publishes the server range so the drawer's subscriber starts
                                // from the same dates.
                                EventBus.getDefault().postSticky(new AttendMessage(attend, stratTime, endTime));
                                // attend is 0, 1 or 2 here. Anything but 2, including 0, loads the
                                // baby list.
                                if (attend == 2) {
                                    // Filters are passed as empty strings, but teacherid and
                                    // teacheroption keep their values for later tab switches.
                                    getTeacherDtails(stratTime, endTime, "", "");
                                } else {
                                    getbabydetails(stratTime, endTime, "", "");
                                }

                            } else if (responseBean.getCode() == 101) {
                                startActivity(new Intent(AttendanceActivity.this, NavActivity.class));

                            } else {
                                // Any other code shows the server's msg text as a toast.
                                ToastUtils.getInstance(AttendanceActivity.this).showToast(responseBean.getMsg());

                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Fetches teacher attendance for a range, a title id and a status code, and on success
     * rebuilds the teacher list. Empty strings mean no filter for that key.
     */
    private void getTeacherDtails(final String startTimes, final String endTimes, String titleId, String status) {
        // The number is captured before the call and compared with the field in the success
        // branch. A second call made before this one answers makes this reply stale.
        final int request = ++teacherRequest;
        // Clearing first removes the klassId key left by a baby request, so it does not go out
        // with the teacher query.
        map.clear();
        map.put("startTime", startTimes);
        map.put("endTime", endTimes);
        // The teacher endpoint filters by titleId, where the baby endpoint filters by klassId.
        map.put("titleId", titleId);
        map.put("status", status);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.teacherattendancedetails, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // On failure the list, the condition bar and the drawer container are all hidden
                // and only the networkNone view stays.
                AttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AttendanceActivity.this.loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linWorkAttendance.setVisibility(View.GONE);
                        reCondition.setVisibility(View.GONE);
                        reseratio.setVisibility(View.GONE);
                        ToastUtils.getInstance(AttendanceActivity.this).showToast(R.string.net_wrong);
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // loadDiss runs for every response before the body is checked, so each outcome,
                // including a stale one, ends the loading state.
                AttendanceActivity.this.loadDiss();
                // Same prefix check as getBabyTime. A non-JSON body gets the network-error view.
                if (!result.startsWith("{\"code\":")) {
                    AttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linWorkAttendance.setVisibility(View.GONE);
                            reCondition.setVisibility(View.GONE);
                            reseratio.setVisibility(View.GONE);
                            ToastUtils.getInstance(AttendanceActivity.this).showToast(R.string.net_wrong);

                        }
                    });

                } else {
                    Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                    AttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                // The staleness check sits inside the code 0 branch, so only
                                // successful replies are filtered. Error replies still update the
                                // views.
                                if (request != teacherRequest) {
                                    return;
                                }
                                // Both parallel lists are cleared together before the refill,
                                // which keeps their indexes aligned.
                                teacherStrings.clear();
                                teacherdetails.clear();
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                linWorkAttendance.setVisibility(View.VISIBLE);
                                reCondition.setVisibility(View.VISIBLE);
                                reseratio.setVisibility(View.VISIBLE);
                                TeacherAttendanceDetailsBean teacherAttendanceDetailsBean = gson.fromJson(result, TeacherAttendanceDetailsBean.class);
                                for (int i = 0; i < teacherAttendanceDetailsBean.getData().getList().size(); i++) {
                                    teacherStrings.add(teacherAttendanceDetailsBean.getData().getList().get(i).getName());
                                    teacherdetails.add(teacherAttendanceDetailsBean.getData().getList().get(i));

                                }
                                // A fresh LinearLayoutManager is set on every successful load.
                                teacherindexableLayout.setLayoutManager(new LinearLayoutManager(AttendanceActivity.this));
                                // The adapter is built once, from the first successful reply's
                                // list and range. Later replies reach it only through setDatas, so
                                // its startTimes and endTimes stay those of that first reply.
                                if (teacherAdapter == null) {
                                    teacherAdapter = new TeacherAdapter(AttendanceActivity.this, teacherAttendanceDetailsBean.getData().getList(), startTimes, endTimes);
                                    teacherindexableLayout.setAdapter(teacherAdapter);
                                }

                                teacherindexableLayout.setOverlayStyle_Center();
                                // setDatas receives TeacherEntity rows zipped from the two
                                // parallel lists. notifyDataSetChanged then redraws the list.
                                teacherAdapter.setDatas(initTeacherData());
                                teacherAdapter.notifyDataSetChanged();
                                teacherindexableLayout.setCompareMode(0);

                                // For example, a list of 12 entries shows "共12人" above the list.
                                int number = teacherAttendanceDetailsBean.getData().getList().size();
                                txNumber.setText("共" + number + "人");
                            } else if (responseBean.getCode() == 101) {
                                // the editor is only created in popupWindow2, so make sure it exists here
                                if (editor == null) {
                                    sp = getSharedPreferences("wyq", MODE_PRIVATE);
                                    editor = sp.edit();
                                }
                                // Each commit writes synchronously. The token is emptied and
                                // isFirstLogin set before the dialog appears, so a later login
                                // starts from a cleared state.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                // Opens a dialog that cannot be dismissed and whose one button
                                // leads to NavActivity.
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Other codes give the same hidden layout as a network error, but
                                // the toast shows the server's msg.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linWorkAttendance.setVisibility(View.GONE);
                                reCondition.setVisibility(View.GONE);
                                reseratio.setVisibility(View.GONE);
                                ToastUtils.getInstance(AttendanceActivity.this).showToast(responseBean.getMsg());

                            }
                        }
                    });

                }
            }

        });
    }

    /**
     * Builds a one-button dialog from common_dialog_layout. The cancel button and its divider are
     * hidden, so only the confirm button is reachable. It also (re)creates sp and editor on the
     * "wyq" preferences.
     */
    private void popupWindow2(String text, String btn) {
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
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        dialog = builder.create();
        //这里设置点击外部区域 dialog 不消失
        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout's own background drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Also blocks the back key, so the only exit is the confirm button.
        dialog.setCancelable(false);
        if (dialog != null) {
            dialog.show();
        }
        // The custom view is set after show because AlertDialog installs its own content on first
        // show. Setting the view before show would be overwritten.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens NavActivity, closes the dialog, posts a sticky MessageEvent
                // carrying "succeed", and finishes this activity.
                startActivity(new Intent(AttendanceActivity.this, NavActivity.class));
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
     * Baby counterpart of getTeacherDtails. It sends klassId for the class filter and rebuilds the
     * baby list through mAdapter and initData.
     */
    private void getbabydetails(String startTimes, String endTimes, String klassId, String status) {
        // A separate counter from teacherRequest, so a teacher fetch never makes a baby reply
        // stale.
        final int request = ++babyRequest;
        // Clearing removes the titleId key left by a teacher request.
        map.clear();
        map.put("startTime", startTimes);
        map.put("endTime", endTimes);
        map.put("klassId", klassId);
        map.put("status", status);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.babyattendancedetails, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Failure handling matches the teacher fetch: only networkNone stays visible.
                AttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AttendanceActivity.this.loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linWorkAttendance.setVisibility(View.GONE);
                        reCondition.setVisibility(View.GONE);
                        reseratio.setVisibility(View.GONE);
                        ToastUtils.getInstance(AttendanceActivity.this).showToast(R.string.net_wrong);
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                // loadDiss runs before any branch, as in the teacher fetch.
                AttendanceActivity.this.loadDiss();

                // A body without the leading "code" key is shown as a network error.
                if (!result.startsWith("{\"code\":")) {
                    AttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linWorkAttendance.setVisibility(View.GONE);
                            reCondition.setVisibility(View.GONE);
                            reseratio.setVisibility(View.GONE);
                            ToastUtils.getInstance(AttendanceActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                } else {
                    Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    AttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (responseBean.getCode() == 0) {
                                // A successful reply to an older request is ignored, so a slow
                                // first load cannot overwrite a newer filter result.
                                if (request != babyRequest) {
                                    return;
                                }
                                // contactStrings and babyRecords are parallel lists. initData
                                // pairs them by index, so they are cleared and refilled together.
                                contactStrings.clear();
                                babyRecords.clear();
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                linWorkAttendance.setVisibility(View.VISIBLE);
                                reCondition.setVisibility(View.VISIBLE);
                                reseratio.setVisibility(View.VISIBLE);
                                // The detailed bean is parsed from the same body only after code 0
                                // is confirmed.
                                BabyAttendanceDetailsBean babyAttendanceDetailsBean = gson.fromJson(result, BabyAttendanceDetailsBean.class);
                                for (int i = 0; i < babyAttendanceDetailsBean.getData().getList().size(); i++) {
                                    contactStrings.add(babyAttendanceDetailsBean.getData().getList().get(i).getName());
                                    babyRecords.add(babyAttendanceDetailsBean.getData().getList().get(i));

                                }
                                indexableLayout.setLayoutManager(new LinearLayoutManager(AttendanceActivity.this));
                                // Built once from the first successful reply's list and range.
                                // Later loads only call setDatas.
                                if (mAdapter == null) {
                                    mAdapter = new ContactAdapter(AttendanceActivity.this, babyAttendanceDetailsBean.getData().getList(), startTimes, endTimes);
                                    indexableLayout.setAdapter(mAdapter);
                                }

                                indexableLayout.setOverlayStyle_Center();
                                mAdapter.setDatas(initData());
                                mAdapter.notifyDataSetChanged();
                                indexableLayout.setCompareMode(0);

                                // The count is the size of the returned list, not the number of
                                // distinct names.
                                int number = babyAttendanceDetailsBean.getData().getList().size();
                                txNumber.setText("共" + number + "人");
                            } else if (responseBean.getCode() == 101) {
                                // Code 101 goes straight to NavActivity, with no token clearing or
                                // dialog.
                                startActivity(new Intent(AttendanceActivity.this, NavActivity.class));
                            } else {

                                // Other codes hide the content and show the server message, as a
                                // network failure would, apart from the text.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linWorkAttendance.setVisibility(View.GONE);
                                reCondition.setVisibility(View.GONE);
                                reseratio.setVisibility(View.GONE);
                                ToastUtils.getInstance(AttendanceActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields. Those fields are null until this call runs.
        ButterKnife.bind(this);
    }

    /**
     * Pairs each name with the bean at the same index. It depends on contactStrings and
     * babyRecords having equal length.
     */
    private List<UserEntity> initData() {

        List<UserEntity> list = new ArrayList<>();
        for (int i = 0; i < contactStrings.size(); i++) {
            UserEntity contactEntity = new UserEntity(contactStrings.get(i), babyRecords.get(i));
            list.add(contactEntity);
        }
        return list;
    }

    /**
     * Teacher counterpart of initData. Row i pairs teacherStrings[i] with teacherdetails[i], so
     * the two lists must be the same length.
     */
    private List<TeacherEntity> initTeacherData() {
        List<TeacherEntity> list = new ArrayList<>();
        for (int i = 0; i < teacherStrings.size(); i++) {
            TeacherEntity teacherEntity = new TeacherEntity(teacherStrings.get(i), teacherdetails.get(i));
            list.add(teacherEntity);
        }
        return list;
    }

    /**
     * Delivered on the main thread, so it may touch views directly. It updates the baby filter
     * fields and the condition bar, then reloads the baby list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BabyAttendMessage event) {
        // An empty start or end means no date was picked. The empty string is kept and later sent
        // as is.
        if (event.getStratTime().isEmpty()) {
            stratTime = "";
        } else {
            stratTime = event.getStratTime();
        }
        if (event.getEndTime().isEmpty()) {
            endTime = "";
        } else {
            endTime = event.getEndTime();
        }
        // Id "0" is turned into "", so the request carries no klassId filter.
        if (event.getId().equals("0")) {
            babyid = "";
        } else {
            babyid = event.getId();
        }
        babystatus = event.getOption();
        // Maps the status label to the code sent as status, for example 请假 becomes "5" and 未请假
        // becomes "4". An unmatched label leaves babyoption unchanged, which is null if no label
        // has matched before.
        if (babystatus.equals("全部")) {
            babyoption = "";
        } else if (babystatus.equals("出勤")) {
            babyoption = "1";

        } else if (babystatus.equals("请假")) {
            babyoption = "5";

        } else if (babystatus.equals("未请假")) {
            babyoption = "4";

        }
        babypost = event.getPost();
        // With both dates empty the label is hidden and babysTime and babyeTime keep their old
        // entries. Tab switches therefore reuse the old range, while the fetch below sends empty
        // dates.
        if (stratTime.isEmpty() && endTime.isEmpty()) {
            txScreenTime.setVisibility(View.GONE);//如果没有选择则为gone
        } else {
            txScreenTime.setVisibility(View.VISIBLE);
            babysTime.clear();
            babyeTime.clear();
            babysTime.add(stratTime);
            babyeTime.add(endTime);
            txScreenTime.setText(stratTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));//顶部显示条件
        }
        // An empty id, meaning all classes, hides the class label.
        if (babyid.isEmpty()) {
            txClass.setVisibility(View.GONE);
        } else {
            txClass.setVisibility(View.VISIBLE);
            // A post of 全部 is stored as "", so tab switches also show an empty class label.
            if (event.getPost().equals("全部")) {
                babypost = "";
                txClass.setText("");

            } else {
                txClass.setText(babypost);

            }
        }
        // An empty option, meaning all statuses, hides the status label.
        if (babyoption.equals("")) {
            txScreenType.setVisibility(View.GONE);
        } else {
            txScreenType.setVisibility(View.VISIBLE);
            if (event.getOption().equals("全部")) {
                babystatus = "";
                txScreenType.setText("");

            } else {
                txScreenType.setText(babystatus);
            }
        }
        // Uses the shared stratTime and endTime, which the event has just replaced.
        getbabydetails(stratTime, endTime, babyid, babyoption);
    }

    /**
     * Teacher counterpart of the baby handler, with titleId in place of klassId and a larger set
     * of status labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TeacherAttendMessage event) {
        if (event.getStratTime().isEmpty()) {
            stratTime = "";
        } else {
            stratTime = event.getStratTime();
        }
        if (event.getEndTime().isEmpty()) {
            endTime = "";
        } else {
            endTime = event.getEndTime();
        }
        // Id "0" becomes "", so no titleId filter is sent.
        if (event.getId().equals("0")) {
            teacherid = "";
        } else {
            teacherid = event.getId();
        }
        teacherstatus = event.getOption();
        // Maps the status label to a code. For example 迟到 gives "2" and 早退 gives "3". An unmatched
        // label leaves teacheroption as it was.
        if (teacherstatus.equals("全部")) {
            teacheroption = "";
        } else if (teacherstatus.equals("出勤")) {
            teacheroption = "1";
        } else if (teacherstatus.equals("迟到")) {
            teacheroption = "2";
        } else if (teacherstatus.equals("早退")) {
            teacheroption = "3";
        } else if (teacherstatus.equals("请假")) {
            teacheroption = "5";
        } else if (teacherstatus.equals("未打卡")) {
            teacheroption = "4";
        }
        teacherpost = event.getPost();
        // Both dates empty hides the range label and leaves the teacher range lists untouched,
        // while empty dates are still sent below.
        if (stratTime.isEmpty() && endTime.isEmpty()) {
            txScreenTime.setVisibility(View.GONE);
        } else {
            txScreenTime.setVisibility(View.VISIBLE);
            teachersTime.clear();
            teachereTime.clear();
            teachersTime.add(stratTime);
            teachereTime.add(endTime);
            txScreenTime.setText(stratTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
        }
        // With no title id the class label is hidden. Otherwise it shows teacherpost, or stays
        // empty for 全部.
        if (teacherid.isEmpty()) {
            txClass.setVisibility(View.GONE);
        } else {
            txClass.setVisibility(View.VISIBLE);
            if (event.getPost().equals("全部")) {
                teacherpost = "";
                txClass.setText("");
            } else {
                txClass.setText(teacherpost);
            }
        }
        // An empty code, meaning all statuses, hides the status label.
        if (teacheroption.equals("")) {
            txScreenType.setVisibility(View.GONE);
        } else {
            txScreenType.setVisibility(View.VISIBLE);
            if (event.getOption().equals("全部")) {
                teacherstatus = "";
                txScreenType.setText("");
            } else {
                txScreenType.setText(teacherstatus);
            }
        }
        // Reloads the teacher list with the new filters. A new teacherRequest number makes any
        // reply still in flight stale.
        getTeacherDtails(stratTime, endTime, teacherid, teacheroption);
    }
}
