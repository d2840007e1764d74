/*
 * Holds an int code, a msg typed as Object and a data.result with three int counts: audit, pass
 * and refused.
 */
package com.braravel.my_library.model;

public class MapplyBean {

    private int code;
    /**
     * msg is Object, not String, so any value type may be stored; callers need an instanceof check
     * or String.valueOf before treating it as text.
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
             * The three counts are primitive ints defaulting to 0; adding them, for example audit
             * 3 + pass 5 + refused 1 = 9, needs no null handling.
             */
            private int audit;
            private int pass;
            private int refused;

            public int getAudit() {
                return audit;
            }

            public void setAudit(int audit) {
                this.audit = audit;
            }

            public int getPass() {
                return pass;
            }

            public void setPass(int pass) {
                this.pass = pass;
            }

            public int getRefused() {
                return refused;
            }

            public void setRefused(int refused) {
                this.refused = refused;
            }
        }
    }
}
