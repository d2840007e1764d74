/*
 * Wraps a ResultBean of four values inside a DataBean, next to an int code and an Object msg, in
 * the same envelope as the other home beans. Readers go data, then result, then the field,
 * checking each level for null.
 */
package com.braravel.my_library.model;

public class HomeMyAttendBean {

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
             * attendance, overtime and askForLeave are Strings while notClockIn is an int, so the
             * first three may be null and come back as text; any arithmetic on them needs explicit
             * parsing, and Integer.parseInt throws NumberFormatException on non-numeric text.
             */
            private String attendance;
            private String overtime;
            private String askForLeave;
            /**
             * As a primitive int this one is never null and reads 0 when unset.
             */
            private int notClockIn;

            public String getAttendance() {
                return attendance;
            }

            public void setAttendance(String attendance) {
                this.attendance = attendance;
            }

            public String getOvertime() {
                return overtime;
            }

            public void setOvertime(String overtime) {
                this.overtime = overtime;
            }

            public String getAskForLeave() {
                return askForLeave;
            }

            public void setAskForLeave(String askForLeave) {
                this.askForLeave = askForLeave;
            }

            public int getNotClockIn() {
                return notClockIn;
            }

            public void setNotClockIn(int notClockIn) {
                this.notClockIn = notClockIn;
            }
        }
    }
}
