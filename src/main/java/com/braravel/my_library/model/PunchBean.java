/*
 * Holds one result object under data that gathers several lists next to a current-time value:
 * Wi-Fi names, leave spans with a status, overtime spans, and clock-in entries with a type, an
 * address and a time text. A caller walks data, then result, then the list it needs, and checks
 * each for null, because nothing here fills in defaults. The leave and overtime spans use long
 * start and end values, while clock-in times are Strings.
 */
package com.braravel.my_library.model;

import java.util.List;

public class PunchBean {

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
             * Set only through the setter; nothing in this class reads the device clock, so the
             * value is whatever was stored.
             */
            private long currentTime;
            /**
             * A list of names, possibly empty or null; PunchClockBean declares its wifiName as a
             * JsonElement instead and reduces it to the first entry.
             */
            private List<String> wifiName;
            /**
             * Each leave span carries its own status; the spans are not sorted or merged here, so
             * overlaps stay as given.
             */
            private List<LeavesBean> leaves;
            /**
             * Has the same id and long start and end as a leave span, but no status field.
             */
            private List<OvertimesBean> overtimes;
            /**
             * Its element type has the same three fields as PunchRecordBean's ResultBean, but the
             * two are distinct classes and can't be assigned to each other.
             */
            private List<ClockInsBean> clockIns;

            public long getCurrentTime() {
                return currentTime;
            }

            public void setCurrentTime(long currentTime) {
                this.currentTime = currentTime;
            }

            public List<String> getWifiName() {
                return wifiName;
            }

            public void setWifiName(List<String> wifiName) {
                this.wifiName = wifiName;
            }

            public List<LeavesBean> getLeaves() {
                return leaves;
            }

            public void setLeaves(List<LeavesBean> leaves) {
                this.leaves = leaves;
            }

            public List<OvertimesBean> getOvertimes() {
                return overtimes;
            }

            public void setOvertimes(List<OvertimesBean> overtimes) {
                this.overtimes = overtimes;
            }

            public List<ClockInsBean> getClockIns() {
                return clockIns;
            }

            public void setClockIns(List<ClockInsBean> clockIns) {
                this.clockIns = clockIns;
            }

            public static class LeavesBean {

                private int id;
                /**
                 * An int status with no mapping here; 0 when never set.
                 */
                private int status;
                /**
                 * startDate and endDate are longs stored as given, with no check on their order;
                 * an unset one reads as 0.
                 */
                private long startDate;
                private long endDate;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public long getStartDate() {
                    return startDate;
                }

                public void setStartDate(long startDate) {
                    this.startDate = startDate;
                }

                public long getEndDate() {
                    return endDate;
                }

                public void setEndDate(long endDate) {
                    this.endDate = endDate;
                }
            }

            public static class OvertimesBean {

                private int id;
                private long startDate;
                private long endDate;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public long getStartDate() {
                    return startDate;
                }

                public void setStartDate(long startDate) {
                    this.startDate = startDate;
                }

                public long getEndDate() {
                    return endDate;
                }

                public void setEndDate(long endDate) {
                    this.endDate = endDate;
                }
            }

            public static class ClockInsBean {

                /**
                 * type is an int whose values aren't defined here; inoutTime is text, not a
                 * number, so ordering entries by time needs parsing first.
                 */
                private int type;
                private String address;
                private String inoutTime;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getInoutTime() {
                    return inoutTime;
                }

                public void setInoutTime(String inoutTime) {
                    this.inoutTime = inoutTime;
                }
            }
        }
    }
}
