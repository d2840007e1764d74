/*
 * Runs an overtime application screen: the user picks a start and an end time on one calendar day,
 * types a reason of up to 100 characters, chooses an approver, then submits. Each accepted time
 * pick stores the moment three ways: epoch milliseconds for the server, yyyyMMddHHmm digits for
 * ordering, and yyyyMMdd digits for the same-day rule. When both ends are set and in order,
 * getDays asks the server for the hour count and shows it. getLeader loads approvers into a picker
 * whose choice is saved in SharedPreferences under auId, which commitWork later reads. On any
 * server reply with code 101, the stored token is cleared and a re-login dialog is shown.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.LeaveDaysBean;
import com.braravel.my_library.model.LeaveLeader;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MyLeaveBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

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
 * 加班申请
 */
public class WorkApplyActivity extends BaseActivity {

    @BindView(R.id.awa_start_time)
    TextView awaStartTime;
    @BindView(R.id.awa_end_time)
    TextView awaEndTime;
    @BindView(R.id.awa_work_reason)
    EditText awaWorkReason;
    @BindView(R.id.awa_check_person)
    TextView awaCheckPerson;
    /**
     * Shows the hour total returned by getDays, followed by the hours suffix.
     */
    @BindView(R.id.awa_all_time)
    TextView awaAllTime;
    /**
     * Character counter in the form n/100, kept in step with the reason field by the watcher in
     * processLogic.
     */
    @BindView(R.id.awa_patch_number)
    TextView awaPatchNumber;

    /**
     * startTime and endTime hold yyyyMMddHHmm digits, startDay and endDay hold yyyyMMdd digits,
     * and start and end hold epoch milliseconds for the requests; zero in the digit fields means
     * that end is not set.
     */
    private long startTime, endTime, startDay, endDay, start, end;
    /**
     * Holds the hour count parsed from the getDays reply, despite its name.
     */
    private float days;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Display strings in the same order as the server's approver list, so a picker index selects
     * both the label and the matching auditUserId.
     */
    private List<String> leaders = new ArrayList<>();
    /**
     * startDate and endDate bound both time pickers; selectedDate is the moment each picker first
     * shows.
     */
    private Calendar startDate, endDate, selectedDate;

    @Override
    protected int setLayout() {
        return R.layout.activity_work_apply;
    }

