/*
 * Requests READ_PHONE_STATE when the activity does not hold it. The user's answer arrives in the
 * activity's onRequestPermissionsResult under request code READ_PHONE_STATE, which is 1.
 */
package com.braravel.mloong.myteacherdemo.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 权限申请类.
 */

public class PermissionUtil {
    public static final String TAG = PermissionUtil.class.getSimpleName();

    public static final int READ_PHONE_STATE = 1;
    private static PermissionUtil checker;

    private PermissionUtil() {

    }

    /**
     * The instance holds no state, and requestReadPhoneState is static, so it works without it.
     */
    public static PermissionUtil getInstance() {
        if (checker == null) {
            checker = new PermissionUtil();
        }
        return checker;
    }

    /**
     * 读取手机状态授权检查，未授权时申请权限.
     */
    public static void requestReadPhoneState(Activity activity) {
        // Activity.checkSelfPermission and requestPermissions exist only from API 23.
        int readPhoneStatePermission = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);

        if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE);
        }
    }

}
