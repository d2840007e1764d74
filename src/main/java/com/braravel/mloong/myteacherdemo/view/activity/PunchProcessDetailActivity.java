/*
 * Shows one pending make-up punch request for approval and lets the viewer accept or reject it.
 * initDatas takes the request id from the launching intent, and getDetails fetches the record with
 * a GET. A successful reply fills the text views, while a request that is no longer pending is
 * handed over to PatchCardDetailsActivity. The approve and reject buttons open a dialog whose
 * confirm button calls pass with status 2 or 3 and the typed remark; a successful POST posts a
 * sticky EventBus message and closes the screen. When a login has expired, the stored token is
 * cleared and a modal dialog sends the user back to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PunchProcessDetailActivity extends BaseActivity {


    //没网
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Visible when loading succeeds; each branch of getDetails sets it and networkNone to opposite
     * states.
     */
    @BindView(R.id.nest_patch)
    ScrollView nestPatch;

    /**
     * Preferences file wyq. The editor is kept so the expired-login branches can blank the token
     * and set isFirstLogin.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    @BindView(R.id.tx_pacth_state)
    TextView txPacthState;
    @BindView(R.id.tx_punch_man)
    TextView txPunchMan;
    @BindView(R.id.tx_patchdetail_crdata)
    TextView txPatchdetailCrdata;
    @BindView(R.id.tx_pacthdetail_time)
    TextView txPacthdetailTime;
    @BindView(R.id.edi_patch_card_reason)
    TextView ediPatchCardReason;
    /**
     * Request id read from the intent extra id, or 0 when the extra is absent. It is sent with
     * both the detail GET and the approval POST, and is forwarded when redirecting.
     */
    private int id;
    /**
     * Replaced each time showDialog inflates a new dialog, so the confirm listener reads the
     * remark from the dialog currently open.
     */
    private EditText mAdvice;
    /**
     * Appended to the text of the success event posted in pass.
     */
    private int index;

    @Override
    protected void processLogic() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_punch_process_detail;
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // The loading indicator shown here is dismissed by loadDiss in the callbacks of
        // getDetails.
        showloading();
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        getDetails();
    }

    /**
     * lin_nonete is the no-network panel; tapping it shows the loader and runs getDetails again as
     * a retry.
     */
    @OnClick({R.id.lin_nonete, R.id.awpd_back, R.id.alpd_refused, R.id.alpd_accede})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.awpd_back:
                finish();
                break;
            case R.id.alpd_refused:
                // The double-click guard stops a quick second tap from stacking a second dialog
                // over the first.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The title text also selects the action: the confirm listener compares it
                    // with these same literals, so changing one string without the other makes
                    // confirm only close the dialog.
                    showDialog("拒绝申请");
                }
                break;
            case R.id.alpd_accede:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    showDialog("通过申请");
                }
                break;
            case R.id.lin_nonete:
                showloading();
                getDetails();
                break;
        }
    }

    //拒绝，接受的弹窗
    private void showDialog(final String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PunchProcessDetailActivity.this);
        View v = LayoutInflater.from(PunchProcessDetailActivity.this).inflate(R.layout.leave_process_window, null);
        TextView mTitle = (TextView) v.findViewById(R.id.title);
        mAdvice = (EditText) v.findViewById(R.id.advice);
        Button btn_cancel = (Button) v.findViewById(R.id.no);
        Button btn_sure = (Button) v.findViewById(R.id.yes);
        if (title != null) {
            mTitle.setText(title);
        }
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //去掉dialog默认的padding
        // The content view is installed after show because AlertDialog builds its own layout when
        // first shown, which would otherwise replace v.
        dialog.show();
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params =
                window.getAttributes();
        // The dialog size is fixed at 280 by 255 dp, converted to pixels with DensityUtils for the
        // current screen.
        params.width = DensityUtils.dp2px(PunchProcessDetailActivity.this, 280);
        params.height = DensityUtils.dp2px(PunchProcessDetailActivity.this, 255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // Assigning flags replaces the window's existing flags with only dim-behind; with
        // dimAmount 0.5 the activity behind is half darkened.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mAdvice.getContext().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the remark field's window token before the dialog
                // goes away, so it does not stay up over the activity.
                imm.hideSoftInputFromWindow(mAdvice.getWindowToken(), 0);
                // Reject maps to status 3 and approve to status 2; the remark is sent as typed,
                // including empty text.
                if (title.equals("拒绝申请")) {
                    pass("3", mAdvice.getText().toString());
                } else if (title.equals("通过申请")) {
                    pass("2", mAdvice.getText().toString());
                }
                // The dialog closes straight away; the outcome of the request arrives later in
                // pass's callback.
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    private void getDetails() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "" + id);
        // OkHttp calls back on a background thread, so each view change is posted with
        // runOnUiThread.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.punchDetail, PunchProcessDetailActivity.this, map, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadDiss();
                                // A transport failure swaps the content for the no-network panel,
                                // and a tap on that panel retries the load.
                                networkNone.setVisibility(View.VISIBLE);
                                nestPatch.setVisibility(View.GONE);
                                ToastUtils.getInstance(PunchProcessDetailActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read in full once; OkHttp allows only one read of a response
                        // body.
                        final String result = response.body().string();
                        loadDiss();
                        // Any body that does not start with the JSON code prefix, such as an HTML
                        // error page, is handled the same as a network failure.
                        if (!result.startsWith("{\"code\":")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    networkNone.setVisibility(View.VISIBLE);
                                    nestPatch.setVisibility(View.GONE);
                                    ToastUtils.getInstance(PunchProcessDetailActivity.this).showToast(R.string.net_wrong);
                                }
                            });

                        } else {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Gson gson = new Gson();
                                    // The reply is parsed twice: first as ResponseBean for the
                                    // code and message, then, only when the code is 0, as
                                    // PatchDetailsBean for the record.
                                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                                    if (responseBean.getCode() == 0) {
                                        networkNone.setVisibility(View.GONE);
                                        nestPatch.setVisibility(View.VISIBLE);
                                        PatchDetailsBean bean = gson.fromJson(result, PatchDetailsBean.class);
                                        // Status 1 means pending. Any other status opens
                                        // PatchCardDetailsActivity with the same id and finishes
                                        // this activity, though the fields below are still filled
                                        // before it closes.
                                        if (bean.getData().getResult().getStatus() != 1) {
                                            Intent intent = new Intent(PunchProcessDetailActivity.this, PatchCardDetailsActivity.class);
                                            intent.putExtra("id", id);
                                            startActivity(intent);
                                            finish();
                                        }
                                        // The label is fixed to the pending text in grey, because
                                        // a record in any other status has already been
                                        // redirected.
                                        txPacthState.setText("待审核");
                                        txPacthState.setTextColor(Color.parseColor("#535353"));
                                        // Dates are formatted with DateUtils: the selected day as
                                        // yyyy-MM-dd, and the creation time with hours and minutes
                                        // added.
                                        txPacthdetailTime.setText(DateUtils.getDateToString(bean.getData().getResult().getSelectDate(), "yyyy-MM-dd"));
                                        ediPatchCardReason.setText(bean.getData().getResult().getRemark());
                                        // The approver is shown as a name followed by the title in
                                        // parentheses, so a title of Head gives Name(Head).
                                        txPunchMan.setText(bean.getData().getResult().getApprover() + "(" + bean.getData().getResult().getApproverTitle() + ")");
                                        txPatchdetailCrdata.setText(DateUtils.getDateToString(bean.getData().getResult().getCrDate(), "yyyy-MM-dd HH:mm"));
                                    } else if (responseBean.getCode() == 101) {
                                        editor.putString("token", "").commit();
                                        editor.putBoolean("isFirstLogin", true).commit();
                                        popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                    } else {
                                        networkNone.setVisibility(View.VISIBLE);
                                        nestPatch.setVisibility(View.GONE);
                                        ToastUtils.getInstance(PunchProcessDetailActivity.this).showToast(responseBean.getMsg());
                                    }

                                }
                            });
                        }
                    }
                }

        );
    }


    //通过拒绝申请
    private void pass(String status, String remark) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as a decimal string, so 15 becomes "15".
        map.put("id", "" + id);
        //审批状态（1待审核 2已通过 3已拒绝）
        map.put("status", status);
        if (remark != null) {
            map.put("remark", remark);
        }

        // The endpoint path is built by appending 3 to approvalAdd; the decision itself travels in
        // the status field of the map.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.approvalAdd + "3", this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(PunchProcessDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                // A reply that is not JSON with a code field is reported as a network error, and
                // the screen stays open.
                if (!result.startsWith("{\"code\":")) {
                    ToastUtils.getInstance(PunchProcessDetailActivity.this).showToast(R.string.net_wrong);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(PunchProcessDetailActivity.this).showToast("审批成功");
                                // The event is sticky, so a subscriber that registers after this
                                // activity finishes still receives it; with an index of 2 the text
                                // is processSuccessful+2.
                                EventBus.getDefault().postSticky(new MessageEvent("processSuccessful+" + index));
                                finish();
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Other codes show the text of the data payload, when present,
                                // followed by the server message.
                                ToastUtils.getInstance(PunchProcessDetailActivity.this).showToast((responseBean.getData() != null ? responseBean.getData().toString() : "") + responseBean.getMsg());
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Opens a single-button dialog with the given message and button label. The cancel button and
     * its divider are hidden, leaving the confirm button as the only way out of the dialog.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PunchProcessDetailActivity.this);
        View v = LayoutInflater.from(PunchProcessDetailActivity.this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);

        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final android.app.Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //去掉dialog默认的padding
        // Not cancelable, so pressing back or tapping outside cannot dismiss it and skip the
        // re-login.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens NavActivity, posts a sticky succeed event for other screens and
                // finishes this activity.
                startActivity(new Intent(PunchProcessDetailActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
