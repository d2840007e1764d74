/*
 * Same outer shape as MapplyBean, with an int code, an Object msg and a nested DataBean, but data
 * holds a single int result that reads 0 when unset.
 */
package com.braravel.my_library.model;

public class MapprovalBean {

    private int code;
    /**
     * msg is typed Object, so check its type before casting it to String.
     */
    private Object msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
