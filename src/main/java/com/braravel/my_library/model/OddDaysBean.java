/*
 * Carries one Double result under data; because it is boxed, it stays null when unset, and
 * unboxing it to double then throws NullPointerException.
 */
package com.braravel.my_library.model;

public class OddDaysBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private Double result;

        public Double getResult() {
            return result;
        }

        public void setResult(Double result) {
            this.result = result;
        }
    }
}
