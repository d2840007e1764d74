/*
 * Holds a list of ResultBean entries under data.result, each an int id, a name and an int value.
 */
package com.braravel.my_library.model;

import java.util.List;

public class MessageSetBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * List kept by reference and null until set; nothing here detects two entries with the
         * same id.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private int id;
            private String name;
            /**
             * value is a primitive int, so an entry whose value was never set reads as 0.
             */
            private int value;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
