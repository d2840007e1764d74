/*
 * Shows a teacher's weekly recipe menu as seven weekday tabs, each backed by its own child
 * fragment. On start it loads either the menu for the "id" argument through getTime or, without
 * one, the default list through getList. The last-week and next-week buttons then page through
 * other weeks with getOtherList, passing an offset from the first week loaded. Each of these three
 * list calls writes the week's date range into arTime and, when the response carries a menu id,
 * calls getMenuDetail, which sorts the menu's dishes by weekday and hands each group to its tab
 * fragment. Every server response is checked for a JSON shape and a code, and codes 100 or 101
 * wipe the stored login state and show a dialog that sends the user back to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyTabLayoutAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.FoodsBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.RecipeTimeBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:教师端菜谱
 */

public class FragmentTeacherRecipes extends BaseFragment {

    @BindView(R.id.ar_last_week_tx)
    TextView arLastWeekTx;
    /**
     * Week range label, first set locally in initDatas and then overwritten by each successful
     * list response.
     */
    @BindView(R.id.ar_time)
    TextView arTime;
    @BindView(R.id.ar_next_week_tx)
    TextView arNextWeekTx;
    @BindView(R.id.ar_tab_layout)
    TabLayout arTabLayout;
    @BindView(R.id.ar_view_pager)
    ViewPager arViewPager;
    /**
     * Placeholder shown instead of the tabs and pager when the loaded week has no menu id.
     */
    @BindView(R.id.none)
    RelativeLayout none;
    /**
     * Weekday labels in Monday-to-Sunday order; getMenuDetail matches DateUtils.getWeekday results
     * against these same strings.
     */
    private List<String> tabs = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");
    /**
     * Private "wyq" preferences, opened in initDatas; editor is what the expired-login branches
     * use to clear the token.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Per-weekday dish buckets, emptied at the start of every getMenuDetail call and refilled from
     * its reply.
     */
    private List<FoodsBean.DataBean> monday = new ArrayList<>();
    private List<FoodsBean.DataBean> tuesday = new ArrayList<>();
    private List<FoodsBean.DataBean> wednesday = new ArrayList<>();
    private List<FoodsBean.DataBean> thursday = new ArrayList<>();
    private List<FoodsBean.DataBean> friday = new ArrayList<>();
    private List<FoodsBean.DataBean> saturday = new ArrayList<>();
    private List<FoodsBean.DataBean> sunday = new ArrayList<>();
    /**
     * Pager pages, built once in initDatas from the seven fragment fields below so the pager shows
     * the same instances that getMenuDetail feeds.
     */
    private List<Fragment> fragments;
    private FragmentMonRecipes monRecipes = new FragmentMonRecipes();
    private FragmentTusRecipes tusRecipes = new FragmentTusRecipes();
    private FragmentWesRecipes wesRecipes = new FragmentWesRecipes();
    private FragmentThuRecipes thrRecipes = new FragmentThuRecipes();
    private FragmentFriRecipes friRecipes = new FragmentFriRecipes();
    private FragmentSatRecipes satRecipes = new FragmentSatRecipes();
    private FragmentSunRecipes sunRecipes = new FragmentSunRecipes();
    /**
     * Formatted start date of the most recently loaded week, set by all three list calls.
     */
    private String startTime;
    /**
     * Formatted start of the week being viewed; set by getTime and getList, then stepped by the
     * week buttons.
     */
    private String mStartTime;
    private String endTime;
    private int currentNum = 0;
    /**
     * String form of the "id" argument; null or "0" means no specific menu and selects getList.
     */
    private String currentId;
    /**
     * Raw start date of the base week, kept unformatted and sent as startDate by getOtherList;
     * null until getTime or getList succeeds.
     */
    private String mStartDate;
    /**
     * Generation counter for getMenuDetail; only a reply whose number still equals it is applied.
     */
    private int menuRequest;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when "id" is absent, so a missing key becomes "0" and goes to
        // getList just like an explicit 0; currentId stays null only when there are no arguments
        // at all.
        if(getArguments()!=null){
            currentId = getArguments().getInt("id") + "";
        }
        if (currentId!=null&&!currentId.equals("0")) {
            getTime(currentId);
        } else {
            getList();
        }
    }

    @Override
    protected void initDatas() {
        // The expired-login branches of every response write through editor, so it is created here
        // from the private "wyq" preferences.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Built only once, so a repeat call keeps the same list and the pager keeps pointing at
        // the instances getMenuDetail fills.
        if (fragments==null){
            fragments = new ArrayList<>();
            fragments.add(monRecipes);
            fragments.add(tusRecipes);
            fragments.add(wesRecipes);
            fragments.add(thrRecipes);
            fragments.add(friRecipes);
            fragments.add(satRecipes);
            fragments.add(sunRecipes);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Calendar cal = Calendar.getInstance();
        // With Monday as first day, getFirstDayOfWeek() returns Calendar.MONDAY (2); DAY_OF_WEEK
        // runs from Sunday = 1 to Saturday = 7.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Sunday is moved to 8 so it counts as the last day of the Monday-based week rather than
        // the first.
        if (1 == dayWeek) {
            dayWeek = 8;
        }
        // Steps back to Monday: on a Wednesday (4) it adds 2 - 4 = -2 days; on a Sunday (8) it
        // adds 2 - 8 = -6 days.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - dayWeek);
        Date mondayDate = cal.getTime();
        String weekBegin = sdf.format(mondayDate);//星期一
        // Adds MONDAY + 4 = 6 days to the Monday just found, landing on that week's Sunday.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() + 4);
        Date sundayDate = cal.getTime();
        String weekEnd = sdf.format(sundayDate);//星期日
        // This locally computed range is only a first label; a successful reply from getTime,
        // getList or getOtherList replaces it.
        arTime.setText(weekBegin + " - " + weekEnd);

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recipes_teacher;
    }

    @Override
    protected void processLogic() {
        // tabs and fragments are passed together and are both in Monday-to-Sunday order, so
        // reordering one means reordering the other.
        arViewPager.setAdapter(new MyTabLayoutAdapter(getChildFragmentManager(), tabs, fragments));
        arTabLayout.setupWithViewPager(arViewPager);
        // A limit of 7 covers all seven pages, so none of the tab fragments has its view torn down
        // while the user swipes between them.
        arViewPager.setOffscreenPageLimit(7);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * currentNum counts weeks away from the week loaded at start. At zero, getList reloads it with
     * no offset. Any other value asks getOtherList for that offset against the fixed mStartDate.
     * Returning to zero reloads the week first shown through getTime or getList.
     */
    @OnClick({R.id.ar_last_week, R.id.ar_next_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ar_last_week:
                // A tap that isDoubleClick reports as a repeat changes nothing, neither mStartTime
                // nor the offset.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // mStartTime moves along with currentNum; getOtherList reads it only for the
                    // fallback label when a reply has no end date.
                    mStartTime = DateUtils.getOldDate(mStartTime);
                    currentNum--;
                    // Both nonzero branches make the same call; the offset goes out as a signed
                    // string, so two taps back send "-2".
                    if (currentNum > 0) {
                        getOtherList(currentNum + "", mStartDate);
                    } else if (currentNum < 0) {
                        getOtherList(currentNum + "", mStartDate);
                    } else if (currentId != null && !currentId.equals("0")) {
                        getTime(currentId);
                    } else {
                        getList();
                    }
                }
                break;
            case R.id.ar_next_week:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mStartTime = DateUtils.getNewDate(mStartTime);
                    currentNum++;
                    if (currentNum > 0) {
                        getOtherList(currentNum + "", mStartDate);
                    } else if (currentNum < 0) {
                        getOtherList(currentNum + "", mStartDate);
                    } else if (currentId != null && !currentId.equals("0")) {
                        getTime(currentId);
                    } else {
                        getList();
                    }
                }
                break;
        }
    }

    /**
     * Loads the menu for the given id and makes its week the base for paging, because mStartDate
     * and mStartTime are written only here and in getList.
     */
    private void getTime(String currentId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.menuMesList + currentId + "?type=3",
                getActivity(), new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp calls back on a background thread, so the toast is posted through
                        // runOnUi like every other view change in these callbacks.
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).
                                        showToast(R.string.net_wrong);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the callback thread and captured as a final string,
                        // since an OkHttp body can be consumed only once.
                        final String result = response.body().string();
                        Gson gson = new Gson();
                        Log.i("shipuliebiao", "onResponse: " + result);
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                // A body that does not begin with a code or msg JSON field is
                                // reported as a network error instead of being parsed.
                                if (!result.startsWith("{\"code\":") && !result.startsWith("{\"msg\":")) {
                                    ToastUtils.getInstance(getActivity()).
                                            showToast(R.string.net_wrong);
                                } else {
                                    // The body is parsed twice: first into ResponseBean for code
                                    // and msg, then, on code 0, into RecipeTimeBean for the week
                                    // data.
                                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                    if (responseBean.getCode() == 0) {
                                        RecipeTimeBean bean = gson.fromJson(result, RecipeTimeBean.class);
                                        // The raw start date, turned into a string, is stored
                                        // unformatted because getOtherList sends it back as
                                        // startDate.
                                        mStartDate = bean.getData().getStartDate()+"";
                                        startTime = DateUtils.getDate(bean.getData().getStartDate());
                                        mStartTime = startTime;
                                        // Without an end date the label falls back to the Monday
                                        // and Sunday that DateUtils derives from the start date.
                                        if (bean.getData().getEndDate() != null) {
                                            endTime = DateUtils.getDate(bean.getData().getEndDate());
                                            arTime.setText(mStartTime + " - " + endTime);
                                        } else {
                                            String weekBegin = DateUtils.getMonday(mStartTime);
                                            String weekEnd = DateUtils.getSunday(mStartTime);
                                            arTime.setText(weekBegin + " - " + weekEnd);
                                        }
                                        // A null id means no menu exists for this week, so the
                                        // tabs and pager are hidden and the placeholder is shown;
                                        // the day fragments are not updated in that case.
                                        if (bean.getData().getId() != null) {
                                            getMenuDetail(bean.getData().getId());
                                            arTabLayout.setVisibility(View.VISIBLE);
                                            arViewPager.setVisibility(View.VISIBLE);
                                            none.setVisibility(View.GONE);
                                        } else {
                                            arTabLayout.setVisibility(View.GONE);
                                            arViewPager.setVisibility(View.GONE);
                                            none.setVisibility(View.VISIBLE);
                                        }
                                    } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                        // Codes 100 and 101 clear the token and set isFirstLogin
                                        // before the dialog opens; each commit writes
                                        // synchronously.
                                        editor.putString("token", "").commit();
                                        editor.putBoolean("isFirstLogin", true).commit();
                                        popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                    } else {
                                        // Any other code shows the server's msg text as a toast
                                        // and leaves the screen as it was.
                                        ToastUtils.getInstance(getActivity()).
                                                showToast(responseBean.getMsg());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Handles the reply exactly like getTime, but the request carries only type=3 and no id; it
     * too resets mStartDate and mStartTime, making the returned week the new paging base.
     */
    private void getList() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.menuList + "?type=3",
                getActivity(), new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).
                                        showToast(R.string.net_wrong);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        Gson gson = new Gson();
                        Log.i("shipuliebiao", "onResponse: " + result);
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                if (!result.startsWith("{\"code\":") && !result.startsWith("{\"msg\":")) {
                                    ToastUtils.getInstance(getActivity()).
                                            showToast(R.string.net_wrong);
                                } else {
                                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                    if (responseBean.getCode() == 0) {
                                        RecipeTimeBean bean = gson.fromJson(result, RecipeTimeBean.class);
                                        // onViewClicked calls this when currentNum returns to zero
                                        // without an id, so the anchor is set again from the same
                                        // request.
                                        mStartDate = bean.getData().getStartDate()+"";
                                        startTime = DateUtils.getDate(bean.getData().getStartDate());
                                        mStartTime = startTime;
                                        if (bean.getData().getEndDate() != null) {
                                            endTime = DateUtils.getDate(bean.getData().getEndDate());
                                            arTime.setText(mStartTime + " - " + endTime);
                                        } else {
                                            String weekBegin = DateUtils.getMonday(mStartTime);
                                            String weekEnd = DateUtils.getSunday(mStartTime);
                                            arTime.setText(weekBegin + " - " + weekEnd);
                                        }
                                        if (bean.getData().getId() != null) {
                                            getMenuDetail(bean.getData().getId());
                                            arTabLayout.setVisibility(View.VISIBLE);
                                            arViewPager.setVisibility(View.VISIBLE);
                                            none.setVisibility(View.GONE);
                                        } else {
                                            arTabLayout.setVisibility(View.GONE);
                                            arViewPager.setVisibility(View.GONE);
                                            none.setVisibility(View.VISIBLE);
                                        }
                                    } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                        editor.putString("token", "").commit();
                                        editor.putBoolean("isFirstLogin", true).commit();
                                        popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                    } else {
                                        ToastUtils.getInstance(getActivity()).
                                                showToast(responseBean.getMsg());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Requests the week at offset next from startDate, sending both as query parameters through
     * doGets. Unlike getTime and getList it never changes mStartDate or mStartTime, so every
     * offset stays relative to one anchor: with anchor week W, three next taps send next=3 and
     * startDate=W.
     */
    private void getOtherList(String next, String startDate) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        // A null next or startDate is left out of the query rather than sent; startDate is null if
        // the week buttons are pressed before getTime or getList has succeeded.
        if (next != null) {
            map.put("next", next);
        }
        if (startDate != null) {
            map.put("startDate", startDate);
        }
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.menuList, getActivity(), map,
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).
                                        showToast(R.string.net_wrong);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        Gson gson = new Gson();
                        Log.i("shipuliebiao", "onResponse: " + result);
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                if (!result.startsWith("{\"code\":") && !result.startsWith("{\"msg\":")) {
                                    ToastUtils.getInstance(getActivity()).
                                            showToast(R.string.net_wrong);
                                } else {
                                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                    if (responseBean.getCode() == 0) {
                                        RecipeTimeBean bean = gson.fromJson(result, RecipeTimeBean.class);
                                        // Only startTime and endTime change here; when an end date
                                        // exists the label uses the server's dates.
                                        startTime = DateUtils.getDate(bean.getData().getStartDate());
                                        if (bean.getData().getEndDate() != null) {
                                            endTime = DateUtils.getDate(bean.getData().getEndDate());
                                            arTime.setText(startTime + " - " + endTime);
                                        } else {
                                            // The fallback label uses mStartTime as stepped by the
                                            // week buttons, not the server's start date.
                                            String weekBegin = DateUtils.getMonday(mStartTime);
                                            String weekEnd = DateUtils.getSunday(mStartTime);
                                            arTime.setText(weekBegin + " - " + weekEnd);
                                        }
                                        // Visibility is set on every reply, so paging from an
                                        // empty week to one with a menu brings the tabs back.
                                        if (bean.getData().getId() != null) {
                                            getMenuDetail(bean.getData().getId());
                                            arTabLayout.setVisibility(View.VISIBLE);
                                            arViewPager.setVisibility(View.VISIBLE);
                                            none.setVisibility(View.GONE);
                                        } else {
                                            arTabLayout.setVisibility(View.GONE);
                                            arViewPager.setVisibility(View.GONE);
                                            none.setVisibility(View.VISIBLE);
                                        }
                                    } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                        editor.putString("token", "").commit();
                                        editor.putBoolean("isFirstLogin", true).commit();
                                        popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                    } else {
                                        ToastUtils.getInstance(getActivity()).
                                                showToast(responseBean.getMsg());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Fetches the dishes of one menu and distributes them to the seven tab fragments; called from
     * all three list calls whenever a week has a menu id.
     */
    private void getMenuDetail(int menuId) {
        // Each call takes a new number; a reply whose number is no longer current is dropped. If
        // calls 5 and 6 are in flight and the reply for 5 arrives last, it sees menuRequest = 6
        // and returns, so fast paging shows only the latest week.
        final int request = ++menuRequest;
        // The buckets are emptied before the request so each applied reply sorts into empty lists
        // rather than adding to an earlier week's dishes.
        monday.clear();
        tuesday.clear();
        wednesday.clear();
        thursday.clear();
        friday.clear();
        saturday.clear();
        sunday.clear();
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.menuDetail + menuId,
                getActivity(), new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(getActivity()).
                                        showToast(R.string.net_wrong);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        Gson gson = new Gson();
                        Log.i("shipuxiangqing", "onResponse: " + result);
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                // The stale check runs before any parsing, so even an error or
                                // expired-login reply from an older request is ignored.
                                if (request != menuRequest) {
                                    return;
                                }
                                if (!result.startsWith("{\"code\":") && !result.startsWith("{\"msg\":")) {
                                    ToastUtils.getInstance(getActivity()).
                                            showToast(R.string.net_wrong);
                                } else {
                                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                    if (responseBean.getCode() == 0) {
                                        FoodsBean bean = gson.fromJson(result, FoodsBean.class);
                                        // Dishes with a null menuDate are skipped, as is any dish
                                        // whose weekday label matches none of the seven strings.
                                        for (int i = 0; i < bean.getData().size(); i++) {
                                            if (bean.getData().get(i).getMenuDate() != null) {
                                                // Grouping relies on getWeekday returning exactly
                                                // one of the weekday labels also used for tabs.
                                                String week = DateUtils.getWeekday(bean.getData().get(i).getMenuDate());
                                                if (week.equals("周一")) {
                                                    monday.add(bean.getData().get(i));
                                                } else if (week.equals("周二")) {
                                                    tuesday.add(bean.getData().get(i));
                                                } else if (week.equals("周三")) {
                                                    wednesday.add(bean.getData().get(i));
                                                } else if (week.equals("周四")) {
                                                    thursday.add(bean.getData().get(i));
                                                } else if (week.equals("周五")) {
                                                    friday.add(bean.getData().get(i));
                                                } else if (week.equals("周六")) {
                                                    saturday.add(bean.getData().get(i));
                                                } else if (week.equals("周日")) {
                                                    sunday.add(bean.getData().get(i));
                                                }
                                            }
                                        }
                                        // Each day gets exactly one of setData or setNone per
                                        // applied reply, so a day that had dishes in the previous
                                        // week switches to its empty state when this week has
                                        // none.
                                        if (monday.size() > 0) {
                                            monRecipes.setData(monday);
                                        } else {
                                            monRecipes.setNone();
                                        }
                                        if (tuesday.size() > 0) {
                                            tusRecipes.setData(tuesday);
                                        } else {
                                            tusRecipes.setNone();
                                        }
                                        if (wednesday.size() > 0) {
                                            wesRecipes.setData(wednesday);
                                        } else {
                                            wesRecipes.setNone();
                                        }
                                        if (thursday.size() > 0) {
                                            thrRecipes.setData(thursday);
                                        } else {
                                            thrRecipes.setNone();
                                        }
                                        if (friday.size() > 0) {
                                            friRecipes.setData(friday);
                                        } else {
                                            friRecipes.setNone();
                                        }
                                        if (saturday.size() > 0) {
                                            satRecipes.setData(saturday);
                                        } else {
                                            satRecipes.setNone();
                                        }
                                        if (sunday.size() > 0) {
                                            sunRecipes.setData(sunday);
                                        } else {
                                            sunRecipes.setNone();
                                        }
                                    } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                        editor.putString("token", "").commit();
                                        editor.putBoolean("isFirstLogin", true).commit();
                                        popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                    } else {
                                        ToastUtils.getInstance(getActivity()).
                                                showToast(responseBean.getMsg());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Shows a non-cancelable dialog with one button carrying the given message and label; pressing
     * it opens NavActivity and finishes the host activity.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View v = LayoutInflater.from(getActivity())
                .inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Hiding the cancel button and the divider leaves the confirm button as the only control.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own background show in place of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog, so pressing the button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show(), since AlertDialog installs its own content when
        // first shown and would overwrite a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, closes the dialog, posts a sticky MessageEvent("succeed")
                // that subscribers registering later still receive, and finally finishes the host
                // activity.
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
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
}
