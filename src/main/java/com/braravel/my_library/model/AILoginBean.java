/*
 * Holds a code and a nested DataBean carrying one userId string. Reaching the id takes
 * getData().getUserId(), and data stays null until setData is called, so callers check it first.
 */
package com.braravel.my_library.model;

/**
 * 人脸登录结果
 */
public class AILoginBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
