/*
 * Shows a kindergarten's daily attendance figures for a date from the most recent 1 September up
 * to today, either one row per grade or one row per class of a chosen grade. On start it fetches
 * the server time, which sets the date label and the picker's range, and only then requests the
 * all-grades figures and the grade list. The grade popup and the date picker share gradelist,
 * classmap and kindDayDate, so switching grades on a date that was already fetched for all grades
 * is served from memory. Each network callback checks the body prefix, parses a ResponseBean, and
 * on the UI thread shows data, an empty view, an error view or, for code 101, a forced re-login
 * dialog. Tapping a row opens ChildAttendActivity with the grade, the class when there is one, and
 * the date label.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.KInderclassAdapter;
import com.braravel.mloong.myteacherdemo.adapter.KindDayADapter;
import com.braravel.mloong.myteacherdemo.adapter.KindergartenDayAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.ChildAttendActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.ChildOfficeBean;
import com.braravel.my_library.model.CurrentimeBean;
import com.braravel.my_library.model.KindDayBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.DensityUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class KindDayFragment extends BaseFragment {

    @BindView(R.id.recy_kindattend)
    RecyclerView recyKindattend;
    @BindView(R.id.none)
    LinearLayout none;
    Unbinder unbinder;
    @BindView(R.id.lin_kindtime)
    LinearLayout linKindtime;
    @BindView(R.id.tx_kindtime)
    TextView txKindtime;
    @BindView(R.id.ima_qunj)
    ImageView imaQunj;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.lin_kindgrade)
    LinearLayout linKindgrade;
    @BindView(R.id.tx_kindgrade)
    TextView txKindgrade;
    @BindView(R.id.lin_kinday)
    LinearLayout linKinday;
    /**
     * networkNone is the error panel, linKinday the content area and none the empty-result view;
     * the response handlers switch these together to move between the error, empty and data
     * states.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.tx_attendnumber)
    TextView txAttendnumber;
    /**
     * A new popup is built on each tap of the grade row; this field holds the latest one so the
     * confirm, cancel and dismiss handlers can close it.
     */
    private PopupWindow gradepopupWindow;
    /**
     * Last grade name tapped in the popup, applied only when the choice is confirmed. It survives
     * across popups, so confirming without a new tap reapplies the previous name; the date picker
     * also resets it from the label.
     */
    private String gradeNames;
    //年级名称列表
    private List<String> list = new ArrayList<>();
    /**
     * Grade name to grade id from the grade-list response, with "全部年级" first and mapped to -1;
     * LinkedTreeMap keeps insertion order. A repeated grade name keeps the later id, while list
     * holds both entries.
     */
    private Map<String, Integer> gradelist = new LinkedTreeMap<>();
    /**
     * Class statistics keyed by grade id, filled from each successful kind-day response. Entries
     * are replaced per grade id and never cleared, so a grade missing from a later response keeps
     * the figures of an earlier date.
     */
    private Map<Integer, List<KindDayBean.DataBean.ResultBean.StatisticalBean>> classmap = new LinkedTreeMap<>();
    private ChildOfficeBean childOfficeBean;
    /**
     * Server date as yyyy-MM-dd; null until the time response arrives.
     */
    private String Today;
    /**
     * The "wyq" preferences and their editor, used to wipe the login token when the server answers
     * 101.
     */
    private SharedPreferences sp;
    /**
     * Last kind-day response with code 0.
     */
    private KindDayBean kindDayBean;
    private KInderclassAdapter kInderclassAdapter;
    private KindDayADapter kindDayADapter;
    private SharedPreferences.Editor editor;
    /**
     * Picker bounds and selection; all three stay null until the server time is parsed, which the
     * date row's click handler checks.
     */
    private Calendar startDate;
    private Calendar endDate;
    private Calendar selectedDate;
    /**
     * Date of the last all-grades figures held in kindDayADapter and classmap, or null once the
     * date is changed.
     */
    private String kindDayDate;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {


    }

    @Override
    protected void initDatas() {
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyKindattend.setLayoutManager(manager);
        // Fixed size tells RecyclerView that adapter changes do not alter its own size, and nested
        // scrolling is turned off so the list does not dispatch nested scroll events to a
        // scrolling parent.
        recyKindattend.setHasFixedSize(true);
        recyKindattend.setNestedScrollingEnabled(false);
        txAttendnumber.setText("出勤人数");

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_kindday;
    }

    @Override
    protected void processLogic() {
        // The time request goes first because its success path starts the figures and grade-list
        // requests. Listeners are attached at once; until the data arrives the date row returns
        // early and the grade popup shows an empty list.
        getCurrentime();
        click();

    }

    /**
     * A null gradeId requests the all-grades figures and shows one row per grade. A non-null
     * gradeId is sent as a query parameter, but the class rows shown are then looked up in
     * classmap by the name in gradeNames, not by this argument.
     */
    private void getKindDay(final String gradeId, final String date) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Omitting gradeId is how the all-grades request is made; date is always sent.
        if (gradeId != null) {
            map.put("gradeId", gradeId);
        }
        map.put("date", date);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.kindDay, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks off the main thread, so every view change is posted with
                // runOnUi, which drops it once the fragment is detached.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        linKinday.setVisibility(View.GONE);
                        none.setVisibility(View.GONE);
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the body, so it is read once here on the OkHttp
                // thread and shared with the UI runnable.
                final String result = response.body().string();
                // Any body whose text does not begin exactly with this prefix, including one with
                // leading whitespace or another first key, is handled like a network failure.
                if (!result.startsWith("{\"code\":")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    final Gson gson = new Gson();
                    // The generic ResponseBean is parsed first only to read code and msg; the full
                    // KindDayBean is parsed on the UI thread only when code is 0.
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                kindDayBean = gson.fromJson(result, KindDayBean.class);
                                if (kindDayBean.getData() != null) {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    linKinday.setVisibility(View.VISIBLE);
                                    // Each grade's statistics are stored under its id, so the
                                    // grade popup can later show that grade's classes without
                                    // another request.
                                    for (KindDayBean.DataBean.ResultBean resultBean : kindDayBean.getData().getResult()) {
                                        classmap.put(resultBean.getGradeId(), resultBean.getStatistical());
                                    }
                                    if (gradeId != null) {
                                        // Example: gradeNames "X" with gradelist X to 3 looks up
                                        // classmap entry 3; if neither this nor an earlier
                                        // response held grade 3, the empty view is shown instead
                                        // of the list.
                                        if (classmap.get(gradelist.get(gradeNames)) != null) {
                                            none.setVisibility(View.GONE);
                                            recyKindattend.setVisibility(View.VISIBLE);
                                            // Each response builds a new adapter and click
                                            // listener over the classmap entry, replacing whatever
                                            // the list showed before.
                                            kInderclassAdapter = new KInderclassAdapter(getActivity(), classmap.get(gradelist.get(gradeNames)));
                                            recyKindattend.setAdapter(kInderclassAdapter);
                                            kInderclassAdapter.notifyDataSetChanged();
                                            kInderclassAdapter.setOnItemClickListener(new KInderclassAdapter.onItemClickListener() {
                                                @Override
                                                public void onItemClickListener(View view, int position, String klassname, String klassId) {
                                                    Log.e("onItemClickListener", "Klass");
                                                    Intent intent = new Intent(getActivity(), ChildAttendActivity.class);
                                                    // The captured request gradeId is passed on, while
                                                    // grade name and date are read from the labels at
                                                    // the moment of the tap.
                                                    intent.putExtra("gradeId", gradeId);
                                                    intent.putExtra("gradename", txKindgrade.getText().toString());
                                                    intent.putExtra("klassId", klassId);
                                                    intent.putExtra("klassname", klassname);
                                                    intent.putExtra("date", txKindtime.getText().toString());
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            none.setVisibility(View.VISIBLE);
                                            recyKindattend.setVisibility(View.GONE);
                                        }
                                    } else {

                                        // Only an all-grades success records its date, and it does
                                        // so just before kindDayADapter is assigned, so a matching
                                        // kindDayDate guarantees that adapter exists for reuse.
                                        kindDayDate = date;
                                        none.setVisibility(View.GONE);
                                        recyKindattend.setVisibility(View.VISIBLE);
                                        // One row per grade from the full result list; a row tap
                                        // passes that row's own grade name and id.
                                        kindDayADapter = new KindDayADapter(getActivity(), kindDayBean.getData().getResult());
                                        recyKindattend.setAdapter(kindDayADapter);
                                        kindDayADapter.notifyDataSetChanged();
                                        kindDayADapter.setOnItemClickListener(new KindDayADapter.onItemClickListener() {
                                            @Override
                                            public void onItemClickListener(View view, int position, String gradeName, String gradeId) {
                                                Log.e("onItemClickListener", "grade");
                                                Intent intent = new Intent(getActivity(), ChildAttendActivity.class);
                                                intent.putExtra("gradeId", gradeId);
                                                intent.putExtra("gradename", gradeName);
                                                intent.putExtra("date", txKindtime.getText().toString());
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                } else {
                                    // Code 0 without data is treated as "no records": the empty
                                    // view replaces the content area.
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    linKinday.setVisibility(View.GONE);
                                }

                            } else if (responseBean.getCode() == 101) {
                                // Code 101: the token is cleared and isFirstLogin set to true,
                                // each written synchronously by commit, before the blocking
                                // re-login dialog is shown.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");

                            } else {
                                // Any other code shows the error panel and the server's message
                                // text.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linKinday.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }

                        }
                    });

                }
            }
        });

    }

    private void getoffice() {
        // Fetches the grade choices for the popup; on success it fills list and gradelist and
        // otherwise only toggles the error panel.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childoffice, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        linKinday.setVisibility(View.GONE);
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                if (!result.startsWith("{\"code\":")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                childOfficeBean = gson.fromJson(result, ChildOfficeBean.class);
                                if (childOfficeBean.getData() != null) {
                                    networkNone.setVisibility(View.GONE);
                                    linKinday.setVisibility(View.VISIBLE);
                                    // "全部年级" is put first so the popup's top row is the all-grades
                                    // choice; both the confirm and the date paths turn that name
                                    // into a null gradeId before any request.
                                    list.add("全部年级");
                                    gradelist.put("全部年级", -1);
                                    for (ChildOfficeBean.DataBean dataBean : childOfficeBean.getData()) {
                                        list.add(dataBean.getGradeName());
                                        gradelist.put(dataBean.getGradeName(), dataBean.getId());
                                    }

                                }

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");

                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                linKinday.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }


                        }
                    });
                }


            }
        });
    }

    private void getCurrentime() {
        // Fetches the server time that fixes today, the picker range and the date of the first
        // figures request.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.currenttime, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        linKinday.setVisibility(View.GONE);
                        none.setVisibility(View.GONE);
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.e("childOfficeBean", result);
                if (!result.startsWith("{\"code\":")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                CurrentimeBean currentimeBean = gson.fromJson(result, CurrentimeBean.class);
                                if (currentimeBean.getData() != null) {
                                    // All three start as the device's current time; start and end
                                    // are then overwritten from the server date, and selectedDate
                                    // keeps the device time until the user picks a date.
                                    selectedDate = Calendar.getInstance();
                                    startDate = Calendar.getInstance();
                                    endDate = Calendar.getInstance();
                                    Today = DateUtils.getDateToString(currentimeBean.getData().getResult(), "yyyy-MM-dd");
                                    txKindtime.setText(Today);
                                    // Server year followed by 0901, giving a yyyyMMdd number for 1
                                    // September of that year.
                                    String childsesmester = DateUtils.getDateToString(currentimeBean.getData().getResult(), "yyyy") + "0901";
                                    // Joining the digits of yyyy-MM-dd gives a yyyyMMdd number,
                                    // and equal width makes numeric comparison follow date order.
                                    // Example: a Today in March of year Y gives Y0315, below
                                    // Y0901, so the range starts on 1 September of Y-1.
                                    int semester = Integer.parseInt(Today.substring(0, 4) + Today.substring(5, 7) + Today.substring(8, 10));
                                    Log.e("semester", semester + " dsdsd" + Integer.parseInt(childsesmester));
                                    if (semester >= Integer.parseInt(childsesmester)) {
                                        /**
                                         * 设置时间范围
                                         */
                                        startDate.set(Integer.parseInt(DateUtils.getDateToString(currentimeBean.getData().getResult(), "yyyy")), 8, 1);
                                        // Today's month is reduced by one for the zero-based
                                        // Calendar month; the picker cannot go past today.
                                        endDate.set(Integer.valueOf(Today.substring(0, 4)), Integer.valueOf(Today.substring(5, 7)) - 1, Integer.valueOf(Today.substring(8, 10)));
                                    } else {
                                        /**
                                         * 设置时间范围
                                         */
                                        startDate.set(Integer.parseInt(DateUtils.getDateToString(currentimeBean.getData().getResult(), "yyyy")) - 1, 8, 1);
                                        endDate.set(Integer.valueOf(Today.substring(0, 4)), Integer.valueOf(Today.substring(5, 7)) -1, Integer.valueOf(Today.substring(8, 10)));
                                    }

                                    // Both requests run in parallel and may finish in either
                                    // order; the all-grades figures do not depend on gradelist,
                                    // but the grade popup stays empty until getoffice succeeds.
                                    getKindDay(null, Today);
                                    getoffice();

                                }

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                linKinday.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }

                        }
                    });

                }
            }
        });

    }


    private void click() {
        // Grade row: opens a bottom popup listing grade names, with cancel and confirm buttons.
        linKindgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_childattends, null);
                gradepopupWindow = new PopupWindow(getActivity());
                gradepopupWindow.setContentView(contentView);
                gradepopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                gradepopupWindow.setHeight(DensityUtils.dp2px(getActivity(), 300));
                // The activity window is dimmed to half opacity while the popup is open; the
                // dismiss listener restores it.
                setBackgroundAlpha(getActivity(), 0.5f);
                gradepopupWindow.setFocusable(true);
                gradepopupWindow.setBackgroundDrawable(new BitmapDrawable());
                gradepopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);
                gradepopupWindow.setTouchable(true);
                gradepopupWindow.setOutsideTouchable(true);
                View rootView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.activity_kindergarten, null);
                gradepopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                LinearLayout linCancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                LinearLayout linDetermine = (LinearLayout) contentView.findViewById(R.id.lin_determine);
                RecyclerView recyKindergarten = (RecyclerView) contentView.findViewById(R.id.recy_kindergarten);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                recyKindergarten.setLayoutManager(manager);
                // The popup lists the shared list directly, so it holds whatever getoffice has
                // added so far.
                KindergartenDayAdapter kindergartenAdapter = new KindergartenDayAdapter(getActivity(), list);
                recyKindergarten.setAdapter(kindergartenAdapter);
                kindergartenAdapter.setOnItemClickListener(new KindergartenDayAdapter.onItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position, String gradeName) {
                        // A tap only records the name; nothing changes on screen until confirm.
                        gradeNames = gradeName;
                    }
                });
                linDetermine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no name tapped in this or any earlier popup, confirming just closes
                        // it.
                        if (gradeNames == null) {
                            gradepopupWindow.dismiss();
                            return;
                        }
                        txKindgrade.setText(gradeNames);
                        // A date other than that of the last all-grades fetch is requested again.
                        // Otherwise "All grades" reuses the adapter from that fetch and makes no
                        // new request.
                        if (!txKindtime.getText().toString().equals(kindDayDate)) {
                            // Example: picking "X", mapped to 3, on a date other than kindDayDate
                            // sends gradeId "3"; picking "全部年级" sends no gradeId.
                            getKindDay(gradeNames.equals("全部年级") ? null : String.valueOf(gradelist.get(gradeNames)), txKindtime.getText().toString());
                        } else if (gradeNames.equals("全部年级")) {
                            none.setVisibility(View.GONE);
                            recyKindattend.setVisibility(View.VISIBLE);
                            // Reuses the adapter from the all-grades fetch of this same date; no
                            // request is made.
                            recyKindattend.setAdapter(kindDayADapter);
                            kindDayADapter.notifyDataSetChanged();
                        } else {
                            // Served from classmap, which holds this date's figures for every
                            // grade present in the all-grades response.
                            if (classmap.get(gradelist.get(gradeNames)) != null) {
                                none.setVisibility(View.GONE);
                                recyKindattend.setVisibility(View.VISIBLE);
                                kInderclassAdapter = new KInderclassAdapter(getActivity(), classmap.get(gradelist.get(gradeNames)));
                                recyKindattend.setAdapter(kInderclassAdapter);
                                kInderclassAdapter.notifyDataSetChanged();
                                kInderclassAdapter.setOnItemClickListener(new KInderclassAdapter.onItemClickListener() {
                                    @Override
                                    public void onItemClickListener(View view, int position, String klassname, String klassId) {
                                        Log.e("onItemClickListener", "Klass");
                                        Intent intent = new Intent(getActivity(), ChildAttendActivity.class);
                                        // The grade id is read at tap time from the tapped row's
                                        // statistics entry, looked up again through gradeNames and
                                        // classmap.
                                        intent.putExtra("gradeId", classmap.get(gradelist.get(gradeNames)).get(position).getGradeId());
                                        intent.putExtra("gradename", txKindgrade.getText().toString());
                                        intent.putExtra("klassId", klassId);
                                        intent.putExtra("klassname", klassname);
                                        intent.putExtra("date", txKindtime.getText().toString());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                none.setVisibility(View.VISIBLE);
                                recyKindattend.setVisibility(View.GONE);
                            }
                        }
                        // Dismissing fires the dismiss listener, which restores the window's
                        // opacity.
                        gradepopupWindow.dismiss();
                    }
                });

                linCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gradepopupWindow.dismiss();
                    }
                });
                gradepopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Full opacity also clears the dim flag; see setBackgroundAlpha.
                        setBackgroundAlpha(getActivity(), 1);

                    }
                });
            }
        });

        // Date row: opens a year-month-day picker limited to the range set from the server time.
        linKindtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range and start date come from the server time, so the picker waits for it.
                if (selectedDate == null) {
                    return;
                }
                //时间选择器
                TimePickerView pvTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        txKindtime.setText(simpleDateFormat.format(date));
                        //选中事件回调
                        selectedDate.setTime(date);
                        // Figures kept for the earlier date no longer match the label.
                        kindDayDate = null;
                        // With all grades shown the new date is fetched without gradeId; otherwise
                        // the current grade is fetched.
                        if (txKindgrade.getText().equals("全部年级")) {
                            getKindDay(null, simpleDateFormat.format(date));
                        } else {
                            // The grade name is turned into its id through gradelist, and the
                            // request is sent for the newly picked date. gradeNames is reset to the
                            // label, so a tap that was not confirmed is dropped.
                            gradeNames = txKindgrade.getText().toString();
                            getKindDay(String.valueOf(gradelist.get(gradeNames)), simpleDateFormat.format(date));
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("年", "月", "日", null, null, null)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setTitleBgColor(0XFFF7F9F9)//标题背景颜色
                        .setOutSideColor(0x80000000)//外部背景颜色
                        .setSubmitColor(0XFF4AD3F6)
                        .setCancelColor(0XFF4AD3F6)
                        .setSubCalSize(16)
                        .setOutSideCancelable(true)
                        .build();
                pvTimePicker.show();

            }
        });

    }

    /**
     * Shows a one-button, non-cancelable dialog with the given message and button text. Its button
     * opens NavActivity, posts a sticky event and finishes the host activity, so the user cannot
     * stay on this screen.
     */
    private void popupWindow2(String text, String btn) {
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);

        content.setText(text);
        btn_sure.setText(btn);

        // The cancel button and its divider are hidden, leaving only the confirm button.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        btn_sure.setBackgroundResource(R.drawable
                .common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();

        Window window = dialog.getWindow();

        // A transparent window background leaves only the custom layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back presses and outside touches do not close the dialog; only the button does.
        dialog.setCancelable(false);

        dialog.show();
        // The custom view is set after show(), because AlertDialog installs its own layout when it
        // is first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                // A sticky event stays stored by EventBus, so subscribers that register after this
                // post still receive "succeed".
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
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
    public void onClick(View v) {

    }

    /**
     * Sets the alpha of the whole activity window. A value of exactly 1 clears the dim-behind
     * flag, and any other value adds it; for example 0.5f makes the window half transparent and
     * dimmed.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
