/*
 * Holds one detail record under data.result rather than a list. The record has an id and a status,
 * an approver name and title, a selected date, remark and opinions text, and creation and audit
 * times. The three dates are longs and the rest are text or ints, so a caller formats the dates
 * itself.
 */
package com.braravel.my_library.model;

public class PatchDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single object, unlike the list-shaped result in PunchRecordBean.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            private int id;
            /**
             * A bare int status with no mapping here; 0 when never set.
             */
            private int status;
            private String approver;
            private String approverTitle;
            /**
             * selectDate, crDate and auditDate are all primitive longs, so an absent date reads as
             * 0 rather than null, and 0 can't be told apart from a real zero value.
             */
            private long selectDate;
            private String remark;
            /**
             * remark and opinions are free text that stays null when never set.
             */
            private String opinions;
            private long crDate;
            private long auditDate;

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

            public long getSelectDate() {
                return selectDate;
            }

            public void setSelectDate(long selectDate) {
                this.selectDate = selectDate;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getOpinions() {
                return opinions;
            }

            public void setOpinions(String opinions) {
                this.opinions = opinions;
            }

            public long getCrDate() {
                return crDate;
            }

            public void setCrDate(long crDate) {
                this.crDate = crDate;
            }

            public long getAuditDate() {
                return auditDate;
            }

            public void setAuditDate(long auditDate) {
                this.auditDate = auditDate;
            }
        }
    }
}
