package com.braravel.my_library.model;

public class HandMessage {
    private String leftHand;

    /**
     * The argument is stored as leftHand.
     */
    public HandMessage(String message1) {
        this.leftHand = message1;
    }

    public String getLeftHand() {
        return leftHand;
    }

    public void setLeftHand(String leftHand) {
        this.leftHand = leftHand;
    }
}
