/*
 * Signs a teacher in by face in three steps: a single-blink liveness capture, identification by
 * one of two back ends chosen by MyApplication.faceType, then commitToServer, which exchanges the
 * matched user id for a session. The faceType 1 server must return code 0 with a data.userId; the
 * faceType 2 group search must return a top hit scoring at least 80. A miss opens a dialog
 * offering code login or a retry that relaunches this screen. On code 0 commitToServer stores the
 * session in the "wyq" preferences and opens MainActivity; otherwise it shows the server message.
 * Either way the screen finishes, and timeouts show a closing one-button dialog.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.AILoginBean;
import com.braravel.my_library.model.FaceBean;
import com.braravel.my_library.model.LoginBean;
import com.braravel.my_library.model.MessageEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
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

public class MFaceLoginActivity extends FaceLivenessActivity {
    /**
     * Static and separate from MFaceLivenessActivity's list of the same name. onCreate clears it
     * so relaunches, including the retry path, don't pile up entries.
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    /**
     * Same "wyq" file MFaceLivenessActivity reads; commitToServer writes the session fields here.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Bound to the main looper so the faceType 2 OkHttp callbacks can post toasts and dialogs to
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the user_id of the top faceType 2 search hit before it is passed to commitToServer.
     */
    private String uid;
    /**
     * faceType 2 search endpoint; the access token travels as a query parameter.
     */
    private String url = "https://aip.baidubce.com/rest/2.0/face/v3/search?access_token=YOUR_ACCESS_TOKEN";
    private String CollectUrl = "http://203.0.113.20:80/faceIdentify/";
    /**
     * faceType 1 identification endpoint, which answers with the matched user in data.userId.
     */
    private String aiUrl = "http://203.0.113.10/faceIdentify/";
    private Date startTime,stopTime;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        livenessList.clear();
        // Login asks for a blink only, against three actions at enrolment.
        livenessList.add(LivenessTypeEnum.Eye);
        FaceSDKManager.getInstance().getFaceConfig().setLivenessTypeList(livenessList);
        sp = getSharedPreferences("wyq",MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Only an OK status with the base class's completion flag starts identification; other
        // non-timeout statuses are ignored.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            startTime = new Date(System.currentTimeMillis());
            if (MyApplication.faceType==1) {
                Map<String,String> map = new HashMap<>();
                // The userId sent is the fixed value "1111"; the identity comes back from the
                // server in data.userId.
                map.put("userId","1111");
                // Only the best frame is sent, as a bare base64 string rather than the JSON object
                // enrolment uses.
                map.put("img_base64",base64ImageMap.get("bestImage0"));
                HttpUtils.doPost(aiUrl, this, map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MFaceLoginActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }


                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String s = response.body().string();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    Log.i("ai", "run: "+ s);
                                    Gson gson = new Gson();
                                    AILoginBean bean = gson.fromJson(s, AILoginBean.class);
                                    // Both code 0 and a non-null userId are needed; either one
                                    // missing falls through to the failure dialog.
                                    if (bean.getCode()==0&&bean.getData().getUserId()!=null){
                                        commitToServer(bean.getData().getUserId());
                                    }else {
                                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MFaceLoginActivity.this);
                                        builder.setTitle("刷脸失败");
                                        builder.setMessage("*未录入人脸信息，请验证码登录\n*已录入人脸信息，请重试");
                                        // Code login opens NavActivity. The retry below starts a
                                        // fresh instance of this activity and finishes this one,
                                        // so capture restarts from onCreate.
                                        builder.setPositiveButton("验证码登录", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(MFaceLoginActivity.this,NavActivity.class));
                                                finish();
                                            }
                                        });
                                        builder.setNegativeButton("再试一次", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(MFaceLoginActivity.this,MFaceLoginActivity.class));
                                                finish();
                                            }
                                        });
                                        builder.show();
                                    }
                            }
                        });
                    }
                });
            }else if (MyApplication.faceType == 2) {
                // group_id_list "wyq" is the group MFaceLivenessActivity adds faces to, so only
                // those faces can be matched.
                FormBody formBody = new FormBody.Builder().add("group_id_list", "wyq").add("image_type", "BASE64").add("image", base64ImageMap.get("bestImage0")).build();
                Request request = new Request.Builder().url(url)
                        .addHeader("Content-Type", "application/json").post(formBody).build();
                OkHttpClient client = new OkHttpClient();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.getInstance(MFaceLoginActivity.this).showToast(R.string.net_wrong);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Logging and parsing happen on the OkHttp thread; only the dialog needs
                        // the main thread.
                        String json = response.body().string();
                        Log.i("baidudenglu", "onResponse: "+ json);
                        Gson gson = new Gson();
                        final FaceBean faceBean = gson.fromJson(json, FaceBean.class);
                        // A miss is a missing result, a null or empty user list, or a top score
                        // under 80. For example, 85 passes and 79.9 opens the dialog. Only the
                        // first hit is checked.
                        if (faceBean.getResult() == null || faceBean.getResult().getUser_list() == null
                                || faceBean.getResult().getUser_list().isEmpty()
                                || faceBean.getResult().getUser_list().get(0).getScore()<80){
                            // the dialog must be shown on the main thread
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MFaceLoginActivity.this);
                                    builder.setTitle("刷脸失败");
                                    builder.setMessage("*未录入人脸信息，请验证码登录\n*已录入人脸信息，请重试");
                                    builder.setPositiveButton("验证码登录", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(MFaceLoginActivity.this,NavActivity.class));
                                            finish();
                                        }
                                    });
                                    builder.setNegativeButton("再试一次", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(MFaceLoginActivity.this,MFaceLoginActivity.class));
                                            finish();
                                        }
                                    });
                                    builder.show();
                                }
                            });
                        }else {

                            // The top hit's user_id is the identity handed to the app server.
                            uid = faceBean.getResult().getUser_list().get(0).getUser_id();

                            // Called from the OkHttp thread; commitToServer only starts an async
                            // request and marshals its UI steps.
                            commitToServer(uid);
                        }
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
     * 提交到后台登陆
     */
    private void commitToServer(String uid) {
        // Sent under faceId, the same key MFaceLivenessActivity's status request uses for the user
        // id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("faceId", uid);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.faceLogin, MFaceLoginActivity.this, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //net connected error
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MFaceLoginActivity.this).showToast(R.string.net_wrong);
                    }
                });
                Log.i("dengluhoutai", "onFailure: "+ e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //子线程拿到服务器返回的信息
                final String s;
                // Reading the body can throw. On failure the toast shows and the return skips
                // parsing, so s is assigned wherever it is used.
                try {
                    s = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(MFaceLoginActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            Gson gson = new Gson();
                            LoginBean bean = gson.fromJson(s, LoginBean.class);
                            if (bean.getCode() == 0) {
                                ToastUtils.getInstance(MFaceLoginActivity.this).showToast("登陆成功！");
                                // This runs on the main thread, so MainActivity cannot be created
                                // until this runnable returns. The preference writes below are
                                // therefore already committed when it starts.
                                startActivity(new Intent(MFaceLoginActivity.this, MainActivity.class));
                                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                                // Each commit() writes synchronously before the next line. "token"
                                // and "id" are the keys MFaceLivenessActivity reads for its
                                // requests.
                                editor.putString("token", bean.getData().getToken()).commit();
                                editor.putString("id", bean.getData().getUid() + "").commit();
                                editor.putString("name", bean.getData().getName()).commit();
                                // Gender has no commit of its own; because editor is one shared
                                // Editor, the commit on the next line writes it together with job.
                                editor.putString("gender", bean.getData().getGender() + "");
                                editor.putString("job", bean.getData().getJobTitle()).commit();
                                editor.putString("phone", bean.getData().getMobile()).commit();
                                editor.putString("headUrl", bean.getData().getHeadUrl()).commit();
                                // The "" + turns the numeric class and school ids into strings for
                                // storage.
                                editor.putString("classId", "" + bean.getData().getKlassId()).commit();
                                editor.putString("schoolId", "" + bean.getData().getSchoolId()).commit();
                                finish();
                            } else {
                                // The + "" turns a null msg into the text "null"; the screen
                                // closes on failure as on success.
                                ToastUtils.getInstance(MFaceLoginActivity.this).showToast(bean.getMsg() + "");
                                finish();
                            }
                    }
                });
            }
        });
    }

    /**
     * Builds a one-button dialog from common_dialog_layout with the support AlertDialog, used here
     * for timeouts.
     */
    private void popWindow(String text, String btn) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout,null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Hiding the cancel button and the divider leaves a single confirm button.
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
                // Confirming also closes the activity, so a timeout ends this login attempt.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
