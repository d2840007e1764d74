/*
 * Lets a user fill in and submit a leave request with a type, a day range or one day with hours, a
 * reason, up to three images and an approver. Each picker callback writes one of the shared fields
 * (typeId, startDay, endDay, startHour, endHour, approverId, images) and refreshes its row. The
 * time pickers then call getDays, which asks for the length only once the current mode's times are
 * all set. Submitting runs commitCheck, then upLoad when images exist, then commitLeave, with the
 * loading dialog open until the last step ends. Every network callback hands its body to the UI
 * thread, treats a body not starting with a code field as a network error, and sends codes 100 and
 * 101 to relogin.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.LeaveDaysBean;
import com.braravel.my_library.model.LeaveLeader;
import com.braravel.my_library.model.MyLeaveBean;
import com.braravel.my_library.model.OddDaysBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.UpLoadFileBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;


/**
 * 请假申请
 * Whole-day leave (levelType 1) picks a start and an end day; hourly leave (levelType 2) picks one
 * day and a start and end hour. The length is asked from leaveDay, up to three images go to
 * uploadFile, and newLeave returns the id that LeaveSuccessActivity opens with type "leave".
 */
public class MyLeaveActivity extends BaseActivity {

    @BindView(R.id.aml_type)
    TextView amlType;
    @BindView(R.id.aml_choose_type)
    RelativeLayout amlChooseType;
    @BindView(R.id.aml_start_time)
    TextView amlStartTime;
    @BindView(R.id.aml_choose_start_time)
    RelativeLayout amlChooseStartTime;
    @BindView(R.id.aml_end_time)
    TextView amlEndTime;
    @BindView(R.id.aml_choose_end_time)
    RelativeLayout amlChooseEndTime;
    @BindView(R.id.aml_reason)
    EditText amlReason;
    @BindView(R.id.aml_img_add)
    RelativeLayout amlImgAdd;
    @BindView(R.id.aml_check_person)
    TextView amlCheckPerson;
    @BindView(R.id.aml_choose_check_person)
    RelativeLayout amlChooseCheckPerson;
    @BindView(R.id.aml_commit)
    Button amlCommit;
    @BindView(R.id.aml_all_time)
    TextView amlAllTime;
    @BindView(R.id.aml_choose_type_de)
    ImageView amlChooseTypeDe;
    @BindView(R.id.aml_choose_type_ch)
    ImageView amlChooseTypeCh;
    @BindView(R.id.aml_choose_start_time_de)
    ImageView amlChooseStartTimeDe;
    @BindView(R.id.aml_choose_start_time_ch)
    ImageView amlChooseStartTimeCh;
    @BindView(R.id.aml_choose_end_time_de)
    ImageView amlChooseEndTimeDe;
    @BindView(R.id.aml_choose_end_time_ch)
    ImageView amlChooseEndTimeCh;
    @BindView(R.id.aml_choose_check_person_de)
    ImageView amlChooseCheckPersonDe;
    @BindView(R.id.aml_choose_check_person_ch)
    ImageView amlChooseCheckPersonCh;
    @BindView(R.id.aml_img1)
    RelativeLayout amlImg1;
    @BindView(R.id.aml_img2)
    RelativeLayout amlImg2;
    @BindView(R.id.aml_img3)
    RelativeLayout amlImg3;
    @BindView(R.id.aml_image1)
    ImageView amlImage1;
    @BindView(R.id.aml_image2)
    ImageView amlImage2;
    @BindView(R.id.aml_image3)
    ImageView amlImage3;
    @BindView(R.id.aml_day)
    RadioButton amlDay;
    @BindView(R.id.aml_hour)
    RadioButton amlHour;
    /**
     * Remaining-hours line, visible only after getOddTime answers for a 调休 pick.
     */
    @BindView(R.id.aml_odd_time)
    TextView amlOddTime;
    /**
     * Length row in days, shown in whole-day mode; amlAllTimeHour is its hourly twin, and
     * setLevelType shows exactly one of the two.
     */
    @BindView(R.id.aml_all_time_unit_day)
    LinearLayout amlAllTimeDay;
    @BindView(R.id.aml_all_time_unit_hour)
    LinearLayout amlAllTimeHour;
    /**
     * Start and end hour buttons, visible together with amlChooseLine only in hourly mode.
     */
    @BindView(R.id.aml_choose_hour)
    LinearLayout amlChooseHour;
    @BindView(R.id.aml_choose_line)
    View amlChooseLine;
    @BindView(R.id.aml_start_hour)
    TextView amlStartHour;
    @BindView(R.id.aml_end_hour)
    TextView amlEndHour;
    @BindView(R.id.aml_all_time_hour)
    TextView amlAllHour;

