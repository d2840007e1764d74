/*
 * Wraps a list of records under data; unlike the other list beans here, it has no page count.
 */
package com.braravel.my_library.model;

import java.io.Serializable;
import java.util.List;

public class PStoryListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Declares no fields, so an element holds no values of its own; it can be serialized
         * alone, though the enclosing classes are not Serializable.
         */
        public static class RecordsBean implements Serializable {
        }
    }
}
