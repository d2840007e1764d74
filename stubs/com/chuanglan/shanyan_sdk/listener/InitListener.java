// Stand-in for the one-key sign-in SDK callback (com.chuanglan.shanyan_sdk.listener.InitListener), written from the app's callers.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
