/*
 * Wraps a contact list with a status: besides data, the top level carries an int code and a String
 * msg. data → result holds ResultBean entries with userName, headUrl, jobTitle and mobile strings,
 * which stay null when unset.
 */
package com.braravel.my_library.model;

import java.util.List;

public class TeacherMailBean {

    /**
     * Defaults to 0 when unset, and nothing here interprets it, so 0 cannot be told apart from a
     * missing code.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * This bean uses userName where other beans use name, and jobTitle where
             * TeacherInfoBean uses job.
             */
            private String userName;
            private String headUrl;
            private String jobTitle;
            private String mobile;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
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
