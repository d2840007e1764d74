/*
 * Holds a response whose data payload carries a single int result; when data is absent getData()
 * returns null, and an unset result reads 0.
 */
package com.braravel.my_library.model;

/**
 * 班级圈未读数
 */
public class CircleUnReadBean {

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
