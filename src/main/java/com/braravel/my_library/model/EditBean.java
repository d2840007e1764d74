/*
 * Wraps one boolean result in a nested data object; an unset result reads as false, so false alone
 * doesn't show the field was present.
 */
package com.braravel.my_library.model;

/**
 * 功能入口编辑结果
 */
public class EditBean {

    private DataBean data;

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
