/*
 * Holds one child's attendance for a single day, reached by getData().getResult().getAttendance().
 * The attendance object carries two time strings (onTime, outTime), height, weight and
 * temperature, plus a list of relation and mobile pairs. Every link in that chain is null until
 * set, so each must be checked before the next call.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 幼儿当日考勤详情
 */
public class BabyAttendanceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * ResultBean adds one more wrapper level between DataBean and the attendance record. A
         * null result therefore stops the chain before any attendance value can be read.
         */
        public static class ResultBean {

            private AttendanceBean attendance;

            public AttendanceBean getAttendance() {
                return attendance;
            }

            public void setAttendance(AttendanceBean attendance) {
                this.attendance = attendance;
            }

            public static class AttendanceBean {

                /**
                 * All five measures are strings, not numbers. A caller must parse height, weight
                 * or temperature before any arithmetic, and an unset value is null rather than 0.
                 */
                private String onTime;
                private String outTime;
                private String height;
                private String weight;
                private String temperature;
                /**
                 * parendInfos is used under that spelling in its getter and setter. Renaming it
                 * changes the accessor names callers depend on.
                 */
                private List<ParendInfosBean> parendInfos;

                public String getOnTime() {
                    return onTime;
                }

                public void setOnTime(String onTime) {
                    this.onTime = onTime;
                }

                public String getOutTime() {
                    return outTime;
                }

                public void setOutTime(String outTime) {
                    this.outTime = outTime;
                }

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public String getTemperature() {
                    return temperature;
                }

                public void setTemperature(String temperature) {
                    this.temperature = temperature;
                }

                /**
                 * Returns the stored list itself, with no copy, and null when it was never set.
                 */
                public List<ParendInfosBean> getParendInfos() {
                    return parendInfos;
                }

                public void setParendInfos(List<ParendInfosBean> parendInfos) {
                    this.parendInfos = parendInfos;
                }

                /**
                 * Each entry pairs a relation string with a mobile string. BabyNoLeaveBean's
                 * NotForLeaveBean has the same two fields, but the two types are distinct and
                 * cannot be assigned to each other.
                 */
                public static class ParendInfosBean {

                    private String relation;
                    private String mobile;

                    public String getRelation() {
                        return relation;
                    }

                    public void setRelation(String relation) {
                        this.relation = relation;
                    }

                    public String getMobile() {
                        return mobile;
                    }

                    public void setMobile(String mobile) {
                        this.mobile = mobile;
                    }
                }
            }
        }
    }
}
