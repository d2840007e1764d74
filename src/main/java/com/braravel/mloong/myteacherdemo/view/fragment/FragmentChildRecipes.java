/*
 * Shows a week of recipes as seven day tabs and lets the user step backward and forward through
 * weeks fetched from the server. Loading starts in initView: a nonzero "id" argument fetches that
 * menu's period through getTime, and otherwise getList fetches the current period; both record the
 * period start that anchors later week navigation. The week buttons call getOtherList with a
 * signed week offset from that anchor. Every period response that carries a menu id triggers
 * getMenuDetail, which sorts the menu entries by weekday and hands each group to its day fragment.
 * Response codes 100 or 101 clear the stored token and force a re-login dialog.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Dialog;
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
 * Holds the server-side period state (mStartDate, mStartTime, currentNum) shared by the three
 * period loaders and the week buttons, plus seven reusable day lists that only getMenuDetail
 * fills.
 */
public class FragmentChildRecipes extends BaseFragment {

    @BindView(R.id.ar_last_week_tx)
    TextView arLastWeekTx;
    @BindView(R.id.ar_time)
    TextView arTime;
    @BindView(R.id.ar_next_week_tx)
    TextView arNextWeekTx;
    @BindView(R.id.ar_tab_layout)
    TabLayout arTabLayout;
    @BindView(R.id.ar_view_pager)
    ViewPager arViewPager;
    @BindView(R.id.none)
    RelativeLayout none;


    /**
     * String form of the "id" argument; null or "0" selects the current-period endpoint instead of
     * a specific menu.
     */
    private String currentId;
    /**
     * Tab titles Monday through Sunday, in the same order as the fragments list. getMenuDetail
     * also compares DateUtils.getWeekday results against these exact strings.
     */
    private List<String> tabs = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");
    /**
     * Per-day buckets reused across loads; getMenuDetail clears all seven before each request and
     * refills them from the response.
     */
    private List<FoodsBean.DataBean> monday = new ArrayList<>();
    private List<FoodsBean.DataBean> tuesday = new ArrayList<>();
    private List<FoodsBean.DataBean> wednesday = new ArrayList<>();
    private List<FoodsBean.DataBean> thursday = new ArrayList<>();
    private List<FoodsBean.DataBean> friday = new ArrayList<>();
    private List<FoodsBean.DataBean> saturday = new ArrayList<>();
    private List<FoodsBean.DataBean> sunday = new ArrayList<>();
    /**
     * Built once in initDatas in Monday-to-Sunday order so index i pairs with tabs.get(i) in the
     * adapter.
     */
    private List<Fragment> fragments;
    /**
     * Created with the fragment and never replaced, so getMenuDetail always pushes data into the
     * same instances that the pager shows.
     */
    private FragmentMonRecipes monRecipes = new FragmentMonRecipes();
    private FragmentTusRecipes tusRecipes = new FragmentTusRecipes();
    private FragmentWesRecipes wesRecipes = new FragmentWesRecipes();
    private FragmentThuRecipes thrRecipes = new FragmentThuRecipes();
    private FragmentFriRecipes friRecipes = new FragmentFriRecipes();
    private FragmentSatRecipes satRecipes = new FragmentSatRecipes();
    private FragmentSunRecipes sunRecipes = new FragmentSunRecipes();

    /**
     * Opened in initDatas; the editor is used by every response handler to clear the login token
     * on codes 100 and 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Formatted start of the period most recently returned by any loader; unlike mStartTime it is
     * also overwritten by getOtherList.
     */
    private String startTime;
    private String endTime;
    /**
     * Raw start date of the first loaded period, as text; getOtherList sends it as the fixed
     * reference for every week offset.
     */
    private String mStartDate;
    /**
     * Formatted start date moved one week per button press. It stays null until getTime or getList
     * succeeds, which keeps the week buttons inactive until then.
     */
    private String mStartTime;
    /**
     * Signed number of weeks away from the first loaded period; each button press changes it by
     * exactly one.
     */
    private int currentNum = 0;
    /**
     * Increments on each getMenuDetail call so that only the newest detail response is applied.
     */
    private int menuRequest;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getInt returns 0 when "id" is absent, so a missing id becomes "0" and falls through to
        // getList.
        if (getArguments() != null) {
            currentId = getArguments().getInt("id") + "";
        }

