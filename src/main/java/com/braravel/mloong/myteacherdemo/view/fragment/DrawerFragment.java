/*
 * Drives a filter drawer for attendance lists, with a shared date range, a class or job grid
 * loaded from the server, and a fixed attendance-status grid. An AttendMessage received while the
 * fragment is resumed sets the mode: 1 selects the baby grids and 2 selects the teacher grids. The
 * first message seeds the default dates, and later messages restore the dates last confirmed for
 * that mode and reload its grids. The highlighted grid indexes are kept in one-element lists, and
 * the chosen id, name and status label are kept in string fields. The confirm button posts these
 * as a sticky BabyAttendMessage or TeacherAttendMessage and closes the drawer through
 * AttendanceActivity.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.BabyAttendOptionAdapter;
import com.braravel.mloong.myteacherdemo.adapter.BabyOptionAdapter;
import com.braravel.mloong.myteacherdemo.adapter.TeacherAttendOptionAdapter;
import com.braravel.mloong.myteacherdemo.adapter.TeacherOptionAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.AttendanceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.AttendMessage;
import com.braravel.my_library.model.BWholeBean;
import com.braravel.my_library.model.BabyAttendMessage;
import com.braravel.my_library.model.BabyOptionBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherAttendMessage;
import com.braravel.my_library.model.TeacherOptionBean;
import com.braravel.my_library.model.WholeBean;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
public class DrawerFragment extends BaseFragment {


    @BindView(R.id.ima_kq_sj)
    ImageView imaKqSj;
    @BindView(R.id.tx_start_time)
    TextView txStartTime;
    /**
     * Row that opens the picker for the start date. The end date is opened by tapping txEndTime
     * itself.
     */
    @BindView(R.id.re_zhi)
    RelativeLayout reZhi;
    @BindView(R.id.tx_end_time)
    TextView txEndTime;
    @BindView(R.id.re_cancle)
    RelativeLayout reCancle;
    @BindView(R.id.re_true)
    RelativeLayout reTrue;
    /**
     * Shared grid that holds either the baby class options or the teacher job options, depending
     * on which loader filled it last.
     */
    @BindView(R.id.recy_class)
    GridView recyClass;

    /**
     * One date picker serves both the start and the end fields. Time tells onTimeSelect which text
     * view receives the picked date.
     */
    private TimePickerView pvTime;
    /**
     * Preferences file "wyq". Its editor clears the token when the teacher option request answers
     * with code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private BabyOptionAdapter babyOptionAdapter;
    private TeacherOptionAdapter teacherOptionAdapter;
    /**
     * Entry named "全部" that the baby loader inserts at index 0 of the server's class list, so grid
     * index 0 always means this entry.
     */
    private BWholeBean BwholeBean;
    /**
     * Same role as BwholeBean, but for the teacher job list.
     */
    private WholeBean wholeBean;


    /**
     * Fixed status labels. A tapped grid index is stored in babytype or teachertype, and the label
     * at that index is sent as the status.
     */
    private List<String> babyoption = new ArrayList<>();
    private List<String> teacheroption = new ArrayList<>();
    @BindView(R.id.tx_work)
    TextView txWork;
    @BindView(R.id.grid_baby_option)
    GridView gridBabyOption;
    @BindView(R.id.grid_teacher_option)
    GridView gridTeacherOption;
    @BindView(R.id.zhi)
    TextView zhi;
    @BindView(R.id.lin_option)
    LinearLayout linOption;

    /**
     * Recreated on every getBabyAttend call; null until the first baby load.
     */
    private BabyAttendOptionAdapter babyAttendOptionAdapter;
    private TeacherAttendOptionAdapter teacherAttendOptionAdapter;

    //选择时间
    private Date startDay;
    private Date endDay;
    private Date todayDate;
    /**
     * 0 until a field is tapped, then 1 for the start date and 2 for the end date. It is set just
     * before pvTime.show().
     */
    private int Time = 0;

    /**
     * Each of these four lists holds exactly one element, the highlighted grid index. Taps clear
     * the list and add the new index, so get(0) is always the current choice. initDatas seeds each
     * with 0.
     */
    private List<Integer> babyclass = new ArrayList<>();
    private List<Integer> babytype = new ArrayList<>();
    private List<Integer> teacherclass = new ArrayList<>();
    private List<Integer> teachertype = new ArrayList<>();
    /**
     * Status label sent in TeacherAttendMessage; reset puts it back to the first label.
     */
    private String TAttendPostion;
    private String BAttendPostion;
    /**
     * Id of the chosen teacher job as a string, "0" until a job is tapped. BselectorPosition plays
     * the same role for the baby class.
     */
    private String TselectorPosition;
    private String BselectorPosition;
    /**
     * Names of the chosen class or job. They stay null until a tap and are set back to null on
     * reset.
     */
    private String babypost;
    private String teacherpost;

    /**
     * Dates from the first AttendMessage. Reset restores them, and a future end date falls back to
     * eTime.
     */
    private String sTime;
    private String eTime;
    /**
     * Mode taken from each AttendMessage. Confirm and reset only act on 1 or 2; any other value
     * just closes the drawer on confirm.
     */
    private int type;
    /**
     * 1 until the first AttendMessage arrives, then 2 for good, so the seeding branch runs once
     * per fragment instance.
     */
    private int second = 1;

    /**
     * Hold the dates shown when the picker's finish button was pressed, captured before returnData
     * writes the new pick. They are used to roll back a start date that falls after the end date.
     */
    private List<String> startlist = new ArrayList<>();
    private List<String> endlist = new ArrayList<>();
    /**
     * Last confirmed dates per mode, one element each. Switching the mode in onMessageEvent shows
     * these values instead of the picker's latest values.
     */
    private List<String> babysTime = new ArrayList<>();
    private List<String> babyeTime = new ArrayList<>();
    private List<String> teachersTime = new ArrayList<>();
    private List<String> teachereTime = new ArrayList<>();
    /**
     * Snapshot of both text views taken inside onTimeSelect, after the picked date has been
     * written.
     */
    private String startTime, endTime;

    public DrawerFragment() {
        // Required empty public constructor
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initDatas() {
        // The editor is taken once and reused by the expired-token branch.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // The picker must exist before any Click listener calls pvTime.show().
        initTimePicker();


        //幼儿出勤下拉列表
        babyoption.add("全部");
        babyoption.add("出勤");
        babyoption.add("请假");
        babyoption.add("未请假");
        //教师出勤下拉列表
        teacheroption.add("全部");
        teacheroption.add("出勤");
        teacheroption.add("请假");
        teacheroption.add("早退");
        teacheroption.add("迟到");
        teacheroption.add("未打卡");

        //教师职务下拉列表
        wholeBean = new WholeBean();
        wholeBean.setName("全部");

        //幼儿班级下拉列表
        BwholeBean = new BWholeBean();
        BwholeBean.setName("全部");


        // Seeding index 0 lets the adapters' changeState(get(0)) and the reset code run before any
        // tap.
        babyclass.add(0);
        babytype.add(0);
        teacherclass.add(0);
        teachertype.add(0);
        TAttendPostion = "全部";
        BAttendPostion = "全部";

    }

    @Override
    protected int setLayout() {
        return R.layout.attend_details_fragment;
    }

    @Override
    protected void processLogic() {

        // Hides the default GridView press highlight; the visible selection comes from the
        // adapters' changeState calls.
        recyClass.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridBabyOption.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridTeacherOption.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Initial ids sent if no class or job is tapped before confirming.
        TselectorPosition = String.valueOf(0);
        BselectorPosition = String.valueOf(0);
        Click();

    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {//Dialog 模式
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The allowed range runs from the first day of 2013 to the current moment, because endDate
        // keeps getInstance()'s value.
        startDate.set(2013, 0, 1);
        Calendar endDate = Calendar.getInstance();

        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Time routes the picked date to the field that was tapped. With Time still 0,
                // neither field changes, but the checks below still run.
                if (Time == 1) {
                    //点击起始时间,然后判断输入的时间是否跟结束时间冲突
                    txStartTime.setText(getTime(date));
                } else if (Time == 2) {
                    //点击的是结束时间,然后判断输入的时间是否跟起始时间冲突
                    txEndTime.setText(getTime(date));

                }

                // Uses the same pattern getTime writes, so text in the views parses back to the
                // same day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                startTime = txStartTime.getText().toString();
                endTime = txEndTime.getText().toString();
                // Today is formatted and then parsed again to drop the time of day. A pick of
                // today therefore compares equal, not earlier, and passes the future check.
                Date newdate = new Date();
                String newTime = sdf.format(newdate);


                if (startTime != null && !startTime.isEmpty()) {
                    try {
                        startDay = sdf.parse(startTime);
                        todayDate = sdf.parse(newTime);

                        // A start date after today is replaced by today. For example, picking
                        // tomorrow shows today's date and a toast.
                        if (todayDate.getTime() < startDay.getTime()) {

                            txStartTime.setText(getTime(todayDate));
                            ToastUtils.getInstance(getActivity()).showToast("起始时间不能大于当天");
                        }


                        if (endTime != null && !endTime.isEmpty()) {

                            endDay = sdf.parse(endTime);

                            // Compares the freshly parsed dates. If the start comes after the end,
                            // the start text goes back to the value captured when finish was
                            // pressed, and the end text is left as it was.
                            if (startDay.getTime() > endDay.getTime()) {
                                //起始时间大于结束时间  显示原来时间
                                txStartTime.setText(startlist.get(0));
                                txEndTime.setText(endTime);
                                ToastUtils.getInstance(getActivity()).showToast("结束时间不能小于开始时间");
                            }
                        }


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                // Runs on every pick, even right after the start block, so both fields are checked
                // each time.
                if (endTime != null && !endTime.isEmpty()) {
                    try {
                        endDay = sdf.parse(endTime);
                        todayDate = sdf.parse(newTime);

                        if (todayDate.getTime() < endDay.getTime()) {
                            // A future end date is replaced by eTime, the end date from the first
                            // AttendMessage, not by today.
                            txEndTime.setText(eTime);
                            ToastUtils.getInstance(getActivity()).showToast("结束时间不能大于当天");
                        }

                        if (startTime != null && !startTime.isEmpty()) {
                            startDay = sdf.parse(startTime);

                            // On a start-after-end conflict found here, both fields go back to the
                            // values captured at the finish press.
                            if (startDay.getTime() > endDay.getTime()) {
                                //起始时间大于结束时间  显示原来时间
                                txStartTime.setText(startlist.get(0));
                                txEndTime.setText(endlist.get(0));
                                ToastUtils.getInstance(getActivity()).showToast("结束时间不能小于开始时间");
                            }
                        }


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Custom layout whose two text buttons replace the picker's own confirm and cancel
                // buttons.
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Snapshot first, because returnData calls onTimeSelect, which overwrites
                        // the text views.
                        startlist.clear();
                        endlist.clear();
                        startlist.add(txStartTime.getText().toString());
                        endlist.add(txEndTime.getText().toString());
                        // Pushes the wheel's current date into onTimeSelect; the picker is then
                        // closed explicitly.
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes without returnData, so neither field changes.
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(0xFF444444)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0) //设置外部遮罩颜色
                .setOutSideCancelable(false)
                .build();
        // With outside taps also disabled, the picker closes only through its finish or cancel
        // button.
        pvTime.setKeyBackCancelable(false);
    }

    private void Click() {

        // Each listener sets Time before showing the picker, so onTimeSelect knows which field was
        // opened.
        reZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击的是起始时间
                Time = 1;
                pvTime.show();
            }
        });

        txEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击的是结束时间
                Time = 2;
                pvTime.show();
            }
        });

        //重置时间
        reCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset restores the first message's dates and clears the current mode's
                // selections back to index 0 and the first label.
                txStartTime.setText(sTime);
                txEndTime.setText(eTime);

                if (type == 1) {
                    BselectorPosition = String.valueOf(0);
                    BAttendPostion = "全部";
                    babypost = null;
                    babytype.clear();
                    babyclass.clear();
                    babytype.add(0);
                    babyclass.add(0);
                    // The status adapter is marked with index 0 before the grids are reloaded; the
                    // reload then builds fresh adapters that apply the same index.
                    babyAttendOptionAdapter.changeState(babytype.get(0));

                    if (babyOptionAdapter != null) {
                        babyOptionAdapter.changeState(babyclass.get(0));
                    }

                    // Reloads the baby class list from the server and rebuilds the status grid so
                    // both show the cleared selection.
                    getBabyOption();
                    getBabyAttend();

                } else if (type == 2) {
                    TselectorPosition = String.valueOf(0);
                    TAttendPostion = "全部";
                    teacherpost = null;
                    teachertype.clear();
                    teacherclass.clear();
                    teachertype.add(0);
                    teacherclass.add(0);
                    //刷新
                    if (teacherAttendOptionAdapter != null) {
                        teacherAttendOptionAdapter.changeState(teachertype.get(0));
                    }

                    if (teacherOptionAdapter != null) {
                        teacherOptionAdapter.changeState(teacherclass.get(0));
                    }

                    getTeacherOption();
                    getTeacherAttend();

                }


            }
        });

        //确定时间
        reTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dates are read from the views at confirm time, so they include any correction
                // made in onTimeSelect.
                String start = txStartTime.getText().toString();
                String end = txEndTime.getText().toString();


                if (type == 1) {

                    // Remembers these dates as this mode's last confirmed range for later
                    // AttendMessages.
                    babysTime.clear();
                    babyeTime.clear();
                    babysTime.add(start);
                    babyeTime.add(end);
                    // Sent as a sticky event, so a subscriber that registers later still receives
                    // the most recent filter.
                    EventBus.getDefault().postSticky(new BabyAttendMessage(start, end, BselectorPosition, BAttendPostion, babypost));

                } else if (type == 2) {

                    teachersTime.clear();
                    teachereTime.clear();
                    teachersTime.add(start);
                    teachereTime.add(end);
                    EventBus.getDefault().postSticky(new TeacherAttendMessage(start, end, TselectorPosition, TAttendPostion, teacherpost));

                }


                 ((AttendanceActivity)getActivity()).close();
            }
        });
    }

    /**
     * 教师配置的出勤状态
     */

    private void getTeacherAttend() {
        // The teacher and baby status grids share one area; showing one hides the other.
        gridTeacherOption.setVisibility(View.VISIBLE);
        gridBabyOption.setVisibility(View.GONE);

        // A new adapter is built on each call, then changeState re-applies the stored index.
        teacherAttendOptionAdapter = new TeacherAttendOptionAdapter(getActivity(), teacheroption);
        gridTeacherOption.setAdapter(teacherAttendOptionAdapter);
        teacherAttendOptionAdapter.changeState(teachertype.get(0));

        gridTeacherOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clear then add keeps teachertype at exactly one element.
                teachertype.clear();
                teacherAttendOptionAdapter.changeState(i);
                TAttendPostion = teacheroption.get(i);
                teachertype.add(i);

            }
        });
    }


    /**
     * 幼儿配置的出勤状态
     */
    private void getBabyAttend() {
        // Mirror of getTeacherAttend for the baby status grid.
        gridBabyOption.setVisibility(View.VISIBLE);
        gridTeacherOption.setVisibility(View.GONE);

        babyAttendOptionAdapter = new BabyAttendOptionAdapter(getActivity(), babyoption);
        gridBabyOption.setAdapter(babyAttendOptionAdapter);
        babyAttendOptionAdapter.changeState(babytype.get(0));

        gridBabyOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clear then add keeps babytype at exactly one element.
                babytype.clear();

                babyAttendOptionAdapter.changeState(i);
                BAttendPostion = babyoption.get(i);
                babytype.add(i);
            }
        });

    }

    /**
     * 查询教师职务配置
     */
    private void getTeacherOption() {
        // Labels the shared recyClass grid for the teacher job list.
        txWork.setText("职务");
        // Asynchronous GET. The callbacks run off the main thread, so every view change is posted
        // with runOnUiThread, and a null getActivity() means the fragment has been detached, so
        // the callback simply returns.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teacheroption, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on the callback thread, before the UI thread is involved.
                final String result = response.body().string();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Only a body starting with the "code" key is parsed; anything else shows the
                // network error toast.
                if (result.startsWith("{\"code\":")) {
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The views may have been unbound by the time this runs, and
                            // ButterKnife's unbind sets recyClass to null.
                            if (recyClass == null || getActivity() == null) {
                                return;
                            }
                            if (responseBean.getCode() == 0) {

                                // The body is parsed twice: once as ResponseBean to read the code,
                                // then as the typed bean to get the options.
                                TeacherOptionBean teacherOptionBean = gson.fromJson(result, TeacherOptionBean.class);
                                final List<TeacherOptionBean.DataBean.OptionsBean> list = teacherOptionBean.getData().getOptions();
                                // Prepending the "all" entry shifts the server options by one.
                                // Grid index 3 therefore maps to the server's third option, at
                                // server index 2.
                                list.add(0, wholeBean);

                                teacherOptionAdapter = new TeacherOptionAdapter(getActivity(), list);
                                recyClass.setAdapter(teacherOptionAdapter);
                                //刷新
                                teacherOptionAdapter.changeState(teacherclass.get(0));

                                recyClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        teacherclass.clear();
                                        teacherOptionAdapter.changeState(i);
                                        // The stored id and name come from the tapped list entry,
                                        // including the prepended entry at index 0.
                                        TselectorPosition = list.get(i).getId() + "";
                                        teacherpost = list.get(i).getName() + "";

                                        teacherclass.add(i);

                                    }
                                });

                            } else if (responseBean.getCode() == 101) {

                                //TOKEN过期 重新登录
                                editor.putString("token", "").commit();
                                // With the token cleared above, this marks the next launch as a
                                // first login before the re-login dialog is shown.
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the server's message as a toast.
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());

                            }
                        }
                    });

                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });

    }

    /**
     * Builds a dialog that cannot be cancelled, with a single button; the cancel button and its
     * divider are hidden. The button opens NavActivity, posts a sticky MessageEvent "succeed" and
     * finishes the host activity.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The custom content is set after show(), because AlertDialog installs its own content
        // when it is first shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                // Finishing the host after starting NavActivity removes the attendance screen from
                // the back stack.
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
     * 查询幼儿班级配置
     */
    private void getBabyOption() {
        // Labels the shared recyClass grid for the baby class list.
        txWork.setText("班级");

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.babyoption, getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Same response handling as getTeacherOption, but with the baby class bean and
                // BwholeBean.
                if (result.startsWith("{\"code\":")) {
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (recyClass == null || getActivity() == null) {
                                return;
                            }
                            if (responseBean.getCode() == 0) {

                                BabyOptionBean babyOptionBean = gson.fromJson(result, BabyOptionBean.class);
                                final List<BabyOptionBean.DataBean.OptionsBean> list = babyOptionBean.getData().getOptions();
                                // Index 0 becomes the baby "all" entry, so babyclass index n
                                // refers to the server option at n − 1 for any n ≥ 1.
                                list.add(0, BwholeBean);

                                babyOptionAdapter = new BabyOptionAdapter(getActivity(), list);
                                recyClass.setAdapter(babyOptionAdapter);
                                //刷新
                                babyOptionAdapter.changeState(babyclass.get(0));

                                recyClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        babyclass.clear();
                                        babyOptionAdapter.changeState(i);
                                        // Stores the tapped class's id and name for the next
                                        // confirm.
                                        BselectorPosition = list.get(i).getId() + "";
                                        babypost = list.get(i).getName() + "";

                                        babyclass.add(i);
                                    }
                                });

                            } else if (responseBean.getCode() == 101) {
                                //TOKEN过期
                                startActivity(new Intent(getActivity(), NavActivity.class));
                            } else {
                                // Non-zero, non-101 codes show the server's message.
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());

                            }
                        }
                    });

                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });


    }

    /**
     * Empty click handler.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * The subscription is not sticky, so it only receives AttendMessage posts made while the
     * fragment is registered, that is, between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttendMessage event) {

        // type is updated before branching. The first message always loads the baby grids,
        // whatever its type, but later confirms and resets follow this type.
        type = event.getAttend();
        // The first message fills all four per-mode date lists, so the later get(0) calls in
        // either mode have a value.
        if (second == 1) {
            second = 2;
            sTime = event.getStartTime();
            eTime = event.getEndTime();

            //只加载班级数据 将时间存进集合
            babysTime.add(event.getStartTime());
            babyeTime.add(event.getEndTime());
            teachersTime.add(event.getStartTime());
            teachereTime.add(event.getEndTime());

            txStartTime.setText(sTime);
            txEndTime.setText(eTime);
            getBabyOption();
            getBabyAttend();

        } else {
            // Later messages show the mode's last confirmed dates and reload that mode's grids.
            if (type == 1) {

                txStartTime.setText(babysTime.get(0));
                txEndTime.setText(babyeTime.get(0));
                getBabyOption();
                getBabyAttend();

            } else if (type == 2) {
                txStartTime.setText(teachersTime.get(0));
                txEndTime.setText(teachereTime.get(0));
                getTeacherOption();
                getTeacherAttend();


            }

        }

    }

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // inject view with butterknife

        View view = super.onCreateView(inflater, container, savedInstanceState);
        //  通过 ButterKnife.bind 对相关属性进行绑定
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register and unregister are paired across onResume and onPause, because EventBus throws
        // if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();//不要遗漏
        // Releasing the bindings sets the bound fields to null, which the recyClass null checks in
        // the network callbacks rely on.
        unbinder.unbind();
    }

    /**
     * Formats as year-month-day, the same pattern that onTimeSelect parses.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
