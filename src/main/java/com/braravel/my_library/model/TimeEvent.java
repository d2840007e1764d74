/*
 * Wraps one int time value given at construction.
 */
package com.braravel.my_library.model;

public class TimeEvent {
    private int currentTime;

    @Override
    public String toString() {
        // For example, a currentTime of 30 prints as TimeEvent{currentTime=30}.
        return "TimeEvent{" +
                "currentTime=" + currentTime +
                '}';
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public TimeEvent(int currentTime) {
        this.currentTime = currentTime;
    }
}
