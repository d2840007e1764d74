/*
 * Receives callbacks from the WeChat open SDK: each launch or new intent is handed to the
 * application's shared WeChat API object, which calls back onReq or onResp on this activity. A
 * response's error code is turned into a toast message, and on success the share id and business
 * type saved in the "wyq" preferences are posted to the server's share endpoint. Every request and
 * response path ends by finishing the activity, so it stays open only as long as one callback
 * takes.
 */
package com.braravel.mloong.myteacherdemo.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String TAG = "MicroMsg.WXEntryActivity";

    private IWXAPI api;
    /**
     * Opened in onCreate on the private "wyq" preferences file; share reads the pending share id
     * and business type from it.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private MyHandler handler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set up before initData, because the handleIntent call in initData leads to onResp, which
        // reads sp through share; reversing these two steps would leave sp null at that point.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();

        initData();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent in initData returns this new one; without
        // it a reused instance would hand the SDK the intent it was first created with and handle
        // an old result again.
        setIntent(intent);
        initData();
    }

    private void initData() {
        // The application-wide API object parses the intent and dispatches to onReq or onResp on
        // this activity, which is passed as the handler.
        MyApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Every request type reaches the default branch and only closes the activity; nothing is
        // shown for a request.
        switch (baseReq.getType()) {
            default:
                finish();
                break;
        }
    }

    /**
     * Maps the response's errCode to a toast text, for example ERR_USER_CANCEL gives "取消分享", then
     * always finishes the activity. Only ERR_OK also reports the share to the server, so
     * cancelled, denied or failed shares are never posted.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("result", baseResp.toString());
        String result = "";
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "分享错误";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消分享";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "分享被拒绝";
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                // Starts the server report; the toast and finish below follow straight after the
                // call returns.
                share();
                break;
            default:
                // Any code not listed above, such as ERR_SENT_FAILED or ERR_COMM, ends up here
                // with a generic text.
                result = "分享返回";
                break;
        }
        ToastUtils.getInstance(this).showToast(result);
        finish();
    }

    private void wxShare(){
        if (sp.getString("wxType", "").equals("story")) {
            storyShare();
        } else {
            remindShare();
        }

    }

    /**
     * 提醒分享
     */
    private void remindShare() {

        HashMap<String, String> params = new HashMap<>();
        params.put("audioId", sp.getString("wxshareId", ""));

        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.remindshare, WXEntryActivity.this, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(WXEntryActivity.this).showToast("网络连接失败，请检查网络连接");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(WXEntryActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(WXEntryActivity.this).showToast("网络连接失败，请检查网络连接");
                        }
                    }
                });

            }
        });
    }


    /**
     * 故事分享
     */
    private void storyShare() {

        HashMap<String, String> params = new HashMap<>();
        params.put("audioId", sp.getString("wxshareId", ""));

        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.storyshare, WXEntryActivity.this, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(WXEntryActivity.this).showToast("网络连接失败，请检查网络连接");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(WXEntryActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(WXEntryActivity.this).showToast("网络连接失败，请检查网络连接");
                        }
                    }
                });
            }
        });
    }

    private void popupWindow3(String text,String btn) {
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
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);

        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);


        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(WXEntryActivity.this, NavActivity.class));
                dialog.dismiss();
                WXEntryActivity.this.finish();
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
     * 分享
     */
    private void share() {

        // Both values come from preferences; a missing key yields an empty string, so the request
        // is still sent, just with empty id or businessType.
        Map<String, String> map = new HashMap<>();
        map.put("id", sp.getString("wxshareId", ""));
        map.put("businessType", sp.getString("wxshareType", ""));

        // Posts to ApiUtil.BaseURL plus ApiUtil.share; the outcome arrives only through the
        // Callback below, and neither of its methods touches the activity's views.
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.share, WXEntryActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply content is not needed, but OkHttp requires the body to be closed so
                // the underlying connection is released rather than leaked.
                response.body().close();
            }
        });
    }


    private static class MyHandler extends Handler{
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

    }
}
