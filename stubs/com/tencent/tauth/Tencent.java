// Stand-in for the QQ SDK entry point (com.tencent.tauth.Tencent), written from the app's callers.
// No QQ app is started: each share answers the listener on the main thread with onComplete({"ret":0});
// tests may choose another answer (cancel or error) with setStandInOutcome.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int OUTCOME_COMPLETE = 0;
    public static final int OUTCOME_CANCEL = 1;
    public static final int OUTCOME_ERROR = 2;

    private static final int ERROR_SHARE = -6;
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
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    private void answer(final IUiListener listener) {
        final int how = outcome;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (how == OUTCOME_CANCEL) {
                    listener.onCancel();
                } else if (how == OUTCOME_ERROR) {
                    listener.onError(new UiError(ERROR_SHARE, "share failed", null));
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
}
