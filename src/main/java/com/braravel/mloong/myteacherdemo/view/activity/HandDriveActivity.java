/*
 * Lets the user turn a left-hand setting on or off and keeps the switch in step with the server.
 * processLogic fetches the stored value and checks the switch when leftHand is 1. Tapping the
 * switch posts "1" or "0", and any failure sets the switch back. A successful save posts a sticky
 * HandMessage of "left" or "right" on EventBus. Response codes 100 and 101 from either request
 * clear the saved token, set isFirstLogin and show a dialog that can only be closed by going to
 * NavActivity.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.HandBean;
import com.braravel.my_library.model.HandMessage;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SetupResultBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HandDriveActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.ahd_switch)
    Switch ahdSwitch;
    private SharedPreferences sp;
    private String id;
    /**
     * Used from the network callbacks, so initDatas must create it before any response for codes
     * 100 or 101 arrives.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_hand_drive;
    }

    @Override
    protected void processLogic() {
        // OkHttp callbacks run off the UI thread, so each toast and switch change is posted
        // through runOnUiThread.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.handGet, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HandDriveActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the callback thread because string() does I/O and the body
                // can be read only once.
                final String result = response.body().string();
                Log.i("shezhi", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body that does not begin with {"code": is reported as a network error,
                        // so HTML error pages and empty bodies never reach Gson.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(HandDriveActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // The same text is parsed twice: first as ResponseBean to read the
                            // code, then, only when the code is 0, as HandBean to read the data.
                            ResponseBean bean = gson.fromJson(result, ResponseBean.class);
                            if (bean.getCode() == 0){
                                HandBean handBean = gson.fromJson(result, HandBean.class);
                                // Any leftHand value other than 1, including 0, leaves the switch
                                // off.
                                if (handBean.getData().getLeftHand() == 1){
                                    ahdSwitch.setChecked(true);
                                }else{
                                    ahdSwitch.setChecked(false);
                                }
                            }else if (bean.getCode() == 101 || bean.getCode() == 100){
                                // commit writes each key synchronously, so the cleared token and
                                // the first-login flag are stored before the dialog appears.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录","重新登录");
                            }else{
                                ToastUtils.getInstance(HandDriveActivity.this).showToast(bean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a one-button dialog from common_dialog_layout. The cancel button and its divider are
     * hidden, the window background is made transparent so the layout's own background shows, and
     * setCancelable(false) leaves the button as the only way out. setContentView is called after
     * show, so the layout the dialog installs while it is being shown does not replace this view.
     */
    private void popupWindow2(String issue,String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(issue);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
        // The button opens NavActivity and posts a sticky "succeed" MessageEvent, so subscribers
        // that register later still receive it; then it closes this screen.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HandDriveActivity.this, NavActivity.class));
                dialog.dismiss();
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
    protected void initDatas() {
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

    }
    /**
     * Sends "1" for on and "0" for off, and omits the status parameter only when left is null.
     * Each failure path calls setChecked(!"1".equals(left)) to undo the tap: a failed "1" turns
     * the switch off, and a failed "0" turns it on.
     */
    private void setSwitch(String left){
        Map<String, String> maps = new HashMap<>();
        if (left!= null){
            maps.put("status", left);
        }
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.handSet, this, maps, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HandDriveActivity.this).showToast(R.string.net_wrong);
                        ahdSwitch.setChecked(!"1".equals(left));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                Log.i("shezhi", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(HandDriveActivity.this).showToast(R.string.net_wrong);
                            ahdSwitch.setChecked(!"1".equals(left));
                        } else {
                            Gson gson = new Gson();
                            ResponseBean bean = gson.fromJson(result, ResponseBean.class);
                            if (bean.getCode() == 0){
                                SetupResultBean resultBean = gson.fromJson(result, SetupResultBean.class);
                                // Success needs both code 0 and a true result flag. Code 0 with
                                // result false shows the failure toast and reverts the switch.
                                if ( resultBean.getCode() == 0 && resultBean.getData().isResult()){
                                    ToastUtils.getInstance(HandDriveActivity.this).showToast("设置成功！");
                                    if (left.equals("1")) {
                                        // postSticky keeps the latest HandMessage, so screens that
                                        // subscribe after this save still receive the current
                                        // hand.
                                        EventBus.getDefault().postSticky(new HandMessage("left"));
                                    }else {
                                        EventBus.getDefault().postSticky(new HandMessage("right"));
                                    }
                                }else{
                                    ToastUtils.getInstance(HandDriveActivity.this).showToast("设置失败！");
                                    ahdSwitch.setChecked(!"1".equals(left));
                                }
                            }else if (bean.getCode() == 101 || bean.getCode() == 100){
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录","重新登录");
                            }else{
                                // Any other code shows the server message joined to the data
                                // field's string form, and reverts the switch.
                                ToastUtils.getInstance(HandDriveActivity.this).showToast(bean.getMsg() + bean.getData());
                                ahdSwitch.setChecked(!"1".equals(left));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Switch has already toggled itself when this click runs, so isChecked reports the state the
     * user just chose.
     */
    @OnClick({R.id.ahd_back, R.id.ahd_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ahd_back:
                finish();
                break;
            case R.id.ahd_switch:
                if (ahdSwitch.isChecked()){
                    setSwitch("1");
                }else{
                    setSwitch("0");
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == R.id.ahd_switch) {
            ahdSwitch.setChecked(!b);
        }
    }
}
