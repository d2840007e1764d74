/*
 * Holds a response whose data payload carries one startTime and endTime pair as raw strings;
 * nothing here parses them or checks their order, so a caller comparing the two must parse them
 * itself.
 */
package com.braravel.my_library.model;

/**
 * 幼儿考勤默认时间段
 */
public class BabyTimeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
