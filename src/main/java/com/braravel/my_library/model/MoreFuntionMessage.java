/*
 * Wraps one String; the constructor argument named message fills the field More, which getMore
 * returns.
 */
package com.braravel.my_library.model;

public class MoreFuntionMessage {
    private String More;

    public String getMore() {
        return More;
    }

    public void setMore(String more) {
        More = more;
    }

    public MoreFuntionMessage(String message) {
        this.More = message;
    }
}
