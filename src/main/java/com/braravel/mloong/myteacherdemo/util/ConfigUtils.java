package com.braravel.mloong.myteacherdemo.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Look of the one-key sign-in auth page: white bar titled "一键登录", the app's blue login button
 * and the app's privacy policy link.
 */
public class ConfigUtils {

    /**
     * The privacy policy page that YSZCActivity shows.
     */
    private static final String PRIVACY_URL = "http://privacy.example/policy/";

    /**
     * 闪验授权页配置
     */
    public static ShanYanUIConfig getCJSConfig(Context context) {
        int blue = Color.parseColor("#3ECFF5");
        GradientDrawable logBtn = new GradientDrawable();
        logBtn.setColor(blue);
        logBtn.setCornerRadius(22 * context.getResources().getDisplayMetrics().density);
        return new ShanYanUIConfig.Builder()
                .setStatusBarColor(Color.WHITE)
                .setNavColor(Color.WHITE)
                .setNavText("一键登录")
                .setNavTextColor(Color.parseColor("#ff1f2122"))
                .setAuthBGImgPath(new ColorDrawable(Color.WHITE))
                .setNumberColor(Color.parseColor("#ff1f2122"))
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(logBtn)
                .setAppPrivacyOne("隐私政策", PRIVACY_URL)
                .setAppPrivacyColor(Color.parseColor("#ff999999"), blue)
                .build();
    }
}
