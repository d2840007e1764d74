/*
 * Shows the details of one leave request fetched from the server, and lets the user retry the
 * load, call the applicant, view attached images and ask to revoke the request. initDatas reads
 * the request id from the Intent and builds a label-to-type-id map, then processLogic calls
 * goDetails. goDetails parses the JSON reply on the UI thread and switches section visibility and
 * texts by the request's status. The revoke control posts through revokeLeave, either at once or
 * after showDialog collects a reason, depending on the hasAudit flag saved in isShow by the last
 * load. Replies with code 100 or 101 clear the stored token and call relogin.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.LeaveDetailBean;
import com.braravel.my_library.model.LeaveEvent;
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
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Hooks into BaseActivity through setLayout, initDatas and processLogic; views are bound by
 * ButterKnife from activity_leave_detail.
 */
public class LeaveDetailActivity extends BaseActivity {


    @BindView(R.id.ald_back)
    RelativeLayout aldBack;
    @BindView(R.id.ald_no_leave)
    RelativeLayout aldNoLeave;
    @BindView(R.id.ald_img)
    ImageView aldImg;
    @BindView(R.id.ald_name)
    TextView aldName;
    @BindView(R.id.ald_duty)
    TextView aldDuty;
    @BindView(R.id.ald_phone)
    TextView aldPhone;
    @BindView(R.id.ald_call_phone)
    LinearLayout aldCallPhone;
    @BindView(R.id.ald_type_name)
    TextView aldTypeName;
    @BindView(R.id.ald_start_time)
    TextView aldStartTime;
    @BindView(R.id.ald_end_time)
    TextView aldEndTime;
    @BindView(R.id.ald_status_img)
    ImageView aldStatusImg;
    @BindView(R.id.ald_all_time)
    TextView aldAllTime;
    @BindView(R.id.ald_all_time_unit)
    TextView aldAllTimeUnit;
    @BindView(R.id.ald_leave_hour)
    LinearLayout aldLeaveHour;
    @BindView(R.id.ald_leave_line)
    View aldLeaveLine;
    @BindView(R.id.ald_leave_unit)
    TextView aldLeaveUnit;
    @BindView(R.id.ald_reason)
    TextView aldReason;
    @BindView(R.id.ald_reason_img1)
    ImageView aldReasonImg1;
    @BindView(R.id.ald_reason_img2)
    ImageView aldReasonImg2;
    @BindView(R.id.ald_reason_img3)
    ImageView aldReasonImg3;
    @BindView(R.id.img)
    LinearLayout img;
    @BindView(R.id.ald_process)
    LinearLayout aldProcess;
    @BindView(R.id.ald_process_leader_img)
    ImageView aldProcessLeaderImg;
    @BindView(R.id.ald_process_leader_name)
    TextView aldProcessLeaderName;
    @BindView(R.id.ald_process_leader_duty)
    TextView aldProcessLeaderDuty;
    @BindView(R.id.ald_process_leader_advice)
    TextView aldProcessLeaderAdvice;
    @BindView(R.id.ald_process_time)
    TextView aldProcessTime;
    @BindView(R.id.ald_process_text)
    TextView aldProcessText;
    @BindView(R.id.ald_revoke_reason)
    TextView aldRevokeReason;
    @BindView(R.id.ald_revoke)
    LinearLayout aldRevoke;
    @BindView(R.id.ald_commit_time)
    TextView aldCommitTime;
    @BindView(R.id.ald_commit)
    LinearLayout aldCommit;
    @BindView(R.id.ald_commit_line)
    View aldCommitLine;
    @BindView(R.id.ald_commit_title)
    TextView aldCommitTitle;
    @BindView(R.id.ald_commit_man)
    TextView aldCommitMan;
    @BindView(R.id.ald_process_view)
    LinearLayout aldProcessView;
    @BindView(R.id.nest_leave)
    ScrollView nestLeave;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;

