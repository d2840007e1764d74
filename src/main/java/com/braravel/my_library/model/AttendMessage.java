/*
 * Bundles an integer attend value with start and end time strings. The constructor sets all three
 * and there are no setters, so an instance never changes.
 */
package com.braravel.my_library.model;

/**
 * 考勤筛选时间
 */
public class AttendMessage {

    private int attend;
    private String startTime;
    private String endTime;

    public AttendMessage(int attend, String startTime, String endTime) {
        this.attend = attend;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getAttend() {
        return attend;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
