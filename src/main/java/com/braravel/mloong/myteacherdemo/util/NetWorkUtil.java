/*
 * Reports whether any active network exists, without checking that it is connected as
 * HttpUtils.checkState does; HttpUtils' cache interceptor relies on this to choose network or
 * cache.
 */
package com.braravel.mloong.myteacherdemo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {


    /**
     * 检查是否有网络连接
     *
     * @param context 上下文
     * @return 有活动网络时为 true
     */
    public static boolean isNetWorkAvailable(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return (info != null);
    }




}
