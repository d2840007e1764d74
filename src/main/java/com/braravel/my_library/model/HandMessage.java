/*
 * Carries one String, leftHand, given in the constructor and replaceable by setLeftHand.
 */
package com.braravel.my_library.model;

public class HandMessage {
    private String leftHand;

    public HandMessage(String leftHand) {
        this.leftHand = leftHand;
    }

    public String getLeftHand() {
        return leftHand;
    }

    public void setLeftHand(String leftHand) {
        this.leftHand = leftHand;
    }
}
