/*
 * Holds the detail of one application under two wrappers, data and then result, so a reader calls
 * getData().getResult() and must expect null at either step if that level was never set. The
 * result carries head, name and title, a start and an end time, a total length kept as text, a
 * mobile number, a remark, int codes, and the approver's name, title, head, opinions and audit
 * time. Every field is stored and returned as given. No method checks that the start comes before
 * the end or derives totalLength from them.
 */
package com.braravel.my_library.model;

public class WorkApplyBean {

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
             * hasAudit and status are plain ints; this class attaches no meaning to any value, and
             * both read 0 when unset.
             */
            private int hasAudit;
            private String head;
            private String name;
            private String title;
            /**
             * The times use boxed Long, so they are null when absent. Assigning one to a long
             * unboxes it and throws NullPointerException on null; for example, long s =
             * r.getStartDate() fails when no startDate was set.
             */
            private Long startDate;
            private Long endDate;
            /**
             * Kept as a String, so it is not recomputed from startDate and endDate and may
             * disagree with them.
             */
            private String totalLength;
            private String mobile;
            private String remark;
            private int status;
            private Long crDate;
            private Long upDate;
            /**
             * revocation is a String, unlike the int status and hasAudit codes, so any comparison
             * on it is by text.
             */
            private String revocation;
            /**
             * approver, approverTitle, approverHead, opinions and auditDate are independent of
             * each other, so a record may carry opinions with a null auditDate.
             */
            private String approver;
            private String approverTitle;
            private String approverHead;
            private String opinions;
            private Long auditDate;

            public int getHasAudit() {
                return hasAudit;
            }

            public void setHasAudit(int hasAudit) {
                this.hasAudit = hasAudit;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Long getStartDate() {
                return startDate;
            }

            public void setStartDate(Long startDate) {
                this.startDate = startDate;
            }

            public Long getEndDate() {
                return endDate;
            }

            public void setEndDate(Long endDate) {
                this.endDate = endDate;
            }

            public String getTotalLength() {
                return totalLength;
            }

            public void setTotalLength(String totalLength) {
                this.totalLength = totalLength;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Long getCrDate() {
                return crDate;
            }

            public void setCrDate(Long crDate) {
                this.crDate = crDate;
            }

            public Long getUpDate() {
                return upDate;
            }

            public void setUpDate(Long upDate) {
                this.upDate = upDate;
            }

            public String getRevocation() {
                return revocation;
            }

            public void setRevocation(String revocation) {
                this.revocation = revocation;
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

            public String getApproverHead() {
                return approverHead;
            }

            public void setApproverHead(String approverHead) {
                this.approverHead = approverHead;
            }

            public String getOpinions() {
                return opinions;
            }

            public void setOpinions(String opinions) {
                this.opinions = opinions;
            }

            public Long getAuditDate() {
                return auditDate;
            }

            public void setAuditDate(Long auditDate) {
                this.auditDate = auditDate;
            }
        }
    }
}
