/*
 * Carries a response whose data payload holds toVersion, mode, remark and url, all stored and
 * returned unchanged by plain setters and getters.
 */
package com.braravel.my_library.model;

/**
 * 版本检查
 */
public class CheckVersionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String toVersion;
        /**
         * mode is a boxed Integer, unlike the int fields in most sibling classes, so it stays null
         * when never set; unboxing it into an int without a null check throws
         * NullPointerException.
         */
        private Integer mode;
        private String remark;
        private String url;

        public String getToVersion() {
            return toVersion;
        }

        public void setToVersion(String toVersion) {
            this.toVersion = toVersion;
        }

        public Integer getMode() {
            return mode;
        }

        public void setMode(Integer mode) {
            this.mode = mode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
