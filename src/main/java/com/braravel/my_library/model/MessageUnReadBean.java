/*
 * Wraps a single boolean result under data, read through isResult; unlike MessageUnRead, whose
 * result is an int, this one defaults to false.
 */
package com.braravel.my_library.model;

public class MessageUnReadBean {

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
