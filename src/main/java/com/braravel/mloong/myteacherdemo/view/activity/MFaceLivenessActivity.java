/*
 * Captures a face with three liveness actions (blink, head up, head down) through the SDK's
 * FaceLivenessActivity, registers it with one of two back ends, then binds it to the signed-in
 * teacher. onCreate loads the shared action list into the SDK config. onLivenessCompletion picks
 * the back end by MyApplication.faceType and, when that back end accepts the image, calls goJava.
 * goJava uploads the best frame to the app server and PUTs the returned image URL to the
 * face-status endpoint. Only a code 0 there stores headUrl, clears isFirstLogin, opens
 * MainActivity, posts a sticky event and finishes. Timeouts show a one-button dialog that closes
 * the screen.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ReadPhoneInfoUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.AIBean;
import com.braravel.my_library.model.CollectFaceBean;
import com.braravel.my_library.model.FaceImageBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//人脸添加
public class MFaceLivenessActivity extends FaceLivenessActivity {

    /**
     * The "wyq" preferences file. Requests read the user id ("id") and "token" from it, and the
     * success path writes headUrl and isFirstLogin back through editor.
     */
    private SharedPreferences sp;
    private String uid;
    private SharedPreferences.Editor editor;
    /**
     * faceType 1 enrolment endpoint. It receives the user id plus a JSON object holding the best
     * frame and one frame per liveness action.
     */
    private String aiUrl = "http://203.0.113.10/faceInfoCollect/";
    private String CollectUrl = "http://203.0.113.20:80/faceInfoCollect/";
    /**
     * faceType 2 endpoint that adds a face to a user in a face set; the access token travels as a
     * query parameter.
     */
    private String url = "https://aip.baidubce.com/rest/2.0/face/v3/faceset/user/add?access_token=YOUR_ACCESS_TOKEN";
    /**
     * Bound to the main looper so the faceType 2 OkHttp callbacks, which run on OkHttp's worker
     * threads, can post toasts to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so it outlives each activity instance and is the same list on every launch; onCreate
     * clears it before refilling.
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    /**
     * Response of the image upload in goJava, kept as a field because the nested status callback
     * later reads its data.url to save headUrl.
     */
    private CollectFaceBean bean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only logged; the requests below use the "id" preference instead of this extra.
        uid = getIntent().getStringExtra("u_id");
        Log.i("MFaceLivenessActivity", "onCreate: "+ uid);
        sp = getSharedPreferences("wyq",MODE_PRIVATE);
        editor = sp.edit();
        // Without the clear, a second launch would append to the static list and the SDK would get
        // six actions instead of three.
        livenessList.clear();
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.HeadUp);
        livenessList.add(LivenessTypeEnum.HeadDown);
        // The order added here, Eye then HeadUp then HeadDown, is the order handed to the shared
        // SDK config.
        FaceSDKManager.getInstance().getFaceConfig().setLivenessTypeList(livenessList);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        // The base class runs first; mIsCompletion, checked next, is a base-class field.
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Only an OK status with the completion flag set starts enrolment. Other statuses, apart
        // from the three timeouts at the end, are ignored.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            if (MyApplication.faceType==1){
                // The best frame is keyed "bestImage0" and each action frame by its enum name. A
                // missing key yields null, which Gson leaves out of the JSON by default.
                FaceImageBean faceImageBean = new FaceImageBean(base64ImageMap.get("bestImage0"),base64ImageMap.get("Eye"),base64ImageMap.get("HeadUp"),base64ImageMap.get("HeadDown"));
                String img = new Gson().toJson(faceImageBean);
                Map<String,String> map =new HashMap<>();
                map.put("userId",sp.getString("id","")+"");
                map.put("img_base64",img);
                // The callbacks may run off the UI thread, so each one switches to it with
                // runOnUiThread before showing a toast.
                HttpUtils.doPost(aiUrl, this, map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MFaceLivenessActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String s;
                        // Reading the body can fail. Returning after the toast keeps s assigned on
                        // every path that reaches the parsing below.
                        try {
                            s = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance(MFaceLivenessActivity.this).showToast(R.string.net_wrong);
                                }
                            });
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    Log.i("aibean", "run: "+ s);
                                    Gson gson = new Gson();
                                    AIBean aiBean = gson.fromJson(s, AIBean.class);
                                    // Code 0 means the face was accepted; only the best frame, not
                                    // the action frames, goes on to goJava.
                                    if (aiBean.getCode()==0){
                                        goJava(sp.getString("id",""),base64ImageMap.get("bestImage0"));
                                    }else {
                                    ToastUtils.getInstance(MFaceLivenessActivity.this).showToast(aiBean.getMsg());
                                    }
                            }
                        });
                    }
                });
            }else if (MyApplication.faceType==2){
                // Form-encoded request with user_id from preferences, group "wyq" and the best
                // frame as BASE64. MFaceLoginActivity searches the same group, so faces enrolled
                // here are the ones it can find.
                FormBody formBody = new FormBody.Builder().add("user_id", sp.getString("id", "")).add("image_type", "BASE64").add("group_id", "wyq").add("image", base64ImageMap.get("bestImage0")).build();
                Request request = new Request.Builder().url(url)
                        .addHeader("Content-Type", "application/json").post(formBody).build();
                OkHttpClient client = new OkHttpClient();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MFaceLivenessActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body can only be read once, so it is read into s before parsing and
                        // checking.
                        String s = response.body().string();
                        JsonObject result = null;
                        try {
                            result = new Gson().fromJson(s, JsonObject.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Any of three conditions counts as failure: a non-2xx status, a body that
                        // gave no parsed result, or an error_code present and not 0. A body
                        // without error_code at all passes, as does one with error_code 0.
                        if (!response.isSuccessful() || result == null
                                || (result.has("error_code") && result.get("error_code").getAsInt() != 0)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance(MFaceLivenessActivity.this).showToast(R.string.net_wrong);
                                }
                            });
                            return;
                        }
                        // Runs on the OkHttp thread; goJava only enqueues another request and
                        // marshals its own UI work.
                        goJava(sp.getString("id",""),base64ImageMap.get("bestImage0"));
                    }
                });
            }

        } else if (status == FaceStatusEnum.Error_DetectTimeout
                || status == FaceStatusEnum.Error_LivenessTimeout
                || status == FaceStatusEnum.Error_Timeout) {
            // All three timeout kinds share one dialog, whose button closes this activity.
            popWindow("检测超时", "确定");
        }
    }

    /**
     * Makes two chained requests: upload the image, then record its URL against the user. The uid
     * parameter shadows the field and carries the "id" preference.
     */
    private void goJava(String uid, String base64) {
        Map<String,String> map= new HashMap<>();
        // The upload sends only the image under imgStr; the user id is attached in the second
        // request.
        map.put("imgStr",base64);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.collectFace, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //net connected error
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MFaceLivenessActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String json = response.body().string();
                Log.i("baidushangchuan", "onResponse: "+ json);
                Gson gson = new Gson();
                ResponseBean responseBean = gson.fromJson(json, ResponseBean.class);
                // On code 0 the same JSON is parsed again as CollectFaceBean to reach data.url,
                // the uploaded image's address.
                if (responseBean.getCode()==0){
                    bean = gson.fromJson(json, CollectFaceBean.class);
                    // The PUT body pairs the user id as faceId with the uploaded image URL as
                    // headUrl.
                    FormBody body =new FormBody.Builder().add("faceId",uid).add("headUrl",bean.getData().getUrl())
                            .build();
                    //异步联网请求类
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request requestLogin = null;
                    try {
                        // Headers carry a device id built from "123" plus ReadPhoneInfoUtil's
                        // value, fixed app and teacher markers, the saved token, and this app's
                        // versionName from PackageManager.
                        requestLogin = new Request.Builder().addHeader("deviceId", "123"+ ReadPhoneInfoUtil.get(MFaceLivenessActivity.this)).addHeader("device", "app").addHeader("type", "teacher").addHeader("token", sp.getString("token", "")).addHeader("version",getPackageManager().getPackageInfo(getPackageName(),0).versionName+"").url(ApiUtil.BaseURL + ApiUtil.getFaceStatus).put(body).build();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    okHttpClient.newCall(requestLogin).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            //net connected error
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.getInstance(MFaceLivenessActivity.this).showToast(R.string.net_wrong);
                                }
                            });
                            Log.i("shangchuan", "onFailure: "+ e.getMessage());
                        }

                        @Override
                        public void onResponse(final Call call, final Response response) throws IOException {
                            final String s = response.body().string();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                        Log.i("baidushangchuan", "run: "+ s);
                                        Gson gson = new Gson();
                                        ResponseBean bean = gson.fromJson(s, ResponseBean.class);
                                        // Only code 0 completes enrolment; any other code leaves
                                        // the screen as it is with no message.
                                        if (bean.getCode()==0){
                                            // MFaceLivenessActivity.this.bean names the upload
                                            // response field, since the local bean here is the
                                            // status response.
                                            editor.putString("headUrl",MFaceLivenessActivity.this.bean.getData().getUrl()).commit();
                                            ToastUtils.getInstance(MFaceLivenessActivity.this).showToast("人脸采集成功！");
                                            editor.putBoolean("isFirstLogin",false).commit();
                                            startActivity(new Intent(MFaceLivenessActivity.this, MainActivity.class));
                                            // Sticky, so a subscriber that registers after this
                                            // point still receives the "succeed" event.
                                            EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                                            finish();
                                        }
                                }
                            });
                        }
                    });
                }else {
                    // A non-zero upload code ends the chain with the network error toast and no
                    // second request.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MFaceLivenessActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a one-button dialog from common_dialog_layout, used here for timeouts.
     */
    private void popWindow(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout,null);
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
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Set after show() because AlertDialog installs its own layout when first shown, which
        // would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming also closes the activity, so a timeout ends this capture attempt.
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

    @Override
    public void finish() {
        super.finish();
    }
}
