/*
 * Holds a list of LeaveInfosBean entries under data.leaveInfos, each with an id, a leave label,
 * start and end dates, and a days count stored as text.
 */
package com.braravel.my_library.model;

import java.io.Serializable;
import java.util.List;

public class LeavesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<LeaveInfosBean> leaveInfos;

        public List<LeaveInfosBean> getLeaveInfos() {
            return leaveInfos;
        }

        public void setLeaveInfos(List<LeaveInfosBean> leaveInfos) {
            this.leaveInfos = leaveInfos;
        }

        /**
         * Only this inner class implements Serializable, so single entries can be written with
         * Java serialization while the enclosing beans cannot. It declares no serialVersionUID, so
         * the JVM computes one from the class shape, and adding or changing fields changes that
         * value.
         */
        public static class LeaveInfosBean implements Serializable {

            private int id;
            private String leave;
            private String startDate;
            private String endDate;
            /**
             * days is a String, not a number, so arithmetic on it needs parsing first; the class
             * does no conversion.
             */
            private String days;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLeave() {
                return leave;
            }

            public void setLeave(String leave) {
                this.leave = leave;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }
        }
    }
}
