package com.braravel.mloong.myteacherdemo.util;

import android.content.Context;
import android.provider.Settings;

public class ReadPhoneInfoUtil {

    /**
     * 设备标识（ANDROID_ID），读不到时为空串；它是 HTTP 头的一部分，所以只含 ASCII
     */
    public static String get(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id == null ? "" : id;
    }
}
