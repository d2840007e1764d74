/*
 * Loads one request, chosen by the "leaveId" intent extra, from the server and lays out its detail
 * screen by status code. It also lets the user dial the applicant's number or revoke the request.
 * processLogic starts getDetails, which fills the views on the UI thread and stores the hasAudit
 * flag in isShow. A tap on awd_no_leave then either revokes at once (isShow 1) or first asks for a
 * reason in a dialog (isShow 2). revokeLeave posts the revocation and, on success, calls
 * getDetails again so the screen shows the new state. Both requests read leaveId and use the
 * editor set up in initDatas, so they rely on initDatas having run first.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.LeaveEvent;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.WorkApplyBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * Each request's response handler switches views between the details scroll view and the
 * no-network panel. A successful detail load keeps isShow in step with the last record fetched.
 */
public class WorkApplyDetailActivity extends BaseActivity {

    /**
     * Retry area: a tap shows the loading indicator again and repeats getDetails.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.awd_img)
    ImageView awdImg;
    @BindView(R.id.awd_name)
    TextView awdName;
    @BindView(R.id.awd_duty)
    TextView awdDuty;
    @BindView(R.id.awd_status_img)
    ImageView awdStatusImg;
    @BindView(R.id.awd_start_time)
    TextView awdStartTime;
    @BindView(R.id.awd_end_time)
    TextView awdEndTime;
    @BindView(R.id.awd_all_time)
    TextView awdAllTime;
    @BindView(R.id.awd_phone)
    TextView awdPhone;
    @BindView(R.id.awd_reason)
    TextView awdReason;
    @BindView(R.id.awd_process_leader_img)
    ImageView awdProcessLeaderImg;
    @BindView(R.id.awd_process_leader_name)
    TextView awdProcessLeaderName;
    @BindView(R.id.awd_process_leader_duty)
    TextView awdProcessLeaderDuty;
    @BindView(R.id.awd_process_leader_advice)
    TextView awdProcessLeaderAdvice;
    @BindView(R.id.awd_process_view)
    LinearLayout awdProcessView;
    @BindView(R.id.ald_process_time)
    TextView aldProcessTime;
    @BindView(R.id.ald_process_text)
    TextView aldProcessText;
    @BindView(R.id.awd_commit_time)
    TextView awdCommitTime;
    @BindView(R.id.awd_commit_man)
    TextView awdCommitMan;
    @BindView(R.id.awd_commit)
    LinearLayout awdCommit;
    @BindView(R.id.awd_process)
    LinearLayout awdProcess;
    /**
     * Holds the whole detail layout; getDetails hides it whenever networkNone is shown and shows
     * it again on a code-0 response.
     */
    @BindView(R.id.nest_patch)
    ScrollView nestPatch;
    @BindView(R.id.awd_commit_title)
    TextView awdCommitTitle;
    @BindView(R.id.lin_leave_detail)
    LinearLayout linLeaveDetail;
    /**
     * Shown on request failure, on a body without the expected JSON prefix and on a nonzero code
     * other than 101, always together with hiding nestPatch.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Revoke button; its visibility is set per status in getDetails, so a click only reaches
     * onViewClicked while the current status leaves it visible.
     */
    @BindView(R.id.awd_no_leave)
    RelativeLayout awdNoLeave;
    @BindView(R.id.awd_revoke_reason)
    TextView awdRevokeReason;
    @BindView(R.id.awd_revoke)
    LinearLayout awdRevoke;
    @BindView(R.id.awd_commit_line)
    View awdCommitLine;
    /**
     * Preferences file read for the stored "name" (compared against the applicant) and written
     * through editor when the login is reported as expired.
     */
    private SharedPreferences sp;
    /**
     * Id of the record shown; sent as "id" by both getDetails and revokeLeave, so every request on
     * this screen targets the same record.
     */
    private String leaveId;
    /**
     * Chooses the revoke path: 1 revokes without a reason, 2 opens the reason dialog. It starts at
     * 1 and is overwritten from hasAudit on each successful load that carries a record.
     */
    private int isShow = 1;
    /**
     * Reason input of the most recent revoke dialog; each showDialog call replaces it, and the
     * confirm listener reads it when clicked.
     */
    private EditText mAdvice;
    /**
     * Editor made once from sp and reused; each put is followed by commit, so every change is
     * written synchronously before the next line runs.
     */
    private SharedPreferences.Editor editor;

