/*
 * Shows the details of one child's leave request, in one of two modes chosen by the
 * "ischildattend" intent extra. When that extra equals "ischildattend", only the photo, name and
 * class come from the intent, and getchildInfo fetches the leave record from the server by student
 * id, date and status. In any other mode, every field is filled straight from intent extras and no
 * request is made. Three containers (networkNone, none, linBabycompassionate) are switched so that
 * one of them shows the error, empty or detail state. Tapping the retry area repeats the fetch in
 * fetch mode only.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.braravel.my_library.model.BabyCompassionateBean;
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
 * 孩子请假详情界面
 */

public class BabycompassionateActivity extends BaseActivity {
    @BindView(R.id.ima_compass_back)
    ImageView imaCompassBack;
    @BindView(R.id.ima_people)
    ImageView imaPeople;
    @BindView(R.id.tx_attendbaby_name)
    TextView txAttendbabyName;
    @BindView(R.id.tx_attendbaby_class)
    TextView txAttendbabyClass;
    @BindView(R.id.tx_deteils_type)
    TextView txDeteilsType;
    @BindView(R.id.tx_start_time)
    TextView txStartTime;
    @BindView(R.id.tx_end_time)
    TextView txEndTime;
    @BindView(R.id.tx_days)
    TextView txDays;
    @BindView(R.id.tx_compassion_type)
    TextView txCompassionType;
    @BindView(R.id.tx_reason)
    TextView txReason;
    @BindView(R.id.tx_apply_time)
    TextView txApplyTime;
    @BindView(R.id.re_phone)
    RelativeLayout rePhone;
    @BindView(R.id.lin_babycompassionate)
    LinearLayout linBabycompassionate;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Student id sent as "studentId"; it is 1 when the intent carries no "id" extra.
     */
    private int id;
    /**
     * Mode flag read in initDatas: the literal "ischildattend" selects fetch mode, and any other
     * string selects intent mode.
     */
    private String ischildattend;
    private String image;
    private String name;
    private String klass;
    private String crDate;
    private String startDate;
    private String endDate;
    private String days;
    private String relation;
    private String mobile;
    private String remark;
    /**
     * Status from the intent, sent as the "status" query parameter; it defaults to 0.
     */
    private int status;
    /**
     * Apply date in yyyy-MM-dd form, built in processLogic and reused by the retry click.
     */
    private String time;
    /**
     * Reassigned from the "wyq" preferences file wherever it is needed, so it holds no state
     * between uses.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_baby_compassionate;
    }

    @Override
    protected void initDatas() {
        // initDatas only caches these two extras, and processLogic reads the mode from
        // ischildattend.
        id = getIntent().getIntExtra("id", 1);
        ischildattend = getIntent().getStringExtra("ischildattend");
    }

    @Override
    protected void processLogic() {
        // Calling equals on ischildattend means the "ischildattend" extra must be present.
        if (ischildattend.equals("ischildattend")) {
            showloading();
            image = getIntent().getStringExtra("image");
            name = getIntent().getStringExtra("name");
            klass = getIntent().getStringExtra("klass");
            // Reformats the "time" extra from yyyy.MM.dd to yyyy-MM-dd, the form sent as
            // "applyDate", by parsing it to a Long and formatting that value again.
            Long times = DateUtils.stringfortime(getIntent().getStringExtra("time"), "yyyy.MM.dd");
            time = DateUtils.getDateToString(times, "yyyy-MM-dd");
            status = getIntent().getIntExtra("status", 0);
            // Glide is skipped when there is no image extra, so the avatar keeps whatever the
            // layout shows; otherwise the placeholder appears while loading and on error.
            if (image != null) {
                Glide.with(this)
                        .load(image).apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(imaPeople);

            }
            txAttendbabyName.setText(name);
            txAttendbabyClass.setText(klass);
            // The detail fields stay empty until the request's callback fills them.
            getchildInfo(id, time, status);
        } else {
            // Intent mode has no request, so the detail container is shown at once and both error
            // views are hidden.
            networkNone.setVisibility(View.GONE);
            none.setVisibility(View.GONE);
            linBabycompassionate.setVisibility(View.VISIBLE);
            image = getIntent().getStringExtra("image");
            name = getIntent().getStringExtra("name");
            klass = getIntent().getStringExtra("klass");
            crDate = getIntent().getStringExtra("crDate");
            startDate = getIntent().getStringExtra("startDate");
            endDate = getIntent().getStringExtra("endDate");
            days = getIntent().getStringExtra("days");
            relation = getIntent().getStringExtra("relation");
            mobile = getIntent().getStringExtra("mobile");
            remark = getIntent().getStringExtra("remark");
            if (image != null) {
                Glide.with(this)
                        .load(image).apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(imaPeople);

            }
            txAttendbabyName.setText(name);
            txAttendbabyClass.setText(klass);
            txStartTime.setText(startDate);
            txEndTime.setText(endDate);
            // The server sends a plain number, so a days value of "3" shows as "3天".
            txDays.setText(days + "天");
            txCompassionType.setText(relation);
            txReason.setText(remark);
            txApplyTime.setText(crDate);
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            rePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tel = mobile;
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + tel);
                    intent.setData(data);
                    startActivity(intent);
                }
            });

        }
        // Runs in both modes, so the back and retry listeners are always set.
        click();
    }

    private void click() {
        imaCompassBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator is shown on every tap, but a new request is sent only in
                // fetch mode.
                showloading();
                if (ischildattend.equals("ischildattend")) {
                    getchildInfo(id, time, status);
                }
            }
        });
    }


    /*假条详情*/
    private void getchildInfo(int id, String time, int status) {
        // Builds the query parameters; studentId and status are converted to strings for the map.
        HashMap<String, String> map = new HashMap<>();
        map.put("studentId", String.valueOf(id));
        map.put("applyDate", time);
        map.put("status", String.valueOf(status));
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.childDetails, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linBabycompassionate.setVisibility(View.GONE);
                        ToastUtils.getInstance(BabycompassionateActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read completely on the callback's thread, before any UI work is
                // posted.
                final String result = response.body().string();
                loadDiss();
                // Any body that does not begin with exactly {"code": takes the same error path as
                // a failed connection. This includes a body with whitespace before the brace or
                // with the fields in another order.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linBabycompassionate.setVisibility(View.GONE);
                            ToastUtils.getInstance(BabycompassionateActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    final Gson gson = new Gson();
                    // The body is parsed once into ResponseBean to read the code. It is parsed
                    // into the full bean only when the code is 0.
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                final BabyCompassionateBean babyCompassionateBean = gson
                                        .fromJson(result, BabyCompassionateBean.class);
                                // A successful response with a null affair-leave record means no
                                // leave exists for that date, so the empty view is shown instead
                                // of the details.
                                if(babyCompassionateBean.getData().getResult().getAffairLeave() != null){
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    linBabycompassionate.setVisibility(View.VISIBLE);
                                    txStartTime.setText(babyCompassionateBean.getData().getResult().getAffairLeave().getStartDate());
                                    txEndTime.setText(babyCompassionateBean.getData().getResult().getAffairLeave().getEndDate());
                                    txDays.setText(babyCompassionateBean.getData().getResult().getAffairLeave().getDays() + "天");
                                    txCompassionType.setText(babyCompassionateBean.getData().getResult().getAffairLeave().getRelation());
                                    txReason.setText(babyCompassionateBean.getData().getResult().getAffairLeave().getRemark());
                                    txApplyTime.setText(babyCompassionateBean.getData().getResult().getAffairLeave().getCrDate());
                                    // The dial listener is attached only after data has arrived,
                                    // so in fetch mode rePhone does nothing until a record loads.
                                    rePhone.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            String tel = babyCompassionateBean.getData().getResult().getAffairLeave().getMobile();
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:" + tel);
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    });
                                }else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    linBabycompassionate.setVisibility(View.GONE);
                                }
                            } else if (responseBean.getCode() == 101) {
                                sp = getSharedPreferences("wyq", MODE_PRIVATE);
                                editor = sp.edit();
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linBabycompassionate.setVisibility(View.GONE);
                                ToastUtils.getInstance(BabycompassionateActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base class's onCreate returns; until then
        // those fields are null.
        ButterKnife.bind(this);

    }

    /*登录已过期，重新登录*/
    private void popupWindow2(String text, String btn) {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set on the window after show(), so it replaces the content the
        // builder installed.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens NavActivity and posts a sticky "succeed" event, which
                // subscribers that register later still receive, then closes this screen.
                startActivity(new Intent(BabycompassionateActivity.this, NavActivity.class));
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
}
