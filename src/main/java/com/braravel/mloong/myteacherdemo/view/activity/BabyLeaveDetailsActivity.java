/*
 * Shows one child's leave details: initDatas reads the intent extras, fills the name, class and
 * round avatar, and reformats the date. processLogic sets up the list and, when the
 * "ischildattend" extra matches, calls getchildInfo. getchildInfo sends a GET request with the
 * student id, date and status, then shows one of three panels: the not-on-leave list, an empty
 * view, or a network-error view. A 101 code clears the saved token and opens a dialog that sends
 * the user to NavActivity. processLogic reads fields set by initDatas, so initDatas must run
 * first.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.BabyNoLeaveAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.BabyNoLeaveBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BabyLeaveDetailsActivity extends BaseActivity {
    /**
     * Student id sent as "studentId"; defaults to 1 when the extra is missing.
     */
    private int id;
    private BabyNoLeaveAdapter babyNoLeaveAdapter;
    @BindView(R.id.ima_teacher_attend_back)
    ImageView imaTeacherAttendBack;
    @BindView(R.id.ima_people)
    ImageView imaPeople;
    @BindView(R.id.tx_attendbaby_name)
    TextView txAttendbabyName;
    @BindView(R.id.tx_attendbaby_class)
    TextView txAttendbabyClass;
    @BindView(R.id.tx_deteils_type)
    TextView txDeteilsType;

    @BindView(R.id.recy_familyphone)
    RecyclerView recyFamilyphone;
    private String name;
    private String image;
    private String klass;
    /**
     * time holds the date already converted to yyyy-MM-dd; ischildattend decides whether any
     * request is made.
     */
    private String time, ischildattend;
    /**
     * Sent as the "status" query value; defaults to 0.
     */
    private int status;
    @BindView(R.id.lin_babyleave)
    LinearLayout linBabyleave;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Preference handles are created lazily, either in the 101 branch or by popupWindow2.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_baby_leave;
    }

    @Override
    protected void processLogic() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyFamilyphone.setLayoutManager(manager);
        recyFamilyphone.setHasFixedSize(true);
        // The list does not take part in nested scrolling with its parent.
        recyFamilyphone.setNestedScrollingEnabled(false);
        // The loading indicator is hidden by loadDiss in the request callbacks.
        showloading();

        // ischildattend must be non-null here; a missing extra makes equals throw.
        if (ischildattend.equals("ischildattend")) {
            getchildInfo(id, time, status);
        }
        click();
    }

    private void click() {
        imaTeacherAttendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tapping this view repeats the same request with the same id, date and status, showing
        // the loader again.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();

                if (ischildattend.equals("ischildattend")) {
                    getchildInfo(id, time, status);
                }
            }
        });

    }

    /**
     * Builds the query map from the three values, then handles every outcome in the callback,
     * posting all view changes through runOnUiThread.
     */
    private void getchildInfo(int id, String time, int status) {

        HashMap<String, String> map = new HashMap<>();
        map.put("studentId", String.valueOf(id));
        map.put("applyDate", time);
        map.put("status", String.valueOf(status));
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.childDetails, BabyLeaveDetailsActivity.this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // On transport failure, only the network-error panel is visible and a
                        // toast is shown.
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linBabyleave.setVisibility(View.GONE);
                        ToastUtils.getInstance(BabyLeaveDetailsActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and parsed again
                // below.
                final String result = response.body().string();
                loadDiss();
                // A cheap shape check: only text that begins exactly with {"code": is parsed. For
                // example, an HTML error page, leading whitespace, or {"msg":"x","code":0} all
                // fall into the network-error branch.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linBabyleave.setVisibility(View.GONE);
                            ToastUtils.getInstance(BabyLeaveDetailsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    final Gson gson = new Gson();
                    // This first parse only reads code and msg; the typed bean is parsed from the
                    // same string only when code is 0.
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                BabyNoLeaveBean babyNoLeaveBean = gson.fromJson(result, BabyNoLeaveBean.class);
                                // A null list shows the empty panel. An empty but non-null list
                                // still shows the list panel, with no rows.
                                if (babyNoLeaveBean.getData().getResult().getNotForLeave() != null) {//有列表
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    linBabyleave.setVisibility(View.VISIBLE);
                                    // A new adapter is built on each successful load, replacing
                                    // any earlier one.
                                    babyNoLeaveAdapter = new BabyNoLeaveAdapter(BabyLeaveDetailsActivity.this, babyNoLeaveBean.getData().getResult().getNotForLeave());
                                    recyFamilyphone.setAdapter(babyNoLeaveAdapter);
                                } else {//无列表
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    linBabyleave.setVisibility(View.GONE);
                                }
                            } else if (responseBean.getCode() == 101) {
                                // The 101 branch can be reached before popupWindow2 ever ran, so
                                // the editor may still be null.
                                if (editor == null) {
                                    sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
                                    editor = sp.edit();
                                }
                                // Each commit writes synchronously. The token is cleared and
                                // isFirstLogin is set so the next start goes through login again.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linBabyleave.setVisibility(View.GONE);
                                ToastUtils.getInstance(BabyLeaveDetailsActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * token过期
     *
     * @param text
     * @param btn
     */
    private void popupWindow2(String text, String btn) {
        // Re-fetches the preferences even when the caller already has them; the dialog itself does
        // not use them.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);//先得到构造器
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Only the confirm button is shown; the cancel button and its divider are hidden.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back cannot dismiss it and the user must confirm.
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show() so it replaces the content the AlertDialog lays out
        // when shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BabyLeaveDetailsActivity.this.startActivity(new Intent(BabyLeaveDetailsActivity.this, NavActivity.class));
                dialog.dismiss();
                // Posted as sticky so that subscribers registering later, such as in the newly
                // started NavActivity, still receive "succeed".
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                BabyLeaveDetailsActivity.this.finish();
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
        // Expects the extra in yyyy.MM.dd form and rebuilds it as yyyy-MM-dd for the request; the
        // day stays the same.
        Long times = DateUtils.stringfortime(getIntent().getStringExtra("time"), "yyyy.MM.dd");
        time = DateUtils.getDateToString(times, "yyyy-MM-dd");
        status = getIntent().getIntExtra("status", 0);
        // The avatar loads only when a URL was passed. It is circle-cropped, with the same mipmap
        // used as placeholder and on error.
        if (image != null) {
            Glide.with(this).load(image).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(imaPeople);
        }

        ischildattend = getIntent().getStringExtra("ischildattend");
        txAttendbabyName.setText(name);
        txAttendbabyClass.setText(klass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理内容前，必须先把Activity绑定 ButterKnife
        ButterKnife.bind(this);
    }

}
