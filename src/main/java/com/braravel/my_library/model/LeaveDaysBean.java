/*
 * Wraps a single double result inside a nested DataBean; data stays null until setData runs, and
 * result reads 0.0 until set.
 */
package com.braravel.my_library.model;

public class LeaveDaysBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private double result;

        public double getResult() {
            return result;
        }

        public void setResult(double result) {
            this.result = result;
        }
    }
}
