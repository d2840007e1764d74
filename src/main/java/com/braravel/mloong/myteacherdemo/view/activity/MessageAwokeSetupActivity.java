/*
 * Shows four message-reminder switches whose on/off state is loaded from the server and saved back
 * to it. processLogic fetches the settings, matches each returned entry to a switch by its name,
 * keeps that entry's id in id1 to id4 and sets the switch. A user toggle then reaches
 * onCheckedChanged, which posts the new value for that id through setSwitch. If a save fails,
 * restoreSwitch flips the switch back, and settingFromCode is held true around every setChecked
 * made by code so those changes are not sent to the server again. A code of 101 from either
 * request clears the stored login and shows a re-login dialog.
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
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.MessageSetBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SetupResultBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Butter Knife binds the four switches, and their checked-change events reach onCheckedChanged
 * through the annotation on that method.
 */
public class MessageAwokeSetupActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.switch2)
    Switch switch2;
    @BindView(R.id.switch3)
    Switch switch3;
    @BindView(R.id.switch4)
    Switch switch4;
    /**
     * Preferences and editor are created in initDatas and used only to clear the login on code
     * 101, so initDatas must have run before any server response is handled.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Server ids of the four settings, stored as strings; each stays null until the fetch in
     * processLogic finds its matching entry.
     */
    private String id1;
    private String id2;
    private String id3;
    private String id4;
    /**
     * True while code sets switch states. onCheckedChanged returns early while it is set, so
     * loading and reverting do not trigger new save requests. It is only read and written on the
     * UI thread.
     */
    private boolean settingFromCode;

    @Override
    protected int setLayout() {
        return R.layout.activity_message_awoke_setup;
    }

    @Override
    protected void processLogic() {
        //获取设置开关状态
        HttpUtils.doGet(ApiUtil.BaseURL+ApiUtil.messageSet, MessageAwokeSetupActivity.this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MessageAwokeSetupActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread and kept as a final string, because
                // it can be consumed only once and the UI runnable needs it.
                final String result = response.body().string();
                Log.i("shezhi", "onResponse: "+result);
                //切换到主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that does not start with a JSON object whose first key is code,
                        // such as an HTML error page, is treated as a network error before Gson
                        // parses it.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MessageAwokeSetupActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            // The reply is first parsed into the generic ResponseBean only to read
                            // code. Only code 0 is parsed a second time into the full settings
                            // bean.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                MessageSetBean bean = gson.fromJson(result, MessageSetBean.class);
                                // The flag is raised for the whole loop, so the setChecked calls
                                // below load the state without posting it back.
                                settingFromCode = true;
                                // Entries are matched by exact name, so an entry with any other
                                // name is ignored and its switch keeps its previous state. A value
                                // of 1 means on and anything else means off. Example: an entry
                                // with the first name, id 7 and value 1 sets id1 to "7" and checks
                                // switch1.
                                for (int i = 0; i < bean.getData().getResult().size(); i++) {
                                    //表示园所消息
                                    if (bean.getData().getResult().get(i).getName().equals("园所动态消息提醒")){
                                        id1 = bean.getData().getResult().get(i).getId()+"";
                                        //开关是否打开
                                        if (bean.getData().getResult().get(i).getValue()==1){
                                            switch1.setChecked(true);
                                        }else {
                                            switch1.setChecked(false);
                                        }
                                    }
                                    //表示请假消息
                                    if (bean.getData().getResult().get(i).getName().equals("请假审批更新提醒")) {
                                        id2 = bean.getData().getResult().get(i).getId()+"";
                                        //开关是否打开
                                        if (bean.getData().getResult().get(i).getValue()==1){
                                            switch2.setChecked(true);
                                        }else {
                                            switch2.setChecked(false);
                                        }
                                    }
                                    //表示代接确认消息
                                    if (bean.getData().getResult().get(i).getName().equals("代接待确认提醒")) {
                                        id3 = bean.getData().getResult().get(i).getId()+"";
                                        //开关是否打开
                                        if (bean.getData().getResult().get(i).getValue()==1){
                                            switch3.setChecked(true);
                                        }else {
                                            switch3.setChecked(false);
                                        }
                                    }
                                    //表示员工请假申请
                                    if (bean.getData().getResult().get(i).getName().equals("员工请假申请提醒")){
                                        id4 = bean.getData().getResult().get(i).getId()+"";
                                        //开关是否打开
                                        if (bean.getData().getResult().get(i).getValue()==1){
                                            switch4.setChecked(true);
                                        }else {
                                            switch4.setChecked(false);
                                        }
                                    }
                                }
                                settingFromCode = false;
                            }else if (responseBean.getCode() ==101){
                                // On code 101 the stored token is blanked and isFirstLogin is set
                                // before the dialog opens, so the next launch starts from login.
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow2("您的登录已过期，请重新登录","重新登录");
                            }else {
                                // Any other code shows the server's message with its data
                                // appended.
                                ToastUtils.getInstance(MessageAwokeSetupActivity.this).showToast(responseBean.getMsg()+responseBean.getData());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Token过期重新登录
     */
    private void popupWindow2(String text,String btn) {
        // Builds a dialog with one button. The cancel button and its divider are hidden, and
        // setCancelable(false) stops back presses and outside taps from closing it, so confirming
        // is the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show() because AlertDialog installs its own content when it
        // is first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);


        //确定
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens NavActivity, closes the dialog, posts a sticky MessageEvent so
                // subscribers that register later still receive it, and finishes this screen.
                startActivity(new Intent(MessageAwokeSetupActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });

        //取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * 设置消息提醒
     *
     */
    private void setSwitch(final String id, final String value) {
        // When either argument is null the map stays empty and the POST is still sent, with no
        // fields.
        Map<String,String>map = new HashMap<>();
        if (id!=null&&value!=null){
            map.put("id",id);
            map.put("value",value);
        }

        // Each failure path except code 101 calls restoreSwitch to undo the user's toggle: a
        // network error, a non-JSON reply, a false result, or any other code. Code 101 leaves the
        // switch as toggled and shows the re-login dialog instead.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.handSet, MessageAwokeSetupActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MessageAwokeSetupActivity.this).showToast(R.string.net_wrong);
                        restoreSwitch(id, value);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("shezhi", "onResponse: "+result);
                //切换到主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MessageAwokeSetupActivity.this).showToast(R.string.net_wrong);
                            restoreSwitch(id, value);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                SetupResultBean bean = gson.fromJson(result, SetupResultBean.class);
                                // Success needs both code 0 and a true result flag in data. A code
                                // of 0 with a false flag counts as a failure and reverts the
                                // switch.
                                if(bean.getCode() ==0 && bean.getData().isResult())
                                    ToastUtils.getInstance(MessageAwokeSetupActivity.this).showToast("设置成功！");
                                else {
                                    ToastUtils.getInstance(MessageAwokeSetupActivity.this).showToast("设置失败！");
                                    restoreSwitch(id, value);
                                }
                            }else if (responseBean.getCode() ==101){
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow2("您的登录已过期，请重新登录","重新登录");
                            }else {
                                ToastUtils.getInstance(MessageAwokeSetupActivity.this).showToast(responseBean.getMsg()+responseBean.getData());
                                restoreSwitch(id, value);
                            }
                        }
                    }
                });
            }
        });

    }

    private void restoreSwitch(String id, String value) {
        // value is what was just sent, so the switch returns to the opposite state. A failed "1"
        // leaves the switch unchecked, and a failed "0" leaves it checked.
        boolean checked = !"1".equals(value);
        settingFromCode = true;
        // id is compared with the stored ids in order. A null id, or one that matches none of
        // them, leaves every switch unchanged, though the flag is still raised and lowered.
        if (id != null && id.equals(id1)) switch1.setChecked(checked);
        else if (id != null && id.equals(id2)) switch2.setChecked(checked);
        else if (id != null && id.equals(id3)) switch3.setChecked(checked);
        else if (id != null && id.equals(id4)) switch4.setChecked(checked);
        settingFromCode = false;
    }

    /**
     * Butter Knife sends clicks on the back view here, and that case closes the screen.
     */
    @OnClick({R.id.activity_message_awoke_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_message_awoke_back:
                finish();
                break;
            case R.id.switch1:
                //是否打开
                if(switch1.isChecked()){
                    //开
                    setSwitch(id1,"1");
                }else {
                    //关
                    setSwitch(id1,"0");
                }
                break;
            case R.id.switch2:
                //是否打开
                if(switch2.isChecked()){
                    //开
                    setSwitch(id2,"1");
                }else {
                    //关
                    setSwitch(id2,"0");
                }
                break;
            case R.id.switch3:
                //是否打开
                if(switch3.isChecked()){
                    //开
                    setSwitch(id3,"1");
                }else {
                    //关
                    setSwitch(id3,"0");
                }
                break;
            case R.id.switch4:
                //是否打开
                if(switch4.isChecked()){
                    //开
                    setSwitch(id4,"1");
                }else {
                    //关
                    setSwitch(id4,"0");
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4})
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made while loading or reverting are ignored here, so only user toggles produce a
        // request.
        if (settingFromCode)
            return;
        switch (buttonView.getId()){
            case R.id.switch1:
                // The new checked state is sent as "1" or "0" together with the id stored for that
                // switch, which is null if the settings fetch has not yet matched it.
                setSwitch(id1, isChecked ? "1" : "0");
                break;
            case R.id.switch2:
                setSwitch(id2, isChecked ? "1" : "0");
                break;
            case R.id.switch3:
                setSwitch(id3, isChecked ? "1" : "0");
                break;
            case R.id.switch4:
                setSwitch(id4, isChecked ? "1" : "0");
                break;
        }
    }
}
