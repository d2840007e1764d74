/*
 * Holds clock-in settings and state under data.result. These are a holiday flag, a shift with
 * start and end times, a clock-in window, start, end and fill statuses, two time counts, a fill
 * id, leave spans, coordinates and a current time. Most of them are plain fields, but wifiName is
 * kept as a raw Gson JsonElement, and getWifiName reduces an array, a single value or null to one
 * String. wifiName has no setter, so only field-level deserialization fills it.
 */
package com.braravel.my_library.model;

import com.google.gson.JsonElement;

import java.util.List;

public class PunchClockBean {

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

        public static class ResultBean {

            /**
             * An int flag, not a boolean; 0 when never set, and no value of it is interpreted
             * here.
             */
            private int isHoliday;
            /**
             * startTime, endTime, clockInStartTime and clockInEndTime are all Strings, so
             * comparing them with the long currentTime needs parsing first.
             */
            private String startTime;
            private String endTime;
            private String shift;
            /**
             * Leave spans here use String start and end dates, unlike the long dates in
             * PunchBean's LeavesBean, so the two can't be compared directly.
             */
            private List<TeacherLeaveInfosBean> teacherLeaveInfos;
            private String clockInStartTime;
            private String clockInEndTime;
            /**
             * startStatus, endStatus and fillStatus are bare ints with no mapping here; each reads
             * 0 when never set.
             */
            private int startStatus;
            private int endStatus;
            private int fillStatus;
            /**
             * lateTime and leaveEarlyTime are ints whose unit this code doesn't fix; both default
             * to 0.
             */
            private int lateTime;
            private int leaveEarlyTime;
            private int fillId;
            /** The school's Wi-Fi names: a list from the server (the same reply as PunchBean's). */
            private JsonElement wifiName;
            /**
             * Coordinates are kept as text, so they must be parsed, for example with
             * Double.parseDouble, before any distance math, and parsing throws on null or
             * malformed input.
             */
            private String longitude;
            private String latitude;
            /**
             * A long set through the setter; nothing in this class reads the device clock.
             */
            private long currentTime;

            public int getIsHoliday() {
                return isHoliday;
            }

            public void setIsHoliday(int isHoliday) {
                this.isHoliday = isHoliday;
            }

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

            public String getShift() {
                return shift;
            }

            public void setShift(String shift) {
                this.shift = shift;
            }

            public List<TeacherLeaveInfosBean> getTeacherLeaveInfos() {
                return teacherLeaveInfos;
            }

            public void setTeacherLeaveInfos(List<TeacherLeaveInfosBean> teacherLeaveInfos) {
                this.teacherLeaveInfos = teacherLeaveInfos;
            }

            public String getClockInStartTime() {
                return clockInStartTime;
            }

            public void setClockInStartTime(String clockInStartTime) {
                this.clockInStartTime = clockInStartTime;
            }

            public String getClockInEndTime() {
                return clockInEndTime;
            }

            public void setClockInEndTime(String clockInEndTime) {
                this.clockInEndTime = clockInEndTime;
            }

            public int getStartStatus() {
                return startStatus;
            }

            public void setStartStatus(int startStatus) {
                this.startStatus = startStatus;
            }

            public int getEndStatus() {
                return endStatus;
            }

            public void setEndStatus(int endStatus) {
                this.endStatus = endStatus;
            }

            public int getFillStatus() {
                return fillStatus;
            }

            public void setFillStatus(int fillStatus) {
                this.fillStatus = fillStatus;
            }

            public int getLateTime() {
                return lateTime;
            }

            public void setLateTime(int lateTime) {
                this.lateTime = lateTime;
            }

            public int getLeaveEarlyTime() {
                return leaveEarlyTime;
            }

            public void setLeaveEarlyTime(int leaveEarlyTime) {
                this.leaveEarlyTime = leaveEarlyTime;
            }

            public int getFillId() {
                return fillId;
            }

            public void setFillId(int fillId) {
                this.fillId = fillId;
            }

            /** The first Wi-Fi name, "" when the school has none. */
            public String getWifiName() {
                // Covers both an unset reference and a JsonNull value; either one gives "" instead
                // of throwing.
                if (wifiName == null || wifiName.isJsonNull()) {
                    return "";
                }
                // In array form, only the first element is used and later names are ignored:
                // ["A","B"] gives "A" and [] gives "". A first element that is a JSON object or
                // null has no string form and makes getAsString throw.
                if (wifiName.isJsonArray()) {
                    return wifiName.getAsJsonArray().size() > 0 ? wifiName.getAsJsonArray().get(0).getAsString() : "";
                }
                // Any other form goes through getAsString: a primitive "A" gives "A" and the
                // number 5 gives "5", while a JSON object has no string form and throws.
                return wifiName.getAsString();
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public long getCurrentTime() {
                return currentTime;
            }

            public void setCurrentTime(long currentTime) {
                this.currentTime = currentTime;
            }

            public static class TeacherLeaveInfosBean {

                private int leaveId;
                private String startDate;
                private String endDate;

                public int getLeaveId() {
                    return leaveId;
                }

                public void setLeaveId(int leaveId) {
                    this.leaveId = leaveId;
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
            }
        }
    }
}
