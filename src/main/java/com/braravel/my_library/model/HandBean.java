/*
 * Wraps a single int, leftHand, inside a DataBean; it reads as 0 both when set to 0 and when
 * setLeftHand was never called.
 */
package com.braravel.my_library.model;

public class HandBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int leftHand;

        public int getLeftHand() {
            return leftHand;
        }

        public void setLeftHand(int leftHand) {
            this.leftHand = leftHand;
        }
    }
}
