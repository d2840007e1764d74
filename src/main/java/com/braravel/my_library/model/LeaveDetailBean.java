/*
 * Holds one leave record nested two levels deep: LeaveDetailBean owns a DataBean, which owns a
 * single ResultBean carrying the record's fields. Readers walk getData().getResult(), and each
 * step may be null until its setter has run, so both levels need a null check. ResultBean mixes
 * primitive and boxed fields, which matters for absent values: the primitives fall back to 0,
 * while the boxed Integer and Long fields stay null and throw NullPointerException if unboxed.
 */
package com.braravel.my_library.model;

public class LeaveDetailBean {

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
         * Flat holder of the record fields: each member is a private field with a plain getter and
         * setter, and no method validates or converts a value, so Strings are kept exactly as they
         * were set.
         */
        public static class ResultBean {

            /**
             * typeId and status are primitive ints, so an unset value cannot be told apart from an
             * explicit 0.
             */
            private int typeId;
            private int status;
            private String head;
            private String name;
            private String title;
            private String mobile;
            /**
             * Dates and times here are plain Strings in whatever form they were set; nothing
             * parses them, so ordering or comparing them needs explicit parsing by the caller.
             * LeaveProcess.RecordsBean holds its start and end dates as Long instead.
             */
            private String startDate;
            private String endDate;
            private String startTime;
            private String endTime;
            /**
             * levelType is a boxed Integer, unlike the int fields around it, so it can be null;
             * assigning getLevelType() to an int unboxes it and throws NullPointerException when
             * it is null.
             */
            private Integer levelType;
            /**
             * totalLength and hasAudit are primitive and read 0 when they were never set.
             */
            private int totalLength;
            private int hasAudit;
            private String remark;
            /**
             * The three timestamps are boxed Long values and may each be null; an expression such
             * as getCrDate() > 0 unboxes the value and throws NullPointerException on null, so
             * check before comparing or doing arithmetic.
             */
            private Long crDate;
            private Long upDate;
            private Long auditDate;
            /**
             * approver, approverTitle and approverHead are independent Strings; nothing here
             * requires them to be set together.
             */
            private String approver;
            private String approverTitle;
            private String approverHead;
            private String opinions;
            private String revocation;
            private String image;

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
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

            public Integer getLevelType() {
                return levelType;
            }

            public void setLevelType(Integer levelType) {
                this.levelType = levelType;
            }

            public int getTotalLength() {
                return totalLength;
            }

            public void setTotalLength(int totalLength) {
                this.totalLength = totalLength;
            }

            public int getHasAudit() {
                return hasAudit;
            }

            public void setHasAudit(int hasAudit) {
                this.hasAudit = hasAudit;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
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

            public Long getAuditDate() {
                return auditDate;
            }

            public void setAuditDate(Long auditDate) {
                this.auditDate = auditDate;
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

            public String getRevocation() {
                return revocation;
            }

            public void setRevocation(String revocation) {
                this.revocation = revocation;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
