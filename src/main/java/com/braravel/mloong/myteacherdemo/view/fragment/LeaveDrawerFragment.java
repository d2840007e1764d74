/*
 * Acts as a filter drawer for leave-note records: the user picks a start date and an end date with
 * wheel pickers and one status chip, and the confirm button posts a sticky LeaveDrawerEvent, then
 * closes the hosting LeaveNoteActivity. The event carries the start and end dates as
 * epoch-millisecond strings, the status code looked up in map, and type. type starts as a fixed
 * label and is overwritten by any MessageEvent received while the view exists. Picks are checked
 * against each other through compact yyyyMMddHHmm numbers, and a reversed range is undone and
 * reported in a one-button dialog.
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
import com.braravel.mloong.myteacherdemo.view.activity.LeaveNoteActivity;
import com.braravel.my_library.model.LeaveDrawerEvent;
import com.braravel.my_library.model.MessageEvent;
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

public class LeaveDrawerFragment extends BaseFragment {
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
     * Picked dates as epoch-millisecond strings, sent unchanged on confirm; null until a pick is
     * made or after reset, and "" after a pick is rejected.
     */
    private String start=null;
    private String end=null;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Calendar selectedDate;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Picked dates as yyyyMMddHHmm numbers, with the largest unit first so numeric order matches
     * time order; 0 means no valid pick on that side, which skips the range check.
     */
    private long startTime;
    private long endTime;
    /**
     * Default labels shown in the date fields, restored on reset or when a pick is rejected.
     */
    private String mStart;
    private String mEnd;

    // maps the selected status label to the status code sent with the filter event
    private Map<String, String> map = new HashMap<>();
    /**
     * select is the key into map for the highlighted chip; type is passed through to the event
     * as-is.
     */
    private String select;
    private String type;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The last message received before confirm is the type that gets sent.
        type = event.getMessage();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so messages arrive only while the
        // view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The field defaults are set first; the argument check below only changes chip styling and
        // select.
        type = "请假";
        select = "全部";
        if (getArguments() != null) {
            // This local type is separate from the field, so the field keeps its default. Codes
            // 1/4, 2/5 and 3/6 select pending, approved and rejected; any other value or a missing
            // argument leaves the layout's styling and "全部".
            String type = getArguments().getString("type");
            if (type != null) {
                if (type.equals("1") ||type.equals("4")) {
                    unSelect(drAll);
                    select(drProcess);
                    unSelect(drYes);
                    unSelect(drNo);
                    unSelect(drRevoke);
                    select = "待审核";
                } else if (type.equals("2") ||type.equals("5")) {
                    unSelect(drAll);
                    unSelect(drProcess);
                    select(drYes);
                    unSelect(drNo);
                    unSelect(drRevoke);
                    select = "已通过";
                } else if (type.equals("3") ||type.equals("6")) {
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

    @Override
    protected void initDatas() {
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // "全部" maps to null, so confirming with it sends a null status code; the other labels send
        // "1" to "4".
        map.clear();
        map.put("全部", null);
        map.put("待审核", "1");
        map.put("已通过", "2");
        map.put("已拒绝", "3");
        map.put("已撤销", "4");
        selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // mEnd is today as yyyy-MM-dd; mStart comes from DateUtils from the current time.
        mEnd = simpleDateFormat.format(endDate.getTime());
        mStart = DateUtils.getMonthAgo(Calendar.getInstance().getTime());
        // Calendar months are zero-based, so 1 is February. The picker range runs from February 1,
        // 2019 to December 31 of the year after the current one.
        startDate.set(2019, 1, 1);
        endDate.set(Integer.parseInt(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy")) + 1, Calendar.DECEMBER, 31);
        // The labels show defaults while start and end stay null, so confirming without picking
        // sends null dates.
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


    @OnClick({R.id.dr_choose_start, R.id.dr_choose_end, R.id.dr_all, R.id.dr_process, R.id.dr_yes, R.id.dr_no, R.id.dr_reset, R.id.dr_sure, R.id.dr_revoke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dr_choose_start:
                if(!NoDoubleClickUtils.isDoubleClick())
                    chooseStartDate();
                break;
            case R.id.dr_choose_end:
                if(!NoDoubleClickUtils.isDoubleClick())
                    chooseEndDate();
                break;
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
            case R.id.dr_reset:
                drStartDate.setText(mStart);
                drEndDate.setText(mEnd);
                select(drAll);
                unSelect(drProcess);
                unSelect(drYes);
                unSelect(drNo);
                unSelect(drRevoke);
                select = "全部";
                // Clearing the times to 0 stops the next pick from being checked against a
                // previous one.
                start = null;
                end = null;
                startTime = 0;
                endTime = 0;
                break;
            case R.id.dr_sure:
                // Posting as sticky lets a subscriber that registers later still receive the
                // filter. For example, "已通过" sends code "2". The cast requires the host to be a
                // LeaveNoteActivity.
                EventBus.getDefault().postSticky(new LeaveDrawerEvent(start, end, map.get(select), type));
                ((LeaveNoteActivity) getActivity()).close();
                break;
        }
    }

    private void select(TextView tv) {
        // The null check keeps styling from failing when a view is not bound.
        if (tv != null) {
            tv.setTextColor(Color.parseColor("#3ECFF5"));

            tv.setBackgroundResource(R.drawable.choose_status_bg);
        }
    }

    private void unSelect(TextView tv) {
        if (tv != null) {
            tv.setTextColor(Color.parseColor("#535353"));
            tv.setBackgroundResource(R.drawable.choose_status_no_bg);
        }
    }


    private void chooseStartDate() {
        TimePickerView pvTimePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // start stores epoch millis, startTime the compact number, and the label is
                // updated before validation, which may revert it.
                start = date.getTime() + "";
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmm");

                startTime = Long.parseLong(simpleDateFormat1.format(date));
                drStartDate.setText(getTime(date));
                // A check is made only when an end date has been picked. If the start is later,
                // the label reverts to mStart and start becomes "" rather than null.
                if(compareDate()==false&&endTime!=0)
                {
                    drStartDate.setText(mStart);
                    popupWindow2("结束时间必须大于开始时间","好的");
                    startTime=0;
                    start="";
                }

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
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

    private void chooseEndDate() {
        TimePickerView pickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirrors the start picker: millis string, compact number, then the label.
                end = date.getTime() + "";

                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmm");

                endTime = Long.parseLong(simpleDateFormat1.format(date));
                drEndDate.setText(getTime(date));
                // compareDate uses <=, so equal start and end dates are accepted. The check runs
                // only when a start date exists, and a rejected pick leaves end as "".
                if(compareDate()==false&&startTime!=0)
                {
                    drEndDate.setText(mEnd);
                    popupWindow2("结束时间必须大于开始时间","好的");
                    endTime=0;
                    end="";
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleBgColor(0xFFF7F9F9)
                .setOutSideColor(0x80000000)
                .setSubmitColor(0xFF4AD3F6)
                .setCancelColor(0xFF4AD3F6)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .build();

        pickerView.show();
    }

    private String getTime(Date date) {
        // Logs the raw millis and returns the yyyy-MM-dd form used for the labels.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private boolean compareDate() {
        // Returns true when both are 0 or only the end is unset. Callers add their own checks for
        // unset values.
        return startTime <=  endTime;
    }
    private void popupWindow2(String text,String btn) {
        // Builds a one-button dialog from the shared layout. The cancel button and the divider are
        // hidden, and the positive button uses a rounded background.
        AlertDialog.Builder builder= new AlertDialog.Builder(getActivity());
        View v= LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout,null);
        TextView content=v.findViewById(R.id.message);
        Button btn_sure=v.findViewById(R.id.positive);
        Button btn_cancel=v.findViewById(R.id.negtive);
        View line=v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        Dialog dialog=builder.create();
        Window window=dialog.getWindow();
        // A transparent window background lets the layout's own background show without a default
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The content is set after show() because AlertDialog installs its own content on first
        // show and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        // Both buttons only dismiss the dialog. The cancel button is hidden, so in practice only
        // the positive one is used.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
