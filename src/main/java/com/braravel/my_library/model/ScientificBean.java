/*
 * Holds a page of list entries: the outer bean wraps a DataBean with a page count and a list of
 * RecordsBean items. Each entry carries an id, title, userName, collect and laud counters, a
 * crDate timestamp, a coverUrl and several int codes: contentType, canShow, scope, type and
 * checkState. Nothing here maps those codes to meanings or checks them, so any int is accepted.
 */
package com.braravel.my_library.model;

import java.util.List;

public class ScientificBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Page count only; there is no total field, so the number of entries across all pages
         * cannot be read from this bean.
         */
        private int pages;
        /**
         * getRecords returns this same list object, which is null until set.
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
            private String title;
            private String userName;
            /**
             * collect and laud are primitive ints, so an unset counter reads as 0 rather than
             * null.
             */
            private int collect;
            private int laud;
            /**
             * Primitive long timestamp whose unset value is 0.
             */
            private long crDate;
            private int contentType;
            /**
             * coverUrl is an unchecked String that may be null.
             */
            private String coverUrl;
            /**
             * canShow is an int code, not a boolean; scope below is spelled in full here, while
             * ScientificDetailBean and SendScientificBean use scop.
             */
            private int canShow;
            private int scope;
            private int type;
            /**
             * checkState is stored as given; nothing here limits it to a set of known states.
             */
            private int checkState;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getCollect() {
                return collect;
            }

            public void setCollect(int collect) {
                this.collect = collect;
            }

            public int getLaud() {
                return laud;
            }

            public void setLaud(int laud) {
                this.laud = laud;
            }

            public long getCrDate() {
                return crDate;
            }

            public void setCrDate(long crDate) {
                this.crDate = crDate;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getCanShow() {
                return canShow;
            }

            public void setCanShow(int canShow) {
                this.canShow = canShow;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCheckState() {
                return checkState;
            }

            public void setCheckState(int checkState) {
                this.checkState = checkState;
            }
        }
    }
}
