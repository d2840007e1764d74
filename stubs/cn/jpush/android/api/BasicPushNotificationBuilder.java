// Stand-in for the push service's notification style (cn.jpush.android.api.BasicPushNotificationBuilder),
// written from the app's caller (MyApplication): it only holds the fields the app sets.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    private final Context context;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
