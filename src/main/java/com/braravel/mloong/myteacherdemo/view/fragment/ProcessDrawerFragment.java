/*
 * Filter drawer for the attendance screen: the user picks a start date, an end date and one of
 * five status chips, then confirms. Confirming posts a sticky LeaveDrawerEvent carrying the picked
 * start and end as millisecond strings, the status code looked up in map, and mType, then asks the
 * hosting activity to close the drawer. mType starts at a default and is replaced by ProcessBean
 * events, which arrive on the main thread only while the fragment is registered between
 * onCreateView and onDestroyView. Date picks are checked against each other, and a conflicting
 * pick is reverted with a one-button dialog.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.view.activity.AttendanceAllActivity;
import com.braravel.my_library.model.LeaveDrawerEvent;
import com.braravel.my_library.model.ProcessBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProcessDrawerFragment extends BaseFragment {

    @BindView(R.id.dr_start_date)
    TextView drStartDate;
    @BindView(R.id.dr_end_date)
    TextView drEndDate;
    @BindView(R.id.dr_all)
    TextView drAll;
    @BindView(R.id.dr_process)
    TextView drProcess;
    @BindView(R.id.dr_yes)
    TextView drYes;
    @BindView(R.id.dr_no)
    TextView drNo;
    @BindView(R.id.dr_revoke)
    TextView drRevoke;
    /**
     * Initial date and allowed range for both pickers, all filled in initDatas.
     */
    private Calendar selectedDate;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Epoch-millisecond strings of the picked dates; null until a date is picked or after reset,
     * and "" after a rejected pick.
     */
    private String start = null;
    private String end = null;
    private String type;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Maps each status label to the status code sent on confirm.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Label of the chip currently chosen; it keys into map when the event is posted.
     */
    private String select;
    /**
     * Default date texts, reused when a pick is rejected and on reset.
     */
    private String mStart;
    private String mEnd;
    private String mType;

    /**
     * Keeps the name from the latest ProcessBean so the next confirm carries it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProcessBean event) {
        mType = event.getName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers before the view is built so events posted during setup reach onMessageEvent;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Only the two date choosers pass through the double-click guard, so a fast double tap cannot
     * open two pickers.
     */
    @OnClick({R.id.dr_choose_start, R.id.dr_choose_end, R.id.dr_all, R.id.dr_process, R.id.dr_yes, R.id.dr_no, R.id.dr_revoke, R.id.dr_reset, R.id.dr_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dr_choose_start:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    chooseStartDate();
                }
                break;
            case R.id.dr_choose_end:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    chooseEndDate();
                }
                break;
            // Each chip case selects its own chip and clears the other four, so exactly one chip
            // is shown as active.
            case R.id.dr_all:
                select(drAll);
                unSelect(drProcess);
                unSelect(drYes);
                unSelect(drNo);
                unSelect(drRevoke);
                select = "全部";
                break;
            case R.id.dr_process:
                unSelect(drAll);
                select(drProcess);
                unSelect(drYes);
                unSelect(drNo);
                unSelect(drRevoke);
                select = "待审核";

                break;
            case R.id.dr_yes:
                unSelect(drAll);
                unSelect(drProcess);
                select(drYes);
                unSelect(drNo);
                unSelect(drRevoke);
                select = "已通过";

                break;
            case R.id.dr_no:
                unSelect(drAll);
                unSelect(drProcess);
                unSelect(drYes);
                select(drNo);
                unSelect(drRevoke);
                select = "已拒绝";
                break;
            case R.id.dr_revoke:
                unSelect(drAll);
                unSelect(drProcess);
                unSelect(drYes);
                unSelect(drNo);
                select(drRevoke);
                select = "已撤销";
                break;
            // Reset restores the default date texts but nulls start and end, so a confirm after
            // reset sends null dates even though the default range is displayed. Zeroing startTime
            // and endTime also turns off the ordering check until both dates are picked again.
            case R.id.dr_reset:
                drStartDate.setText(mStart);
                drEndDate.setText(mEnd);
                select(drAll);
                unSelect(drProcess);
                unSelect(drYes);
                unSelect(drNo);
                unSelect(drRevoke);
                select = "全部";
                start = null;
                end = null;
                startTime = 0;
                endTime = 0;
                break;
            case R.id.dr_sure:
                // Example: after tapping dr_no, select is the rejected label and map.get returns
                // "3", while the all label maps to null. The cast needs the host to be an
                // AttendanceAllActivity; any other host throws ClassCastException.
                EventBus.getDefault().postSticky(new LeaveDrawerEvent(start, end, map.get(select), mType));
                ((AttendanceAllActivity) getActivity()).close();
                break;
        }


    }



    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Defaults are set before the argument check, so a missing or unknown "type" leaves the
        // all filter in select without changing any chip's style here.
        mType = "请假1";
        select = "全部";
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            if (null != type) {
                if (type.equals("1")) {//待审核
                    unSelect(drAll);
                    select(drProcess);
                    unSelect(drYes);
                    unSelect(drNo);
                    unSelect(drRevoke);
                    select = "待审核";

                } else if (type.equals("2")) {//已通过
                    unSelect(drAll);
                    unSelect(drProcess);
                    select(drYes);
                    unSelect(drNo);
                    unSelect(drRevoke);
                    select = "已通过";

                } else if (type.equals("3")) {//已拒绝
                    unSelect(drAll);
                    unSelect(drProcess);
                    unSelect(drYes);
                    select(drNo);
                    unSelect(drRevoke);
                    select = "已拒绝";

                }
            }
        }
    }

    /**
     * Both styling helpers skip null views, which keeps the calls safe if a chip is not bound.
     */
    private void select(TextView textView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#3ECFF5"));
            textView.setBackgroundResource(R.drawable.choose_status_bg);
        }
    }

    private void unSelect(TextView textView) {
        if (textView != null) {
            textView.setTextColor(Color.parseColor("#535353"));
            textView.setBackgroundResource(R.drawable.choose_status_no_bg);
        }
    }

    @Override
    protected void initDatas() {
        // map is rebuilt with clear() first, so running this again does not leave stale entries.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        map.clear();
        map.put("全部", null);
        map.put("待审核", "1");
        map.put("已通过", "2");
        map.put("已拒绝", "3");
        map.put("已撤销", "4");

        selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // mEnd is today's date in yyyy-MM-dd form; mStart comes from DateUtils.getMonthAgo.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        mEnd = simpleDateFormat.format(endDate.getTime());
        mStart = DateUtils.getMonthAgo(Calendar.getInstance().getTime());
        startDate.set(2019, 1, 1);
        // The picker's upper bound is December 31 of the year after the current one.
        endDate.set(Integer.parseInt(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy")) + 1, Calendar.DECEMBER, 31);
        drStartDate.setText(mStart);
        drEndDate.setText(mEnd);
    }

    @Override
    protected int setLayout() {
        return R.layout.leave_drawer;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 开始时间
     */
    private void chooseStartDate() {
        TimePickerView pvTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // startTime holds the date as a yyyyMMddHHmm number; its fields run from most to
                // least significant, so comparing these numbers orders the dates by time.
                start = date.getTime() + "";
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
                startTime = Long.parseLong(format.format(date));
                drStartDate.setText(getTime(date));
                // The check runs only when an end date exists (endTime != 0). On a conflict the
                // text reverts to mStart, startTime goes back to 0, and start becomes "" rather
                // than null.
                if (!compareDate() && endTime != 0) {
                    drStartDate.setText(mStart);
                    popupWindow2("结束时间必须大于开始时间", "好的");
                    startTime = 0;
                    start = "";
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleBgColor(0xFFF7F9F9)
                .setOutSideColor(0x80000000)//遮罩颜色
                .setSubmitColor(0xFF4AD3F6)
                .setCancelColor(0xFF4AD3F6)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .build();

        pvTimePicker.show();
    }

    /**
     * 结束时间
     */
    private void chooseEndDate() {


        // Mirrors chooseStartDate. On a conflict it reverts the end text to mEnd and clears
        // endTime and end, and the check is skipped while no start date has been picked.
        TimePickerView pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                end = date.getTime() + "";
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
                endTime = Long.parseLong(format.format(date));

                drEndDate.setText(getTime(date));
                if (!compareDate() && startTime != 0) {
                    drEndDate.setText(mEnd);
                    popupWindow2("结束时间必须大于开始时间", "好的");
                    endTime = 0;
                    end = "";
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleBgColor(0xFFF7F9F9)
                .setOutSideColor(0x80000000)//遮罩颜色
                .setSubmitColor(0xFF4AD3F6)
                .setCancelColor(0xFF4AD3F6)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .build();

        pvCustomTime.show();
    }

    /**
     * Formats a picked date for display as yyyy-MM-dd and logs its milliseconds.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Zero means "not picked"; the pickers use this to decide whether to compare the dates.
     */
    private long startTime;
    private long endTime;

    /**
     * 比较时间
     */
    private boolean compareDate() {
        // Equal values count as valid, so the start and end may fall on the same day.
        if (startTime <= endTime) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Shows a message dialog with one button: the cancel button and its divider are hidden, and
     * either button just dismisses the dialog.
     */
    private void popupWindow2(String msg, String btnText) {
        View v;
        Dialog dialog;
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(msg);
        btn_sure.setText(btnText);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own background shape show
        // without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The content view is replaced after show(), because AlertDialog installs its own layout
        // when first shown and that would overwrite a view set earlier.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {    //移除
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {    //移除
                dialog.dismiss();
            }
        });
    }
}
