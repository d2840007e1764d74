/*
 * Holds one teacher attendance record under code, msg and data. The content sits two levels down
 * in ResultBean: lists of leaves, overtimes and clock-ins, plus a single supplement. A reader
 * walks getData().getResult() and then the list or supplement getters. Every link, each list
 * included, is null until its setter runs, so each step needs a null check. Leave and overtime
 * periods keep their dates as longs, while clock-ins keep their time as a string, so the two kinds
 * are read differently.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 教师考勤详情
 */
public class AttendanceInfoBean {

    /**
     * code, msg and data are independent: setting one leaves the others at 0 or null.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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
             * The setters store the given list itself and the getters return that same object, so
             * a change made through either side shows in the bean. A missing list is null, not
             * empty.
             */
            private List<LeavesBean> leaves;
            private List<OvertimesBean> overtimes;
            private List<ClockInsBean> clockIns;
            /**
             * Unlike the other three fields, supplement is a single object, not a list.
             */
            private SupplementBean supplement;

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

            public SupplementBean getSupplement() {
                return supplement;
            }

            public void setSupplement(SupplementBean supplement) {
                this.supplement = supplement;
            }

            /**
             * One leave period: an id, an integer status, and start and end dates as longs.
             * Nothing checks that endDate is not before startDate.
             */
            public static class LeavesBean {

                private int id;
                private int status;
                /**
                 * The dates are stored as given; unset ones read 0.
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

            /**
             * Same shape as LeavesBean but without a status field, so an overtime period carries
             * no integer state of its own.
             */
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

            /**
             * One clock-in: an integer type, an address string and a time string. time stays text
             * here, unlike the long dates of leaves and overtimes, and no format is enforced on
             * it.
             */
            public static class ClockInsBean {

                private int type;
                private String address;
                private String time;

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

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }

            /**
             * A single record with an id, an integer status, a remark and two approver strings;
             * any of the strings is null if its setter was never called.
             */
            public static class SupplementBean {

                private int id;
                private int status;
                private String remark;
                private String approver;
                private String approverTitle;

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

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getApprover() {
                    return approver;
                }

                public void setApprover(String approver) {
                    this.approver = approver;
                }

                public String getApproverTitle() {
                    return approverTitle;
                }

                public void setApproverTitle(String approverTitle) {
                    this.approverTitle = approverTitle;
                }
            }
        }
    }
}
