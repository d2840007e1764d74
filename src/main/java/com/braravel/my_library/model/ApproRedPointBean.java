/*
 * Carries three integer counts, leave, overtime and supplement, two levels deep, so a reader calls
 * getData().getResult() before any ResultBean getter. The class creates neither data nor result,
 * so each link is null until its setter runs.
 */
package com.braravel.my_library.model;

/**
 * 审批红点数量
 */
public class ApproRedPointBean {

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
             * The counts are plain ints: unset ones read 0, and the setters accept any value,
             * negatives included.
             */
            private int leave;
            private int overtime;
            private int supplement;

            public int getLeave() {
                return leave;
            }

            public void setLeave(int leave) {
                this.leave = leave;
            }

            public int getOvertime() {
                return overtime;
            }

            public void setOvertime(int overtime) {
                this.overtime = overtime;
            }

            public int getSupplement() {
                return supplement;
            }

            public void setSupplement(int supplement) {
                this.supplement = supplement;
            }
        }
    }
}
