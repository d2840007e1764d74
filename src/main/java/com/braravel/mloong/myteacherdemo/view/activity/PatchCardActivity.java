/*
 * Lets a user file a punch-card correction by picking a date, typing a reason of up to 100
 * characters and picking an approver, then posting all three. The date comes from the "day" intent
 * extra or from a year-month-day wheel picker limited to startDate..endDate. Tapping the approver
 * row fetches approvers by GET and shows them in an options picker; the chosen approver's id is
 * saved as "auId" in SharedPreferences, and Commit reads it back when posting. In both network
 * callbacks, a body not starting with {"code": counts as a network error, code 0 is success, and
 * code 101 clears the login token and shows a re-login dialog.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.LeaveLeader;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.PatchCardBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.NoDoubleClickUtils;
import com.braravel.my_library.util.deleteDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PatchCardActivity extends BaseActivity {
    @BindView(R.id.re_patch_card_back)
    RelativeLayout rePatchCardBack;
    @BindView(R.id.tx_pacth_time)
    TextView txPacthTime;
    @BindView(R.id.tx_choose_time)
    RelativeLayout txChooseTime;
    @BindView(R.id.edi_patch_card)
    EditText ediPatchCard;
    @BindView(R.id.tx_patch_number)
    TextView txPatchNumber;
    @BindView(R.id.tx_pacth_people)
    TextView txPacthPeople;
    @BindView(R.id.ima_patch_people)
    ImageView imaPatchPeople;
    @BindView(R.id.re_patch_people)
    RelativeLayout rePatchPeople;
    @BindView(R.id.re_patch_card)
    RelativeLayout rePatchCard;
    /**
     * Display strings in "userName(jobName)" form, built in the same order as the server's result
     * list, so a picker index also indexes that list.
     */
    private List<String> leaders = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Date the wheel picker opens on: today unless a "day" extra was given.
     */
    private Calendar selectedDate;
    private Calendar startDate;
    private Calendar endDate;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Integer id;
    private int type;
    private String date;
    /**
     * Id of the created record returned by a successful Commit; popupWindow2 passes it to the
     * details screen.
     */
    private int detailsID;
    @Override
    protected int setLayout() {
        return R.layout.activity_patchcard;
    }
    @Override
    protected void initDatas() {
        // The same preferences hold the chosen approver id ("auId") and the login "token" and
        // "isFirstLogin" values that a 101 response rewrites.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        id = intent.getIntExtra("statisticsId", 0);//ID
        type = intent.getIntExtra("Type", 0);//类型
        date = intent.getStringExtra("day");

        // With no "day" extra the label keeps its layout text, and the submit check relies on that
        // text to detect that no date was chosen.
        if (date != null){
            txPacthTime.setText(date);
        }

    }

    @Override
    protected void processLogic() {
        // Blocks typed spaces and newlines and caps the reason at 100 characters.
        setEditTextInputSpace(ediPatchCard);
        selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();

        if (date != null){
            // Expects "day" as yyyy-MM-dd: "2019-03-05" gives year 2019, month index 3-1=2 (March)
            // and day 5. A shorter or non-numeric string throws here.
            selectedDate.set(Integer.parseInt(date.substring(0,4)), Integer.parseInt(date.substring(5,7))-1, Integer.parseInt(date.substring(8,10)));

        }
        // Calendar months are zero-based and lenient, so month 12 rolls over: this is 1 January
        // 2019, the earliest date the picker allows.
        startDate.set(2018, 12, 1);
        // Month index 11 is December, so the picker's last selectable day is 31 Dec of this year.
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), 11, 31);
        // Listeners are attached only after the three calendars exist, because the time picker
        // reads them when opened.
        click();
    }

    private void click() {
        rePatchCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rePatchPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips taps that NoDoubleClickUtils reports as too close together, so one tap
                // does not start two requests.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The approver list is fetched again on each tap, not cached.
                    getLeader();
                }
            }
        });
        ediPatchCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the 100-character cap from the LengthFilter,
                // for example 7 characters gives "7/100".
                if (s.length() == 0){
                    txPatchNumber.setText("0/100");
                }
                else {
                    txPatchNumber.setText(s.length() + "/100");
                }

            }
        });
        rePatchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()){
                    // Checks run in order (date, reason, approver) and stop at the first missing
                    // field, so only one toast shows.
                    if (txPacthTime.getText().equals("请选择")){
                        ToastUtils.getInstance(PatchCardActivity.this).showToast("请选择补卡时间");
                    }
                    else if (ediPatchCard.getText().length() == 0){
                        ToastUtils.getInstance(PatchCardActivity.this).showToast("请填写补卡原因");
                    }
                    else if (txPacthPeople.getText().length() == 0){
                        ToastUtils.getInstance(PatchCardActivity.this).showToast("请选择审核人");
                    }
                    else {
                        Commit();
                    }
                }

            }
        });
        txChooseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()){
                    //时间选择器
                    TimePickerView pvTime = new TimePickerBuilder(PatchCardActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // A picked date darkens the label and replaces its text, so the submit
                            // check's "no date" comparison no longer matches.
                            txPacthTime.setTextColor(Color.parseColor("#ff1f2122"));
                            txPacthTime.setText(getTime(date));
                        }
                    })
                            .setType(new boolean[]{true, true, true, false, false, false})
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
                    pvTime.show();
                }
            }
        });
    }

    /**
     * Formats in the device's default time zone, for example 5 March 2019 becomes "2019-03-05",
     * the same layout that processLogic parses from the "day" extra.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Posts the shown date, the reason and the saved approver id. If no approver was ever picked,
     * the stored "auId" is absent and an empty string is sent.
     */
    private void Commit() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("selectDate", txPacthTime.getText().toString());
        hashMap.put("remark", ediPatchCard.getText().toString());
        hashMap.put("approverId", sp.getString("auId",""));
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.punchAdd, this, hashMap, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(PatchCardActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the body, so it is read once here on the callback
                // thread and the final result is shared with the UI runnable.
                final String result = response.body().string();
                // Only bodies shaped like this JSON envelope are parsed; anything else, such as an
                // HTML error page, gets the generic network-error toast.
                if (!result.startsWith("{\"code\":")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(PatchCardActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                }
                else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            // Parsed twice: first as the generic ResponseBean for code and
                            // message, then, on success only, as PatchCardBean to reach the typed
                            // data.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0){
                                PatchCardBean bean = gson.fromJson(result, PatchCardBean.class);
                                detailsID = bean.getData().getResult();

                                Intent intent = new Intent(PatchCardActivity.this, LeaveSuccessActivity.class);
                                intent.putExtra("type","punch");
                                // The new record id goes as a String extra ("" + int), not as an
                                // int.
                                intent.putExtra("leaveId", "" + bean.getData().getResult());
                                startActivity(intent);
                                finish();
                            }
                            else if (responseBean.getCode() == 101){
                                // commit() writes synchronously, so the cleared token and the
                                // re-login flag are saved before the dialog appears.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            }
                            else {
                                ToastUtils.getInstance(PatchCardActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Loads approvers on demand. On success it rebuilds leaders and opens a single-column picker,
     * and the pick writes "auId" for Commit to use.
     */
    private void getLeader() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.leaveLeader, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(PatchCardActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read once on the background thread for the same reason as in Commit, then used
                // inside the UI runnable.
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                if (!result.startsWith("{\"code\":")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(PatchCardActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                }
                else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0){
                                final LeaveLeader bean = gson.fromJson(result, LeaveLeader.class);
                                // Cleared first so repeated taps do not append the list again.
                                leaders.clear();
                                for (int i = 0; i <bean.getData().getResult().size(); i++){
                                    // An entry with userName "X" and jobName "Y" is shown as
                                    // "X(Y)".
                                    leaders.add(bean.getData().getResult().get(i).getUserName()+"("+bean.getData().getResult().get(i).getJobName()+")");
                                }
                                //条件选择器
                                OptionsPickerView<String> mOptionsPickerView=new OptionsPickerBuilder(PatchCardActivity.this, new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int v1,int v2,int v3,View v) {
                                        //返回的分别是三个级别的选中位置
                                        String tx= leaders.get(v1);
                                        // v1 is the picked row, which is the same index in leaders
                                        // and in the server result, so the matching auditUserId is
                                        // stored as a String.
                                        editor.putString("auId", bean.getData().getResult().get(v1).getAuditUserId()+"").commit();
                                        txPacthPeople.setText(tx);
                                        // The picked approver name replaces the chooser icon.
                                        imaPatchPeople.setVisibility(View.GONE);

                                    }
                                })
                                        .setTitleBgColor(0xFFF7F9F9)
                                        .setOutSideColor(0x80000000)
                                        .setSubmitColor(0xFF4AD3F6)
                                        .setCancelColor(0xFF4AD3F6)
                                        .setSubCalSize(16)
                                        .setOutSideCancelable(true)
                                        .build();

                                mOptionsPickerView.setPicker(leaders);
                                mOptionsPickerView.show();

                            }
                            else if (responseBean.getCode() == 101){
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            }
                            else {
                                ToastUtils.getInstance(PatchCardActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });

                }
            }
        });
    }
    /**
     * Two-button dialog. The yes button opens PatchCardDetailsActivity with detailsID; the "好的"
     * button opens MYAttendanceActivity. Both close this screen.
     */
    private void popupWindow2(String text, String btn){
        //自定义对话框
        final deleteDialog delete = new deleteDialog(this);
        //设置标题
        delete.setTitle("提交成功");
        //设置内容
        delete.setMessage(text);

        //设置按钮
        delete.setYesOnclickListener(btn, new deleteDialog.onYesOnclickListener() {
            @Override
            public void onYesClick(String PassWord) {
                //按钮1事件
                delete.dismiss();
                finish();
                Intent intent = new Intent(PatchCardActivity.this, PatchCardDetailsActivity.class);
                intent.putExtra("id",detailsID);
                startActivity(intent);
            }
        });
        //设置按钮
        delete.setNoOnclickListener("好的", new deleteDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                //按钮2事件
                delete.dismiss();

                Intent intentmyattend = new Intent(PatchCardActivity.this, MYAttendanceActivity.class);
                startActivity(intentmyattend);
                finish();
            }
        });
        //显示dialog
        delete.show();
    }

    /**
     * Single-button session-expired dialog. The cancel button and its divider are hidden, so the
     * only way out is the confirm button.
     */
    private void popupWindow3(String text, String btn){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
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
        // A transparent window background lets the rounded corners of the custom layout show
        // instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps are ignored, so the user must use the re-login button.
        dialog.setCancelable(false);
        dialog.show();
        // The content is set after show() because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens NavActivity and posts a sticky "succeed" event, so a subscriber that
                // registers later still receives it. This screen then closes.
                startActivity(new Intent(PatchCardActivity.this, NavActivity.class));
                dialog.dismiss();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; they stay null until this call
        // returns.
        ButterKnife.bind(this);
    }

    public static void setEditTextInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // Rejects an insertion only when it is exactly one space or one newline, such as a
                // single keystroke. Pasted text like "a b" passes whole, and returning null keeps
                // the source as typed.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };
        // setFilters replaces any filters the view already had, including a maxLength set in XML,
        // so the 100 limit is re-added here.
        editText.setFilters(new InputFilter[] {filter,new InputFilter.LengthFilter(100)});
    }
}
