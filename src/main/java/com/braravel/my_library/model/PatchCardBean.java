/*
 * Carries a single int result under data, the same shape as MyLeaveBean but a separate type; an
 * unset result reads as 0.
 */
package com.braravel.my_library.model;

public class PatchCardBean {

    private DataBean data;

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
