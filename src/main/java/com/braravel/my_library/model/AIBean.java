/*
 * Holds an integer code and a message, each changed only by its setter; unset, they read 0 and
 * null.
 */
package com.braravel.my_library.model;

/**
 * 人脸采集结果
 */
public class AIBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
