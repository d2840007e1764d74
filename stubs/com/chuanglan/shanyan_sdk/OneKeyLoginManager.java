// Stand-in for the one-key (carrier number) sign-in SDK (com.chuanglan.shanyan_sdk.OneKeyLoginManager),
// written from the app's callers. No carrier is asked: every call answers its listener on the main
// thread with the codes the app checks (1022 pre-fetch done, 1000 auth page open / token obtained,
// 1011 user left the auth page). The token given on sign-in is the value of the system property
// "shanyan.token" (default "shanyan-standin-token"), or what setStandInToken set; the school API
// stand-in is to accept that value. setStandInSimAvailable(false) gives the "no SIM" failure answer.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {
    private static final String TAG = "OneKeyLoginManager";
    /** System property holding the token handed out on sign-in. */
    public static final String TOKEN_PROPERTY = "shanyan.token";
    public static final String DEFAULT_TOKEN = "shanyan-standin-token";

    private static final int CODE_INIT_OK = 1022;
    private static final int CODE_PREFETCH_OK = 1022;
    private static final int CODE_NO_SIM = 1023;
    private static final int CODE_AUTH_OK = 1000;

    private static OneKeyLoginManager instance;
    private static volatile boolean simAvailable = true;
    private static volatile int loginCode = CODE_AUTH_OK;
    private static volatile String token;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debug;
    private ShanYanUIConfig themeConfig;
    private boolean authPageOpen;

    private OneKeyLoginManager() {
    }

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, final InitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(CODE_INIT_OK, message("init done"));
            }
        });
    }

    /**
     * Pre-fetches the number: 1022 with a SIM, 1023 without one.
     */
    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        final boolean sim = simAvailable;
        post(new Runnable() {
            @Override
            public void run() {
                if (sim) {
                    listener.getPhoneInfoStatus(CODE_PREFETCH_OK, message("pre-fetch done"));
                } else {
                    listener.getPhoneInfoStatus(CODE_NO_SIM, message("no SIM card"));
                }
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.themeConfig = config;
    }

    /**
     * "Opens" the auth page (1000 to openListener, 1023 without a SIM), then answers loginListener
     * as if the user had pressed the sign-in button: 1000 with {"token":...}, or the code set by
     * setStandInLoginCode (1011: the user went back).
     */
    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openListener,
                              final OneKeyLoginListener loginListener) {
        final boolean sim = simAvailable;
        final int code = loginCode;
        post(new Runnable() {
            @Override
            public void run() {
                if (!sim) {
                    openListener.getOpenLoginAuthStatus(CODE_NO_SIM, message("no SIM card"));
                    return;
                }
                authPageOpen = true;
                openListener.getOpenLoginAuthStatus(CODE_AUTH_OK, message("auth page shown"));
                if (code == CODE_AUTH_OK) {
                    loginListener.getOneKeyLoginStatus(code, tokenResult());
                } else {
                    loginListener.getOneKeyLoginStatus(code, message("sign-in not done"));
                }
            }
        });
    }

    public void finishAuthActivity() {
        authPageOpen = false;
    }

    /** For tests: whether the auth page counts as open (openLoginAuth without finishAuthActivity). */
    public static boolean isStandInAuthPageOpen() {
        return instance != null && instance.authPageOpen;
    }

    /** For tests: false makes pre-fetch and the auth page answer 1023 (no SIM). */
    public static void setStandInSimAvailable(boolean available) {
        simAvailable = available;
    }

    /** For tests: the code the sign-in answer carries, 1000 (token) by default. */
    public static void setStandInLoginCode(int code) {
        loginCode = code;
    }

    /** For tests: the token handed out; null goes back to the system property / default. */
    public static void setStandInToken(String value) {
        token = value;
    }

    /** The token the sign-in answer carries. */
    public static String getStandInToken() {
        String t = token;
        return t != null ? t : System.getProperty(TOKEN_PROPERTY, DEFAULT_TOKEN);
    }

    private void post(Runnable r) {
        if (debug) {
            Log.d(TAG, "answering on the main thread");
        }
        handler.post(r);
    }

    private static String tokenResult() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getStandInToken());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private static String message(String text) {
        JSONObject json = new JSONObject();
        try {
            json.put("message", text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
