/*
 * Shows the detail screen of one leave request, with views bound through ButterKnife annotations.
 * Clicks reach onViewClicked, which closes the screen, asks for confirmation before dialing the
 * number shown in aldPhone, or opens PictureActivity for one of up to three picture paths held in
 * imgs. getDetail posts a leaveId to the leave detail endpoint, and on the UI thread it does one
 * of three things. It loads the approver's avatar, or it handles an expired login by clearing
 * stored login state and sending the user to NavActivity, or it shows the server's message. The
 * preferences editor set in initDatas is used on that expired-login path, so initDatas must have
 * run before a response arrives.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.braravel.mloong.myteacherdemo.widget.MyPopupWindow;
import com.braravel.my_library.model.LeaveDetailBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LeaveProcessDetailPassActivity extends BaseActivity {

    @BindView(R.id.ald_back)
    RelativeLayout aldBack;
    @BindView(R.id.ald_img)
    ImageView aldImg;
    @BindView(R.id.ald_name)
    TextView aldName;
    @BindView(R.id.ald_duty)
    TextView aldDuty;
    @BindView(R.id.ald_status_img)
    ImageView aldStatusImg;
    @BindView(R.id.ald_type_name)
    TextView aldTypeName;
    @BindView(R.id.ald_start_time)
    TextView aldStartTime;
    @BindView(R.id.ald_end_time)
    TextView aldEndTime;
    @BindView(R.id.ald_all_time)
    TextView aldAllTime;
    @BindView(R.id.ald_phone)
    TextView aldPhone;
    @BindView(R.id.ald_reason)
    TextView aldReason;
    @BindView(R.id.ald_reason_img1)
    ImageView aldReasonImg1;
    @BindView(R.id.ald_reason_img2)
    ImageView aldReasonImg2;
    @BindView(R.id.ald_reason_img3)
    ImageView aldReasonImg3;
    @BindView(R.id.lin_leave_process_detail)
    LinearLayout linLeaveProcessDetail;
    @BindView(R.id.ald_process_view)
    LinearLayout aldProcessView;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.ald_commit_time)
    TextView aldCommitTime;
    /**
     * Picture paths matched to the thumbnails by position: index 0 opens from aldReasonImg1, index
     * 1 from aldReasonImg2, index 2 from aldReasonImg3.
     */
    private List<String> imgs = new ArrayList<>();
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.ald_call_phone)
    LinearLayout aldCallPhone;

    @BindView(R.id.ald_process_leader_img)
    ImageView aldProcessLeaderImg;
    @BindView(R.id.ald_process_time)
    TextView aldProcessTime;
    @BindView(R.id.ald_process_leader_duty)
    TextView aldProcessLeaderDuty;
    @BindView(R.id.ald_process_leader_name)
    TextView aldProcessLeaderName;
    @BindView(R.id.ald_process_leader_advice)
    TextView aldProcessLeaderAdvice;
    @BindView(R.id.ald_leave_type)
    TextView aldLeaveType;


    /**
     * Both are set in initDatas. The editor is what getDetail writes through when the login has
     * expired.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_leave_process_detail_pass;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initDatas() {
        // This file holds the "token" and "isFirstLogin" keys that are
        // reset when the login expires.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        // One editor is kept and reused for every later write.
        editor = sp.edit();
    }


    @OnClick({R.id.ald_back, R.id.ald_call_phone, R.id.ald_reason_img1, R.id.ald_reason_img2, R.id.ald_reason_img3})
    public void onViewClicked(View view) {
        // A single method handles all five bound clicks, so it dispatches on the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.ald_back:
                finish();
                break;
            case R.id.ald_call_phone:
                // The prompt shows the number currently in aldPhone. The dial button reads that
                // TextView again when it is tapped.
                popupWindow2("是否拨打电话 " + aldPhone.getText().toString(), "拨打");
                break;
            case R.id.ald_reason_img1:
                if (imgs.size() < 1) break;
                Intent intent0 = new Intent(this, PictureActivity.class);
                // A thumbnail opens only when imgs has at least 1, 2 or 3
                // entries for the matching thumbnail.
                intent0.putExtra("path", imgs.get(0));
                startActivity(intent0);
                break;
            case R.id.ald_reason_img2:
                if (imgs.size() < 2) break;
                Intent intent1 = new Intent(this, PictureActivity.class);
                intent1.putExtra("path", imgs.get(1));
                startActivity(intent1);
                break;
            case R.id.ald_reason_img3:
                if (imgs.size() < 3) break;
                Intent intent2 = new Intent(this, PictureActivity.class);
                intent2.putExtra("path", imgs.get(2));
                startActivity(intent2);
                break;
        }
    }

    /**
     * Shows the image at imageUrl filling the screen in a MyPopupWindow over a half-transparent
     * black backdrop (ARGB 0x80000000, alpha 0x80 of 0xFF). Tapping the image dismisses the popup.
     */
    private void popupWindow(String imageUrl) {
        View contentView = ((LayoutInflater) (LeaveProcessDetailPassActivity.this.getSystemService(LeaveProcessDetailPassActivity.this.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.garden_beauty_click, null);
        final MyPopupWindow pop = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0x80000000));
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(contentView);
        ImageView img = contentView.findViewById(R.id.img);
        Glide.with(this)
                .load(imageUrl)
                .into(img);
        img.setOnClickListener((new View.OnClickListener() {

            public void onClick(View v) {
                pop.dismiss();

            }
        }));
    }
    /**
     * Builds a two-button confirmation from common_dialog_layout. The text argument is the message
     * and btn labels the positive button. The positive button dials the number and closes the
     * dialog; the negative button only closes it.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);

        content.setText(text);
        btn_sure.setText(btn);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background leaves only the custom layout's own shape visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        // The content view is replaced after show(), because AlertDialog installs its own layout
        // on first show and would overwrite a view set earlier.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The number is read when the button is tapped, not when the dialog was built.
                callPhone(aldPhone.getText().toString());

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
     * A null leaveId sends an empty parameter map rather than failing locally.
     */
    private void getDetail(String leaveId) {
        Map<String, String> map = new HashMap<>();
        if (leaveId != null) {
            map.put("leaveId", leaveId);

        }
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.leaveDetail, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(LeaveProcessDetailPassActivity.this).showToast(R.string.net_wrong);

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so its text is kept in result for both
                // the prefix check and the parsing.
                final String result = response.body().string();
                Log.i("qingjiaxiangqing", "onResponse: " + result);
                // Any body that does not begin exactly with {"code": is reported as a network
                // error before Gson sees it. A JSON body with leading whitespace or another first
                // key also fails this check.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(LeaveProcessDetailPassActivity.this).showToast(R.string.net_wrong);

                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // The result is parsed twice: first as the generic ResponseBean to read
                        // the code, then, only when the code is 0, as LeaveDetailBean for the
                        // detail data.
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {

                            LeaveDetailBean mBean = gson.fromJson(result, LeaveDetailBean.class);
                            LeaveDetailBean.DataBean.ResultBean bean = mBean.getData().getResult();
                            // The avatar loads only when a URL is present. The mipmap serves as
                            // both the loading placeholder and the error image, and CircleCrop
                            // crops the picture to a circle.
                            if (bean.getApproverHead()!=null){
                                Glide.with(LeaveProcessDetailPassActivity.this)
                                        .load(bean.getApproverHead())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang))
                                        .into(aldImg);
                            }




                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            // Codes 100 and 101 are treated as an expired login. The token is
                            // blanked and isFirstLogin is set to true, each with a synchronous
                            // commit, before the relogin dialog is shown.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            // Any other code shows the server's message text as it came.
                            ToastUtils.getInstance(LeaveProcessDetailPassActivity.this).showToast(responseBean.getMsg());

                        }


                    }
                });
            }
        });

    }


    /**
     * A one-button variant of popupWindow2: the cancel button and the divider are hidden, and the
     * confirm button gets the rounded background that suits a lone button.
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
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps do not close it; the relogin button is
        // the only way out.
        dialog.setCancelable(false);
        dialog.show();

        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens NavActivity and posts a sticky "succeed" event, which EventBus also
                // delivers to subscribers that register later. Then this screen finishes.
                startActivity(new Intent(LeaveProcessDetailPassActivity.this, NavActivity.class));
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

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        this.startActivity(intent);
    }

}
