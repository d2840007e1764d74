/*
 * Carries a status code, a message and a nested int result; unlike several sibling beans, it keeps
 * code and msg at the top level beside data.
 */
package com.braravel.my_library.model;

/**
 * 首页动态数量
 */
public class DynamicBean {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A primitive int, so a missing value reads as 0 and cannot be told apart from a real
         * zero.
         */
        private int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
