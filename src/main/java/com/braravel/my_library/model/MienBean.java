/*
 * Holds a list of records, each with a title and an image, under a data wrapper: MienBean holds
 * DataBean, and DataBean holds a page count and the records list. Every level stores the
 * references it is given, with no check and no copy.
 */
package com.braravel.my_library.model;

import java.io.Serializable;
import java.util.List;

public class MienBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Only this record type implements Serializable; DataBean and MienBean don't, so a single
         * record can be serialized on its own, but serializing a DataBean would throw
         * NotSerializableException.
         */
        public static class RecordsBean implements Serializable {

            private String title;
            private String image;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
