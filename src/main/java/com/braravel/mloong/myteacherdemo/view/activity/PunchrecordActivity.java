/*
 * Shows the attendance records for one day. The launching intent supplies a display string for the
 * header and a date that is sent as the query parameter. initDatas reads both and sets up a
 * vertical list. processLogic fires the request and wires the back and retry clicks. The network
 * callback switches to the UI thread and, depending on the response code, fills the list, shows
 * the offline panel with a message, or clears the stored login and forces the user back through a
 * modal dialog.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.PunchRecordAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.PunchRecordBean;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PunchrecordActivity extends BaseActivity {
    @BindView(R.id.re_punch_record_back)
    RelativeLayout rePunchRecordBack;//点击返回
    @BindView(R.id.tx_clocktime)
    TextView txClocktime;//日期
    @BindView(R.id.recy_punchrecord)
    RecyclerView recyPunchrecord;//考勤记录列表（网络数据）

    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;//点击刷新
    @BindView(R.id.network_none)
    RelativeLayout networkNone;//网络不给力，点击语句重新刷新网络请求
    @BindView(R.id.lin_punch_record)
    LinearLayout linPunchRecord;
    /**
     * today is only shown in the header; date is only sent to the server.
     */
    private String today;
    private String date;
    /**
     * This preferences file holds the login token and the first-login flag that a code 101
     * response resets.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_punchrecord;
    }

    @Override
    protected void processLogic() {
        getPunchRecord();
        click();
    }

    @Override
    protected void initDatas() {
        //记录登录状态
        sp = getSharedPreferences("wyq",MODE_PRIVATE);
        editor = sp.edit();

        Intent intent = getIntent();
        today = intent.getStringExtra("today");
        date = intent.getStringExtra("date");
        txClocktime.setText(today);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyPunchrecord.setLayoutManager(manager);
        recyPunchrecord.setHasFixedSize(true);
        // Turning off nested scrolling stops the list from handling scroll gestures jointly with a
        // nested-scrolling parent.
        recyPunchrecord.setNestedScrollingEnabled(false);
    }

    private void getPunchRecord() {
        HashMap<String, String> map = new HashMap<>();
        // A null date, as when the intent carries no such extra, sends the request with no date
        // parameter.
        if (date != null) {
            map.put("date", date);
        }
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.teacherattendrecord, PunchrecordActivity.this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so every view change is posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        linPunchRecord.setVisibility(View.GONE);
                        ToastUtils.getInstance(PunchrecordActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read into a string here, off the UI thread, because reading it can
                // block and it can only be read once.
                final String result = response.body().string();
                // Only a body that starts exactly with {"code": is parsed. Anything else, such as
                // an HTML error page or JSON with a leading space or a different first key, is
                // handled like a network failure.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            networkNone.setVisibility(View.VISIBLE);
                            linPunchRecord.setVisibility(View.GONE);
                            ToastUtils.getInstance(PunchrecordActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean to read code and
                            // msg, then, on success, as PunchRecordBean for the list.
                            ResponseBean responseBean = gson.fromJson(result,ResponseBean.class);
                            if(responseBean.getCode() == 0) {
                                PunchRecordBean punchRecordBean = gson.fromJson(result, PunchRecordBean.class);
                                networkNone.setVisibility(View.GONE);
                                linPunchRecord.setVisibility(View.VISIBLE);
                                // A new adapter is set on every successful load, so a retry
                                // replaces the list rather than appending to it.
                                PunchRecordAdapter recordAdaptet = new PunchRecordAdapter(PunchrecordActivity.this, punchRecordBean.getData().getResult());
                                recyPunchrecord.setAdapter(recordAdaptet);
                            }else if(responseBean.getCode() == 101){
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("\u60a8\u7684\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55","\u91cd\u65b0\u767b\u5f55");
                            }else{
                                // For any other code the offline panel is shown with the server's
                                // message, while the records panel keeps its previous visibility.
                                networkNone.setVisibility(View.VISIBLE);
                                ToastUtils.getInstance(PunchrecordActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    private void click() {
        rePunchRecordBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header is reset to the original display string, and the data is refetched
                // with the same date.
                showloading();
                txClocktime.setText(today);
                getPunchRecord();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so the bound fields are null until then.
        ButterKnife.bind(this);
    }

    /**
     * Shows a dialog with a single button that cannot be dismissed otherwise; text is the message and
     * btn the button text. The button opens NavActivity, posts a sticky "succeed" event and closes
     * this screen.
     */
    private void popupWindow3(String text,String btn) {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);// 自定义对话框
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView mTextView = (TextView)v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
        final Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View  line= v.findViewById(R.id.column_line);
        mTextView.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background: only the custom layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because it is not cancelable, the back key and outside taps do not close it, which
        // leaves the button as the only way out.
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set on the window after show, replacing whatever the builder laid
        // out, so the custom layout is what appears.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PunchrecordActivity.this, NavActivity.class));
                dialog.dismiss();
                // The event is sticky, so subscribers that register after this point still receive
                // it.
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
