package com.braravel.my_library.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class APKVersionCodeUtils {

    /**
     * 获取版本号名称
     *
     * @param context 上下文
     * @return the app's versionName, or "" when it cannot be read
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (verName == null) {
            verName = "";
        }
        return verName;
    }
}
