/*
 * Carries one int type, fixed at construction and read through getType.
 */
package com.braravel.my_library.model;

public class MakeNoticeEvent {

    private int type;

    public MakeNoticeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
