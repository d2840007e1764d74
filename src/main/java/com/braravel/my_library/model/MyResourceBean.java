/*
 * Holds a list of resource records: MyResourceBean wraps DataBean, and DataBean keeps the page
 * count and the records list. Each record combines the item's own id, type, status, name and
 * thumbnail with a user name, a user title and two counters. Every level stores references as
 * given, so a null anywhere in the chain data, records, element has to be checked by the caller.
 */
package com.braravel.my_library.model;

import java.util.List;

public class MyResourceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int pages;
        /**
         * Stored as given; getRecords returns this same list, so it is null when never set and has
         * to be checked before iterating.
         */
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
            /**
             * type and status are bare ints with no mapping here; both read 0 when never set, so a
             * missing value looks like code 0.
             */
            private int type;
            private int status;
            private String name;
            /**
             * Stored as received; nothing checks it for null or format.
             */
            private String thumbnail;
            private String userName;
            private String userTitle;
            /**
             * commentQTY and enshrine are counts stored as given, not computed from any list held
             * here.
             */
            private int commentQTY;
            private int enshrine;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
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
