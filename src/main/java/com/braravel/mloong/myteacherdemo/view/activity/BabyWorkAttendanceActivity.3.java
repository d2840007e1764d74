package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.MonthCalendarView;
import com.braravel.my_library.model.BabySchoolBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherDetailsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a baby's attendance: the screen's fields are filled from the intent, the
 * monthly attendance is fetched and marked on the calendar, and a dialog is shown
 * when the login has expired.
 */
public class BabyWorkAttendanceActivity extends BaseActivity {


    @BindView(R.id.tx_attendbaby_name)
    TextView txAttendbabyName;
    @BindView(R.id.tx_attendbaby_class)
    TextView txAttendbabyClass;



    @BindView(R.id.tx_noleave_number)
    TextView txNoleaveNumber;


    @BindView(R.id.tx_attend_number)
    TextView txAttendNumber;
    @BindView(R.id.tx_leave_number)
    TextView txLeaveNumber;


    @BindView(R.id.ima_people)
    ImageView imaPeople;

    @BindView(R.id.monthDateView)
    MonthCalendarView monthDateView;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * 年
     */
    private int mYear;
    /**
     * 月
     */
    private int mMonth;
    /**
     * 日
     */
    private int mDay;
    private int userId;
    private String image;
    private String name;
    private String klass;
    private int attend;
    private int leave;
    private int notClockIn;
    private String startTime;
    private String endTime;
    private List<TeacherDetailsBean.DataBean.RecordsBean> searchdata;
    private BabySchoolBean checkWorkBean;
    private Map<String, String> map = new HashMap<>();
    private int showYear = 1970;
    private int showMonth = -1;
    private List<Integer> list = new ArrayList<>();
    private List<Integer> dayList = new ArrayList<>();
    private List<Integer> workdayList = new ArrayList<>();
    private List<Integer> livedayList = new ArrayList<>();
    private List<Integer> sickdayList = new ArrayList<>();
    private List<Integer> truancydayList = new ArrayList<>();
    private List<Integer> otherdayList = new ArrayList<>();
    private String boymonths;
    @BindView(R.id.lin_babyattend)
    LinearLayout linBabyattend;
    @BindView(R.id.img_right)
    LinearLayout imgRight;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fills the header from the intent extras, then requests the current month's attendance. A
     * missing userId or count extra reads as 1.
     */
    @Override
    protected void initDatas() {
        userId = getIntent().getIntExtra("userId", 1);

        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        klass = getIntent().getStringExtra("klass");
        attend = getIntent().getIntExtra("attend", 1);
        leave = getIntent().getIntExtra("leave", 1);
        notClockIn = getIntent().getIntExtra("notClockIn", 1);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        searchdata = new ArrayList<TeacherDetailsBean.DataBean.RecordsBean>();
        // With no image extra the view keeps its layout image. Otherwise the default avatar shows
        // while loading and on error.
        if (image != null) {
            Glide.with(this).load(image)
                    .apply(
                            RequestOptions
                                    .bitmapTransform(new CircleCrop())
                                    .error(R.mipmap.wo_jiaoshitouxiang)
                                    .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(imaPeople);
        }

        txAttendbabyName.setText(name);
        txAttendbabyClass.setText(klass);
        txAttendNumber.setText(attend + "次");
        // A count of zero is drawn in the lighter grey and any positive count in the darker one.
        // The same rule applies to all three counts.
        if (attend > 0) {
            txAttendNumber.setTextColor(Color.parseColor("#535353"));
        } else {
            txAttendNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        txLeaveNumber.setText(leave + "次");
        if (leave > 0) {
            txLeaveNumber.setTextColor(Color.parseColor("#535353"));


        } else {
            txLeaveNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }
        txNoleaveNumber.setText(notClockIn + "次");
        if (notClockIn > 0) {
            txNoleaveNumber.setTextColor(Color.parseColor("#535353"));
        } else {
            txNoleaveNumber.setTextColor(Color.parseColor("#B9BBBF"));
        }


        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
        imgRight.setVisibility(View.GONE);

        boymonths = String.valueOf(mMonth);
        // Months 1 to 9 get a leading zero, so month 3 gives "03" and the request time
        // "<year>-03-01".
        if (1 <= mMonth && mMonth < 10) {
            boymonths = "0" + String.valueOf(mMonth);
        }
        // Cleared here because getBabyInfo only adds to these lists.
        list.clear();
        dayList.clear();
        workdayList.clear();
        livedayList.clear();
        sickdayList.clear();
        truancydayList.clear();
        otherdayList.clear();
        getBabyInfo(String.valueOf(mYear) + "-" + boymonths + "-" + "01", userId + "");
        // 1970 and -1 mean no month has been picked. showMonth is 1-based, so 1 is taken off
        // before it is passed to the calendar.
        if (showYear != 1970 && showMonth != -1) {
            monthDateView.setSelectYearMonth(showYear, showMonth - 1, 0);
        }
        monthDateView.setTextView(dateText, null);


    }

    /**
     * Fetches one month's attendance for userId and shows exactly one of three panes: networkNone,
     * none or linBabyattend. Time is the first of the month as "yyyy-MM-01". The day lists are
     * only appended to here, so they must be cleared before each call or days are marked twice.
     */
    private void getBabyInfo(String Time, String userId) {
        showloading();

        // The shared map is reused; putting the same two keys replaces the previous values rather
        // than adding entries.
        map.put("time", Time);
        map.put("userId", userId);

        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.babydetails, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BabyWorkAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linBabyattend.setVisibility(View.GONE);

                        ToastUtils.getInstance(BabyWorkAttendanceActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            // OkHttp calls this off the main thread, so every view change below is posted with
            // runOnUiThread.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string once; the same text is parsed twice below, first
                // as ResponseBean for the code and then as BabySchoolBean for the days.
                final String result = response.body().string();
                loadDiss();
                // A body that does not open as a JSON object with a leading "code" field is
                // handled like a network failure, so Gson is never run on non-JSON text.
                if (!result.startsWith("{\"code\":")) {
                    BabyWorkAttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linBabyattend.setVisibility(View.GONE);

                            ToastUtils.getInstance(BabyWorkAttendanceActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                final Gson gson = new Gson();
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                BabyWorkAttendanceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 fills the calendar, code 101 clears the stored token and asks for
                        // a new login, and any other code shows the server's message with the
                        // error pane.
                        if (responseBean.getCode() == 0) {
                            networkNone.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);
                            linBabyattend.setVisibility(View.VISIBLE);

                            checkWorkBean = gson.fromJson(result, BabySchoolBean.class);
                            // Days 1 to 28 are read without a null check, so every month's data
                            // must carry at least these 28 entries.
                            list.add(checkWorkBean.getData().get_$01().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$02().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$03().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$04().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$05().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$06().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$07().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$08().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$09().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$10().getFirstStatus());

                            list.add(checkWorkBean.getData().get_$11().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$12().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$13().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$14().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$15().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$16().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$17().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$18().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$19().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$20().getFirstStatus());

                            list.add(checkWorkBean.getData().get_$21().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$22().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$23().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$24().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$25().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$26().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$27().getFirstStatus());
                            list.add(checkWorkBean.getData().get_$28().getFirstStatus());
                            // Days 29 to 31 are added only when present, so a 28-day month yields
                            // a list of 28 entries and no calendar marks past its end.
                            if (checkWorkBean.getData().get_$29() != null) {
                                list.add(checkWorkBean.getData().get_$29().getFirstStatus());
                            }

                            if (checkWorkBean.getData().get_$30() != null) {
                                list.add(checkWorkBean.getData().get_$30().getFirstStatus());
                            }

                            if (checkWorkBean.getData().get_$31() != null) {
                                list.add(checkWorkBean.getData().get_$31().getFirstStatus());
                            }
                            // Position i holds day i + 1 of the month, so index 0 marks day 1. A
                            // status of 1 or 2 goes to dayList; 3 to 7 each go to their own list.
                            // Any other status marks nothing.
                            for (int i = 0; i < list.size(); i++) {
                                if ((list.get(i)) == 1 || (list.get(i)) == 2) {


                                    dayList.add(i + 1);


                                }
                                if ((list.get(i)) == 3) {
                                    workdayList.add(i + 1);

                                }
                                if ((list.get(i)) == 4) {

                                    livedayList.add(i + 1);

                                }
                                if ((list.get(i)) == 5) {

                                    sickdayList.add(i + 1);

                                }
                                if ((list.get(i)) == 6) {

                                    truancydayList.add(i + 1);

                                }
                                if ((list.get(i)) == 7) {

                                    otherdayList.add(i + 1);

                                }
                            }
                            monthDateView.setDaysHasThingList(dayList);
                            monthDateView.setWorkDaysHasThingList(workdayList);
                            monthDateView.setLiveDaysHasThingList(livedayList);
                            monthDateView.setSickDaysHasThingList(sickdayList);
                            monthDateView.setTruanDaysHasThingList(truancydayList);
                            monthDateView.setOtherDaysHasThingList(otherdayList);

                        } else if (responseBean.getCode() == 101) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin",true ).commit();
                            popupWindow2("您的登录已过期，请重新登录", "重新登录");


                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linBabyattend.setVisibility(View.GONE);

                            ToastUtils.getInstance(BabyWorkAttendanceActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });

    }

    /**
     * Shows a single-button dialog that cannot be dismissed, so the user can only leave through
     * the button.
     */
    private void popupWindow2(String text, String btn) {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        final TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = (View) v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show(), because AlertDialog installs its own content while
        // showing and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens NavActivity, then closes this screen.
                startActivity(new Intent(BabyWorkAttendanceActivity.this, NavActivity.class));

                dialog.dismiss();
                // Posted as sticky so a subscriber that registers after this screen closes still
                // receives it.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                BabyWorkAttendanceActivity.this.finish();
            }
        });
        // The cancel button is hidden above, so this listener only runs if the button is made
        // visible again.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
    }

    /**
     * 获取时间
     */
    private String getdate() {

        // Removes every "." from the text the calendar shows in dateText.
        String date = dateText.getText().toString().replace(".", "");
        return date;
    }


}
