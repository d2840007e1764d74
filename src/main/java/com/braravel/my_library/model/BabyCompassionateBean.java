/*
 * Holds one child's affair leave detail, reached by getData().getResult().getAffairLeave(). Each
 * of the three wrapper levels returns null until set, so each must be checked before the next
 * call. The leave record carries the same seven fields as BabyAttendInfoBean's AffairLeaveBean,
 * without that class's status, name or class name.
 */
package com.braravel.my_library.model;

/**
 * 幼儿事假详情
 */
public class BabyCompassionateBean {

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

            private AffairLeaveBean affairLeave;

            public AffairLeaveBean getAffairLeave() {
                return affairLeave;
            }

            public void setAffairLeave(AffairLeaveBean affairLeave) {
                this.affairLeave = affairLeave;
            }

            /**
             * A separate class from BabyAttendInfoBean.DataBean.AffairLeaveBean despite the
             * identical fields. Converting between them means copying each field by hand.
             */
            public static class AffairLeaveBean {

                /**
                 * crDate, startDate and endDate are plain strings stored as given. No parsing or
                 * order check happens here.
                 */
                private String crDate;
                private String startDate;
                private String endDate;
                /**
                 * days is independent of the dates: nothing here computes it from them, and it
                 * reads 0 when unset.
                 */
                private int days;
                private String relation;
                private String mobile;
                private String remark;

                public String getCrDate() {
                    return crDate;
                }

                public void setCrDate(String crDate) {
                    this.crDate = crDate;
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

                public int getDays() {
                    return days;
                }

                public void setDays(int days) {
                    this.days = days;
                }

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

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }
    }
}
