/*
 * Shows the details of one patch-card request, identified by the integer "id" extra. initDatas
 * opens the "wyq" preferences, shows the loader and calls getDetails, which GETs the punch detail
 * endpoint and fills the views on the UI thread. The result status decides the state text and
 * which rows are shown. The status and record id are kept in Type and statisticsId so the restart
 * row can pass them to PatchCardActivity. A failed request, a body that is not the code envelope,
 * or a nonzero code other than 101 shows the network-error panel, where tapping linNonete retries;
 * code 101 clears the login state and forces a re-login dialog.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.PatchDetailsBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PatchCardDetailsActivity extends BaseActivity {
    @BindView(R.id.re_patch_detail_back)
    RelativeLayout rePatchDetailBack;
    @BindView(R.id.tx_pacth_state)
    TextView txPacthState;
    @BindView(R.id.tx_pacthdetail_time)
    TextView txPacthdetailTime;
    @BindView(R.id.edi_patch_card_reason)
    TextView ediPatchCardReason;
    @BindView(R.id.tx_patchdetail_people)
    TextView txPatchdetailPeople;
    @BindView(R.id.re_patch_people)
    RelativeLayout rePatchPeople;
    @BindView(R.id.edi_patch_card_examine)
    TextView ediPatchCardExamine;
    @BindView(R.id.re_examine)
    RelativeLayout reExamine;
    @BindView(R.id.tx_patchdetail_crdata)
    TextView txPatchdetailCrdata;
    @BindView(R.id.re_patch_crdata)
    RelativeLayout rePatchCrdata;
    @BindView(R.id.tx_patchdetail_extime)
    TextView txPatchdetailExtime;
    @BindView(R.id.re_patch_examine)
    RelativeLayout rePatchExamine;
    @BindView(R.id.re_patch_card_restart)
    RelativeLayout rePatchCardRestart;
    @BindView(R.id.nest_patch)
    NestedScrollView nestPatch;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Preferences file "wyq": sp gives the saved "name" that is compared with the approver, and
     * editor clears the login state on code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Record id from the launching intent; 0 when the extra is absent, and sent as the request's
     * "id" value.
     */
    private int id;
    /**
     * Set only after a code-0 response, from the result's id; stays 0 until then.
     */
    private int statisticsId;
    /**
     * Copied from the result status on a code-0 response and forwarded as the "Type" extra.
     */
    private int Type;//1审核，2通过，3拒绝
    @Override
    protected int setLayout() {
        return R.layout.activity_patch_details;
    }

    @Override
    protected void processLogic() {
        // Only wires the click handlers; the first load starts in initDatas.
        click();

    }

    private void click() {
        rePatchDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Closes this screen and opens PatchCardActivity with the loaded record id and status;
        // getDetails makes this row visible only in the status-3 branch.
        rePatchCardRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent=new Intent(PatchCardDetailsActivity.this,PatchCardActivity.class);
                intent.putExtra("statisticsId",statisticsId);
                intent.putExtra("Type",Type);
                startActivity(intent);
            }
        });
        // Retry from the error panel: shows the loader again and reissues the request with the
        // same id.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                getDetails();
            }
        });
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        showloading();
        // Read before getDetails so the request carries this id; a missing extra sends id 0.
        id = getIntent().getIntExtra("id", 0);
        getDetails();
    }

    private void getDetails() {
        // The id is the only query parameter; for example, id 42 is sent as "42".
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.punchDetail, this, map, new okhttp3.Callback() {

            // OkHttp calls this on a background thread when the call fails, such as no connection
            // or a timeout, so every view change is posted to the UI thread.
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        nestPatch.setVisibility(View.GONE);
                        ToastUtils.getInstance(PatchCardDetailsActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the whole body once; the UI runnables below capture result.
                String result = response.body().string();
                loadDiss();
                // Quick check that the body is this API's JSON envelope; anything else, an empty
                // body included, is handled like a network failure.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            nestPatch.setVisibility(View.GONE);
                            ToastUtils.getInstance(PatchCardDetailsActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The body is parsed twice: first as ResponseBean for code and msg,
                            // then, on code 0 only, as PatchDetailsBean for the record fields.
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            Log.i("xxx", "run: "+responseBean.toString());
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                nestPatch.setVisibility(View.VISIBLE);
                                PatchDetailsBean patchDetailsBean = gson.fromJson(result, PatchDetailsBean.class);
                                // Status 1 hides the restart row and both review rows, status 2
                                // shows the review rows, and status 3 shows them too, leaving the
                                // restart row to the approver check below; any other status
                                // changes none of these views.
                                if (patchDetailsBean.getData().getResult().getStatus() == 1) {
                                    txPacthState.setText("待审核");
                                    txPacthState.setTextColor(Color.parseColor("#535353"));
                                    rePatchCardRestart.setVisibility(View.GONE);
                                    reExamine.setVisibility(View.GONE);
                                    rePatchExamine.setVisibility(View.GONE);
                                }else  if (patchDetailsBean.getData().getResult().getStatus() == 2) {
                                    txPacthState.setText("已通过");
                                    txPacthState.setTextColor(Color.parseColor("#535353"));
                                    rePatchCardRestart.setVisibility(View.GONE);
                                    reExamine.setVisibility(View.VISIBLE);
                                    rePatchExamine.setVisibility(View.VISIBLE);
                                }else if (patchDetailsBean.getData().getResult().getStatus() == 3) {
                                    txPacthState.setText("已拒绝");
                                    txPacthState.setTextColor(Color.parseColor("#FF5959"));
                                    rePatchCardRestart.setVisibility(View.VISIBLE);
                                    reExamine.setVisibility(View.VISIBLE);
                                    rePatchExamine.setVisibility(View.VISIBLE);
                                    // Hides the restart row when the approver equals the "name"
                                    // saved in preferences (empty string if unset); otherwise it
                                    // stays visible.
                                    if(patchDetailsBean.getData().getResult().getApprover().equals(sp.getString("name",""))){
                                        rePatchCardRestart.setVisibility(View.GONE);
                                    }else {
                                        rePatchCardRestart.setVisibility(View.VISIBLE);
                                    }
                                }

                                // The selected date is shown as a day only, while the created and
                                // audit dates below add hours and minutes.
                                txPacthdetailTime.setText(DateUtils.getDateToString(patchDetailsBean.getData().getResult().getSelectDate(), "yyyy-MM-dd"));
                                ediPatchCardReason.setText(patchDetailsBean.getData().getResult().getRemark());
                                // Shown as name(title).
                                txPatchdetailPeople.setText(patchDetailsBean.getData().getResult().getApprover() + "(" + patchDetailsBean.getData().getResult().getApproverTitle() + ")");
                                ediPatchCardExamine.setText(patchDetailsBean.getData().getResult().getOpinions());
                                txPatchdetailCrdata.setText(DateUtils.getDateToString(patchDetailsBean.getData().getResult().getCrDate(), "yyyy-MM-dd HH:mm"));
                                txPatchdetailExtime.setText(DateUtils.getDateToString(patchDetailsBean.getData().getResult().getAuditDate(), "yyyy-MM-dd HH:mm"));
                                // Stored for the restart row's intent; reached only on code 0, so
                                // a failed reload keeps the earlier values.
                                Type = patchDetailsBean.getData().getResult().getStatus();
                                statisticsId = patchDetailsBean.getData().getResult().getId();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                nestPatch.setVisibility(View.GONE);
                                ToastUtils.getInstance(PatchCardDetailsActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Builds a single-button dialog from common_dialog_layout, where text is the message and btn the
     * button label. Cancel and its divider are hidden. The dialog is not cancelable, so the button
     * is the only way out.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);// 内容
        Button btn_sure = v.findViewById(R.id.positive); // 确定按钮
        Button btn_cancel = v.findViewById(R.id.negtive);// 取消按钮
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        // The builder gets no view of its own. The custom layout is put on the window after
        // show(), and the transparent background lets the layout's own shape show through.
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // Must follow show(), because the AlertDialog installs its default content while showing;
        // setting the view afterwards replaces that content.
        dialog.getWindow().setContentView(v);

        // Goes to NavActivity, posts a sticky "succeed" MessageEvent that EventBus also delivers
        // to subscribers registering later, then finishes this screen.
        btn_sure.setOnClickListener(new View.OnClickListener() {// 确定按钮
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PatchCardDetailsActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }

        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {// 取消按钮

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields from the window's decor view, so the layout must already be
        // in place when super.onCreate returns or the required-view lookups throw.
        ButterKnife.bind(this);
    }
}
