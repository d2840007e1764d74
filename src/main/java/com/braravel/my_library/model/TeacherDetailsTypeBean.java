/*
 * Carries one set of four strings under data (classes, bePunch, offPunch and mobile), with no list
 * and no nesting below DataBean.
 */
package com.braravel.my_library.model;

public class TeacherDetailsTypeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All four are String with no parsing or format check. An unset value reads as null, and
         * the contents of bePunch and offPunch are kept exactly as given.
         */
        private String classes;
        private String bePunch;
        private String offPunch;
        private String mobile;

        public String getClasses() {
            return classes;
        }

        public void setClasses(String classes) {
            this.classes = classes;
        }

        public String getBePunch() {
            return bePunch;
        }

        public void setBePunch(String bePunch) {
            this.bePunch = bePunch;
        }

        public String getOffPunch() {
            return offPunch;
        }

        public void setOffPunch(String offPunch) {
            this.offPunch = offPunch;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
