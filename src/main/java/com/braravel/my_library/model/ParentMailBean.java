/*
 * Holds a status code and a message next to data, whose result list is grouped by student. Each
 * entry has a student name, a head URL and a list of parents, and each parent has a user name and
 * a mobile number. Reading a number means walking data, then result, then parents, and any of
 * these may be null.
 */
package com.braravel.my_library.model;

import java.util.List;

public class ParentMailBean {

    /**
     * Unlike most beans here, this one keeps the top-level code and msg, so a caller can check the
     * status before touching data.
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

            private String studentName;
            private String studentHeadUrl;
            /**
             * Null when never set; an empty list and a missing one are different states here.
             */
            private List<ParentsBean> parents;

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }

            public String getStudentHeadUrl() {
                return studentHeadUrl;
            }

            public void setStudentHeadUrl(String studentHeadUrl) {
                this.studentHeadUrl = studentHeadUrl;
            }

            public List<ParentsBean> getParents() {
                return parents;
            }

            public void setParents(List<ParentsBean> parents) {
                this.parents = parents;
            }

            public static class ParentsBean {

                private String userName;
                /**
                 * Stored as plain text with no format check.
                 */
                private String mobile;

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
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