    /**
     * Attachment URLs in the order goDetails loaded them; the image click handlers read positions
     * 0, 1 and 2 of this list.
     */
    private List<String> imgs = new ArrayList<String>();
    /**
     * Id of the leave request, read from the "leaveId" Intent extra in initDatas and appended to
     * the detail URL on every load and sent as "id" on revoke.
     */
    private String leaveId;
    /**
     * Reason field of the revoke dialog; it is set again each time showDialog inflates a new
     * layout.
     */
    private EditText mAdvice;
    /**
     * Preferences file "wyq": "name" is read to decide who sees the revoke control, and "token"
     * and "isFirstLogin" are written when the server answers 100 or 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Maps a leave type label to its id as a string, for example "病假" to "2"; goDetails looks
     * labels up by value through getKey.
     */
    private Map<String, String> map;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Chooses what the revoke control does: 1 revokes with no reason, 2 opens showDialog to ask
     * for one. It starts at 1 and goDetails sets it to 2 when hasAudit is 1.
     */
    private int isShow = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_leave_detail;
    }

    /**
     * Starts the first load with a loading indicator; goDetails needs leaveId, which initDatas
     * reads from the Intent, so initDatas must have run first.
     */
    @Override
    protected void processLogic() {
        showloading();
        goDetails(leaveId);


        // Tapping the empty or error area shows the loading indicator again and repeats the same
        // request.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                goDetails(leaveId);
            }
        });
    }

    /**
     * Runs a GET for one leave request and fills the screen from it. The callback runs off the
     * main thread, so each branch moves view work into runOnUiThread. Network failure, a body that
     * is not JSON, a null result and any unknown code all hide the scroll view and show the
     * networkNone view.
     */
    private void goDetails(String leaveId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.newDetail + leaveId, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The content is hidden and the network error view is shown so the user
                        // can tap to retry.
                        nestLeave.setVisibility(View.GONE);
                        networkNone.setVisibility(View.VISIBLE);
                        loadDiss();
                        ToastUtils.getInstance(LeaveDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read completely here, on the callback thread, before anything moves
                // to the UI thread.
                final String result = response.body().string();
                Log.i("qingjiaxiangqing", "onResponse: " + result);
                // Only a body that begins with exactly {"code": is parsed; any other body goes to
                // the net_wrong branch below.
                if (result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDiss();
                            Gson gson = new Gson();
                            // The same text is parsed twice: first as ResponseBean to read the
                            // code, then, when the code is 0, as LeaveDetailBean for the data.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                LeaveDetailBean lib = gson.fromJson(result, LeaveDetailBean.class);
                                LeaveDetailBean.DataBean.ResultBean bean = lib.getData().getResult();
                                // A null result with code 0 is handled like an error and shows the
                                // networkNone view.
                                if (bean!=null) {
                                    nestLeave.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    // The containsValue check guards getKey, which would throw on
                                    // an empty key list if the id were missing from the map.
                                    if (bean.getTypeId()!=0 && map.containsValue(bean.getTypeId() + "")){
                                        // Type ids are turned into labels through the reverse map
                                        // built in initDatas. An id other than 1, 2 or 4 to 10
                                        // is shown as "--".
                                        aldTypeName.setText(getKey(map, bean.getTypeId() + ""));
                                    }else {
                                        aldTypeName.setText("--");
                                    }
                                    // A null head URL skips Glide, so the image view keeps
                                    // whatever the layout or a previous load put there.
                                    if (bean.getHead() != null) {
                                        Glide.with(LeaveDetailActivity.this).load(bean.getHead())
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                        .error(R.mipmap.wo_jiaoshitouxiang)
                                                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                                                .into(aldImg);
                                    }
                                    if (bean.getName() != null) {
                                        aldName.setText(bean.getName());
                                    } else {
                                        aldName.setText("---");
                                    }
                                    if (bean.getTitle() != null) {
                                        aldDuty.setText(bean.getTitle());
                                    } else {
                                        aldDuty.setText("---");
                                    }
                                    if (bean.getStartDate() != null) {
                                        aldStartTime.setText(bean.getStartDate());
                                    } else {
                                        aldStartTime.setText("---");
                                    }
                                    if (bean.getEndDate() != null) {
                                        aldEndTime.setText(bean.getEndDate());
                                    } else {
                                        aldEndTime.setText("---");
                                    }
                                    // levelType is a boxed value, so it is checked for null before
                                    // the comparison; null or any value other than 1 takes the
                                    // hourly branch.
                                    if (bean.getLevelType() !=null && bean.getLevelType() == 1) {
                                        aldLeaveHour.setVisibility(View.GONE);
                                        aldLeaveLine.setVisibility(View.GONE);
                                        // totalLength is read as hours and divided by 8 to give
                                        // days: a totalLength of 12 is shown as "1.5天" and 16 as
                                        // "2.0天".
                                        aldAllTime.setText(bean.getTotalLength()/8.00 + "天");
                                        aldLeaveUnit.setText("整天假");
                                    }else {
                                        aldLeaveHour.setVisibility(View.VISIBLE);
                                        aldLeaveLine.setVisibility(View.VISIBLE);
                                        // For hourly leave the unit line shows startTime and
                                        // endTime joined by a dash; the whole-day branch does not
                                        // set this text.
                                        aldAllTimeUnit.setText(bean.getStartTime() + "-" + bean.getEndTime());
                                        aldAllTime.setText(bean.getTotalLength()  + "小时");
                                        aldLeaveUnit.setText("小时假");
                                    }
                                    // Stores the audit flag for the revoke control, since the
                                    // click handler runs later and cannot see this bean.
                                    if (bean.getHasAudit()==1){
                                        isShow=2;
                                    }else {
                                        isShow=1;
                                    }
                                    if (bean.getMobile() != null) {
                                        aldPhone.setText(bean.getMobile());
                                    } else {
                                        aldPhone.setText("---");
                                    }
                                    if (bean.getRemark() != null) {
                                        aldReason.setText(bean.getRemark());
                                    } else {
                                        aldReason.setText("---");
                                    }
                                    // Each status value picks a status image and which of the
                                    // approval, revoke and commit sections show; a status other
                                    // than 1 to 5 matches no branch and leaves those views as they
                                    // were.
                                    if (bean.getStatus() == 2) {
                                        aldStatusImg.setImageResource(R.mipmap.qj_ytg);
                                        aldNoLeave.setVisibility(View.VISIBLE);
                                        aldProcessView.setVisibility(View.VISIBLE);
                                        aldProcess.setVisibility(View.VISIBLE);
                                        aldRevoke.setVisibility(View.GONE);
                                        aldCommit.setVisibility(View.GONE);
                                        aldCommitLine.setVisibility(View.GONE);
                                        // The revoke control is shown only when the stored "name"
                                        // equals the applicant's name; with no stored name the
                                        // default "" matches only an empty applicant name.
                                        if (sp.getString("name", "").equals(bean.getName())) {
                                            aldNoLeave.setVisibility(View.VISIBLE);
                                        } else {
                                            aldNoLeave.setVisibility(View.GONE);
                                        }
                                        if (bean.getCrDate() != null) {
                                            // crDate is turned into display text by
                                            // DateUtils.longToDate; a null value shows "---".
                                            aldCommitTime.setText(DateUtils.longToDate(bean.getCrDate()));
                                        } else {
                                            aldCommitTime.setText("---");
                                        }
                                        if (bean.getApproverHead() != null) {
                                            Glide.with(LeaveDetailActivity.this).load(bean.getApproverHead())
                                                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                            .error(R.mipmap.wo_jiaoshitouxiang)
                                                            .placeholder(R.mipmap.wo_jiaoshitouxiang))
                                                    .into(aldProcessLeaderImg);
                                        }
                                        if (bean.getApprover() != null) {
                                            aldProcessLeaderName.setText(bean.getApprover());
                                        } else {
                                            aldProcessLeaderName.setText("---");
                                        }
                                        if (bean.getApproverTitle() != null) {
                                            aldProcessLeaderDuty.setText(bean.getApproverTitle());
                                        } else {
                                            aldProcessLeaderDuty.setText("---");
                                        }
                                        if (bean.getOpinions() != null) {
                                            aldProcessLeaderAdvice.setText(bean.getOpinions());
                                        } else {
                                            aldProcessLeaderAdvice.setText("---");
                                        }
                                        if (bean.getAuditDate() != null) {
                                            aldProcessTime.setText(DateUtils.longToDate(bean.getAuditDate()));
                                        } else {
                                            aldProcessTime.setText("---");
                                        }
                                    } else if (bean.getStatus() == 3) {
                                        aldStatusImg.setImageResource(R.mipmap.qj_yjj);
                                        aldNoLeave.setVisibility(View.GONE);
                                        aldProcessView.setVisibility(View.VISIBLE);
                                        aldProcess.setVisibility(View.VISIBLE);
                                        aldRevoke.setVisibility(View.GONE);
                                        aldCommit.setVisibility(View.GONE);
                                        aldCommitLine.setVisibility(View.GONE);
                                        if (bean.getCrDate() != null) {
                                            aldCommitTime.setText(DateUtils.longToDate(bean.getCrDate()));
                                        } else {
                                            aldCommitTime.setText("---");
                                        }
                                        if (bean.getApproverHead() != null) {
                                            Glide.with(LeaveDetailActivity.this).load(bean.getApproverHead())
                                                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                            .error(R.mipmap.wo_jiaoshitouxiang)
                                                            .placeholder(R.mipmap.wo_jiaoshitouxiang))
                                                    .into(aldProcessLeaderImg);
                                        }
                                        if (bean.getApprover() != null) {
                                            aldProcessLeaderName.setText(bean.getApprover());
                                        } else {
                                            aldProcessLeaderName.setText("---");
                                        }
                                        if (bean.getApproverTitle() != null) {
                                            aldProcessLeaderDuty.setText(bean.getApproverTitle());
                                        } else {
                                            aldProcessLeaderDuty.setText("---");
                                        }
                                        if (bean.getOpinions() != null) {
                                            aldProcessLeaderAdvice.setText(bean.getOpinions());
                                        } else {
                                            aldProcessLeaderAdvice.setText("---");
                                        }
                                        if (bean.getAuditDate() != null) {
                                            aldProcessTime.setText(DateUtils.longToDate(bean.getAuditDate()));
                                        } else {
                                            aldProcessTime.setText("---");
                                        }
                                    } else if (bean.getStatus() == 1) {
                                        aldStatusImg.setImageResource(R.mipmap.qj_dsp);
                                        aldNoLeave.setVisibility(View.VISIBLE);
                                        aldProcessView.setVisibility(View.GONE);
                                        aldProcess.setVisibility(View.GONE);
                                        aldRevoke.setVisibility(View.GONE);
                                        aldCommit.setVisibility(View.VISIBLE);
                                        aldCommitLine.setVisibility(View.VISIBLE);
                                        if (bean.getCrDate() != null) {
                                            aldCommitTime.setText(DateUtils.longToDate(bean.getCrDate()));
                                        } else {
                                            aldCommitTime.setText("---");
                                        }
                                        if (bean.getApprover() != null && bean.getApproverTitle() != null) {
                                            // Both approver name and title must be present; if
                                            // either is null the text falls back to "-(-)".
                                            aldCommitMan.setText(bean.getApprover() + "(" + bean.getApproverTitle() + ")");
                                        } else {
                                            aldCommitMan.setText("-(-)");
                                        }
                                    } else if (bean.getStatus() == 4) {
                                        aldStatusImg.setImageResource(R.mipmap.qj_ycx);
                                        aldNoLeave.setVisibility(View.GONE);
                                        aldProcess.setVisibility(View.VISIBLE);
                                        aldCommit.setVisibility(View.GONE);
                                        aldCommitLine.setVisibility(View.GONE);
                                        aldProcessText.setText("撤销时间");
                                        if (bean.getUpDate() != null) {
                                            aldProcessTime.setText(DateUtils.longToDate(bean.getUpDate()));
                                        } else {
                                            aldProcessTime.setText("---");
                                        }
                                        if (bean.getCrDate() != null) {
                                            aldCommitTime.setText(DateUtils.longToDate(bean.getCrDate()));
                                        } else {
                                            aldCommitTime.setText("---");
                                        }
                                        // The approver panel and the revocation reason appear only
                                        // when hasAudit is 1; otherwise both sections are hidden.
                                        if (bean.getHasAudit() == 1) {
                                            aldRevoke.setVisibility(View.VISIBLE);
                                            aldProcessView.setVisibility(View.VISIBLE);
                                            if (bean.getApproverHead() != null) {
                                                Glide.with(LeaveDetailActivity.this).load(bean.getApproverHead())
                                                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                                .error(R.mipmap.wo_jiaoshitouxiang)
                                                                .placeholder(R.mipmap.wo_jiaoshitouxiang))
                                                        .into(aldProcessLeaderImg);
                                            }
                                            if (bean.getApprover() != null) {
                                                aldProcessLeaderName.setText(bean.getApprover());
                                            } else {
                                                aldProcessLeaderName.setText("---");
                                            }
                                            if (bean.getApproverTitle() != null) {
                                                aldProcessLeaderDuty.setText(bean.getApproverTitle());
                                            } else {
                                                aldProcessLeaderDuty.setText("---");
                                            }
                                            if (bean.getOpinions() != null) {
                                                aldProcessLeaderAdvice.setText(bean.getOpinions());
                                            } else {
                                                aldProcessLeaderAdvice.setText("---");
                                            }
                                            if (bean.getRevocation() != null) {
                                                aldRevokeReason.setText(bean.getRevocation());
                                            } else {
                                                aldRevokeReason.setText("--");
                                            }
                                        } else {
                                            aldRevoke.setVisibility(View.GONE);
                                            aldProcessView.setVisibility(View.GONE);
                                        }
                                    } else if (bean.getStatus() == 5) {
                                        aldStatusImg.setImageResource(R.mipmap.qj_dsp);
                                        aldNoLeave.setVisibility(View.GONE);
                                        aldProcessView.setVisibility(View.VISIBLE);
                                        aldProcess.setVisibility(View.VISIBLE);
                                        aldRevoke.setVisibility(View.VISIBLE);
                                        aldCommit.setVisibility(View.GONE);
                                        aldCommitLine.setVisibility(View.GONE);
                                        // This label is set again here because status 4 changes
                                        // the same view to "撤销时间".
                                        aldProcessText.setText("审批时间");
                                        aldCommitTitle.setText("申请撤销时间");
                                        if (bean.getUpDate() != null) {
                                            aldCommitTime.setText(DateUtils.longToDate(bean.getUpDate()));
                                        } else {
                                            aldCommitTime.setText("---");
                                        }
                                        if (bean.getAuditDate() != null) {
                                            aldProcessTime.setText(DateUtils.longToDate(bean.getAuditDate()));
                                        } else {
                                            aldProcessTime.setText("---");
                                        }
                                        if (bean.getApproverHead() != null) {
                                            Glide.with(LeaveDetailActivity.this).load(bean.getApproverHead())
                                                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                            .error(R.mipmap.wo_jiaoshitouxiang)
                                                            .placeholder(R.mipmap.wo_jiaoshitouxiang))
                                                    .into(aldProcessLeaderImg);
                                        }
                                        if (bean.getApprover() != null) {
                                            aldProcessLeaderName.setText(bean.getApprover());
                                        } else {
                                            aldProcessLeaderName.setText("---");
                                        }
                                        if (bean.getApproverTitle() != null) {
                                            aldProcessLeaderDuty.setText(bean.getApproverTitle());
                                        } else {
                                            aldProcessLeaderDuty.setText("---");
                                        }
                                        if (bean.getOpinions() != null) {
                                            aldProcessLeaderAdvice.setText(bean.getOpinions());
                                        } else {
                                            aldProcessLeaderAdvice.setText("---");
                                        }
                                        if (bean.getRevocation() != null) {
                                            aldRevokeReason.setText(bean.getRevocation());
                                        } else {
                                            aldRevokeReason.setText("--");
                                        }
                                        if (bean.getApprover() != null && bean.getApproverTitle() != null) {
                                            aldCommitMan.setText(bean.getApprover() + "(" + bean.getApproverTitle() + ")");
                                        } else {
                                            aldCommitMan.setText("-(-)");
                                        }
                                    }
                                    // The image field is a comma-separated list of URLs; one, two
                                    // or three entries fill the matching number of thumbnails and
                                    // hide the rest.
                                    if (bean.getImage() != null && !bean.getImage().isEmpty()) {
                                        // The pattern escapes the comma, which matches a plain
                                        // comma; "a,b" gives two entries.
                                        String[] img = bean.getImage().split("\\,");
                                        Log.i("xxxxx", "run: " + img);
                                        // With a single entry img[0] is loaded, so a trailing
                                        // comma in the unsplit string is not part of the URL.
                                        if (img.length == 1) {
                                            aldReasonImg1.setVisibility(View.VISIBLE);
                                            Glide.with(LeaveDetailActivity.this).load(img[0])
                                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(1))
                                                            .error(R.mipmap.jygy_mrt)
                                                            .placeholder(R.mipmap.jygy_mrt))
                                                    .into(aldReasonImg1);
                                            // URLs are appended to imgs in the same positions as
                                            // the thumbnails so that the click handlers can open
                                            // the one that was tapped.
                                            imgs.add(img[0]);
                                            aldReasonImg2.setVisibility(View.GONE);
                                            aldReasonImg3.setVisibility(View.GONE);

                                        } else if (img.length == 2) {
                                            aldReasonImg1.setVisibility(View.VISIBLE);
                                            aldReasonImg2.setVisibility(View.VISIBLE);
                                            Glide.with(LeaveDetailActivity.this).load(img[0])
                                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(1))
                                                            .error(R.mipmap.jygy_mrt)
                                                            .placeholder(R.mipmap.jygy_mrt))
                                                    .into(aldReasonImg1);
                                            Glide.with(LeaveDetailActivity.this).load(img[1])
                                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(1))
                                                            .error(R.mipmap.jygy_mrt)
                                                            .placeholder(R.mipmap.jygy_mrt))
                                                    .into(aldReasonImg2);
                                            imgs.add(img[0]);
                                            imgs.add(img[1]);
                                            aldReasonImg3.setVisibility(View.GONE);

                                        } else if (img.length == 3) {
                                            aldReasonImg1.setVisibility(View.VISIBLE);
                                            aldReasonImg2.setVisibility(View.VISIBLE);
                                            aldReasonImg3.setVisibility(View.VISIBLE);
                                            Glide.with(LeaveDetailActivity.this).load(img[0])
                                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(1))
                                                            .error(R.mipmap.jygy_mrt)
                                                            .placeholder(R.mipmap.jygy_mrt))
                                                    .into(aldReasonImg1);
                                            Glide.with(LeaveDetailActivity.this).load(img[1])
                                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(1))
                                                            .error(R.mipmap.jygy_mrt)
                                                            .placeholder(R.mipmap.jygy_mrt))
                                                    .into(aldReasonImg2);
                                            Glide.with(LeaveDetailActivity.this).load(img[2])
                                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(1))
                                                            .error(R.mipmap.jygy_mrt)
                                                            .placeholder(R.mipmap.jygy_mrt))
                                                    .into(aldReasonImg3);
                                            imgs.add(img[0]);
                                            imgs.add(img[1]);
                                            imgs.add(img[2]);

                                        } else {
                                            aldReasonImg1.setVisibility(View.GONE);
                                            aldReasonImg2.setVisibility(View.GONE);
                                            aldReasonImg3.setVisibility(View.GONE);

                                        }
                                    } else {
                                        // Here img is the bound LinearLayout field that holds the
                                        // thumbnails, because the String[] img only exists inside
                                        // the branch above.
                                        img.setVisibility(View.GONE);
                                    }
                                }else {
                                    nestLeave.setVisibility(View.GONE);
                                    networkNone.setVisibility(View.VISIBLE);
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                nestLeave.setVisibility(View.GONE);
                                networkNone.setVisibility(View.VISIBLE);
                                // Each write is committed on its own, and synchronously, before
                                // relogin runs.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                relogin();
                            } else {
                                nestLeave.setVisibility(View.GONE);
                                networkNone.setVisibility(View.VISIBLE);
                                ToastUtils.getInstance(LeaveDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nestLeave.setVisibility(View.GONE);
                            networkNone.setVisibility(View.VISIBLE);
                            loadDiss();
                            ToastUtils.getInstance(LeaveDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    });

                }
            }
        });
    }

    /**
     * Returns the first key whose value equals value, checking entries in the map's iteration
     * order; getKey(map, "2") returns "病假". With no match, keyList is empty and get(0) throws
     * IndexOutOfBoundsException, so callers must first check that the value is present.
     */
    public static String getKey(Map map, String value) {
        Set set = map.entrySet();
        Iterator iterator = set.iterator();
        List<String> keyList = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            // equals is called on the stored value, so a null value in the map would throw here.
            if (mapentry.getValue().equals(value)) {
                keyList.add((String) mapentry.getKey());
            }
        }
        return keyList.get(0);
    }

    @Override
    protected void initDatas() {
        // The editor is kept in a field so that both response handlers can clear the token without
        // creating one each time.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // The ids skip 3, so a request with type id 3 shows "--".
        map = new HashMap<String, String>();
        map.put("事假", "1");
        map.put("病假", "2");
        map.put("年假", "4");
        map.put("婚假", "5");
        map.put("产假", "6");
        map.put("陪产假", "7");
        map.put("丧假", "8");
        map.put("哺乳假", "9");
        map.put("调休", "10");
        // leaveId is read once here and reused for every retry and revoke.
        leaveId = getIntent().getStringExtra("leaveId");

    }

    /**
     * Handles clicks on all bound controls; every branch except retry and back first asks
     * NoDoubleClickUtils and drops the click if it reports a double click.
     */
    @OnClick({R.id.ald_back, R.id.lin_nonete,R.id.ald_no_leave, R.id.ald_call_phone, R.id.ald_reason_img1, R.id.ald_reason_img2, R.id.ald_reason_img3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same retry as the listener set in processLogic.
            case R.id.lin_nonete:
                // 网络请求
                showloading();
                goDetails(leaveId);
                break;
            case R.id.ald_back:
                finish();
                break;
            // Before any load, or when hasAudit was not 1, isShow is 1 and the revoke is sent with
            // no reason; when hasAudit was 1 a reason is collected first.
            case R.id.ald_no_leave:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }else {
                    if (isShow==1){
                        revokeLeave(leaveId, null);
                    }else if (isShow==2){
                        showDialog();
                    }
                }
                break;
            // The prompt shows the number currently in aldPhone, which is "---" when the server
            // sent no mobile.
            case R.id.ald_call_phone:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }else {
                    popupWindow2("是否拨打电话 " + aldPhone.getText().toString(), "拨打");
                }
                break;
            // Opens PictureActivity with the URL stored at the position of the tapped thumbnail as
            // the "path" extra.
            case R.id.ald_reason_img1:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }else {
                    Intent intent = new Intent(LeaveDetailActivity.this, PictureActivity.class);
                    intent.putExtra("path", imgs.get(0));
                    startActivity(intent);
                }
                break;
            case R.id.ald_reason_img2:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }else {
                    Intent intent1 = new Intent(LeaveDetailActivity.this, PictureActivity.class);
                    intent1.putExtra("path", imgs.get(1));
                    startActivity(intent1);
                }
                break;
            case R.id.ald_reason_img3:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }else {
                    Intent intent2 = new Intent(LeaveDetailActivity.this, PictureActivity.class);
                    intent2.putExtra("path", imgs.get(2));
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * POSTs a revoke for leaveId, adding "revocation" only when reason is not null. On code 0 it
     * shows a toast, posts a sticky LeaveEvent("refresh") to EventBus and reloads the details so
     * the new status shows.
     */
    private void revokeLeave(final String leaveId, String reason) {
        // This local map hides the type map field, so the field is not changed by a revoke.
        Map<String, String> map = new HashMap<>();
        map.put("id", leaveId);
        if (reason != null) {
            map.put("revocation", reason);
        }
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.revokeLeave, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure only shows a toast; the screen keeps its current
                        // state.
                        ToastUtils.getInstance(LeaveDetailActivity.this).showToast(R.string.net_wrong);

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("qingjia", "onResponse: " + result);
                if (result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(LeaveDetailActivity.this).showToast("提交成功");
                                EventBus.getDefault().postSticky(new LeaveEvent("refresh"));
                                goDetails(leaveId);
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                                relogin();
                            } else {
                                // The toast puts the data field's text, if any, in front of the
                                // server message.
                                ToastUtils.getInstance(LeaveDetailActivity.this).showToast((responseBean.getData() != null ? responseBean.getData().toString() : "") + responseBean.getMsg());
                            }
                        }
                    });
                } else {
                    // This toast is shown from the callback thread, not through runOnUiThread as
                    // the other branches are.
                    ToastUtils.getInstance(LeaveDetailActivity.this).showToast(R.string.net_wrong);
                }
            }
        });
    }

    /**
     * Shows a confirm dialog with message text and a positive button labelled btn; the positive
     * button dials the number in aldPhone and the other button just closes the dialog.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LeaveDetailActivity.this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout,
                null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);

        content.setText(text);
        btn_sure.setText(btn);
        // The dialog is shown before setContentView replaces its window content with the inflated
        // layout; the transparent background lets the layout draw its own frame.
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);


        // 设置确定按钮
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read again from aldPhone at click time, not from the text passed
                // in.
                callPhone(aldPhone.getText().toString());
                dialog.dismiss();
            }
        });

        // 设置取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);//将拨打电话的界面展现出来
    }

    /**
     * Shows a fixed-size dialog that asks for a revoke reason; only a non-empty reason is sent to
     * revokeLeave.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LeaveDetailActivity.this);
        View v = LayoutInflater.from(this).inflate(R.layout.revoke_window, null);
        mAdvice = (EditText) v.findViewById(R.id.advice);
        Button btn_cancel = (Button) v.findViewById(R.id.no);
        Button btn_sure = (Button) v.findViewById(R.id.yes);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height are given in dp, 280 and 255, and converted to pixels by DensityUtils.
        params.width = DensityUtils.dp2px(LeaveDetailActivity.this, 280);
        params.height = DensityUtils.dp2px(LeaveDetailActivity.this, 255);
        // The keyboard stays hidden when the dialog opens until the user taps the reason field.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // Assigning flags replaces any flags the window had with FLAG_DIM_BEHIND alone, which,
        // with dimAmount, darkens the screen behind.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;//设置黑暗度
        window.setAttributes(params);
        // 设置确定按钮
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason keeps the dialog open and shows a prompt to enter one.
                if (mAdvice.getText().length() > 0) {
                    //回收键盘
                    InputMethodManager manager = (InputMethodManager) mAdvice.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the dialog closes, using the reason field's
                    // window token.
                    manager.hideSoftInputFromWindow(mAdvice.getWindowToken(), 0);
                    // The reason is sent as entered; whitespace alone counts as non-empty.
                    revokeLeave(leaveId, mAdvice.getText().toString());
                    dialog.dismiss();
                } else {
                    ToastUtils.getInstance(LeaveDetailActivity.this).showToast("请输入撤销原因");
                }
            }
        });

        // 设置取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

}
