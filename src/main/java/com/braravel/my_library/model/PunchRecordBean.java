/*
 * Holds a list of clock-in entries under data.result, each with an int type, an address and a time
 * string. The list is returned by reference and is null until set.
 */
package com.braravel.my_library.model;

import java.util.List;

public class PunchRecordBean {

    private DataBean data;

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
             * An int code with no mapping here; 0 when never set.
             */
            private int type;
            private String address;
            /**
             * Kept as text, so sorting entries by it compares strings unless they are parsed
             * first.
             */
            private String inoutTime;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getInoutTime() {
                return inoutTime;
            }

            public void setInoutTime(String inoutTime) {
                this.inoutTime = inoutTime;
            }
        }
    }
}