    /**
     * Request code for the image selector; onActivityResult reads only results carrying it.
     */
    private static final int REQUEST_CODE = 0x00000011;
    /**
     * Leave-type label to typeId, the same ids LeaveDetailActivity shows.
     */
    private Map<String, String> typeMap = new LinkedHashMap<>();
    /**
     * Labels in typeMap's insertion order, so picker row i is types.get(i) and maps back to an id
     * through typeMap.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Display strings "name(job)" rebuilt on each leaveLeader reply, index-aligned with that
     * reply's result list so a picked row gives the matching approver.
     */
    private List<String> leaders = new ArrayList<>();
    /**
     * Local paths of the picked images, three at most; slot i shows images.get(i).
     */
    private List<String> images = new ArrayList<>();
    /**
     * Empty until a type is picked; commitCheck refuses to submit while it is empty, and the value
     * "10" also triggers the remaining-hours lookup.
     */
    private String typeId = "";
    /**
     * Audit user id of the picked approver as text, empty until chosen; setLevelType leaves it and
     * typeId untouched.
     */
    private String approverId = "";
    /**
     * 1 整天假, 2 小时假.
     */
    private int levelType = 1;
    /**
     * yyyy-MM-dd days and HH:mm hours; "" while not picked.
     */
    private String startDay = "", endDay = "", startHour = "", endHour = "";
    /**
     * Earliest and latest days the day picker offers; both are set once in initDatas.
     */
    private Calendar startDate, endDate;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_leave;
    }

    @Override
    protected void initDatas() {
        // Insertion order here is the order the type picker lists, since typeMap is a
        // LinkedHashMap.
        typeMap.put("事假", "1");
        typeMap.put("病假", "2");
        typeMap.put("年假", "4");
        typeMap.put("婚假", "5");
        typeMap.put("产假", "6");
        typeMap.put("陪产假", "7");
        typeMap.put("丧假", "8");
        typeMap.put("哺乳假", "9");
        typeMap.put("调休", "10");
        types.addAll(typeMap.keySet());
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // Day picker lower bound; set only changes the date fields, and the time of day kept from
        // getInstance does not matter because only the date is formatted.
        startDate.set(2019, 1, 1);
        // Upper bound is the last day of next year, as Calendar months count from 0 so 11 is
        // December; e.g. run in year Y, the last pickable day is Y+1-12-31.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 1, 11, 31);
    }

    @Override
    protected void processLogic() {
        WorkApplyActivity.setEditTextInputSpace(amlReason);
        // Both text rows start on the placeholder with the chosen icon hidden; setChosen swaps
        // them later.
        amlType.setText("请选择");
        amlCheckPerson.setText("请选择");
        amlChooseTypeCh.setVisibility(View.GONE);
        amlChooseCheckPersonCh.setVisibility(View.GONE);
        amlOddTime.setVisibility(View.GONE);
        // setLevelType(1) checks the day button and sets the day-mode rows, so the first layout
        // matches levelType's initial value.
        setLevelType(1);
        // With no images yet this hides all three slots and shows the add button.
        showImages();
    }

    @OnClick({R.id.aml_back, R.id.aml_choose_type, R.id.aml_choose_start_time, R.id.aml_choose_end_time,
            R.id.aml_img_add, R.id.aml_choose_check_person, R.id.aml_commit, R.id.aml_day, R.id.aml_hour,
            R.id.aml_start_hour, R.id.aml_end_hour, R.id.aml_img_delete1, R.id.aml_img_delete2, R.id.aml_img_delete3})
    public void onViewClicked(View view) {
        // Pickers, the image selector and network actions are skipped when NoDoubleClickUtils
        // reports a double click; back, mode and delete taps act at once.
        switch (view.getId()) {
            case R.id.aml_back:
                finish();
                break;
            case R.id.aml_choose_type:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    chooseType();
                }
                break;
            case R.id.aml_day:
                // A tap on the checked button must not clear what was picked.
                if (levelType != 1) {
                    setLevelType(1);
                }
                break;
            case R.id.aml_hour:
                if (levelType != 2) {
                    setLevelType(2);
                }
                break;
            case R.id.aml_choose_start_time:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    chooseDay(true);
                }
                break;
            case R.id.aml_choose_end_time:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    chooseDay(false);
                }
                break;
            case R.id.aml_start_hour:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    chooseHour(true);
                }
                break;
            case R.id.aml_end_hour:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    chooseHour(false);
                }
                break;
            case R.id.aml_img_add:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The selector may return at most the free slots, e.g. with one image kept it
                    // allows two more; onActivityResult caps the list at three regardless.
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(false)
                            .setViewImage(true)
                            .setMaxSelectCount(3 - images.size())
                            .start(this, REQUEST_CODE);
                }
                break;
            // Delete buttons map to list indexes 0 to 2; showImages then shifts later images down
            // one slot.
            case R.id.aml_img_delete1:
                removeImage(0);
                break;
            case R.id.aml_img_delete2:
                removeImage(1);
                break;
            case R.id.aml_img_delete3:
                removeImage(2);
                break;
            case R.id.aml_choose_check_person:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    getLeader();
                }
                break;
            case R.id.aml_commit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    commitCheck();
                }
                break;
        }
    }

    /**
     * Switches between whole-day and hourly leave; every picked time and the length are cleared.
     */
    private void setLevelType(int level) {
        levelType = level;
        // The two buttons need not share a RadioGroup, so both are set here.
        amlDay.setChecked(level == 1);
        amlHour.setChecked(level == 2);
        // The day and hour strings are emptied so getDays cannot send a range chosen in the other
        // mode, and both length rows fall back to "0".
        startDay = "";
        endDay = "";
        startHour = "";
        endHour = "";
        resetText(amlStartTime, amlChooseStartTimeDe, amlChooseStartTimeCh);
        resetText(amlEndTime, amlChooseEndTimeDe, amlChooseEndTimeCh);
        amlStartHour.setText("开始时间");
        amlEndHour.setText("结束时间");
        amlAllTime.setText("0");
        amlAllHour.setText("0");
        // Whole-day mode shows the end-day row and the days length; hourly mode hides the end day,
        // since endDay then follows the start day, and shows the hour row and the hours length.
        if (level == 1) {
            amlChooseEndTime.setVisibility(View.VISIBLE);
            amlChooseHour.setVisibility(View.GONE);
            amlChooseLine.setVisibility(View.GONE);
            amlAllTimeDay.setVisibility(View.VISIBLE);
            amlAllTimeHour.setVisibility(View.GONE);
        } else {
            amlChooseEndTime.setVisibility(View.GONE);
            amlChooseHour.setVisibility(View.VISIBLE);
            amlChooseLine.setVisibility(View.VISIBLE);
            amlAllTimeDay.setVisibility(View.GONE);
            amlAllTimeHour.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts a row back in its unpicked look: placeholder text and colour, with the de icon shown
     * and the ch icon hidden.
     */
    private void resetText(TextView textView, ImageView de, ImageView ch) {
        textView.setTextColor(Color.parseColor("#ffbabdc2"));
        textView.setText("请选择");
        de.setVisibility(View.VISIBLE);
        ch.setVisibility(View.GONE);
    }

    /**
     * Opposite of resetText: shows the picked text in the darker colour and swaps the de icon for
     * the ch icon.
     */
    private void setChosen(TextView textView, String text, ImageView de, ImageView ch) {
        textView.setTextColor(Color.parseColor("#ff1f2122"));
        textView.setText(text);
        de.setVisibility(View.GONE);
        ch.setVisibility(View.VISIBLE);
    }

    private void chooseType() {
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes types, which holds exactly typeMap's keys, so the lookup always
                // finds a non-null id.
                String label = types.get(options1);
                typeId = typeMap.get(label);
                setChosen(amlType, label, amlChooseTypeDe, amlChooseTypeCh);
                // Only 调休 draws on the remaining paid hours, so only then are they shown.
                if (typeId.equals("10")) {
                    getOddTime();
                } else {
                    // Picking any other type hides a line left from an earlier 调休 pick.
                    amlOddTime.setVisibility(View.GONE);
                }
            }
        })
                .setTitleBgColor(0XFFF7F9F9)
                .setOutSideColor(Integer.MIN_VALUE)
                .setSubmitColor(0XFF4AD3F6)
                .setCancelColor(0XFF4AD3F6)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .build();
        // Only one column is filled, so the second and third option indexes in the callback are
        // ignored.
        pickerView.setPicker(types);
        pickerView.show();
    }

    /**
     * Picks a day. In hourly leave the start day is the only day, so it is also the end day.
     */
    private void chooseDay(final boolean isStart) {
        // Day picker with only year, month and day columns, limited to startDate..endDate and
        // opening on today.
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // yyyy-MM-dd is zero-padded and fixed width, so String.compareTo orders days
                // correctly, e.g. "...-03-09" sorts before "...-03-10" because '0' < '1' at the
                // first differing digit.
                String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (isStart) {
                    // A start after the picked end is refused in whole-day mode; the same day
                    // passes, so a one-day leave has equal start and end. Hourly mode skips the
                    // check because endDay is rewritten just below.
                    if (levelType == 1 && !endDay.equals("") && day.compareTo(endDay) > 0) {
                        showNotice("结束时间必须大于开始时间", "好的");
                        // The rejected pick changes no field and does not call getDays.
                        return;
                    }
                    startDay = day;
                    if (levelType == 2) {
                        // Hourly leave lies within one day, so endDay mirrors the start and
                        // getDays and commitLeave still have both dates.
                        endDay = day;
                    }
                    setChosen(amlStartTime, day, amlChooseStartTimeDe, amlChooseStartTimeCh);
                } else {
                    // An end before the start is refused and the old endDay kept; an end equal to
                    // the start passes.
                    if (!startDay.equals("") && day.compareTo(startDay) < 0) {
                        showNotice("结束时间必须大于开始时间", "好的");
                        return;
                    }
                    endDay = day;
                    setChosen(amlEndTime, day, amlChooseEndTimeDe, amlChooseEndTimeCh);
                }
                // Runs after every accepted pick; getDays itself waits until the needed values are
                // all present.
                getDays();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setTitleBgColor(0XFFF7F9F9)
                .setOutSideColor(Integer.MIN_VALUE)
                .setSubmitColor(0XFF4AD3F6)
                .setCancelColor(0XFF4AD3F6)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .build();
        pickerView.show();
    }

    private void chooseHour(final boolean isStart) {
        // Hour picker with only hour and minute columns and no range, so any time of day can be
        // picked.
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // HH:mm is zero-padded 24-hour text, so compareTo orders times, e.g. "09:30" sorts
                // before "13:00".
                String hour = new SimpleDateFormat("HH:mm").format(date);
                if (isStart) {
                    // Unlike days, equal times are refused on both sides, so a 09:00 start cannot
                    // pair with a 09:00 end.
                    if (!endHour.equals("") && hour.compareTo(endHour) >= 0) {
                        showNotice("结束时间必须大于开始时间", "好的");
                        return;
                    }
                    startHour = hour;
                    amlStartHour.setText(hour);
                } else {
                    if (!startHour.equals("") && hour.compareTo(startHour) <= 0) {
                        showNotice("结束时间必须大于开始时间", "好的");
                        return;
                    }
                    endHour = hour;
                    amlEndHour.setText(hour);
                }
                getDays();
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setDate(Calendar.getInstance())
                .setTitleBgColor(0XFFF7F9F9)
                .setOutSideColor(Integer.MIN_VALUE)
                .setSubmitColor(0XFF4AD3F6)
                .setCancelColor(0XFF4AD3F6)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .build();
        pickerView.show();
    }

    /**
     * Asks leaveDay for the length once every needed time is picked: days for whole-day leave,
     * hours for hourly leave.
     */
    private void getDays() {
        // Both days are required in either mode; in hourly mode endDay already equals the start
        // day, so this waits only for the day pick.
        if (startDay.equals("") || endDay.equals("")) {
            return;
        }
        if (levelType == 2 && (startHour.equals("") || endHour.equals(""))) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // levelType goes as "1" or "2"; the hours are added only in hourly mode.
        map.put("levelType", levelType + "");
        map.put("startDate", startDay);
        map.put("endDate", endDay);
        if (levelType == 2) {
            map.put("startTime", startHour);
            map.put("endTime", endHour);
        }
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.leaveDay, this, map, new Callback() {
            // A failed request only shows a toast and keeps the last length shown.
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MyLeaveActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, and views are touched only inside
                // runOnUiThread.
                final String result = response.body().string();
                Log.i("qingjiatianshu", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any body without this prefix is treated as a network error rather than
                        // parsed.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MyLeaveActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        // Parsed once as ResponseBean to read code and msg, then again as the
                        // specific bean on success.
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            LeaveDaysBean bean = gson.fromJson(result, LeaveDaysBean.class);
                            // A success without data leaves the previous length shown.
                            if (bean.getData() == null) {
                                return;
                            }
                            String length = formatNumber(bean.getData().getResult());
                            // Whole-day replies fill the days row and hourly replies the hours
                            // row, e.g. a result of 1.5 shows as "1.5" and 2.0 as "2".
                            if (levelType == 1) {
                                amlAllTime.setText(length);
                            } else {
                                amlAllHour.setText(length);
                            }
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            // Codes 100 and 101 send the user to log in again instead of showing
                            // msg.
                            relogin();
                        } else {
                            ToastUtils.getInstance(MyLeaveActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the remaining paid hours that 调休 may use.
     */
    private void getOddTime() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.leaveOddDay, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MyLeaveActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MyLeaveActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            OddDaysBean bean = gson.fromJson(result, OddDaysBean.class);
                            // Missing data or result counts as zero hours, so the line still
                            // appears as "剩余调休0小时".
                            double hours = 0;
                            if (bean.getData() != null && bean.getData().getResult() != null) {
                                hours = bean.getData().getResult();
                            }
                            amlOddTime.setVisibility(View.VISIBLE);
                            amlOddTime.setText("剩余调休" + formatNumber(hours) + "小时");
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            relogin();
                        } else {
                            ToastUtils.getInstance(MyLeaveActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    private String formatNumber(double value) {
        // A value equal to its long cast is whole and printed without the ".0" that double text
        // adds: 3.0 gives "3", while 2.5 stays "2.5".
        if (value == (long) value) {
            return (long) value + "";
        }
        return value + "";
    }

    /**
     * Fetches the approvers on each tap and opens a one-column picker over them; choosing a row
     * sets approverId and the approver row.
     */
    private void getLeader() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.leaveLeader, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MyLeaveActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MyLeaveActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            final LeaveLeader bean = gson.fromJson(result, LeaveLeader.class);
                            // Cleared first so repeated taps do not append a second copy of the
                            // list.
                            leaders.clear();
                            for (int i = 0; i < bean.getData().getResult().size(); i++) {
                                leaders.add(bean.getData().getResult().get(i).getUserName() + "(" + bean.getData().getResult().get(i).getJobName() + ")");
                            }
                            OptionsPickerView<String> pickerView = new OptionsPickerBuilder(MyLeaveActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                    // bean is the final reply captured by this callback, so
                                    // options1 indexes the same list leaders was built from.
                                    approverId = bean.getData().getResult().get(options1).getAuditUserId() + "";
                                    setChosen(amlCheckPerson, leaders.get(options1), amlChooseCheckPersonDe, amlChooseCheckPersonCh);
                                }
                            })
                                    .setTitleBgColor(0XFFF7F9F9)
                                    .setOutSideColor(Integer.MIN_VALUE)
                                    .setSubmitColor(0XFF4AD3F6)
                                    .setCancelColor(0XFF4AD3F6)
                                    .setSubCalSize(16)
                                    .setOutSideCancelable(true)
                                    .build();
                            pickerView.setPicker(leaders);
                            pickerView.show();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            relogin();
                        } else {
                            ToastUtils.getInstance(MyLeaveActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks the fields in form order and stops at the first empty one with its notice; only when
     * all pass does it open the loading dialog and send.
     */
    private void commitCheck() {
        if (typeId.equals("")) {
            showNotice("请假类型不能为空，请选择", "好的");
            return;
        }
        if (startDay.equals("")) {
            showNotice("开始时间不能为空，请选择", "好的");
            return;
        }
        // The end day is demanded only in whole-day mode; in hourly mode it was copied from the
        // start day.
        if (levelType == 1 && endDay.equals("")) {
            showNotice("结束时间不能为空，请选择", "好的");
            return;
        }
        if (levelType == 2 && (startHour.equals("") || endHour.equals(""))) {
            showNotice("请选择请假的开始和结束时间", "好的");
            return;
        }
        // Only an empty reason is refused; the length counts every character typed.
        if (amlReason.getText().length() <= 0) {
            showNotice("请假原因不能为空，请填写", "好的");
            return;
        }
        if (approverId.equals("")) {
            showNotice("审核人不能为空，请选择", "好的");
            return;
        }
        // The dialog opened here is closed by whichever of upLoad or commitLeave ends the chain,
        // on success or failure.
        uploadshowloading();
        if (images.size() > 0) {
            upLoad();
        } else {
            // Without images an empty image string is submitted.
            commitLeave("");
        }
    }

    /**
     * Sends every picked image in one uploadFile request ("files" parts, type 1) and commits with
     * the returned urls joined by commas.
     */
    private void upLoad() {
        HttpUtils.doFiles(ApiUtil.BaseURL + ApiUtil.uploadFile, this, "files", images, "1", new Callback() {
            // On failure the dialog is closed and nothing is posted.
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(MyLeaveActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjiatupian", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            loadDiss();
                            ToastUtils.getInstance(MyLeaveActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            UpLoadFileBean bean = gson.fromJson(result, UpLoadFileBean.class);
                            StringBuilder urls = new StringBuilder();
                            // URLs are joined in reply order with commas and no trailing comma,
                            // e.g. two results give "u1,u2".
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (i > 0) {
                                    urls.append(",");
                                }
                                urls.append(bean.getData().get(i).getUrl());
                            }
                            // The loading dialog stays open here, as commitLeave closes it when
                            // its own request ends.
                            commitLeave(urls.toString());
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            loadDiss();
                            relogin();
                        } else {
                            loadDiss();
                            ToastUtils.getInstance(MyLeaveActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the request to newLeave; startDate and endDate are always sent, and for hourly leave
     * they hold the same day beside startTime and endTime.
     */
    private void commitLeave(String image) {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("levelType", levelType + "");
        map.put("startDate", startDay);
        map.put("endDate", endDay);
        if (levelType == 2) {
            map.put("startTime", startHour);
            map.put("endTime", endHour);
        }
        map.put("remark", amlReason.getText().toString());
        map.put("approverId", approverId);
        // image is "" or the comma-joined URLs from upLoad.
        map.put("image", image);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.newLeave, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(MyLeaveActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Closed first so every outcome below, success included, leaves no dialog
                        // behind.
                        loadDiss();
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MyLeaveActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            MyLeaveBean bean = gson.fromJson(result, MyLeaveBean.class);
                            if (bean.getData() == null) {
                                return;
                            }
                            Intent intent = new Intent(MyLeaveActivity.this, LeaveSuccessActivity.class);
                            intent.putExtra("type", "leave");
                            // The returned result goes as text under leaveId, and this screen
                            // finishes so back does not return to a submitted form.
                            intent.putExtra("leaveId", bean.getData().getResult() + "");
                            startActivity(intent);
                            finish();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            relogin();
                        } else {
                            ToastUtils.getInstance(MyLeaveActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    private void removeImage(int index) {
        // An index past the list leaves it unchanged and only redraws; e.g. with [a, b, c],
        // removing 1 leaves [a, c] and the third slot hidden.
        if (index < images.size()) {
            images.remove(index);
        }
        showImages();
    }

    /**
     * Slot i shows image i; the add button stays while fewer than three are picked.
     */
    private void showImages() {
        RelativeLayout[] slots = {amlImg1, amlImg2, amlImg3};
        ImageView[] views = {amlImage1, amlImage2, amlImage3};
        for (int i = 0; i < 3; i++) {
            if (i < images.size()) {
                slots[i].setVisibility(View.VISIBLE);
                // Glide loads each path as a local file; slots past the list are hidden rather
                // than cleared.
                Glide.with(this).load(new File(images.get(i))).into(views[i]);
            } else {
                slots[i].setVisibility(View.GONE);
            }
        }
        // e.g. two images: slots one and two shown, slot three hidden, add button visible; with
        // three the add button is hidden.
        amlImgAdd.setVisibility(images.size() < 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with REQUEST_CODE and an Intent are read; other codes only reach super.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (picked != null) {
                for (String path : picked) {
                    // Paths beyond three are dropped, so the list never exceeds the three slots
                    // showImages draws.
                    if (images.size() < 3) {
                        images.add(path);
                    }
                }
            }
            // Redraws even when the selector returned no list.
            showImages();
        }
    }
}
