// Stand-in for the push service entry point (cn.jpush.android.api.JPushInterface), written from the
// app's callers. No push server is reached: init only records the context, and the registration id
// is a stable id derived from the package name (or the system property "jpush.registrationId").
package cn.jpush.android.api;

import android.content.Context;
import android.util.SparseArray;

import java.util.UUID;

public class JPushInterface {
    /** System property that, when set, is returned as the registration id. */
    public static final String REGISTRATION_ID_PROPERTY = "jpush.registrationId";

    private static final SparseArray<BasicPushNotificationBuilder> builders = new SparseArray<>();
    private static boolean debugMode;
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    /**
     * The same id on every call for the same app, e.g. "1a0018970a1b2c3d4e5".
     */
    public static String getRegistrationID(Context context) {
        String fixed = System.getProperty(REGISTRATION_ID_PROPERTY);
        if (fixed != null && fixed.length() > 0) {
            return fixed;
        }
        String seed = context.getApplicationContext().getPackageName();
        String hex = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
        return "1a0" + hex.substring(0, 16);
    }
}
