/*
 * Keeps a list of attendance entries under data → records, where each RecordsBean pairs an
 * attendanceTime string with an attendanceStatus string.
 */
package com.braravel.my_library.model;

import java.util.List;

public class TeacherDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when absent, rather than an empty list.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Both values are kept as text, so any time ordering or status comparison is left to
             * callers, and unset values are null.
             */
            private String attendanceTime;
            private String attendanceStatus;

            public String getAttendanceTime() {
                return attendanceTime;
            }

            public void setAttendanceTime(String attendanceTime) {
                this.attendanceTime = attendanceTime;
            }

            public String getAttendanceStatus() {
                return attendanceStatus;
            }

            public void setAttendanceStatus(String attendanceStatus) {
                this.attendanceStatus = attendanceStatus;
            }
        }
    }
}
