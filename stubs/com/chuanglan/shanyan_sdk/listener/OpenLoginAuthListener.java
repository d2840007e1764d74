// Stand-in for the one-key sign-in SDK callback (com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener), written from the app's callers.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
