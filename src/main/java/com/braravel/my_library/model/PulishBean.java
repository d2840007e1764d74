/*
 * Carries one int auditStatus two levels down, at data.result.auditStatus. Reading it needs both
 * getData() and getResult() to return non-null, or the chain throws NullPointerException. An unset
 * status reads as 0.
 */
package com.braravel.my_library.model;

public class PulishBean {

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

            private int auditStatus;

            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }
        }
    }
}
