/*
 * Shows one child's attendance record for a single day. initDatas reads the child's id, photo,
 * name, class, date and status from the launching Intent and fills the header, and processLogic
 * then requests the details when the ischildattend extra matches its expected value. getchildInfo
 * sends the request, parses the reply in the HTTP callback and hands view changes to the UI
 * thread, which shows one of three panels: the attendance details, an empty state or a
 * network-error state. A login-expired code clears the stored token and opens a dialog whose only
 * exit leads to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.BabyAttendanceAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.BabyAttendanceBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on BaseActivity for the layout hook, the loading indicator (showloading and loadDiss) and
 * the initDatas and processLogic callbacks it overrides.
 */
public class BabyAttendanceDetailsActivity extends BaseActivity {

    //返回
    @BindView(R.id.ima_attend_back)
    ImageView imaAttendBack;
    //头像
    @BindView(R.id.ima_people)
    ImageView imaPeople;
    //姓名
    @BindView(R.id.tx_attendbaby_name)
    TextView txAttendbabyName;
    //班级
    @BindView(R.id.tx_attendbaby_class)
    TextView txAttendbabyClass;
    //状态
    @BindView(R.id.tx_deteils_type)
    TextView txDeteilsType;
    //接到时间
    @BindView(R.id.tx_get_time)
    TextView txGetTime;
    //出园时间
    @BindView(R.id.tx_out_time)
    TextView txOutTime;
    /**
     * Holds the entries returned by getParendInfos for the loaded attendance, shown through
     * BabyAttendanceAdapter.
     */
    @BindView(R.id.recy_phone)
    RecyclerView recyPhone;
    //身高
    @BindView(R.id.tx_height)
    TextView txHeight;
    //体重
    @BindView(R.id.tx_weight)
    TextView txWeight;
    //体温
    @BindView(R.id.tx_temperature)
    TextView txTemperature;
    /**
     * Details panel, visible only after a successful load that includes an attendance record.
     */
    @BindView(R.id.lin_babyattendance)
    LinearLayout linBabyattendance;
    /**
     * Empty-state panel, shown when the server answers with code 0 but no attendance record.
     */
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Tapping this repeats the detail request with the same id, date and status.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Error panel, shown on a transport failure, a non-JSON body or a nonzero code other than 101.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Taken from the "id" extra, defaulting to 1 when that extra is absent, and sent as studentId.
     */
    private int id;
    private String image;
    private String name;
    private String klass;
    /**
     * Date in yyyy-MM-dd form, sent as applyDate.
     */
    private String time;
    private int status;
    /**
     * Must equal "ischildattend" for any request to be made; a missing extra leaves it null, and
     * the equals calls in processLogic and the retry listener then throw a NullPointerException.
     */
    private String ischildattend;
    /**
     * Created lazily, either in popupWindow2 or in the code-101 branch, and reused afterwards.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private BabyAttendanceAdapter babyAttendanceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's view tree, so the layout must already be
        // set; each lookup throws if its id is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_baby_attendance_details;
    }

    @Override
    protected void processLogic() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyPhone.setLayoutManager(manager);
        // Content changes will not change the list's own size, so the RecyclerView can skip
        // re-measuring itself.
        recyPhone.setHasFixedSize(true);
        // Stops the list from handling nested scroll events itself.
        recyPhone.setNestedScrollingEnabled(false);
        // Every response path reaches loadDiss, whether the call fails or returns any body.
        showloading();
        if (ischildattend.equals("ischildattend")) {
            getchildInfo(id, time, status);

        }
        click();

    }

    private void click() {
        imaAttendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                // Retry path: repeats the same request as processLogic, using the same id, date
                // and status fields.
                if (ischildattend.equals("ischildattend")) {

                    getchildInfo(id, time, status);
                }
            }
        });
    }

    private void getchildInfo(int id, String time, int status) {

        // Query parameters are all strings, so the int id and status are converted; status 0 is
        // sent as "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("studentId",String.valueOf(id));
        map.put("applyDate", time);
        map.put("status", String.valueOf(status));
        // The code treats these callbacks as running off the main thread, so every change to a
        // view is posted through runOnUiThread.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.childDetails, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BabyAttendanceDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linBabyattendance.setVisibility(View.GONE);
                        ToastUtils.getInstance(BabyAttendanceDetailsActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the whole text is kept in result and parsed
                // twice below.
                final String result = response.body().string();
                loadDiss();
                // Only a body starting exactly with {"code": is parsed; an HTML error page or JSON
                // with leading whitespace falls through to the error branch.
                if (result.startsWith("{\"code\":")) {
                    final Gson gson = new Gson();
                    // Parsed first as the generic envelope to read code and msg; only code 0 is
                    // parsed again into the full BabyAttendanceBean.
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    BabyAttendanceDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                BabyAttendanceBean babyAttendanceBean = gson.fromJson(result, BabyAttendanceBean.class);
                                // Code 0 with a null attendance is the empty case, not an error.
                                if (babyAttendanceBean.getData().getResult().getAttendance() != null) {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    linBabyattendance.setVisibility(View.VISIBLE);
                                    txGetTime.setText(babyAttendanceBean.getData().getResult().getAttendance().getOnTime());
                                    txOutTime.setText(babyAttendanceBean.getData().getResult().getAttendance().getOutTime());
                                    // Units are appended to the raw values, so a height of 105, a
                                    // weight of 18.5 and a temperature of 36.5 show as "105cm",
                                    // "18.5kg" and "36.5°C".
                                    txHeight.setText(babyAttendanceBean.getData().getResult().getAttendance().getHeight() + "cm");
                                    txWeight.setText(babyAttendanceBean.getData().getResult().getAttendance().getWeight() + "kg");
                                    txTemperature.setText(babyAttendanceBean.getData().getResult().getAttendance().getTemperature() + "\u00B0C");

                                    // A new adapter is built on each successful load, replacing
                                    // whatever list was shown before.
                                    babyAttendanceAdapter = new BabyAttendanceAdapter(BabyAttendanceDetailsActivity.this, babyAttendanceBean.getData().getResult().getAttendance().getParendInfos());
                                    recyPhone.setAdapter(babyAttendanceAdapter);

                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    linBabyattendance.setVisibility(View.GONE);
                                }


                            } else if (responseBean.getCode() == 101) {
                                // The editor is otherwise only created in popupWindow2
                                if (editor == null) {
                                    sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
                                    editor = sp.edit();
                                }
                                // commit writes synchronously, so the cleared token and the
                                // isFirstLogin flag are stored before the dialog appears.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the server's own message rather than the
                                // generic network text.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linBabyattendance.setVisibility(View.GONE);
                                ToastUtils.getInstance(BabyAttendanceDetailsActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                } else {
                    BabyAttendanceDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The body was not the expected JSON envelope, so it is handled like a
                            // network failure.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linBabyattendance.setVisibility(View.GONE);
                            ToastUtils.getInstance(BabyAttendanceDetailsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });
    }


    /**
     * Builds a one-button modal dialog from common_dialog_layout showing text and a button
     * labelled btn; it also re-creates sp and editor on each call.
     */
    private void popupWindow2(String text, String btn) {
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
        final Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Hiding the second button and the divider leaves a single full-width confirm button.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);//true可以点返回键，或者点外部关闭dialog
        dialog.show();
        // Set after show(), so the custom view replaces the content the dialog puts in its window
        // when shown.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm leads back to NavActivity, and the sticky MessageEvent is delivered even
                // to subscribers that register after it is posted, then this screen closes.
                startActivity(new Intent(BabyAttendanceDetailsActivity.this, NavActivity.class));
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
    protected void initDatas() {
        id = getIntent().getIntExtra("id", 1);
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        klass = getIntent().getStringExtra("klass");
        // Turns the dotted date extra (pattern yyyy.MM.dd) into the dashed yyyy-MM-dd form sent as
        // applyDate, converting it through a Long value from DateUtils.
        Long times = DateUtils.stringfortime(getIntent().getStringExtra("time"), "yyyy.MM.dd");
        time = DateUtils.getDateToString(times, "yyyy-MM-dd");
        // Defaults to 0 when the extra is absent.
        status = getIntent().getIntExtra("status", 0);
        ischildattend = getIntent().getStringExtra("ischildattend");
        // Glide loads the photo only when an image extra is present; otherwise the layout's own
        // image stays.
        if (image != null) {
            Glide.with(this).load(image).into(imaPeople);
        }
        txAttendbabyName.setText(name);
        txAttendbabyClass.setText(klass);
    }
}
