/*
 * Holds a list of records under data, with a page count beside them. Each record has an id, a
 * name, a numeric creation date and two counters.
 */
package com.braravel.my_library.model;

import java.util.List;

public class MyEssayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Page count stored beside the records; it stays 0 when never set, and nothing here checks
         * it against records.size().
         */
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

        public static class RecordsBean {

            private int id;
            private String name;
            /**
             * A long, not text as in MusicPushBean, so it can be compared or sorted numerically
             * without parsing.
             */
            private long crDate;
            /**
             * commentQTY and enshrine are plain int counters; they are not tied to any list held
             * here and read 0 when never set.
             */
            private int commentQTY;
            private int enshrine;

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

            public long getCrDate() {
                return crDate;
            }

            public void setCrDate(long crDate) {
                this.crDate = crDate;
            }

            public int getCommentQTY() {
                return commentQTY;
            }

            public void setCommentQTY(int commentQTY) {
                this.commentQTY = commentQTY;
            }

            public int getEnshrine() {
                return enshrine;
            }

            public void setEnshrine(int enshrine) {
                this.enshrine = enshrine;
            }
        }
    }
}
