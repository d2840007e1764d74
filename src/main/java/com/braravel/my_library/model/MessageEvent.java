/*
 * Carries one message String, set in the constructor and readable only through getMessage.
 */
package com.braravel.my_library.model;

public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
