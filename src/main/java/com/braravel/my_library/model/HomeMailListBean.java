/*
 * Uses the same envelope shape as the other home beans: an int code and an untyped msg beside a
 * DataBean whose ResultBean holds two int counts, teacher and parent. Each level is null until its
 * setter runs.
 */
package com.braravel.my_library.model;

public class HomeMailListBean {

    private int code;
    private Object msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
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
             * Both counts default to 0 when unset, so a missing value and a real zero look the
             * same to readers.
             */
            private int teacher;
            private int parent;

            public int getTeacher() {
                return teacher;
            }

            public void setTeacher(int teacher) {
                this.teacher = teacher;
            }

            public int getParent() {
                return parent;
            }

            public void setParent(int parent) {
                this.parent = parent;
            }
        }
    }
}
