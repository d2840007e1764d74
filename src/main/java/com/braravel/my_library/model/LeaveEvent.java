/*
 * Carries one message String, fixed at construction and exposed only through getMessage.
 */
package com.braravel.my_library.model;

public class LeaveEvent {

    private String message;

    public LeaveEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
