/*
 * Generic reply holder: an int code, a msg String and an untyped data Object that callers must
 * cast to the expected type themselves.
 */
package com.braravel.my_library.model;

public class ResponseBean {

    private int code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
