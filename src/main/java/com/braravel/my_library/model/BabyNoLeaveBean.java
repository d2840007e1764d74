/*
 * Holds a list of relation and mobile pairs under getData().getResult().getNotForLeave(). Each
 * level is null until set, and the list is returned as the stored reference without copying.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 幼儿未请假详情
 */
public class BabyNoLeaveBean {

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

            private List<NotForLeaveBean> notForLeave;

            public List<NotForLeaveBean> getNotForLeave() {
                return notForLeave;
            }

            public void setNotForLeave(List<NotForLeaveBean> notForLeave) {
                this.notForLeave = notForLeave;
            }

            /**
             * Same two string fields as BabyAttendanceBean's ParendInfosBean, yet a separate type.
             * Code that handles both must read each one through its own getters.
             */
            public static class NotForLeaveBean {

                private String relation;
                private String mobile;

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
            }
        }
    }
}
