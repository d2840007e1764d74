/*
 * A message object carrying one int mode, set by the constructor and read through getMode().
 */
package com.braravel.my_library.model;

/**
 * 班级圈详情的显示模式
 */
public class ClassMomentEvent {

    private int mode;

    public ClassMomentEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
