/*
 * Displays one child's sick-leave details, filled from one of two sources chosen by the
 * "ischildattend" intent extra. When that extra equals "ischildattend", the activity shows a
 * loading indicator, takes the child's photo, name and class from the intent, and fetches the
 * leave record with getchildInfo. The reply decides whether the details, empty or network-error
 * layout is shown. Otherwise every detail, including the disease list and phone number, comes from
 * intent extras, and the details layout is shown at once. In both modes the phone row opens the
 * dialer, and a server reply with code 101 clears the saved login and leads through popupWindow2
 * to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.BabySickAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.BabySickBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BabySickActivity extends BaseActivity {
    @BindView(R.id.ima_sick_back)
    ImageView imaSickBack;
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
    @BindView(R.id.tx_sick_type)
    TextView txSickType;
    @BindView(R.id.re_phone)
    RelativeLayout rePhone;
    @BindView(R.id.re_sick_type)
    RecyclerView reSickType;
    @BindView(R.id.tx_apply_time)
    TextView txApplyTime;
    @BindView(R.id.tx_reason)
    TextView txReason;
    @BindView(R.id.lin_sick)
    LinearLayout linSick;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Phone number from the intent extras; the phone-row listener in the intent-only mode reads it
     * when tapped.
     */
    private String mobile;
    /**
     * Student id, sent as the studentId query parameter in network mode.
     */
    private int id;
    private String image;
    /**
     * Opened on the "wyq" preferences file, either in popupWindow2 or in the code-101 branch when
     * still null.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String name;
    private BabySickAdapter babySickAdapter;
    private String crDate;
    private String startDate;
    private String endDate;
    private String days;
    private String relation;
    private String remark;

    /**
     * Apply date in yyyy-MM-dd form, kept together with id and status so the retry tap can resend
     * the same request.
     */
    private String time;
    private int status;
    private String klass;
    /**
     * Mode flag from the intent; only the exact value "ischildattend" selects the network mode,
     * and any other non-null value selects the intent-only mode.
     */
    private String ischildattend;

    @Override
    protected int setLayout() {
        return R.layout.activity_baby_sick;
    }

    @Override
    protected void initDatas() {
        // The default 1 is used only when the intent carries no "id" extra.
        id = getIntent().getIntExtra("id", 1);
        ischildattend = getIntent().getStringExtra("ischildattend");
    }

    @Override
    protected void processLogic() {
        // Disease tags are laid out four per row; nested scrolling is off so the list moves with
        // its parent rather than scrolling on its own, and fixed size lets the RecyclerView skip
        // remeasuring when adapter contents change.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        reSickType.setLayoutManager(gridLayoutManager);
        reSickType.setHasFixedSize(true);
        reSickType.setNestedScrollingEnabled(false);

        /**
         * 从列表进来
         * */
        if (ischildattend.equals("ischildattend")) {
            //开启加载框
            showloading();
            //获取页面所有通过Intent传来的数据
            image = getIntent().getStringExtra("image");
            name = getIntent().getStringExtra("name");
            klass = getIntent().getStringExtra("klass");
            // The caller passes the date as yyyy.MM.dd; it is parsed to milliseconds and
            // reformatted as yyyy-MM-dd, the form sent as applyDate.
            Long times = DateUtils.stringfortime(getIntent().getStringExtra("time"), "yyyy.MM.dd");
            time = DateUtils.getDateToString(times, "yyyy-MM-dd");
            // Status defaults to 0 when absent and is sent unchanged with the request.
            status = getIntent().getIntExtra("status", 0);

            // With no image URL the avatar keeps whatever the layout sets; otherwise Glide crops
            // it to a circle and shows the wo_jiaoshitouxiang drawable while loading or on error.
            if (image != null) {
                Glide.with(this).load(image)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .error(R.mipmap.wo_jiaoshitouxiang)
                                .placeholder(R.mipmap.wo_jiaoshitouxiang))
                        .into(imaPeople);
            }

            // Only name and class are set here; the leave fields are filled once getchildInfo's
            // reply arrives.
            txAttendbabyName.setText(name);
            txAttendbabyClass.setText(klass);

            //请求子宝请假详情数据
            getchildInfo(id, time, status);
        } else {
            /**
             * 从宝宝请假列表进来
             * */
            //设置所有请求网络失败和无数据空值页面
            networkNone.setVisibility(View.GONE);
            // All data is already in the intent, so the error and empty layouts are hidden and the
            // details shown without any request.
            none.setVisibility(View.GONE);
            linSick.setVisibility(View.VISIBLE);

            //获取页面所有通过Intent传来的数据
            image = getIntent().getStringExtra("image");
            name = getIntent().getStringExtra("name");
            klass = getIntent().getStringExtra("klass");
            crDate = getIntent().getStringExtra("crDate");
            startDate = getIntent().getStringExtra("startDate");
            endDate = getIntent().getStringExtra("endDate");
            days = getIntent().getStringExtra("days");
            relation = getIntent().getStringExtra("relation");
            // Unchecked cast: the extra must hold a serializable List of strings, which becomes
            // the adapter's data.
            List<String> diseases = (List<String>) getIntent().getSerializableExtra("diseases");
            mobile = getIntent().getStringExtra("mobile");
            remark = getIntent().getStringExtra("remark");

            if (image != null) {
                Glide.with(this).load(image)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .error(R.mipmap.wo_jiaoshitouxiang)
                                .placeholder(R.mipmap.wo_jiaoshitouxiang))
                        .into(imaPeople);
            }

            //给控件设置数据
            txAttendbabyName.setText(name);
            txAttendbabyClass.setText(klass);
            txStartTime.setText(startDate);
            txEndTime.setText(endDate);
            // The unit is appended to the count, so a days extra of "3" shows as 3天.
            txDays.setText(days + "天");
            txSickType.setText(relation);
            babySickAdapter = new BabySickAdapter(this, diseases);
            reSickType.setAdapter(babySickAdapter);
            txReason.setText(remark);
            txApplyTime.setText(crDate);

            //拨打电话
            rePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //手机号
                    String phone = mobile;
                    //用intent启动拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                    // placed until the user confirms; the tel: URI is built from the mobile field
                    // at tap time.
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);

                }
            });
        }
        //设置点击事件
        click();

    }

    //点击事件
    private void click() {
        //返回
        imaSickBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the one that started it.
                finish();
            }
        });
        //请求网络失败和无数据的点击事件重新请求数据
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading indicator again, but only the network mode re-requests,
                // using the id, time and status saved by processLogic.
                showloading();
                if (ischildattend.equals("ischildattend")) {
                    getchildInfo(id, time, status);
                }
            }
        });
    }

    //子宝请假详情数据的网络请求
    private void getchildInfo(int id, String time, int status) {
        // Query parameters are studentId, applyDate in yyyy-MM-dd form and status, all as strings;
        // for id 12 and status 0 the map holds studentId=12 and status=0.
        final HashMap<String, String> map = new HashMap<>();
        map.put("studentId", String.valueOf(id));
        map.put("applyDate", time);
        map.put("status", String.valueOf(status));

        // OkHttp calls back off the main thread, so each view change below is posted through
        // runOnUiThread.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.childDetails, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On an I/O failure the loading indicator is dismissed and only the network-error
                // layout stays visible, with a toast.
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linSick.setVisibility(View.GONE);
                        ToastUtils.getInstance(BabySickActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is kept as a string and parsed
                // twice below.
                final String result = response.body().string();
                loadDiss();
                // A body that does not open with {"code": is handled like a network failure before
                // Gson ever sees it.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linSick.setVisibility(View.GONE);
                            ToastUtils.getInstance(BabySickActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                final Gson gson = new Gson();
                // This first parse reads only the envelope's code and message, to choose the
                // branch.
                final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 is success, 101 is the expired-login case, and any other code
                        // shows the server's message over the error layout.
                        if (responseBean.getCode() == 0) {
                            // Reparsed as the full detail type only on success.
                            final BabySickBean babySickBean = gson.fromJson(result, BabySickBean.class);
                            // A success reply with no sickLeave object shows the empty layout
                            // rather than the error one.
                            if (babySickBean.getData().getResult().getSickLeave() != null) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                linSick.setVisibility(View.VISIBLE);
                                txStartTime.setText(babySickBean.getData().getResult().getSickLeave().getStartDate());
                                txEndTime.setText(babySickBean.getData().getResult().getSickLeave().getEndDate());
                                txDays.setText(babySickBean.getData().getResult().getSickLeave().getDays() + "天");
                                txSickType.setText(babySickBean.getData().getResult().getSickLeave().getRelation());
                                txReason.setText(babySickBean.getData().getResult().getSickLeave().getRemark());
                                txApplyTime.setText(babySickBean.getData().getResult().getSickLeave().getCrDate());
                                // A new adapter replaces any earlier one, so after a retry only
                                // the latest disease list is shown.
                                babySickAdapter = new BabySickAdapter(BabySickActivity.this, babySickBean.getData().getResult().getSickLeave().getDiseases());
                                reSickType.setAdapter(babySickAdapter);
                                rePhone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //手机号
                                        String phone = babySickBean.getData().getResult().getSickLeave().getMobile();
                                        //用intent启动拨打电话
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + phone);
                                        intent.setData(data);
                                        startActivity(intent);

                                    }
                                });
                            } else {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.VISIBLE);
                                linSick.setVisibility(View.GONE);
                            }
                        } else if (responseBean.getCode() == 101) {
                            //登录过期时偏好设置可能尚未打开
                            if (editor == null) {
                                sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
                                editor = sp.edit();
                            }
                            // Each write is committed synchronously, so the token is cleared and
                            // isFirstLogin set to true before the dialog appears.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow2("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linSick.setVisibility(View.GONE);
                            ToastUtils.getInstance(BabySickActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });

    }

    /**
     * Shows a one-button, non-cancelable dialog whose button opens NavActivity, posts a sticky
     * MessageEvent carrying "succeed" and finishes this activity; it also reopens the "wyq"
     * preferences into sp and editor each time it runs.
     */
    private void popupWindow2(String text, String btn) {
        sp = this.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // With the cancel button and divider hidden and setCancelable(false) below, the confirm
        // button is the only way to leave the dialog.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // 透明背景,需在setContentView之前设置
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // 设置自定义布局
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // NavActivity is started before this one finishes, so the user lands there rather
                // than on the screen beneath.
                startActivity(new Intent(BabySickActivity.this, NavActivity.class));
                dialog.dismiss();
                // EventBus keeps a sticky event, so a subscriber that registers after this call
                // still receives it.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call looks them up in the activity's view
        // hierarchy.
        ButterKnife.bind(this);
    }
}
