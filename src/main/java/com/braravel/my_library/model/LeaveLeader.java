/*
 * Holds a list of ResultBean entries under data.result, each pairing a userName and a jobName with
 * an int auditUserId.
 */
package com.braravel.my_library.model;

import java.util.List;

public class LeaveLeader {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The list is stored as given, not copied, so changes made through either reference show
         * up in both; it is null until setResult runs.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String userName;
            private String jobName;
            /**
             * auditUserId is a primitive int, so an entry without one reads as 0.
             */
            private int auditUserId;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }

            public int getAuditUserId() {
                return auditUserId;
            }

            public void setAuditUserId(int auditUserId) {
                this.auditUserId = auditUserId;
            }
        }
    }
}
