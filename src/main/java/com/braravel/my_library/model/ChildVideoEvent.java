/*
 * A message object carrying one refresh string that is set in the constructor and has no setter
 * afterwards.
 */
package com.braravel.my_library.model;

/**
 * 视频列表刷新通知
 */
public class ChildVideoEvent {

    private String refresh;

    public ChildVideoEvent(String refresh) {
        this.refresh = refresh;
    }

    public String getRefresh() {
        return refresh;
    }
}
