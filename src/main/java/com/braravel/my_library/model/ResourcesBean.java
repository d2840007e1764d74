/*
 * Holds a page of resource entries: the outer bean wraps a DataBean with a page count and a list
 * of RecordsBean items. Each item records an id and a type code, a name and thumbnail, a userName
 * and userTitle, a crDate timestamp, comment and enshrine counters, and a top value. All classes
 * are plain mutable holders, and nothing derives or checks values.
 */
package com.braravel.my_library.model;

import java.util.List;

public class ResourcesBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Only a page count is kept here, not a total; reading pages gives 0 when it was never
         * set.
         */
        private int pages;
        /**
         * Shared list reference, null until setRecords runs.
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
            private int type;
            private String name;
            private String thumbnail;
            private String userName;
            private String userTitle;
            /**
             * Primitive long, so a missing crDate reads as 0 rather than null, unlike the boxed
             * Long selectDate in PunchRecordsBean.
             */
            private long crDate;
            /**
             * commentQTY and enshrine are plain ints that start at 0 and accept any value,
             * negative ones included.
             */
            private int commentQTY;
            private int enshrine;
            /**
             * top is kept as an int code here, not a boolean as in ReleaseBean; this class defines
             * no mapping of its values.
             */
            private int top;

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

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }
        }
    }
}
