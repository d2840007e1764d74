/*
 * Pairs a code and a message with two doubles, student and teacher, nested under data and result.
 * Reading them takes getData().getResult().getStudent(), and each step may return null when its
 * setter was never called.
 */
package com.braravel.my_library.model;

/**
 * 出勤比例
 */
public class AttProportionBean {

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

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * The doubles are kept as given, with no range check; an unset one reads 0.0, which
             * cannot be told apart from a real zero.
             */
            private double student;
            private double teacher;

            public double getStudent() {
                return student;
            }

            public void setStudent(double student) {
                this.student = student;
            }

            public double getTeacher() {
                return teacher;
            }

            public void setTeacher(double teacher) {
                this.teacher = teacher;
            }
        }
    }
}
