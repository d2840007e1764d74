// Stand-in for the one-key sign-in SDK callback (com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener), written from the app's callers.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