    /**
     * Layout resource that the base class inflates for this screen.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_work_apply_detail;
    }

    /**
     * Shows the loading indicator before the fetch, because every getDetails response path calls
     * loadDiss to hide it again.
     */
    @Override
    protected void processLogic() {
        showloading();
        getDetails();
    }

    /**
     * Caches the preferences, their editor and the record id. A missing extra leaves leaveId null,
     * and that null is then put into the request maps as is.
     */
    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        leaveId = getIntent().getStringExtra("leaveId");
    }

    /**
     * One handler for the four bound clicks, dispatched by view id; ids not listed fall to the
     * empty default.
     */
    @OnClick({R.id.lin_nonete, R.id.awd_back, R.id.awd_no_leave, R.id.awd_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Dialing goes through a confirmation dialog whose message includes the phone text
            // currently displayed.
            case R.id.awd_call_phone:
                // NoDoubleClickUtils filters rapid repeat taps, so a double tap opens one dialog
                // instead of two.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    popupWindow2("是否拨打电话 " + awdPhone.getText().toString(), "拨打");
                }
                break;
            // Retry from the error state uses the same sequence as processLogic.
            case R.id.lin_nonete:
                showloading();
                getDetails();
                break;
            case R.id.awd_back:
                finish();
                break;
            // The double-click guard also keeps a fast double tap from sending two revocations or
            // opening two reason dialogs.
            case R.id.awd_no_leave:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // With isShow 1 the revocation is sent at once with no reason; with isShow 2
                    // the user must supply one in showDialog first. Any other value does nothing.
                    if (isShow == 1) {
                        revokeLeave(leaveId, null);
                    } else if (isShow == 2) {
                        showDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the revocation for the given id. On code 0 it shows a toast, posts a sticky
     * LeaveEvent("refresh") and reloads the details. Codes 100 and 101 clear the login state and
     * force a re-login. Other codes toast the server text.
     */
    private void revokeLeave(String leaveId, String reason) {
        Map<String, String> map = new HashMap<>();
        map.put("id", leaveId);
        // The "revocation" key is only sent when a reason exists; the direct path passes null, so
        // the map then holds only "id".
        if (reason != null) {
            map.put("revocation", reason);
        }

        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.revokeWork, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure toast is posted to the UI thread because the callback may run on a
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(WorkApplyDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a final local for the UI-thread
                // runnable below.
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                // Any body that does not begin exactly with {"code": (no leading whitespace,
                // "code" as first key) is treated like a network error and is never parsed.
                if (!result.startsWith("{\"code\":")) {
                    ToastUtils.getInstance(WorkApplyDetailActivity.this).showToast(R.string.net_wrong);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Only the generic code, msg and data fields are needed here, so the
                            // body is parsed as ResponseBean rather than a typed bean.
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(WorkApplyDetailActivity.this).showToast("提交成功");
                                // Posted sticky so that subscribers registering later still
                                // receive the refresh signal. getDetails then reloads this screen
                                // from the server instead of patching views locally.
                                EventBus.getDefault().postSticky(new LeaveEvent("refresh"));
                                getDetails();
                            } else {
                                // Both 100 and 101 are treated as an expired login. The token is
                                // blanked, isFirstLogin is set and a sticky
                                // MessageEvent("succeed") is posted before the blocking re-login
                                // dialog appears.
                                if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                }else {
                                    // The toast joins data's toString, if any, in front of msg.
                                    // For example, data null and msg "X" give "X", while data "A"
                                    // and msg "X" give "AX".
                                    ToastUtils.getInstance(WorkApplyDetailActivity.this).showToast((responseBean.getData() != null ? responseBean.getData().toString() : "") + responseBean.getMsg());
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the revoke-reason dialog. Confirm only proceeds when the input holds at least one
     * character; cancel just closes.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.revoke_window, null);
        mAdvice = v.findViewById(R.id.advice);
        Button btn_cancel = v.findViewById(R.id.no);
        Button btn_sure = v.findViewById(R.id.yes);
        final Dialog dialog = builder.create(); // 创建对话框

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before setContentView, so the inflated revoke_window replaces the
        // AlertDialog's own content in an already created window.
        dialog.show(); // 显示对话框
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed 280 x 255 dp window, converted to pixels for the current screen density by
        // DensityUtils.dp2px.
        params.width = DensityUtils.dp2px(this, 280);
        params.height = DensityUtils.dp2px(this, 255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone;
        // dimAmount 0.5 then darkens the screen behind the dialog by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before acting, so it does not stay open after the dialog
                // closes or while the toast shows.
                InputMethodManager inputmanger = (InputMethodManager) mAdvice.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(mAdvice.getWindowToken(), 0);
                // Only an empty field is rejected; input made only of spaces counts as a reason
                // and is sent.
                if (mAdvice.getText().length() > 0) {
                    // The dialog is dismissed right after the request starts, so the outcome
                    // appears only through revokeLeave's toast and reload.
                    revokeLeave(leaveId, mAdvice.getText().toString());
                    dialog.dismiss();
                } else {
                    ToastUtils.getInstance(WorkApplyDetailActivity.this).showToast("请输入撤销原因");
                }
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
     * Two-button confirmation with a custom layout. The given text is the message and btn labels
     * the positive button, which dials the displayed number.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog = builder.create(); // 创建对话框
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show(); // 显示对话框
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads awdPhone when the button is clicked, so if the record had no mobile, the
                // "---" placeholder is what reaches callPhone.
                callPhone(awdPhone.getText().toString());
                dialog.dismiss();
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
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
     * call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Fetches the record for leaveId and renders it. Every path calls loadDiss. Failures show
     * networkNone, while code 0 shows nestPatch and fills the views according to status.
     */
    private void getDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("id", leaveId);

        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.workDetail, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure swaps to the no-network panel; lin_nonete in that state lets
                // the user retry.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        nestPatch.setVisibility(View.GONE);
                        ToastUtils.getInstance(WorkApplyDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("jiabanxiangqing", "onResponse: " + result);
                // Same prefix guard as revokeLeave, but here a malformed body also switches to the
                // error panel, not just a toast.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            networkNone.setVisibility(View.VISIBLE);
                            nestPatch.setVisibility(View.GONE);
                            ToastUtils.getInstance(WorkApplyDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loading indicator is dismissed before parsing, so it closes even
                            // if the code turns out to be nonzero.
                            loadDiss();
                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean to read the code,
                            // then, only for code 0, as WorkApplyBean for the record fields.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                nestPatch.setVisibility(View.VISIBLE);
                                WorkApplyBean workApplyBean = gson.fromJson(result, WorkApplyBean.class);
                                // A null result leaves every field as it was, while the scroll
                                // view has already been made visible above.
                                WorkApplyBean.DataBean.ResultBean bean = workApplyBean.getData().getResult();
                                if (bean != null) {

                                    // hasAudit 1 sets isShow 2, so a later revoke requires a
                                    // reason; any other value sets isShow 1.
                                    if (bean.getHasAudit() == 1) {
                                        isShow = 2;
                                    } else {
                                        isShow = 1;
                                    }
                                    // When head is null, no load is started and the image view
                                    // keeps whatever it showed before.
                                    if (bean.getHead() != null) {
                                        Glide.with(WorkApplyDetailActivity.this).load(bean.getHead()).apply(bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang)
                                                .placeholder(R.mipmap.wo_jiaoshitouxiang)).into(awdImg);
                                    }
                                    // Each text field falls back to "---" when the server omits
                                    // it, so stale text from an earlier load never remains.
                                    if (bean.getName() != null) {
                                        awdName.setText(bean.getName());
                                    } else {
                                        awdName.setText("---");
                                    }
                                    if (bean.getTitle() != null) {
                                        awdDuty.setText(bean.getTitle());
                                    } else {
                                        awdDuty.setText("---");
                                    }
                                    if (bean.getStartDate() != null) {
                                        // The start and end values are passed to
                                        // DateUtils.longToDate for display; a null value shows
                                        // "---".
                                        awdStartTime.setText(DateUtils.longToDate(bean.getStartDate()));
                                    } else {
                                        awdStartTime.setText("---");
                                    }
                                    if (bean.getEndDate() != null) {
                                        awdEndTime.setText(DateUtils.longToDate(bean.getEndDate()));
                                    } else {
                                        awdEndTime.setText("---");
                                    }
                                    if (bean.getTotalLength() != null) {
                                        // The hour suffix is appended to the raw value; for
                                        // example, a total length of 3 gives "3小时".
                                        awdAllTime.setText(bean.getTotalLength() + "小时");
                                    } else {
                                        awdAllTime.setText("---");
                                    }
                                    if (bean.getMobile() != null) {
                                        awdPhone.setText(bean.getMobile());
                                    } else {
                                        awdPhone.setText("---");
                                    }
                                    if (bean.getRemark() != null) {
                                        awdReason.setText(bean.getRemark());
                                    } else {
                                        awdReason.setText("---");
                                    }
                                    // Status 2 shows the approval block (approver, opinion and
                                    // audit time) and hides the revoke-reason and commit rows.
                                    if (bean.getStatus() == 2) {
                                        awdStatusImg.setImageResource(R.mipmap.qj_ytg);
                                        awdNoLeave.setVisibility(View.VISIBLE);
                                        awdProcessView.setVisibility(View.VISIBLE);
                                        awdProcess.setVisibility(View.VISIBLE);
                                        awdRevoke.setVisibility(View.GONE);
                                        awdCommit.setVisibility(View.GONE);
                                        awdCommitLine.setVisibility(View.GONE);
                                        // This check overrides the VISIBLE set just above: the
                                        // revoke button stays only when the stored "name" equals
                                        // the applicant's name. A null name never matches, so the
                                        // button is hidden.
                                        if (sp.getString("name", "").equals(bean.getName())) {
                                            awdNoLeave.setVisibility(View.VISIBLE);
                                        } else {
                                            awdNoLeave.setVisibility(View.GONE);
                                        }
                                        if (bean.getCrDate() != null) {
                                            awdCommitTime.setText(DateUtils.longToDate(bean.getCrDate()));
                                        } else {
                                            awdCommitTime.setText("---");
                                        }

                                        if (bean.getApproverHead() != null) {
                                            Glide.with(WorkApplyDetailActivity.this).load(bean.getApproverHead()).apply(bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang)
                                                    .placeholder(R.mipmap.wo_jiaoshitouxiang)).into(awdProcessLeaderImg);
                                        }
                                        if (bean.getApprover() != null) {
                                            awdProcessLeaderName.setText(bean.getApprover());
                                        } else {
                                            awdProcessLeaderName.setText("---");
                                        }
                                        if (bean.getApproverTitle() != null) {
                                            awdProcessLeaderDuty.setText(bean.getApproverTitle());
                                        } else {
                                            awdProcessLeaderDuty.setText("---");
                                        }
                                        if (bean.getOpinions() != null) {
                                            awdProcessLeaderAdvice.setText(bean.getOpinions());
                                        } else {
                                            awdProcessLeaderAdvice.setText("---");
                                        }
                                        if (bean.getAuditDate() != null) {
                                            aldProcessTime.setText(DateUtils.longToDate(bean.getAuditDate()));
                                        } else {
                                            aldProcessTime.setText("---");
                                        }
                                    } else if (bean.getStatus() == 3) {
                                        awdStatusImg.setImageResource(R.mipmap.qj_yjj);
                                        awdNoLeave.setVisibility(View.GONE);
                                        awdProcessView.setVisibility(View.VISIBLE);
                                        awdProcess.setVisibility(View.VISIBLE);
                                        awdRevoke.setVisibility(View.GONE);
                                        awdCommit.setVisibility(View.GONE);
                                        awdCommitLine.setVisibility(View.GONE);
                                        if (bean.getCrDate() != null) {
                                            awdCommitTime.setText(DateUtils.longToDate(bean.getCrDate()));
                                        } else {
                                            awdCommitTime.setText("---");
                                        }

                                        if (bean.getApproverHead() != null) {
                                            Glide.with(WorkApplyDetailActivity.this).load(bean.getApproverHead()).apply(bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang)
                                                    .placeholder(R.mipmap.wo_jiaoshitouxiang)).into(awdProcessLeaderImg);
                                        }
                                        if (bean.getApprover() != null) {
                                            awdProcessLeaderName.setText(bean.getApprover());
                                        } else {
                                            awdProcessLeaderName.setText("---");
                                        }
                                        if (bean.getApproverTitle() != null) {
                                            awdProcessLeaderDuty.setText(bean.getApproverTitle());
                                        } else {
                                            awdProcessLeaderDuty.setText("---");
                                        }
                                        if (bean.getOpinions() != null) {
                                            awdProcessLeaderAdvice.setText(bean.getOpinions());
                                        } else {
                                            awdProcessLeaderAdvice.setText("---");
                                        }
                                        if (bean.getAuditDate() != null) {
                                            aldProcessTime.setText(DateUtils.longToDate(bean.getAuditDate()));
                                        } else {
                                            aldProcessTime.setText("---");
                                        }
                                    } else if (bean.getStatus() == 1) {
                                        awdStatusImg.setImageResource(R.mipmap.qj_dsp);
                                        awdNoLeave.setVisibility(View.VISIBLE);
                                        awdProcessView.setVisibility(View.GONE);
                                        awdProcess.setVisibility(View.GONE);
                                        awdRevoke.setVisibility(View.GONE);
                                        awdCommit.setVisibility(View.VISIBLE);
                                        awdCommitLine.setVisibility(View.VISIBLE);
                                        if (bean.getCrDate() != null) {
                                            awdCommitTime.setText(DateUtils.longToDate(bean.getCrDate()));
                                        } else {
                                            awdCommitTime.setText("---");
                                        }
                                        // Both parts are needed to build "name(title)"; if either
                                        // is null, the row shows "-(-)". For example, "A" and "B"
                                        // give "A(B)".
                                        if (bean.getApprover() != null && bean.getApproverTitle() != null) {
                                            awdCommitMan.setText(bean.getApprover() + "(" + bean.getApproverTitle() + ")");
                                        } else {
                                            awdCommitMan.setText("-(-)");
                                        }
                                    } else if (bean.getStatus() == 4) {
                                        awdStatusImg.setImageResource(R.mipmap.qj_ycx);
                                        awdNoLeave.setVisibility(View.GONE);
                                        awdProcess.setVisibility(View.VISIBLE);
                                        aldProcessText.setText("撤销时间");
                                        awdCommit.setVisibility(View.GONE);
                                        awdCommitLine.setVisibility(View.GONE);
                                        if (bean.getUpDate() != null) {
                                            aldProcessTime.setText(DateUtils.longToDate(bean.getUpDate()));
                                        } else {
                                            aldProcessTime.setText("---");
                                        }
                                        if (bean.getCrDate() != null) {
                                            awdCommitTime.setText(DateUtils.longToDate(bean.getCrDate()));
                                        } else {
                                            awdCommitTime.setText("---");
                                        }

                                        if (bean.getHasAudit() == 1) {
                                            awdRevoke.setVisibility(View.VISIBLE);
                                            awdProcessView.setVisibility(View.VISIBLE);
                                            if (bean.getApproverHead() != null) {
                                                Glide.with(WorkApplyDetailActivity.this).load(bean.getApproverHead()).apply(bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang)
                                                        .placeholder(R.mipmap.wo_jiaoshitouxiang)).into(awdProcessLeaderImg);
                                            }
                                            if (bean.getApprover() != null) {
                                                awdProcessLeaderName.setText(bean.getApprover());
                                            } else {
                                                awdProcessLeaderName.setText("---");
                                            }
                                            if (bean.getApproverTitle() != null) {
                                                awdProcessLeaderDuty.setText(bean.getApproverTitle());
                                            } else {
                                                awdProcessLeaderDuty.setText("---");
                                            }
                                            if (bean.getOpinions() != null) {
                                                awdProcessLeaderAdvice.setText(bean.getOpinions());
                                            } else {
                                                awdProcessLeaderAdvice.setText("---");
                                            }
                                            if (bean.getRevocation() != null) {
                                                awdRevokeReason.setText(bean.getRevocation());
                                            } else {
                                                // The revoke-reason placeholder here is two dashes,
                                                // unlike the three used for the other fields.
                                                awdRevokeReason.setText("--");
                                            }
                                        } else {
                                            awdRevoke.setVisibility(View.GONE);
                                            awdProcessView.setVisibility(View.GONE);
                                        }
                                    } else if (bean.getStatus() == 5) {
                                        awdStatusImg.setImageResource(R.mipmap.qj_dsp);
                                        awdNoLeave.setVisibility(View.GONE);
                                        awdProcessView.setVisibility(View.VISIBLE);
                                        awdProcess.setVisibility(View.VISIBLE);
                                        awdRevoke.setVisibility(View.VISIBLE);
                                        awdCommit.setVisibility(View.GONE);
                                        awdCommitLine.setVisibility(View.GONE);
                                        aldProcessText.setText("审批时间");
                                        awdCommitTitle.setText("申请撤销时间");
                                        if (bean.getUpDate() != null) {
                                            awdCommitTime.setText(DateUtils.longToDate(bean.getUpDate()));
                                        } else {
                                            awdCommitTime.setText("---");
                                        }
                                        if (bean.getAuditDate() != null) {
                                            aldProcessTime.setText(DateUtils.longToDate(bean.getAuditDate()));
                                        } else {
                                            aldProcessTime.setText("---");
                                        }

                                        if (bean.getApproverHead() != null) {
                                            Glide.with(WorkApplyDetailActivity.this).load(bean.getApproverHead()).apply(bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang)
                                                    .placeholder(R.mipmap.wo_jiaoshitouxiang)).into(awdProcessLeaderImg);
                                        }
                                        if (bean.getApprover() != null) {
                                            awdProcessLeaderName.setText(bean.getApprover());
                                        } else {
                                            awdProcessLeaderName.setText("---");
                                        }
                                        if (bean.getApproverTitle() != null) {
                                            awdProcessLeaderDuty.setText(bean.getApproverTitle());
                                        } else {
                                            awdProcessLeaderDuty.setText("---");
                                        }
                                        if (bean.getOpinions() != null) {
                                            awdProcessLeaderAdvice.setText(bean.getOpinions());
                                        } else {
                                            awdProcessLeaderAdvice.setText("---");
                                        }
                                        if (bean.getRevocation() != null) {
                                            awdRevokeReason.setText(bean.getRevocation());
                                        } else {
                                            awdRevokeReason.setText("--");
                                        }
                                        // Fills the commit-man text with the same "name(title)"
                                        // rule as status 1, even though awdCommit is hidden in
                                        // this branch.
                                        if (bean.getApprover() != null && bean.getApproverTitle() != null) {
                                            awdCommitMan.setText(bean.getApprover() + "(" + bean.getApproverTitle() + ")");
                                        } else {
                                            awdCommitMan.setText("-(-)");
                                        }
                                    }
                                }
                            } else {
                                // Here only 101 is treated as an expired login; any other nonzero
                                // code, 100 included, shows the error panel and toasts msg.
                                if (responseBean.getCode() == 101) {
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow3("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    networkNone.setVisibility(View.VISIBLE);
                                    nestPatch.setVisibility(View.GONE);
                                    ToastUtils.getInstance(WorkApplyDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Single-button, non-cancellable re-login prompt. Confirming opens NavActivity, posts a sticky
     * MessageEvent("succeed") and finishes this screen.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The negative button and its divider are hidden, and the positive button gets the corner
        // background, so the layout shows a single action.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create(); // 创建对话框
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the back key cannot dismiss the dialog, the user can only leave through the
        // positive button.
        dialog.setCancelable(false);//屏蔽返回键
        dialog.show(); // 显示对话框
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NavActivity is started before finish, so the user lands on it, not on the screen
                // below this one.
                startActivity(new Intent(WorkApplyDetailActivity.this, NavActivity.class));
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
