/*
 * Shows a kindergarten's monthly attendance statistics, either for all grades together or for one
 * chosen grade. Loading starts in processLogic: a server-time request fixes the current month and
 * the range the month picker may offer, then starts the all-grades monthly request and the
 * grade-list request. The monthly response is cached in classmap by grade id. The grade popup maps
 * a chosen name through gradelist to that id, reads the cache first and requests only when the
 * grade is absent. On a failed call, a non-JSON body or an unknown code the no-network view is
 * shown, and code 101 clears the stored token and shows a relogin dialog.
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
import com.braravel.mloong.myteacherdemo.adapter.KindMonthAdapter;
import com.braravel.mloong.myteacherdemo.adapter.KindergartenDayAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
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

/**
 * Butter Knife binds the views below. The fields after them hold the state shared by the three
 * requests, the grade popup and the month picker.
 */
public class KindMonthFragment extends BaseFragment {

    @BindView(R.id.recy_kindattend)
    RecyclerView recyKindattend;
    @BindView(R.id.tx_kindgrade)
    TextView txKindgrade;
    @BindView(R.id.lin_kindgrade)
    LinearLayout linKindgrade;

    @BindView(R.id.tx_kindtime)
    TextView txKindtime;
    @BindView(R.id.lin_kindtime)
    LinearLayout linKindtime;

    /**
     * linKinday, networkNone and none are switched together by the response handlers to show
     * content, a network error or an empty state.
     */
    @BindView(R.id.lin_kinday)
    LinearLayout linKinday;

    @BindView(R.id.tx_attendnumber)
    TextView txAttendnumber;

    @BindView(R.id.ima_qunj)
    ImageView imaQunj;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    Unbinder unbinder;
    @BindView(R.id.none)
    LinearLayout none;

