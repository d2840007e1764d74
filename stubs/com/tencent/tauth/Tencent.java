// Stand-in for the QQ SDK entry point (com.tencent.tauth.Tencent), written from the app's callers.
// No QQ app is started: each share checks the Bundle the way the app fills it and answers the
// listener on the main thread - onComplete with {"ret":0}, or onError when a needed key is missing.
// Tests may choose the user's answer with setStandInOutcome (complete, cancel or error).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int OUTCOME_COMPLETE = 0;
    public static final int OUTCOME_CANCEL = 1;
    public static final int OUTCOME_ERROR = 2;

    private static final int ERROR_PARAM = -6;
    private static volatile int outcome = OUTCOME_COMPLETE;

    private final String appId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** For tests: how the next shares end (OUTCOME_COMPLETE by default). */
    public static void setStandInOutcome(int value) {
        outcome = value;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String missing = null;
        if (params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
            if (isEmpty(params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL))) {
                missing = QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL;
            }
        } else if (isEmpty(params.getString(QQShare.SHARE_TO_QQ_TITLE))) {
            missing = QQShare.SHARE_TO_QQ_TITLE;
        } else if (isEmpty(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL))) {
            missing = QQShare.SHARE_TO_QQ_TARGET_URL;
        }
        answer(listener, missing);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        String missing = null;
        if (isEmpty(params.getString(QzoneShare.SHARE_TO_QQ_TITLE))) {
            missing = QzoneShare.SHARE_TO_QQ_TITLE;
        } else if (isEmpty(params.getString(QzoneShare.SHARE_TO_QQ_TARGET_URL))) {
            missing = QzoneShare.SHARE_TO_QQ_TARGET_URL;
        }
        answer(listener, missing);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, null);
    }

    private void answer(final IUiListener listener, final String missingKey) {
        final int how = outcome;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (missingKey != null) {
                    listener.onError(new UiError(ERROR_PARAM, "missing " + missingKey, null));
                } else if (how == OUTCOME_CANCEL) {
                    listener.onCancel();
                } else if (how == OUTCOME_ERROR) {
                    listener.onError(new UiError(ERROR_PARAM, "share failed", null));
                } else {
                    listener.onComplete(okResponse());
                }
            }
        });
    }

    private static JSONObject okResponse() {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
