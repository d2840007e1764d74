/*
 * Holds an int code next to one DataBean carrying a boolean result. result defaults to false, so
 * an unset value looks the same as false, and getData returns null until setData runs.
 */
package com.braravel.my_library.model;

public class SetupResultBean {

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

        private boolean result;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
