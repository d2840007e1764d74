/*
 * Holds a response envelope with an int code, an untyped msg and a DataBean that nests a
 * ResultBean of four int counts. Each level is read through its getter and is null until its
 * setter runs, so readers check data and result before reaching the counts.
 */
package com.braravel.my_library.model;

public class HomeChildBean {

    private int code;
    /**
     * Declared as Object, so a value of any type can be stored; callers must check its runtime
     * type before casting.
     */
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
             * The four counts are stored independently: nothing checks that arrive, askForLeave
             * and noneAskForLeave add up to total, and each reads 0 when unset.
             */
            private int total;
            private int arrive;
            private int askForLeave;
            private int noneAskForLeave;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getArrive() {
                return arrive;
            }

            public void setArrive(int arrive) {
                this.arrive = arrive;
            }

            public int getAskForLeave() {
                return askForLeave;
            }

            public void setAskForLeave(int askForLeave) {
                this.askForLeave = askForLeave;
            }

            public int getNoneAskForLeave() {
                return noneAskForLeave;
            }

            public void setNoneAskForLeave(int noneAskForLeave) {
                this.noneAskForLeave = noneAskForLeave;
            }
        }
    }
}