        if (currentId != null && !currentId.equals("0")) {
            getTime(currentId);
        } else {
            getList();
        }
    }

    @Override
    protected void initDatas() {
        // The editor is fetched once here and shared by every response handler that clears the
        // login token.
        sp = getActivity().getSharedPreferences("wyq", getActivity().MODE_PRIVATE);
        editor = sp.edit();

        // The null check keeps the original fragment instances if initDatas runs again, so the
        // adapter and getMenuDetail keep pointing at the same objects.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(monRecipes);
            fragments.add(tusRecipes);
            fragments.add(wesRecipes);
            fragments.add(thrRecipes);
            fragments.add(friRecipes);
            fragments.add(satRecipes);
            fragments.add(sunRecipes);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd"); //格式一定要统一
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7 regardless of setFirstDayOfWeek,
        // so Sunday is remapped to 8 to land it at the end of a Monday-based week.
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);//获得今天是一周的第几天，周日是第一天
        if (dayWeek == 1) {
            dayWeek = 8;
        }
        // Adds MONDAY (2) minus dayWeek: on Wednesday (4) it moves back 2 days, and on Sunday (8)
        // it moves back 6 days, both ending on that week's Monday.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - dayWeek);//得到本周的第一天
        Date mondayDate = cal.getTime();
        String weekBegin = sdf.format(mondayDate);

        // Adds 2 + 4 = 6 days to the Monday just computed, which gives the Sunday of the same
        // week.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() + 4);//得到周天
        Date sundayDate = cal.getTime();
        String weekEnd = sdf.format(sundayDate);
        // Shows the local calendar week until a period response sets arTime from server dates.
        arTime.setText(weekBegin + " - " + weekEnd);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_recipes_child;
    }

    @Override
    protected void processLogic() {
        // The adapter receives tabs and fragments together, so both lists must keep the same
        // length and day order.
        arViewPager.setAdapter(new MyTabLayoutAdapter(getChildFragmentManager(), tabs, fragments));
        arTabLayout.setupWithViewPager(arViewPager);
        // With seven pages, a limit of 7 keeps every day page retained instead of recreated while
        // swiping.
        arViewPager.setOffscreenPageLimit(7);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * currentNum is the week offset from the period loaded first, and 0 means that period itself.
     * Any nonzero offset asks the server for the list relative to mStartDate. Returning to 0
     * reloads the period first shown through getTime or getList.
     */
    @OnClick({R.id.ar_last_week, R.id.ar_next_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ar_last_week:
                // Ignores fast repeat taps and any press before a period has loaded; without the
                // mStartTime guard, DateUtils would get a null date.
                if (NoDoubleClickUtils.isDoubleClick() || mStartTime == null) {
                    return;
                }
                // Moves the displayed anchor back one week; getOtherList later uses this value
                // only when the server omits an end date.
                mStartTime = DateUtils.getOldDate(mStartTime);
                // Example: from 0, two presses give -1 then -2, and the second press requests
                // next=-2 with the unchanged mStartDate.
                currentNum -= 1;
                if (currentNum > 0) {
                    // The positive and negative cases make the same call; only an exact return to
                    // 0 switches back to the first-period endpoint.
                    getOtherList(currentNum + "", mStartDate);
                } else if (currentNum < 0) {
                    getOtherList(currentNum + "", mStartDate);
                } else if (currentId != null && !currentId.equals("0")) {
                    getTime(currentId);
                } else {
                    getList();
                }
                break;
            case R.id.ar_next_week:
                if (NoDoubleClickUtils.isDoubleClick() || mStartTime == null) {
                    return;
                }
                // Moves the anchor forward one week, mirroring the last-week branch.
                mStartTime = DateUtils.getNewDate(mStartTime);
                // Example: after one last-week press (-1), a next-week press returns to 0 and
                // reloads through getTime or getList instead of getOtherList.
                currentNum += 1;
                if (currentNum > 0) {
                    getOtherList(currentNum + "", mStartDate);
                } else if (currentNum < 0) {
                    getOtherList(currentNum + "", mStartDate);
                } else if (currentId != null && !currentId.equals("0")) {
                    getTime(currentId);
                } else {
                    getList();
                }
                break;
        }
    }

    /**
     * ****************************************************************************************
     * 1.获取当前菜谱时间  menuMesList
     **/
    private void getTime(String currentId) {
        // The menu id is placed in the path, and type=2 is sent as the query for this menu's
        // period.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.menuMesList + currentId + "?type=2", getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the network callback thread; only UI work and parsing are
                // moved onto the UI thread by runOnUi.
                final String result = response.body().string();
                final Gson gson = new Gson();

                Log.i("shipuliebiao", "onResponse: " + result);
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Anything not shaped like the server's JSON envelope, such as an error
                        // page, is reported as a network error without being parsed.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            // The body is first parsed as the generic envelope to read code and
                            // msg, then parsed again as RecipeTimeBean only on success.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {

                                RecipeTimeBean bean = gson.fromJson(result, RecipeTimeBean.class);
                                // Stored as the server's own value turned into text, because
                                // getOtherList sends it back unchanged as the startDate parameter.
                                mStartDate = bean.getData().getStartDate() + "";
                                startTime = DateUtils.getDate(bean.getData().getStartDate());
                                // Resets the navigation anchor to this period's start; together
                                // with mStartDate this makes the week buttons usable.
                                mStartTime = startTime;
                                // With an end date the label uses the server range; without one,
                                // it shows the Monday-to-Sunday week that contains the start date.
                                if (bean.getData().getEndDate() != null) {
                                    endTime = DateUtils.getDate(bean.getData().getEndDate());
                                    arTime.setText(mStartTime + " - " + endTime);
                                } else {
                                    String weekBegin = DateUtils.getMonday(mStartTime);
                                    String weekEnd = DateUtils.getSunday(mStartTime);
                                    arTime.setText(weekBegin + " - " + weekEnd);

                                }
                                // A period without a menu id has no recipes, so the tabs and pager
                                // are hidden and the "none" placeholder is shown.
                                if (bean.getData().getId() != null) {
                                    // Triggers the second request; the day tabs are filled only
                                    // when that detail response arrives.
                                    getMenuDetail(bean.getData().getId());
                                    arTabLayout.setVisibility(View.VISIBLE);
                                    arViewPager.setVisibility(View.VISIBLE);
                                    none.setVisibility(View.GONE);

                                } else {
                                    arTabLayout.setVisibility(View.GONE);
                                    arViewPager.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                }

                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {//重新登录！！！！AlertDialog
                                // commit() writes synchronously on each call, so both values are
                                // stored before the dialog appears.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {//code错误信息！！！结合后台完善
                                // Any other nonzero code shows the server's own message text.
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });
    }

    /**
     * ****************************************************************************************
     * 2.获取当前菜谱周期 menuList?type=2
     **/
    private void getList() {
        // Same response handling as getTime, but the server chooses the current period because no
        // menu id is sent.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.menuList + "?type=2", getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final Gson gson = new Gson();

                Log.i("shipuliebiao", "onResponse: " + result);
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {

                                RecipeTimeBean bean = gson.fromJson(result, RecipeTimeBean.class);
                                // Sets the reference date that every later getOtherList offset is
                                // measured from.
                                mStartDate = bean.getData().getStartDate() + "";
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
                                // The visibility switch mirrors getTime: tabs for a period with a
                                // menu, the placeholder otherwise.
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

                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {//重新登录！！！！AlertDialog
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {//code错误信息！！！结合后台完善
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });
    }

    /**
     * ****************************************************************************************
     * 3.按时间加载其他周菜谱列表 menuList?type=2&next=..&startDate=..
     **/
    private void getOtherList(String next, String startDate) {
        // Query parameters for the period request; null arguments are left out rather than sent
        // empty.
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        if (next != null) {
            map.put("next", next);
        }
        if (startDate != null) {
            map.put("startDate", startDate);
        }
        // Uses doGets with the parameter map, unlike getTime and getList, which put the query
        // directly into the URL.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.menuList, getActivity(), map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final Gson gson = new Gson();

                Log.i("shipuliebiao", "onResponse: " + result);
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {

                                RecipeTimeBean bean = gson.fromJson(result, RecipeTimeBean.class);
                                // Only startTime is updated; mStartDate and mStartTime are left
                                // alone so that later offsets stay relative to the first loaded
                                // period.
                                startTime = DateUtils.getDate(bean.getData().getStartDate());
                                if (bean.getData().getEndDate() != null) {
                                    endTime = DateUtils.getDate(bean.getData().getEndDate());
                                    arTime.setText(startTime + " - " + endTime);
                                } else {
                                    // Without an end date the label comes from the locally stepped
                                    // mStartTime, not from the server's start date.
                                    String weekBegin = DateUtils.getMonday(mStartTime);
                                    String weekEnd = DateUtils.getSunday(mStartTime);
                                    arTime.setText(weekBegin + " - " + weekEnd);

                                }
                                // An empty week still leaves the previous day fragments as they
                                // were, but it hides them behind the placeholder.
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

                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {//重新登录！！！！AlertDialog
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {//code错误信息！！！结合后台完善
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });

    }


    /**
     * ****************************************************************************************
     * 4.查看菜谱  menuDetail/{menuId}
     **/
    private void getMenuDetail(int menuId) {
        // Captures this call's sequence number; a slower response from an earlier week will see a
        // different menuRequest and be dropped.
        final int request = ++menuRequest;
        // Buckets are cleared at request time, not on response, so they stay empty until this
        // request's response is applied.
        monday.clear();
        tuesday.clear();
        wednesday.clear();
        thursday.clear();
        friday.clear();
        saturday.clear();
        sunday.clear();
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.menuDetail + menuId, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final Gson gson = new Gson();

                Log.i("shipuxiangqing", "onResponse: " + result);
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // Stale-response guard: if the user changed weeks again before this reply
                        // arrived, its entries must not overwrite the newer week's tabs.
                        if (request != menuRequest) {
                            return;
                        }
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                // Parsed a second time as FoodsBean to get the list of dated menu
                                // entries.
                                FoodsBean bean = gson.fromJson(result, FoodsBean.class);
                                for (int i = 0; i < bean.getData().size(); i++) {

                                    // Entries with no date cannot be placed on a tab and are
                                    // skipped.
                                    if (bean.getData().get(i).getMenuDate() != null) {

                                        // The returned label is matched against the tab strings; a
                                        // label that matches none of the seven is dropped
                                        // silently.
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

                                // Each day fragment gets either its entries or setNone, so every
                                // tab is refreshed even when that day has no entries.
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


                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {//重新登录！！！！AlertDialog
                                // Same expired-login handling as the period loaders.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {//code错误信息！！！结合后台完善
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }

                        } else {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    }
                });

            }
        });

    }


    /**
     * ****************************************************************************************
     * Token过期
     */

    private void popupWindow2(String text, String btn) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the view is attached to the dialog window below, not
        // to a layout.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        //获取控件
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and its divider are hidden, so the confirm button is the only way to
        // close the dialog.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout's own rounded background show
        // without the default frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches cannot dismiss it, so an expired session cannot be left
        // open.
        dialog.setCancelable(false);//不可取消
        dialog.show();
        // Set after show() because AlertDialog installs its own layout when it is first shown,
        // which would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the next screen before finishing the host activity, so the task is not
                // left without an activity.
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                // Posted sticky so that a subscriber registering after this call, such as the
                // newly started activity, still receives the event.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                // Ends the host activity so that the expired session's screen is removed from the
                // back stack.
                getActivity().finish();

            }
        });
        // This listener is attached even though the button was hidden above, so it only runs if
        // the button is made visible again.
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }


}
