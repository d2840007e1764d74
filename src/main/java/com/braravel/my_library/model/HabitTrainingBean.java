/*
 * Holds one page of list entries in three nested levels: the outer object wraps a DataBean, which
 * carries a page count and a list of RecordsBean rows. Each row is a flat set of ids, state codes,
 * display text and counters. The classes have no logic or constructors of their own, so every
 * field keeps Java's default (0 for numbers, null for strings and the list) until a setter assigns
 * it. Readers walk the levels top-down through the getters.
 */
package com.braravel.my_library.model;

import java.util.List;

public class HabitTrainingBean {

    /**
     * Null until setData is called, so a caller reaching into getData().getRecords() must check
     * this level first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as given; nothing here relates it to the size of records, so it does not change
         * when the list is replaced.
         */
        private int pages;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing items through
         * the result changes this bean; it is null when no list was set.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Every numeric field below except crDate is an int; crDate is a long, so it can hold
             * values beyond Integer.MAX_VALUE (2147483647) without wrapping.
             */
            private int id;
            private int businessId;
            private int type;
            private int fileType;
            private int checkState;
            /**
             * An int code rather than a boolean, so any value, not just 0 or 1, is accepted and
             * kept unchanged.
             */
            private int isDel;
            private String title;
            private String userName;
            private String thumbnailUrl;
            private long crDate;
            /**
             * The four statistics counters are independent ints with no checks, so even negative
             * values are stored as given.
             */
            private int readStatistics;
            private int receiversStatistics;
            private int collectStatistics;
            private int laudStatistics;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getBusinessId() {
                return businessId;
            }

            public void setBusinessId(int businessId) {
                this.businessId = businessId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getFileType() {
                return fileType;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            public int getCheckState() {
                return checkState;
            }

            public void setCheckState(int checkState) {
                this.checkState = checkState;
            }

            public int getIsDel() {
                return isDel;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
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

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public long getCrDate() {
                return crDate;
            }

            public void setCrDate(long crDate) {
                this.crDate = crDate;
            }

            public int getReadStatistics() {
                return readStatistics;
            }

            public void setReadStatistics(int readStatistics) {
                this.readStatistics = readStatistics;
            }

            public int getReceiversStatistics() {
                return receiversStatistics;
            }

            public void setReceiversStatistics(int receiversStatistics) {
                this.receiversStatistics = receiversStatistics;
            }

            public int getCollectStatistics() {
                return collectStatistics;
            }

            public void setCollectStatistics(int collectStatistics) {
                this.collectStatistics = collectStatistics;
            }

            public int getLaudStatistics() {
                return laudStatistics;
            }

            public void setLaudStatistics(int laudStatistics) {
                this.laudStatistics = laudStatistics;
            }
        }
    }
}