    /**
     * Preferences file "wyq", whose editor clears the token and sets isFirstLogin when the server
     * answers with code 101.
     */
    private SharedPreferences sp;
    private android.content.SharedPreferences.Editor editor;
    private PopupWindow gradepopupWindow;
    /**
     * Rows of the grade popup: "全部年级" first, then grade names in response order. getoffice appends
     * to it and never clears it.
     */
    private List<String> list=new ArrayList<>();
    private ChildOfficeBean childOfficeBean;
    private KindDayBean kindDayBean;
    /**
     * Grade name to grade id, with "全部年级" mapped to -1. It turns the name chosen in the popup into
     * the key used for classmap and for the gradeId parameter.
     */
    private Map<String,Integer> gradelist=new LinkedTreeMap<>();
    /**
     * Name last tapped in the popup, or copied from the grade label when a month is picked. It
     * stays set between popup openings.
     */
    private String gradeNames;
    /**
     * All three calendars stay null until the server-time response arrives. startDate and endDate
     * bound the month picker, and selectedDate is its initial position.
     */
    private Calendar selectedDate;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Month sent as the request's date parameter, formatted "yyyy-MM". It is set from server time
     * first and later from the month picker.
     */
    private String month;
    /**
     * Grade id to that grade's statistics list, rebuilt from each successful monthly response.
     * Gson's LinkedTreeMap needs comparable keys and iterates in insertion order.
     */
    private Map<Integer,List<KindDayBean.DataBean.ResultBean.StatisticalBean>> classmap=new LinkedTreeMap<>();
    private KindMonthAdapter kindMonthAdapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }
    @Override
    protected void initDatas() {
        // Reads the same preferences file that popupWindow2 later clears.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyKindattend.setLayoutManager(manager);
        // Fixed size and disabled nested scrolling let the list take its height from the
        // surrounding layout, not scroll on its own.
        recyKindattend.setHasFixedSize(true);
        recyKindattend.setNestedScrollingEnabled(false);
        txAttendnumber.setText("出勤人次");
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_kindday;
    }
    @Override
    protected void processLogic() {
        // The server time must come first, because its handler sets month and the picker bounds
        // and then starts the other two requests. click() only registers listeners, and the month
        // picker checks selectedDate for null before use.
        getCurrentime();
        click();
    }
    @Override
    public void onClick(View v) {
    }
    /**
     *   @GET(kindMonth)接口 月度出勤统计
     */
    private void getKindDay(final String gradeId, String date){
        // A null gradeId sends only the date, which asks for every grade. For example, gradeId "3"
        // and month "yyyy-MM" produce both query parameters.
        HashMap<String, String> map = new HashMap<>();
        if (gradeId != null) {
            map.put("gradeId", gradeId);
        }
        map.put("date", date);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.kindMonth, getActivity(),map, new Callback() {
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
                // The body can be read only once, so it is kept as a string and parsed twice:
                // first as ResponseBean for the code, then as KindDayBean.
                String result = response.body().string();
                // A body without the expected JSON prefix is treated as a network error, and
                // nothing is parsed.
                if (!result.startsWith("{\"code\":")) {//返回内容不是接口数据
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {

                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                final Gson gson = new Gson();
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                // Only the view updates and parsing happen inside runOnUi. The body was already
                // read on the callback's own thread.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {
                            kindDayBean= gson.fromJson(result, KindDayBean.class);
                            if(kindDayBean.getData()!=null){
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                linKinday.setVisibility(View.VISIBLE);
                                // Cleared before refilling, so classmap holds only the latest
                                // response's grades. If a gradeId appears twice, the later entry
                                // replaces the earlier one.
                                classmap.clear();
                                // The grade's data may arrive inside a full response. If it does
                                // not, the empty-state view is shown in place of the list.
                                for (KindDayBean.DataBean.ResultBean bean : kindDayBean.getData().getResult()) {
                                    classmap.put(bean.getGradeId(), bean.getStatistical());
                                }
                                if(gradeId!=null){
                                    // The lookup uses the current gradeNames through gradelist,
                                    // not the gradeId argument.
                                    if(classmap.get(gradelist.get(gradeNames))!=null){
                                        none.setVisibility(View.GONE);
                                        recyKindattend.setVisibility(View.VISIBLE);
                                        KInderclassAdapter kInderclassAdapter=new KInderclassAdapter(getActivity(),classmap.get(gradelist.get(gradeNames)));
                                        recyKindattend.setAdapter(kInderclassAdapter);
                                        kInderclassAdapter.notifyDataSetChanged();
                                    }else {
                                        none.setVisibility(View.VISIBLE);
                                        recyKindattend.setVisibility(View.GONE);
                                    }
                                }else {
                                    none.setVisibility(View.GONE);
                                    recyKindattend.setVisibility(View.VISIBLE);
                                    // kindMonthAdapter is only built from an all-grades response.
                                    // Choosing "全部年级" in the grade popup requests one for the
                                    // shown month.
                                    kindMonthAdapter = new KindMonthAdapter(getActivity(), kindDayBean.getData().getResult());
                                    recyKindattend.setAdapter(kindMonthAdapter);
                                    kindMonthAdapter.notifyDataSetChanged();
                                }
                            }else {
                                // Code 0 with null data counts as "no data", so the empty view is
                                // shown and the network-error view stays hidden.
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                linKinday.setVisibility(View.GONE);
                            }
                        } else if (responseBean.getCode() == 101) {
                            // Each call commits on its own. Together they force a fresh login
                            // before the dialog sends the user to NavActivity.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        }else {
                            // Any other code shows the server's msg text over the network-error
                            // view.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linKinday.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }
    /**
     *   @GET(childoffice)接口 所有年级
     */
    private void getoffice(){
        // Fetches the grade list with no query parameters. Only getCurrentime's success path calls
        // it in the shown code.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.childoffice, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // A failure leaves list and gradelist as they were, so the grade popup
                        // opens with whatever rows they already hold.
                        networkNone.setVisibility(View.VISIBLE);
                        linKinday.setVisibility(View.GONE);
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result=response.body().string();
                if (!result.startsWith("{\"code\":")) {//返回内容不是接口数据
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                final Gson gson = new Gson();
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {
                            childOfficeBean = gson.fromJson(result, ChildOfficeBean.class);
                            if(childOfficeBean.getData()!=null){
                                networkNone.setVisibility(View.GONE);
                                linKinday.setVisibility(View.VISIBLE);
                                // The "all grades" row always comes first and maps to -1, so
                                // confirming it can be told apart from a real grade by name.
                                list.add("全部年级");
                                gradelist.put("全部年级",-1);
                                // For each grade, the name becomes a popup row and the name-to-id
                                // pair goes into gradelist. A repeated name overwrites the earlier
                                // id in gradelist but still adds a second row.
                                for (ChildOfficeBean.DataBean bean : childOfficeBean.getData()) {
                                    list.add(bean.getGradeName());
                                    gradelist.put(bean.getGradeName(),bean.getId());
                                }
                            }
                        } else if (responseBean.getCode() == 101) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        }else {
                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }
    /**
     *   @GET(currenttime)接口 当前时间
     */
    private void getCurrentime(){
        // Server time, not the device clock, decides the shown month and the picker range. Success
        // starts both follow-up requests.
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
                String result=response.body().string();
                Log.e("childOfficeBean",result);
                if (!result.startsWith("{\"code\":")) {//返回内容不是接口数据
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                final Gson gson = new Gson();
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (responseBean.getCode() == 0) {
                            CurrentimeBean currentimeBean = gson.fromJson(result, CurrentimeBean.class);
                            if(currentimeBean.getData()!=null){
                                // All three calendars begin at device time. startDate and endDate
                                // then have only their year, month and day replaced, which keeps
                                // the time-of-day fields, and selectedDate keeps device time.
                                selectedDate = Calendar.getInstance();
                                startDate = Calendar.getInstance();
                                endDate  = Calendar.getInstance();
                                // The same server timestamp is formatted three ways: day, month
                                // and year.
                                String Today = DateUtils.getDateToString(currentimeBean.getData().getResult(), "yyyy-MM-dd");
                                month = DateUtils.getDateToString(currentimeBean.getData().getResult(), "yyyy-MM");
                                txKindtime.setText(month);
                                String currentYaer=DateUtils.getDateToString(currentimeBean.getData().getResult(), "yyyy");
                                // For the current year Y, this gives the string Y0901, the first
                                // of September.
                                String childsesmester=currentYaer+"0901";
                                // 当前日期按 yyyyMMdd 转成整数，与本年 9 月 1 日比较
                                int semester=Integer.parseInt(Today.substring(0,4)+Today.substring(5,7)+Today.substring(8,10));
                                Log.e("semester",semester+" dsdsd"+Integer.parseInt(childsesmester));
                                // For year Y, a server date of 10-15 gives Y1015, which is at
                                // least Y0901, so the range starts at September 1 of Y. A date of
                                // 03-10 gives Y0310, which is lower, so it starts at September 1
                                // of Y-1.
                                if (semester>=Integer.parseInt(childsesmester)){
                                    // Calendar months are zero-based, so 8 means September.
                                    startDate.set(Integer.parseInt(DateUtils.getDateToString(currentimeBean.getData().getResult(), "yyyy")),8,1);
                                    // One is subtracted from the month for the same zero-based
                                    // reason. The range ends on the server's current day.
                                    endDate.set(Integer.valueOf(Today.substring(0,4)),Integer.valueOf(Today.substring(5,7))-1,Integer.valueOf(Today.substring(8,10)));
                                }else {
                                    startDate.set(Integer.parseInt(DateUtils.getDateToString(currentimeBean.getData().getResult(), "yyyy"))-1,8,1);
                                    endDate.set(Integer.valueOf(Today.substring(0,4)),Integer.valueOf(Today.substring(5,7))-1,Integer.valueOf(Today.substring(8,10)));
                                }
                                // The first load always shows all grades. The grade list loads
                                // next, so that the grade popup has rows.
                                getKindDay(null, month);
                                getoffice();
                            }

                        } else if (responseBean.getCode() == 101) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        }else {
                            networkNone.setVisibility(View.VISIBLE);
                            linKinday.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }
    private void click(){
        // Each tap builds a new popup and replaces gradepopupWindow. Rows come from the current
        // list, which is still empty if getoffice has not succeeded.
        linKindgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_childattends, null);
                gradepopupWindow = new PopupWindow(getActivity());
                gradepopupWindow.setContentView(contentView);// 设置主View
                gradepopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                // The popup spans the full width and is 300 dp tall. The host window is dimmed to
                // half alpha while the popup is open.
                gradepopupWindow.setHeight(DensityUtils.dp2px(getActivity(),300));
               setBackgroundAlpha(getActivity(),0.5f);
                gradepopupWindow.setFocusable(true);// 使其聚集
                // The background drawable plus outside-touchable lets a touch outside the popup
                // dismiss it.
                gradepopupWindow.setBackgroundDrawable(new BitmapDrawable());
                gradepopupWindow.setAnimationStyle(R.style.BottomDialog_Animation);// 设置动画
                gradepopupWindow.setTouchable(true); // 设置popupwindow可点击
                gradepopupWindow.setOutsideTouchable(true); // 设置popupwindow外部可点击
                View parent = LayoutInflater.from(getActivity()).inflate(R.layout.activity_kindergarten, null);
                // The popup is shown at the bottom edge of the screen with no offset.
                gradepopupWindow.showAtLocation(parent, Gravity.BOTTOM,0,0);//显示位置
                LinearLayout linCancle = (LinearLayout) contentView.findViewById(R.id.lin_cancle);
                LinearLayout linDetermine=(LinearLayout)contentView.findViewById(R.id.lin_determine);
                RecyclerView recyKindergarten=(RecyclerView)contentView.findViewById(R.id.recy_kindergarten);

                LinearLayoutManager manager=new LinearLayoutManager(getActivity());
                recyKindergarten.setLayoutManager(manager);
                KindergartenDayAdapter kindergartenAdapter=new KindergartenDayAdapter(getActivity(),list);
                recyKindergarten.setAdapter(kindergartenAdapter);
                kindergartenAdapter.setOnItemClickListener(new KindergartenDayAdapter.onItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position,String childName) {
                        // A tap only records the name. Nothing is applied until the confirm row is
                        // pressed.
                        gradeNames=childName;
                    }
                });
                linDetermine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming when no row has ever been tapped closes the popup and changes
                        // nothing.
                        if (gradeNames == null) {
                            gradepopupWindow.dismiss();
                            return;
                        }
                        txKindgrade.setText(gradeNames);
                        // Confirming "全部年级" requests every grade for the shown month. A single
                        // grade is filtered from data already fetched, and requested when missing.
                        // gradeNames is set only by tapping a row,
                        // so confirming without a tap keeps its earlier value.
                        if(gradeNames.equals("全部年级")){
                            getKindDay(null, month);
                        }else {
                            // The cache is filled by the latest monthly response. After an
                            // all-grades load, every grade in that response can be shown without a
                            // new request.
                            if(classmap.get(gradelist.get(gradeNames))!=null){
                                none.setVisibility(View.GONE);
                                recyKindattend.setVisibility(View.VISIBLE);
                                KInderclassAdapter kInderclassAdapter=new KInderclassAdapter(getActivity(),classmap.get(gradelist.get(gradeNames)));
                                recyKindattend.setAdapter(kInderclassAdapter);
                                kInderclassAdapter.notifyDataSetChanged();
                            }else {
                                // The empty view stays visible until the single-grade response
                                // replaces it.
                                none.setVisibility(View.VISIBLE);
                                recyKindattend.setVisibility(View.GONE);
                                getKindDay(String.valueOf(gradelist.get(gradeNames)), month);
                            }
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

                // Every way of closing the popup (cancel, confirm or an outside touch) runs this,
                // so the window alpha always returns to 1.
                gradepopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(getActivity(),1);
                    }
                });
            }
        });

        linKindtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker needs the calendars that only the server-time response sets, so taps
                // before that response are ignored.
                if (selectedDate == null) return;
                TimePickerView pvTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {// 选中事件回调
                        // The chosen date is cut to "yyyy-MM". The same string fills the label and
                        // the month field.
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM");
                        txKindtime.setText(simpleDateFormat.format(date));
                        selectedDate.setTime(date);
                        month=simpleDateFormat.format(date);
                        // The label decides the request. "全部年级" asks for all grades. Any other
                        // text is looked up in gradelist for its id, and the request is sent with
                        // that id.
                        if(txKindgrade.getText().equals("全部年级")){
                            getKindDay(null, month);
                        }else {
                            gradeNames = txKindgrade.getText().toString();
                            getKindDay(String.valueOf(gradelist.get(gradeNames)), month);
                        }
                    }
                })
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年","月",null,null,null,null)
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setTitleBgColor(0xFFF7F9F9)
                        .setOutSideColor(0x80000000)
                        .setSubmitColor(0xFF4AD3F6)
                        .setCancelColor(0xFF4AD3F6)
                        .setSubCalSize(16)
                        .setOutSideCancelable(true)
                        .build();
                pvTimePicker.show();
            }
        });
    }
    /**
     * 登录过期提示弹窗
     */
    private void popupWindow2(String text, String btn) {
        // Preferences are fetched again, so the dialog can run whatever state initDatas left.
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
        // Hiding the cancel button and its divider leaves the single relogin button.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A non-cancelable dialog cannot be closed by the back key or an outside touch. Leaving it
        // means going through the relogin button.
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show(), so it replaces the layout AlertDialog puts in
        // place when shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens NavActivity, dismisses the dialog, posts a sticky "succeed" MessageEvent
                // for subscribers that register later, and then finishes the host activity.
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
    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        // bgAlpha is the window alpha from 0.0 to 1.0. Exactly 1 clears the dim flag, and any
        // other value, such as the popup's 0.5, sets it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }
}
