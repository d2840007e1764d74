// Stand-in for the face SDK's capture screen (com.baidu.idl.face.platform.ui.FaceLivenessActivity), written
// from its subclasses MFaceLoginActivity and MFaceLivenessActivity. No camera is used: once the screen has
// resumed for the first time it calls onLivenessCompletion once, with OK and a small placeholder image
// (base64 PNG) under "bestImage0" and under each liveness action's name ("Eye", "HeadUp", ...), or with
// the failure status a test chose through setStandInResult. The subclass decides when to finish; the
// back key finishes as usual.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.HashMap;
import java.util.List;

public class FaceLivenessActivity extends Activity {
    /** An 8x8 PNG, base64 without line breaks. */
    public static final String PLACEHOLDER_IMAGE_BASE64 =
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mM4sWICVsQwtCQAEbaAAUdSLlEAAAAASUVORK5CYII=";

    private static volatile FaceStatusEnum standInResult = FaceStatusEnum.OK;

    /** True once a capture has ended with OK. */
    protected boolean mIsCompletion;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean captureDone;

    /** For tests: the status the next captures end with (OK by default). */
    public static void setStandInResult(FaceStatusEnum status) {
        standInResult = status != null ? status : FaceStatusEnum.OK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("Face capture");
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (captureDone) {
            return;
        }
        captureDone = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                FaceStatusEnum status = standInResult;
                HashMap<String, String> images = new HashMap<>();
                if (status == FaceStatusEnum.OK) {
                    images.put("bestImage0", PLACEHOLDER_IMAGE_BASE64);
                    List<LivenessTypeEnum> types = FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList();
                    if (types != null) {
                        for (LivenessTypeEnum type : types) {
                            images.put(type.name(), PLACEHOLDER_IMAGE_BASE64);
                        }
                    }
                    onLivenessCompletion(status, "success", images);
                } else {
                    onLivenessCompletion(status, "timeout", images);
                }
            }
        });
    }

    /**
     * Called once per screen with the capture result. Subclasses call super first; it sets
     * mIsCompletion for OK.
     */
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
