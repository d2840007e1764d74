/*
 * Shows one leave request to an approver and lets them approve or refuse it. initDatas reads the
 * leave id from the launching Intent and builds a label-to-id table of leave types, then
 * processLogic calls goDetails, which fetches the record, parses it on the UI thread, fills the
 * views, sets isShow from the audit flag and collects the attachment paths into imgs. Records
 * whose status is neither 1 nor 5 are handed to LeaveDetailActivity and this screen closes. The
 * refuse and approve buttons open showDialog, whose confirm button turns the dialog title and
 * isShow into a status code for pass; pass posts the decision and on success posts a sticky event
 * and finishes. Server codes 100 or 101 on either request clear the stored token and force the
 * user through popupWindow3 back to NavActivity.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.LeaveDetailBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LeaveProcessDetailActivity extends BaseActivity {

    @BindView(R.id.ald_reason_img1)
    ImageView aldReasonImg1;
    @BindView(R.id.ald_reason_img2)
    ImageView aldReasonImg2;
    @BindView(R.id.ald_reason_img3)
    ImageView aldReasonImg3;
    /**
     * Container for the three reason images; it is hidden as a whole when the record has no image
     * string, and inside goDetails a local String[] with the same name shadows it in the image
     * branch.
     */
    @BindView(R.id.img)
    LinearLayout img;
    /**
     * Bottom bar with the action buttons; it is made visible only when a detail result is shown
     * and hidden on every error path of goDetails.
     */
    @BindView(R.id.lin_sickbottom)
    LinearLayout linSickbottom;
    @BindView(R.id.alpd_back)
    RelativeLayout alpdBack;
    @BindView(R.id.alpd_img)
    ImageView alpdImg;
    @BindView(R.id.alpd_name)
    TextView alpdName;
    @BindView(R.id.alpd_duty)
    TextView alpdDuty;
    @BindView(R.id.alpd_start_time)
    TextView alpdStartTime;
    @BindView(R.id.alpd_end_time)
    TextView alpdEndTime;
    @BindView(R.id.alpd_all_time_unit)
    TextView aldAllTimeUnit;
    @BindView(R.id.alpd_leave_unit)
    TextView aldLeaveUnit;
    @BindView(R.id.alpd_leave_line)
    View aldLeaveLine;
    @BindView(R.id.alpd_all_time)
    TextView alpdAllTime;
    @BindView(R.id.alpd_leave_hour)
    LinearLayout aldLeaveHour;
    @BindView(R.id.alpd_phone)
    TextView alpdPhone;
    @BindView(R.id.alpd_reason)
    TextView alpdReason;
    @BindView(R.id.alpd_status_img)
    ImageView alpdStatusImg;
    @BindView(R.id.alpd_commit_title)
    TextView alpdCommitTitle;
    @BindView(R.id.alpd_commit_time)
    TextView alpdCommitTime;
    @BindView(R.id.alpd_commit_man)
    TextView alpdCommitMan;
    @BindView(R.id.alpd_call_phone)
    LinearLayout alpdCallPhone;
    @BindView(R.id.alpd_refused)
    Button alpdRefused;
    @BindView(R.id.alpd_accede)
    Button alpdAccede;
    @BindView(R.id.alpd_type_name)
    TextView alpdTypeName;
    /**
     * Scroll view holding the record; goDetails always sets it opposite to networkNone, so exactly
     * one of the two is visible after a response.
     */
    @BindView(R.id.lin_process_detail)
    ScrollView nestLeave;
    /**
     * Tapping this no-data view reruns goDetails for the same leaveId.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.alpd_revoke)
    LinearLayout alpdRevoke;
    @BindView(R.id.alpd_revoke_reason)
    TextView alpdRevokeReason;
    /**
     * Private preferences file "wyq"; the editor is kept so both expired-login branches can blank
     * the token and set isFirstLogin.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Leave type label to type id string; the values are unique, so getKey's reverse lookup finds
     * at most one label for an id.
     */
    private Map<String, String> map;
    private String leaveId;
    /**
     * Attachment paths in display order; the three image click handlers read indices 0, 1 and 2.
     * Entries are appended on each successful detail response and the list is not cleared in this
     * class.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Reassigned by every showDialog call; the confirm listener reads this field, so it always
     * refers to the text box of the dialog that was opened last.
     */
    private EditText mAdvice;
    private String processId;
    /**
     * Appended to the text of the sticky success event in pass.
     */
    private String index;
    /**
     * Chooses which status codes showDialog sends: 1 by default, 2 after a detail response with
     * hasAudit equal to 1, and set back to 1 by any later response without it.
     */
    private int isShow=1;

    @Override
    protected int setLayout() {
        return R.layout.activity_leave_process_detail;
    }

    @Override
    protected void processLogic() {
        // The loading indicator is dismissed by loadDiss on every callback path of goDetails,
        // network failure included. goDetails needs leaveId, which initDatas reads from the
        // Intent.
        showloading();
        goDetails(leaveId);
    }

    @Override
    protected void initDatas() {
        // Only the editor is used later, to clear login state when the server rejects the session.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        map = new HashMap<>();
        // Ids run 1, 2 and 4 to 10 with no entry for 3, so a record with typeId 3 fails the
        // containsValue check in goDetails and its type shows as "--".
        map.put("事假", "1");
        map.put("病假", "2");
        map.put("年假", "4");
        map.put("婚假", "5");
        map.put("产假", "6");
        map.put("陪产假", "7");
        map.put("丧假", "8");
        map.put("哺乳假", "9");
        map.put("调休", "10");
        // Sent both as the last path segment of the detail URL and as the "id" field of the
        // approval post; it is also forwarded when the record is handed to LeaveDetailActivity.
        leaveId = getIntent().getStringExtra("leaveId");
    }

    /**
     * One handler for every bound click; each branch except back is wrapped in
     * NoDoubleClickUtils.isDoubleClick, so a repeated tap that the helper reports as a double
     * click is ignored.
     */
    @OnClick({R.id.lin_nonete, R.id.ald_reason_img1, R.id.ald_reason_img2, R.id.ald_reason_img3, R.id.alpd_back, R.id.alpd_call_phone, R.id.alpd_refused, R.id.alpd_accede})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_nonete:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    showloading();
                    goDetails(leaveId);
                }
                break;
            // Each image view opens PictureActivity with the path stored at its own index in imgs;
            // goDetails makes a view visible only when the response held at least that many paths.
            case R.id.ald_reason_img1:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(this, PictureActivity.class);
                    intent.putExtra("path", imgs.get(0));
                    startActivity(intent);

                }
                break;
            case R.id.ald_reason_img2:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(this, PictureActivity.class);
                    intent.putExtra("path", imgs.get(1));
                    startActivity(intent);

                }
                break;
            case R.id.ald_reason_img3:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(this, PictureActivity.class);
                    intent.putExtra("path", imgs.get(2));
                    startActivity(intent);

                }
                break;
            case R.id.alpd_back:
                finish();
                break;
            // Asks for confirmation first; the phone text is read again when the dialog's positive
            // button is pressed.
            case R.id.alpd_call_phone:
                if (!NoDoubleClickUtils.isDoubleClick()) {

                    popupWindow2("是否拨打电话 " + alpdPhone.getText().toString(), "拨打");
                }
                break;
            // Refuse and approve open the same dialog; the title string passed here is what the
            // confirm listener compares, so these literals must stay identical to the ones in
            // showDialog.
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
        }
    }

    /**
     * Builds the approval dialog with a free-text advice box. Its confirm button hides the
     * keyboard, sends the decision through pass and dismisses the dialog; cancel only dismisses
     * it.
     */
    private void showDialog(final String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View v = LayoutInflater.from(this).inflate(R.layout.leave_process_window, null);
        TextView mTitle = v.findViewById(R.id.title);
        // Stored in the field rather than a local so the confirm listener can read the text typed
        // into this particular dialog.
        mAdvice = v.findViewById(R.id.advice);

        Button btn_cancel = v.findViewById(R.id.no);
        Button btn_sure = v.findViewById(R.id.yes);

        // Both callers in onViewClicked pass a non-null title, so the layout's default title is
        // kept only if another caller passes null.
        if (title != null) {
            mTitle.setText(title);
        }
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The custom view is set on the window after show, and the size below is applied after
        // that, giving a 280 by 255 dp box converted to pixels by DensityUtils.
        dialog.show();
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(this, 280);
        params.height = DensityUtils.dp2px(this, 255);
        params.softInputMode = 3;
        params.flags = 2;
        params.dimAmount = 0.5f;//调节灰色背景透明度[0-1]，默认0.5f
        window.setAttributes(params);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起键盘
                InputMethodManager imm = (InputMethodManager) mAdvice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mAdvice.getWindowToken(), 0);
                // Status codes chosen by the pair (isShow, title): with isShow 1, refuse sends "3"
                // and approve sends "2"; with isShow 2, refuse sends "2" and approve sends "4".
                // Any other isShow or title sends nothing and the dialog just closes.
                if (isShow==1) {
                    if (title.equals("拒绝申请")) {
                        pass("3", mAdvice.getText().toString());
                    } else if (title.equals("通过申请")) {
                        pass("2", mAdvice.getText().toString());
                    }
                }else if (isShow==2){
                    if (title.equals("拒绝申请")) {
                        pass("2", mAdvice.getText().toString());
                    } else if (title.equals("通过申请")) {
                        pass("4", mAdvice.getText().toString());
                    }
                }

                // The dialog closes as soon as the request is started; success or failure is
                // reported only through the toasts and dialogs in pass.
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads one leave record by id and renders it; it is also the retry action for the no-data
     * view, so each call must fully reset the visibility of the detail, error and bottom views.
     */
    private void goDetails(final String leaveId) {

        // OkHttp calls these callbacks on a background thread, so every view change below is
        // posted through runOnUiThread.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.newDetail + leaveId, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nestLeave.setVisibility(View.GONE);
                        networkNone.setVisibility(View.VISIBLE);
                        linSickbottom.setVisibility(View.GONE);
                        loadDiss();
                        ToastUtils.getInstance(LeaveProcessDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is kept in a final local for the
                // Runnable to parse.
                final String result = response.body().string();
                Log.i("qingjiaxiangqing", "onResponse: " + result);
                // Any body that does not begin exactly with {"code": is treated as a network
                // failure, for example an HTML error page or JSON with leading whitespace.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nestLeave.setVisibility(View.GONE);
                            networkNone.setVisibility(View.VISIBLE);
                            linSickbottom.setVisibility(View.GONE);
                            loadDiss();
                            ToastUtils.getInstance(LeaveProcessDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            Gson gson = new Gson();
                            // The body is parsed twice: first as ResponseBean to read the code,
                            // then as LeaveDetailBean only when the code is 0.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                LeaveDetailBean leaveDetailBean = gson.fromJson(result, LeaveDetailBean.class);
                                LeaveDetailBean.DataBean.ResultBean resultBean = leaveDetailBean.getData().getResult();
                                if (resultBean != null) {
                                    nestLeave.setVisibility(View.VISIBLE);
                                    linSickbottom.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    // typeId is turned into a string because the map values are
                                    // strings, so 7 becomes "7" and getKey returns the label
                                    // stored with "7". The containsValue test ensures getKey finds
                                    // a match and does not fail on an empty list.
                                    if (resultBean.getTypeId() != 0 && map.containsValue(resultBean.getTypeId() + "")) {
                                        // An id that is not one of the values in map is shown as
                                        // "--".
                                        alpdTypeName.setText(getKey(map, resultBean.getTypeId() + ""));
                                    } else {
                                        alpdTypeName.setText("--");
                                    }
                                        // Recomputed on every load, so a retry after the record
                                        // changes also updates which codes showDialog will send.
                                        if (resultBean.getHasAudit()==1){
                                            isShow=2;
                                        }else {
                                            isShow=1;
                                        }

                                    // A null head leaves the view as it is; otherwise Glide
                                    // circle-crops the image and uses the same mipmap as both
                                    // placeholder and error image.
                                    if (resultBean.getHead() != null) {
                                        Glide.with(LeaveProcessDetailActivity.this).load(resultBean.getHead()).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(alpdImg);
                                    }
                                    // Each text field below falls back to "---" when the server
                                    // value is null, so no view keeps text from an earlier load.
                                    if (resultBean.getName() != null) {
                                        alpdName.setText(resultBean.getName());
                                    } else {
                                        alpdName.setText("---");
                                    }
                                    if (resultBean.getTitle() != null) {
                                        alpdDuty.setText(resultBean.getTitle());
                                    } else {
                                        alpdDuty.setText("---");
                                    }
                                    if (resultBean.getStartDate() != null) {
                                        alpdStartTime.setText(resultBean.getStartDate());
                                    } else {
                                        alpdStartTime.setText("---");
                                    }
                                    if (resultBean.getEndDate() != null) {
                                        alpdEndTime.setText(resultBean.getEndDate());
                                    } else {
                                        alpdEndTime.setText("---");
                                    }
                                    // levelType 1 hides the hour row and shows totalLength divided
                                    // by 8 as a double: 12 becomes "1.5天" and 16 becomes "2.0天".
                                    // Any other value, null included, shows the startTime-endTime
                                    // range and the raw total, so 3 becomes "3小时".
                                    if (resultBean.getLevelType() != null && resultBean.getLevelType() == 1) {
                                        aldLeaveHour.setVisibility(View.GONE);
                                        aldLeaveLine.setVisibility(View.GONE);
                                        alpdAllTime.setText(((double) resultBean.getTotalLength() / 8) + "天");
                                        aldLeaveUnit.setText("整天假");
                                    } else {
                                        aldLeaveHour.setVisibility(View.VISIBLE);
                                        aldLeaveLine.setVisibility(View.VISIBLE);
                                        aldAllTimeUnit.setText(resultBean.getStartTime() + "-" + resultBean.getEndTime());
                                        alpdAllTime.setText(resultBean.getTotalLength() + "小时");
                                        aldLeaveUnit.setText("小时假");
                                    }
                                    if (resultBean.getMobile() != null) {
                                        alpdPhone.setText(resultBean.getMobile());
                                    } else {
                                        alpdPhone.setText("---");
                                    }
                                    if (resultBean.getRemark() != null) {
                                        alpdReason.setText(resultBean.getRemark());
                                    } else {
                                        alpdReason.setText("---");
                                    }
                                    // Status 1 hides the revoke block and takes the time from
                                    // crDate; status 5 shows the revoke block and reason and takes
                                    // the time from upDate. Every other status is handed off
                                    // below.
                                    if (resultBean.getStatus() == 1) {

                                        alpdStatusImg.setImageResource(R.mipmap.qj_dsp);
                                        alpdRevoke.setVisibility(View.GONE);

                                        alpdCommitTitle.setText("申请时间");
                                        if (resultBean.getCrDate() != null) {
                                            alpdCommitTime.setText(DateUtils.dateYearMonthDayTimeFormat(resultBean.getCrDate()));
                                        } else {
                                            alpdCommitTime.setText("---");
                                        }

                                        // The approver is shown as "name(title)" only when both
                                        // parts are non-null, otherwise as "-(-)".
                                        if (resultBean.getApprover() != null && resultBean.getApproverTitle() != null) {
                                            alpdCommitMan.setText(resultBean.getApprover() + "(" + resultBean.getApproverTitle() + ")");
                                        } else {
                                            alpdCommitMan.setText("-(-)");
                                        }
                                    } else if (resultBean.getStatus() == 5) {
                                        alpdStatusImg.setImageResource(R.mipmap.qj_dsp);
                                        alpdRevoke.setVisibility(View.VISIBLE);

                                        alpdCommitTitle.setText("申请撤销时间");
                                        if (resultBean.getUpDate() != null) {
                                            alpdCommitTime.setText(DateUtils.dateYearMonthDayTimeFormat(resultBean.getUpDate()));
                                        } else {
                                            alpdCommitTime.setText("---");
                                        }
                                        if (resultBean.getRevocation() != null) {
                                            alpdRevokeReason.setText(resultBean.getRevocation());
                                        } else {
                                            alpdRevokeReason.setText("--");
                                        }

                                        if (resultBean.getApprover() != null && resultBean.getApproverTitle() != null) {
                                            alpdCommitMan.setText(resultBean.getApprover() + "(" + resultBean.getApproverTitle() + ")");
                                        } else {
                                            alpdCommitMan.setText("-(-)");
                                        }

                                    }else{
                                        // The same leaveId is forwarded and this screen finishes;
                                        // the rest of this Runnable still runs, so the images
                                        // below are bound before the activity is destroyed.
                                        Intent intent=new Intent(LeaveProcessDetailActivity.this, LeaveDetailActivity.class);
                                        intent.putExtra("leaveId",leaveId);
                                        startActivity(intent);
                                        finish();
                                    }

                                    // The attachment field is a comma-separated list of paths;
                                    // null or an empty string hides the whole container.
                                    if (resultBean.getImage() != null && !resultBean.getImage().isEmpty()) {
                                        // split takes a regular expression and "\\," matches a
                                        // plain comma. Trailing empty parts are dropped, so "a,b,"
                                        // gives two entries, while ",a" keeps an empty first
                                        // entry.
                                        String[] img = resultBean.getImage().split("\\,");
                                        Log.i("xxxxx", "run: " + img);
                                        // One to three paths fill that many views in order and
                                        // hide the rest; four or more hide all three views while
                                        // the container stays visible, and nothing is added to
                                        // imgs.
                                        if (img.length == 1) {
                                            aldReasonImg1.setVisibility(View.VISIBLE);
                                            // With a single entry, img[0] is loaded, so a trailing
                                            // comma in the full string is not part of the path.
                                            Glide.with(LeaveProcessDetailActivity.this).load(img[0]).apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.jygy_mrt).placeholder(R.mipmap.jygy_mrt)).into(aldReasonImg1);
                                            // imgs is filled in the same order as the views, so
                                            // the click handler for view n reads the path shown in
                                            // view n.
                                            imgs.add(img[0]);
                                            aldReasonImg2.setVisibility(View.GONE);
                                            aldReasonImg3.setVisibility(View.GONE);
                                        } else if (img.length == 2) {
                                            aldReasonImg1.setVisibility(View.VISIBLE);
                                            aldReasonImg2.setVisibility(View.VISIBLE);
                                            Glide.with(LeaveProcessDetailActivity.this).load(img[0]).apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.jygy_mrt).placeholder(R.mipmap.jygy_mrt)).into(aldReasonImg1);
                                            Glide.with(LeaveProcessDetailActivity.this).load(img[1]).apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.jygy_mrt).placeholder(R.mipmap.jygy_mrt)).into(aldReasonImg2);
                                            imgs.add(img[0]);
                                            imgs.add(img[1]);
                                            aldReasonImg3.setVisibility(View.GONE);
                                        } else if (img.length == 3) {
                                            aldReasonImg1.setVisibility(View.VISIBLE);
                                            aldReasonImg2.setVisibility(View.VISIBLE);
                                            aldReasonImg3.setVisibility(View.VISIBLE);
                                            Glide.with(LeaveProcessDetailActivity.this).load(img[0]).apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.jygy_mrt).placeholder(R.mipmap.jygy_mrt)).into(aldReasonImg1);
                                            Glide.with(LeaveProcessDetailActivity.this).load(img[1]).apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.jygy_mrt).placeholder(R.mipmap.jygy_mrt)).into(aldReasonImg2);
                                            Glide.with(LeaveProcessDetailActivity.this).load(img[2]).apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.jygy_mrt).placeholder(R.mipmap.jygy_mrt)).into(aldReasonImg3);
                                            imgs.add(img[0]);
                                            imgs.add(img[1]);
                                            imgs.add(img[2]);

                                        } else {
                                            aldReasonImg1.setVisibility(View.GONE);
                                            aldReasonImg2.setVisibility(View.GONE);
                                            aldReasonImg3.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Here img is the LinearLayout field, because the String[]
                                        // of the same name exists only inside the if block.
                                        img.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Code 0 without a result object is shown the same way as a
                                    // failed request.
                                    nestLeave.setVisibility(View.GONE);
                                    networkNone.setVisibility(View.VISIBLE);
                                    linSickbottom.setVisibility(View.GONE);
                                }

                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                // 101 and 100 are handled as an expired login: the token is
                                // blanked, isFirstLogin is set and the non-cancelable re-login
                                // dialog is shown.
                                nestLeave.setVisibility(View.GONE);
                                networkNone.setVisibility(View.VISIBLE);
                                linSickbottom.setVisibility(View.GONE);
                                // commit writes synchronously, and each change is committed
                                // separately.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the server's msg text as a toast.
                                nestLeave.setVisibility(View.GONE);
                                networkNone.setVisibility(View.VISIBLE);
                                linSickbottom.setVisibility(View.GONE);
                                ToastUtils.getInstance(LeaveProcessDetailActivity.this).showToast(responseBean.getMsg());
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Posts the approval decision for leaveId as a form with id, status and remark. The local map
     * here shadows the leave-type field of the same name.
     */
    private void pass(final String status, final String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("id", leaveId);
        map.put("status", status);
        // showDialog passes getText().toString(), which is never null, so remark is always sent,
        // as an empty string when nothing was typed.
        if (remark != null) {
            map.put("remark", remark);
        }
        // The endpoint path is approvalAdd with "1" appended; the status argument goes only in the
        // form body.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.approvalAdd + "1", this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(LeaveProcessDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                if (!result.startsWith("{\"code\":")) {
                    ToastUtils.getInstance(LeaveProcessDetailActivity.this).showToast(R.string.net_wrong);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // On code 0 the toast is shown, the event is posted and the screen
                            // closes; other codes leave the screen open so the user can try again.
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(LeaveProcessDetailActivity.this).showToast("审批成功");
                                // Posted as sticky so a subscriber that registers later still
                                // receives it; the text is "processSuccessful+" followed by index.
                                EventBus.getDefault().postSticky(new MessageEvent("processSuccessful+"+index));
                                finish();
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(LeaveProcessDetailActivity.this).showToast(responseBean.getMsg());
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Reverse lookup that collects every key whose value equals the given value and returns the
     * first. Given "4" and the leave-type map it returns the label stored at that id. HashMap
     * iteration order does not matter here because the values are unique.
     */
    public static String getKey(Map map, String value) {
        Set set = map.entrySet();//返回此映射中包含的映射关系的 Set 视图。
        Iterator it = set.iterator();//返回在此 set 中的元素上进行迭代的迭代器。
        ArrayList<String> arrayList = new ArrayList<String>();
        while (it.hasNext()) {//如果此 set 包含一个或更多的元素，则返回 true。
            Map.Entry entry = (Map.Entry) it.next();//返回迭代的下一个元素，并更改状态以指向还没有迭代的下一个元素。
            //entrySet 方法返回的就是一个Map.Entry 集合，
            //Entry接口的 getValue() 方法用于获取此项的值。
            if (entry.getValue().equals(value)) {
                arrayList.add((String) entry.getKey());
            }
        }
        // With no match the list is empty and get(0) throws IndexOutOfBoundsException, which is
        // why goDetails calls containsValue before calling this method.
        return arrayList.get(0);
    }

    /**
     * Forced re-login dialog: the negative button and divider are hidden and the dialog cannot be
     * cancelled. The positive button opens NavActivity, posts a sticky "succeed" event and
     * finishes this screen.
     */
    private void popupWindow3(String content, String sure) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView message = v.findViewById(R.id.message);
        Button positive = v.findViewById(R.id.positive);
        Button negtive = v.findViewById(R.id.negtive);
        View column_line = v.findViewById(R.id.column_line);

        message.setText(content);
        positive.setText(sure);
        negtive.setVisibility(View.GONE);
        column_line.setVisibility(View.GONE);
        positive.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside the dialog cannot close it, so the positive button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeaveProcessDetailActivity.this, NavActivity.class);
                startActivity(intent);
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //弹出窗口：拨打电话
    private void popupWindow2(String content, String sure) {
        // Shows the confirmation message with both buttons visible; cancel only dismisses the
        // dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView message = v.findViewById(R.id.message);
        Button positive = v.findViewById(R.id.positive);
        Button negtive = v.findViewById(R.id.negtive);
        message.setText(content);
        positive.setText(sure);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the phone view when the button is pressed, so a record without a mobile
                // number passes "---" to callPhone.
                callPhone(alpdPhone.getText().toString());
                dialog.dismiss();
            }
        });
        negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 开始拨号
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to the tel: scheme without any validation.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
