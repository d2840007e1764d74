/*
 * Wraps a single long result in a nested data object; result reads 0 when unset, while data itself
 * stays null until set.
 */
package com.braravel.my_library.model;

/**
 * 服务器当前时间
 */
public class CurrentimeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private long result;

        public long getResult() {
            return result;
        }

        public void setResult(long result) {
            this.result = result;
        }
    }
}
