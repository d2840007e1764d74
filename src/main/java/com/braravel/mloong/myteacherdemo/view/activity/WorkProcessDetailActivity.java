/*
 * Shows one request record fetched by the id passed in the "leaveId" intent extra, and lets the
 * viewer approve or reject it or dial the applicant. initDatas reads that id and the shared
 * preferences first; processLogic then shows the loading indicator and calls getDetails.
 * getDetails fills the views and sets isShow from the record's hasAudit flag. showDialog collects
 * an advice text and turns the dialog title plus isShow into a status code for pass. pass posts
 * the decision and, on success, sends a sticky EventBus message and closes the screen. Both
 * requests treat code 101 as an expired login: they clear the stored token and show the relogin
 * dialog from popupWindow3.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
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
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 加班审批详情
 */
public class WorkProcessDetailActivity extends BaseActivity {

    @BindView(R.id.awpd_img)
    ImageView awpdImg;
    @BindView(R.id.awpd_status_img)
    ImageView awpdStatusImg;
    @BindView(R.id.awpd_name)
    TextView awpdName;
    @BindView(R.id.awpd_duty)
    TextView awpdDuty;
    @BindView(R.id.awpd_start_time)
    TextView awpdStartTime;
    @BindView(R.id.awpd_end_time)
    TextView awpdEndTime;
    @BindView(R.id.awpd_phone)
    TextView awpdPhone;
    @BindView(R.id.awpd_all_time)
    TextView awpdAllTime;
    @BindView(R.id.awpd_reason)
    TextView awpdReason;
    @BindView(R.id.awpd_commit_title)
    TextView awpdCommitTitle;
    @BindView(R.id.awpd_commit_time)
    TextView awpdCommitTime;
    @BindView(R.id.awpd_commit_man)
    TextView awpdCommitMan;
    @BindView(R.id.lin_sickbottom)
    LinearLayout linSickbottom;
    @BindView(R.id.awpd_revoke_reason)
    TextView awpdRevokeReason;
    @BindView(R.id.awpd_revoke)
    LinearLayout awpdRevoke;
    @BindView(R.id.nest_patch)
    ScrollView nestPatch;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Editor for the "wyq" preferences; it is used only to clear the token and set isFirstLogin
     * when the server reports an expired login.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Record id taken from the intent extra. It is sent as "id" by both getDetails and pass, and
     * forwarded to WorkApplyDetailActivity when the detail result is empty. It is null if the
     * extra was not supplied.
     */
    private String leaveId;
    /**
     * Advice field of the dialog that is currently open. It is reassigned on every showDialog
     * call, and that dialog's confirm listener reads its text.
     */
    private EditText mAdvice;
    /**
     * Either 1 or 2; getDetails sets it from hasAudit. It chooses which status codes the approve
     * and reject buttons send, and it stays 1 if details have not loaded yet.
     */
    private int isShow = 1;
    /**
     * Nothing in this class assigns it, so it keeps the int default 0 and the success event text
     * ends in "+0".
     */
    private int index;

    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_work_process_detail;
    }

    /**
     * Starts the detail request behind a loading indicator. Every branch of the getDetails
     * callbacks calls loadDiss to hide the indicator again.
     */
    @Override
    protected void processLogic() {
        showloading();
        getDetails();
    }

    @Override
    protected void initDatas() {
        // Same preferences file that the expired-login branches write to, opened privately.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        leaveId = getIntent().getStringExtra("leaveId");
    }

    /**
     * The approve, reject and call taps go through NoDoubleClickUtils so rapid repeat taps do not
     * stack several dialogs. lin_nonete is the retry area on the no-network view and reloads the
     * details without that guard.
     */
    @OnClick({R.id.lin_nonete, R.id.alpd_refused, R.id.alpd_accede, R.id.awpd_back, R.id.awpd_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.awpd_back:
                finish();
                break;
            case R.id.awpd_call_phone:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The confirm text includes whatever the phone view currently shows, which is
                    // "---" when no mobile was returned.
                    popupWindow2("是否拨打电话 " + awpdPhone.getText().toString(), "拨打");
                }
                break;
            case R.id.alpd_refused:
                if (!NoDoubleClickUtils.isDoubleClick()) {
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

    /**
     * 审批弹窗
     */
    private void showDialog(final String title) {
        // Builds a custom approval dialog from leave_process_window; the title passed in is both
        // its heading and the key for choosing the status code.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.leave_process_window, null);
        TextView mTitle = v.findViewById(R.id.title);
        mAdvice = v.findViewById(R.id.advice);
        Button btn_cancel = v.findViewById(R.id.no);
        Button btn_sure = v.findViewById(R.id.yes);
        if (title != null) {
            mTitle.setText(title);
        }
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        // The window background is made transparent before show so the inflated layout's own
        // background and corners are visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The content is replaced after show(), and the size and flags are applied after that, so
        // the final window is 280×255 dp.
        dialog.getWindow().setContentView(v);
        //设置属性
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(this, 280);
        params.height = DensityUtils.dp2px(this, 255);
        // Keeps the keyboard closed when the dialog opens; the user must tap the advice field to
        // type.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // This replaces all window flags with just FLAG_DIM_BEHIND, and dimAmount 0.5 darkens the
        // screen behind the dialog by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) mAdvice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mAdvice.getWindowToken(), 0);
                // Mapping: with isShow 1, reject sends "3" and approve sends "2"; with isShow 2,
                // reject sends "2" and approve sends "4". Example: when hasAudit is 1, isShow
                // becomes 2, so tapping 通过申请 sends status "4". A title matching neither branch
                // sends nothing, but the dialog still closes.
                if (isShow == 1) {
                    if (title.equals("拒绝申请")) {
                        pass("3", mAdvice.getText().toString());
                    } else if (title.equals("通过申请")) {
                        pass("2", mAdvice.getText().toString());
                    }
                } else if (isShow == 2) {
                    if (title.equals("拒绝申请")) {
                        pass("2", mAdvice.getText().toString());
                    } else if (title.equals("通过申请")) {
                        pass("4", mAdvice.getText().toString());
                    }
                }
                // The dialog closes as soon as the request is queued; success or failure is
                // reported later by pass's callback.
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
     * 获取详情
     */
    private void getDetails() {
        // Single query parameter: the record id.
        Map<String, String> map = new HashMap<>();
        map.put("id", leaveId);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.workDetail, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread, so the switch to the no-network view
                // is posted with runOnUiThread.
                WorkProcessDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        nestPatch.setVisibility(View.GONE);
                        ToastUtils.getInstance(WorkProcessDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string and reused by both
                // Gson parses below.
                final String result = response.body().string();
                Log.i("jiabanxiangqing", "onResponse: " + result);
                // Any body that does not begin exactly with {"code": counts as a network error.
                // For example, an HTML error page, or JSON with a leading space, shows the
                // no-network view.
                if (!result.startsWith("{\"code\":")) {
                    WorkProcessDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            networkNone.setVisibility(View.VISIBLE);
                            nestPatch.setVisibility(View.GONE);
                            ToastUtils.getInstance(WorkProcessDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    WorkProcessDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            Gson gson = new Gson();
                            // The first parse reads only code and msg. The full WorkApplyBean
                            // parse of the same string happens only when code is 0.
                            ResponseBean fromJson = gson.fromJson(result, ResponseBean.class);
                            if (fromJson.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                nestPatch.setVisibility(View.VISIBLE);
                                WorkApplyBean backLeaveBean = gson.fromJson(result, WorkApplyBean.class);
                                WorkApplyBean.DataBean.ResultBean bean = backLeaveBean.getData().getResult();
                                if (bean != null) {
                                    // hasAudit 1 maps to isShow 2, and any other value maps to
                                    // isShow 1; this controls the status codes used in showDialog.
                                    if (bean.getHasAudit() == 1) {
                                        isShow = 2;
                                    } else {
                                        isShow = 1;
                                    }
                                    // The avatar is loaded with a circle crop and a default
                                    // picture for placeholder and error. When head is null, no
                                    // load is started and the view keeps its layout image.
                                    if (bean.getHead() != null) {
                                        Glide.with(WorkProcessDetailActivity.this)
                                                .load(bean.getHead())
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                        .error(R.mipmap.wo_jiaoshitouxiang)
                                                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                                                .into(awpdImg);
                                    }
                                    // Each text field below falls back to "---" when its value is
                                    // null.
                                    if (bean.getName() != null) {
                                        awpdName.setText(bean.getName());
                                    } else {
                                        awpdName.setText("---");
                                    }
                                    if (bean.getTitle() != null) {
                                        awpdDuty.setText(bean.getTitle());
                                    } else {
                                        awpdDuty.setText("---");
                                    }
                                    if (bean.getStartDate() != null) {
                                        awpdStartTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getStartDate()));
                                    } else {
                                        awpdStartTime.setText("---");
                                    }
                                    if (bean.getEndDate() != null) {
                                        awpdEndTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getEndDate()));
                                    } else {
                                        awpdEndTime.setText("---");
                                    }
                                    if (bean.getTotalLength() != null) {
                                        // Total length is shown with the hours suffix 小时, for
                                        // example 3 becomes "3小时".
                                        awpdAllTime.setText(bean.getTotalLength() + "小时");
                                    } else {
                                        awpdAllTime.setText("---");
                                    }
                                    if (bean.getMobile() != null) {
                                        awpdPhone.setText(bean.getMobile());
                                    } else {
                                        awpdPhone.setText("---");
                                    }
                                    if (bean.getRemark() != null) {
                                        awpdReason.setText(bean.getRemark());
                                    } else {
                                        awpdReason.setText("---");
                                    }
                                    //status：1 待审批  5 撤销
                                    if (bean.getStatus() == 1) {
                                        // Pending record: the revoke section is hidden, and the
                                        // submit row shows the creation date. Statuses other than
                                        // 1 and 5 leave the badge and submit rows at their layout
                                        // defaults.
                                        awpdStatusImg.setImageResource(R.mipmap.qj_dsp);
                                        awpdRevoke.setVisibility(View.GONE);
                                        awpdCommitTitle.setText("申请时间");
                                        if (bean.getCrDate() != null) {
                                            awpdCommitTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getCrDate()));
                                        } else {
                                            awpdCommitTime.setText("---");
                                        }
                                        // Approver and title are shown as "name(title)" only when
                                        // both are present; otherwise "-(-)" is shown.
                                        if (bean.getApprover() != null && bean.getApproverTitle() != null) {
                                            awpdCommitMan.setText(bean.getApprover() + "(" + bean.getApproverTitle() + ")");
                                        } else {
                                            awpdCommitMan.setText("-(-)");
                                        }
                                    }
                                    // Revoked record: it uses the same badge image, shows the
                                    // revoke section with its reason ("--" if null), and uses the
                                    // update date as the revoke-request time.
                                    if (bean.getStatus() == 5) {
                                        awpdStatusImg.setImageResource(R.mipmap.qj_dsp);
                                        awpdRevoke.setVisibility(View.VISIBLE);
                                        awpdCommitTitle.setText("申请撤销时间");
                                        if (bean.getUpDate() != null) {
                                            awpdCommitTime.setText(DateUtils.dateYearMonthDayTimeFormat(bean.getUpDate()));
                                        } else {
                                            awpdCommitTime.setText("---");
                                        }
                                        if (bean.getRevocation() != null ) {
                                            awpdRevokeReason.setText(bean.getRevocation());
                                        } else {
                                            awpdRevokeReason.setText("--");
                                        }
                                        if (bean.getApprover() != null && bean.getApproverTitle() != null) {
                                            awpdCommitMan.setText(bean.getApprover() + "(" + bean.getApproverTitle() + ")");
                                        } else {
                                            awpdCommitMan.setText("-(-)");
                                        }
                                    }
                                } else {
                                    // An empty result opens WorkApplyDetailActivity with the same
                                    // id. This screen then finishes, so Back does not return to
                                    // it.
                                    Intent intent = new Intent(WorkProcessDetailActivity.this, WorkApplyDetailActivity.class);
                                    intent.putExtra("leaveId", leaveId);
                                    startActivity(intent);
                                    finish();
                                }
                            } else if (fromJson.getCode() == 101) {
                                // Expired login: the token is blanked and isFirstLogin is set,
                                // each written synchronously with commit, before the relogin
                                // dialog appears.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the server's msg and the no-network view,
                                // which offers the retry tap.
                                networkNone.setVisibility(View.VISIBLE);
                                nestPatch.setVisibility(View.GONE);
                                ToastUtils.getInstance(WorkProcessDetailActivity.this).showToast(fromJson.getMsg());
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * 通过申请、拒绝申请
     *
     * @param status 审批状态
     */
    private void pass(String status, String remark) {
        // The remark comes from the EditText, so it is normally an empty string rather than null
        // when nothing is typed; the null check only omits the key when the remark really is null.
        Map<String, String> map = new HashMap<>();
        map.put("id", leaveId);
        map.put("status", status);
        if (remark != null) {
            map.put("remark", remark);
        }
        // The literal 2 is appended to the approval path by string concatenation, giving the path
        // approvalAdd followed by "2".
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.approvalAdd + 2, WorkProcessDetailActivity.this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WorkProcessDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(WorkProcessDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                if (!result.startsWith("{\"code\":")) {
                    // A body that is not JSON only shows the network-error toast; no views change
                    // and the screen stays open.
                    ToastUtils.getInstance(WorkProcessDetailActivity.this).showToast(R.string.net_wrong);
                } else {
                    WorkProcessDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // On success, the sticky event stays in EventBus after posting, so a
                            // subscriber that registers after this screen finishes still receives
                            // "processSuccessful+" plus index.
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(WorkProcessDetailActivity.this).showToast("审批成功");
                                EventBus.getDefault().postSticky(new MessageEvent("processSuccessful+" + index));
                                finish();
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(WorkProcessDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 重新登录提示
     */
    private void popupWindow3(String text, String btn) {
        // Single-button relogin prompt: the cancel button and divider are hidden, and the dialog
        // is not cancelable, so the visible button is the only way out.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts the sticky "succeed" event, and finishes this screen,
                // which leaves the relogin flow to the navigation screen.
                startActivity(new Intent(WorkProcessDetailActivity.this, NavActivity.class));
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

    /**
     * Two-button confirm dialog for dialing; its confirm button calls callPhone with the phone
     * text as it reads when tapped.
     */
    private void popupWindow2(String text, String btn) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText(btn);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(awpdPhone.getText().toString());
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
     * ACTION_DIAL only opens the dialer with the number filled in, for example "tel:13800000000",
     * and the user must start the call. No call-placing permission is needed.
     */
    public void callPhone(String phoneNum) {  //拨打电话方法
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