    @Override
    protected void processLogic() {
        //输入框不能输入空格和换行
        setEditTextInputSpace(awaWorkReason);
        //设置EditText改变监听
        awaWorkReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputed after every edit, including deletions, so the counter always matches the
            // current length; the 100 limit itself comes from the LengthFilter in
            // setEditTextInputSpace.
            @Override
            public void afterTextChanged(Editable s) {
                //内容改变时显示已输入的字数，最多100


                if (s.length() == 0) {
                    awaPatchNumber.setText("0/100");
                } else {
                    awaPatchNumber.setText(s.length() + "/100");
                }
            }
        });


    }

    @Override
    protected void initDatas() {
        // This SharedPreferences file stores auId, token and isFirstLogin; the editor is reused by
        // every response handler, so it must exist before any request returns.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // Calendar months count from 0, so month index 1 here is February and index 11 below is
        // December.
        startDate.set(2019, 1, 1);
        // The upper bound is December 31 of the year after the current one, taken from the current
        // time formatted as yyyy plus one.
        endDate.set(Integer.parseInt(DateUtils.getDateToString(System.currentTimeMillis(), "yyyy")) + 1, 11, 31);
        // Records an analytics event each time this screen's data is set up.
        MobclickAgent.onEvent(this, "overtimeApply");
    }

    /**
     * Every action except back is skipped when NoDoubleClickUtils reports a repeated tap, so one
     * tap opens at most one picker or sends one request.
     */
    @OnClick({R.id.awa_back, R.id.awa_choose_start_time, R.id.awa_choose_end_time, R.id.awa_choose_check_person, R.id.awa_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.awa_back:
                finish();
                break;
            case R.id.awa_choose_start_time:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    chooseStartDate();
                }
                break;
            case R.id.awa_choose_end_time:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    chooseEndDate();
                }
                break;
            case R.id.awa_choose_check_person:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    getLeader();
                }
                break;
            // The checks run in the order start, end, reason, approver, so only the first missing
            // field gets a dialog. A time or approver still showing the placeholder text counts as
            // empty.
            case R.id.awa_commit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (awaStartTime.getText().equals("请选择")) {
                        popupWindow2("开始时间不能为空，请选择", "好的");
                        return;
                    }
                    if (awaEndTime.getText().equals("请选择")) {
                        popupWindow2("结束时间不能为空，请选择", "好的");
                        return;
                    }
                    if (awaWorkReason.getText().length() <= 0) {
                        popupWindow2("加班原因不能为空，请填写", "好的");
                        return;
                    }
                    if (awaCheckPerson.getText().equals("请选择")) {
                        popupWindow2("审核人不能为空，请选择", "好的");
                        return;
                    }
                    // Sends the epoch-millisecond values rather than the displayed text. The
                    // approver id comes from SharedPreferences, where the approver picker stored
                    // it, and is empty if nothing was ever picked.
                    commitWork(start + "", end + "", awaWorkReason.getText().toString(), sp.getString("auId", ""));
                }
                break;
        }
    }

    private void commitWork(String startTime, String end, String remark, String check) {

        Map<String, String> map = new HashMap<>();
        map.put("startDate", startTime);
        map.put("endDate", end);
        map.put("remark", remark);
        map.put("approverId", check);
        // The callback may arrive off the main thread, so every UI change below is posted through
        // runOnUiThread.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.workAdd, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(WorkApplyActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a final local for the posted
                // Runnable.
                final String result = response.body().string();
                Log.i("jiaban", "onResponse: " + result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any reply that does not begin exactly with the code key, such as an HTML
                        // error page or JSON with leading whitespace, is treated as a network
                        // error.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(WorkApplyActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        // The reply is parsed twice: first into ResponseBean to read code and msg,
                        // then into the bean that matches a success.
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            //code  0
                            MyLeaveBean bean = gson.fromJson(result, MyLeaveBean.class);
                            // A success with no data leaves the user on this screen with no
                            // message.
                            if (bean.getData() == null) {
                                return;
                            }
                            Intent intent = new Intent(WorkApplyActivity.this, LeaveSuccessActivity.class);
                            intent.putExtra("type", "work");
                            // The new record id is passed as a string, and type work lets the
                            // success screen tell overtime apart from other applications.
                            intent.putExtra("leaveId", bean.getData().getResult() + "");
                            startActivity(intent);
                            finish();
                        } else if (responseBean.getCode() == 101) {
                            // Code 101 means the session is invalid; clearing the token and
                            // setting isFirstLogin makes the dialog's route to NavActivity start
                            // again as a fresh login.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            ToastUtils.getInstance(WorkApplyActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });

            }
        });
    }

    /**
     * 获取时间
     */
    private String getTime(Date date) {
        // Returns the pick as yyyy-MM-dd HH:mm for the label; the log line only traces the raw
        // milliseconds.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Packs the date digits into one long, so later days always give larger numbers; two picks on
     * the same day give equal values whatever their times.
     */
    private long getDay(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return Long.parseLong(format.format(date));
    }

    /**
     * Comparing yyyyMMddHHmm longs follows time order because the fields run from largest to
     * smallest unit: 0900 versus 1800 in the last four digits gives true. Equal times also pass.
     */
    private boolean compareDate() {
        return startTime <= endTime;
    }

    /**
     * 开始时间选择
     */
    private void chooseStartDate() {
        TimePickerView pvTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startDay = getDay(date);
                // One application covers a single calendar day. The check only applies once the
                // other end has a day, and a rejected pick clears the start so the next pick
                // is checked freshly.
                if (((endDay != 0) && (startDay != endDay))) {
                    popupWindow2("一次只能申请加班一天", "好的");
                    startDay = 0;
                    startTime = 0;
                    awaStartTime.setTextColor(Color.parseColor("#ffbabdc2"));
                    awaStartTime.setText("请选择");
                } else {
                    // start is updated only when the same-day rule accepts the pick.
                    start = date.getTime();

                    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmm");
                    // For example, 18:05 gives digits ending in 1805, while the label below shows
                    // 18:05.
                    startTime = Long.parseLong(sf.format(date));
                    awaStartTime.setTextColor(Color.parseColor("#ff1f2122"));
                    awaStartTime.setText(getTime(date));
                    // Ordering is checked only when the end is already set. A failed check resets
                    // startTime and the label, which the commit handler relies on, but leaves
                    // startDay, so the next start pick is still held to the end's day.
                    if (!compareDate() && endTime != 0) {
                        awaStartTime.setTextColor(Color.parseColor("#ffbabdc2"));
                        awaStartTime.setText("请选择");
                        popupWindow2("结束时间必须大于开始时间", "好的");
                        startTime = 0;
                        return;
                    }
                    // Asks for the hour total only when both ends are set and in order.
                    if (compareDate() && endTime != 0 && !awaStartTime.getText().equals("请选择")) {
                        getDays(start + "", end + "");
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setLabel("年", "月", "日", "时", "分", "")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleBgColor(0XFFF7F9F9)//标题背景颜色
                .setOutSideColor(Integer.MIN_VALUE)//外部遮罩颜色
                .setSubmitColor(0XFF4AD3F6)//确定按钮文字颜色
                .setCancelColor(0XFF4AD3F6)//取消按钮文字颜色
                .setSubCalSize(16)//按钮文字大小
                .setOutSideCancelable(true)//点击外部dismiss
                .build();
        // A new picker is built on each call, and it opens at selectedDate, the time this screen's
        // data was set up.
        pvTimePicker.show();
    }

    /**
     * 结束时间选择
     */
    private void chooseEndDate() {
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // endDay is set before the check so the comparison uses the new pick.
                endDay = getDay(date);
                // This mirrors the start picker's same-day rule. A rejected end pick clears the
                // end.
                if (((startDay != 0) && (startDay != endDay))) {
                    popupWindow2("一次只能申请加班一天", "好的");
                    endDay = 0;
                    endTime = 0;
                    awaEndTime.setTextColor(Color.parseColor("#ffbabdc2"));
                    awaEndTime.setText("请选择");
                } else {
                    // Mirrors the start picker: end, endTime and the label change only for a
                    // same-day pick.
                    end = date.getTime();
                    SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmm");
                    endTime = Long.parseLong(sf.format(date));
                    awaEndTime.setTextColor(Color.parseColor("#ff1f2122"));
                    awaEndTime.setText(getTime(date));
                    // An end earlier than the start is rejected only when a start exists; endDay
                    // keeps the rejected pick's day.
                    if (!compareDate() && startTime != 0) {
                        awaEndTime.setTextColor(Color.parseColor("#ffbabdc2"));
                        awaEndTime.setText("请选择");
                        popupWindow2("结束时间必须大于开始时间", "好的");
                        endTime = 0;
                        return;
                    }
                    // The same hour request as the start picker, so whichever end is picked second
                    // triggers it.
                    if (compareDate() && startTime != 0 && !awaEndTime.getText().equals("请选择")) {
                        getDays(start + "", end + "");
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                .setLabel("年", "月", "日", "时", "分", "")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleBgColor(0XFFF7F9F9)//标题背景颜色
                .setOutSideColor(Integer.MIN_VALUE)//外部遮罩颜色
                .setSubmitColor(0XFF4AD3F6)//确定按钮文字颜色
                .setCancelColor(0XFF4AD3F6)//取消按钮文字颜色
                .setSubCalSize(16)//按钮文字大小
                .setOutSideCancelable(true)//点击外部dismiss
                .build();
        pickerView.show();
    }

    /**
     * Sends both epoch-millisecond strings as query parameters and lets the server compute the
     * overtime length.
     */
    private void getDays(String startTime, String end) {
        if (startTime == null || end == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("startDate", startTime);
        map.put("endDate", end);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.workDay, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(WorkApplyActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjiatianshu", "onResponse: " + result);
                // Unlike commitWork, the format check runs before posting to the UI thread, so bad
                // replies post only a toast.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(WorkApplyActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            // 获取成功
                            LeaveDaysBean bean = gson.fromJson(result, LeaveDaysBean.class);

                            // The result is turned into a string and then parsed, so a numeric or
                            // a text value both work. A result of 2.5 shows as 2.5 followed by the
                            // hours suffix.
                            days = Float.parseFloat(bean.getData().getResult() + "");

                            awaAllTime.setText(days + "小时");
                        } else if (responseBean.getCode() == 1 && responseBean.getMsg().equals("结束时间要大于开始时间")) {
                            awaEndTime.setTextColor(Color.parseColor("#ffbabdc2"));
                            awaEndTime.setText("请选择");
                            popupWindow2("结束时间不能小于开始时间，请重新选择", "好的");
                            // The label and endTime are reset so submission is blocked until a new
                            // end is picked.
                            endTime = 0;
                        } else if (responseBean.getCode() == 101) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            ToastUtils.getInstance(WorkApplyActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the approver list on each tap, so the picker always shows the server's current list.
     */
    private void getLeader() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.leaveLeader, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(WorkApplyActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                if (!result.startsWith("{\"code\":")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(WorkApplyActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            final LeaveLeader bean = gson.fromJson(result, LeaveLeader.class);

                            // Cleared first so repeated taps do not add duplicates; each entry
                            // reads as name followed by job name in brackets.
                            leaders.clear();

                            for (int i = 0; i < bean.getData().getResult().size(); i++) {
                                leaders.add(bean.getData().getResult().get(i).getUserName() + "(" + bean.getData().getResult().get(i).getJobName() + ")");
                            }

                            // The listener captures this request's bean, so the chosen index is
                            // looked up in the same list that built the labels.
                            final OptionsPickerView<String> mOptionsPickerView = new OptionsPickerBuilder(WorkApplyActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                    //返回的分别是三个级别的选中位置
                                    if (leaders.isEmpty()) {
                                        return;
                                    }
                                    String tx = leaders.get(options1);
                                    // Stores the approver id as a string; commitWork reads it back
                                    // from SharedPreferences rather than from a field.
                                    editor.putString("auId",bean.getData().getResult().get(options1).getAuditUserId()+"").commit();

                                    awaCheckPerson.setTextColor(Color.parseColor("#ff1f2122"));
                                    awaCheckPerson.setText(tx);
                                }
                            })
                                    .setTitleBgColor(0XFFF7F9F9)//标题背景颜色
                                    .setOutSideColor(Integer.MIN_VALUE)//外部遮罩颜色
                                    .setSubmitColor(0XFF4AD3F6)//确定按钮文字颜色
                                    .setCancelColor(0XFF4AD3F6)//取消按钮文字颜色
                                    .setSubCalSize(16)
                                    .setOutSideCancelable(true)//点击外部dismiss
                                    .build();
                            // Only the first level of the picker is filled, so only options1
                            // carries a choice.
                            mOptionsPickerView.setPicker(leaders);
                            mOptionsPickerView.show();
                        } else if (responseBean.getCode() == 101) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            ToastUtils.getInstance(WorkApplyActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }


    /**
     * Shows a blocking single-button dialog: it cannot be dismissed by back or an outside tap, and
     * its button leaves this screen for NavActivity.
     */
    private void popupWindow3(String text, String btn) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and its divider are hidden, leaving one full-width confirm button.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);


        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout's own drawable set the dialog's
        // look.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The inflated view replaces the dialog's content only after show(), and the listeners
        // below are attached to that view.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WorkApplyActivity.this, NavActivity.class));
                dialog.dismiss();
                // Posts a sticky event so a subscriber that registers later still receives it,
                // then finishes this activity so it is not kept on the back stack.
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


    /**
     * Shows the same single-button dialog as popupWindow3, but it stays cancelable and its button
     * only dismisses it, so the user remains on this screen.
     */
    private void popupWindow2(String text, String btn) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);


        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * 设置EditText输入框不能输入空格和换行，最多100字
     */
    public static void setEditTextInputSpace(EditText editText) {
        // Returning an empty string drops the inserted text and null keeps it. Only an insertion
        // that is exactly one space or one newline is dropped, so pasted text such as a b passes
        // whole.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };
        // setFilters replaces any filters already on the field; the length filter caps input at
        // 100 characters, matching the counter.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(100)});
    }
}
