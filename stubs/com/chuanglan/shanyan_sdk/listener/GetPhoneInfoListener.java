// Stand-in for the one-key sign-in SDK callback (com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener), written from the app's callers.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
