/*
 * Holds one page of collection entries under a data wrapper: a page count and a list of records.
 * Each record carries an id, a name, a user name, four counters (reads, receivers, collects,
 * lauds), a creation time, a cover URL, and int codes for file type, deletion state, group type
 * and business id. The counters are plain stored ints, so nothing here increments them or keeps
 * them in step with each other.
 */
package com.braravel.my_library.model;

import java.util.List;

public class jiayuanCollectionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * It is 0 both when unset and when there are no pages, so code that pages through results
         * can't tell the two apart from this value alone.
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

            /**
             * Boxed Integer, unlike the other int fields, so it is null when absent. Passing
             * getId() where an int is expected unboxes it and throws NullPointerException if no id
             * was set.
             */
            private Integer id;
            private String name;
            private String userName;
            private int readStatistics;
            private int receiversStatistics;
            private int collectStatistics;
            private int laudStatistics;
            /**
             * Primitive long, so a missing creation time reads 0.
             */
            private long crDate;
            private int fileType;
            /**
             * Stored as text only; nothing here checks that it is a valid or non-empty URL.
             */
            private String coverUrl;
            /**
             * delState, groupType, fileType and businessId are plain ints; their values carry no
             * meaning inside this class.
             */
            private int delState;
            private int groupType;
            private int businessId;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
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

            public long getCrDate() {
                return crDate;
            }

            public void setCrDate(long crDate) {
                this.crDate = crDate;
            }

            public int getFileType() {
                return fileType;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public int getDelState() {
                return delState;
            }

            public void setDelState(int delState) {
                this.delState = delState;
            }

            public int getGroupType() {
                return groupType;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            public int getBusinessId() {
                return businessId;
            }

            public void setBusinessId(int businessId) {
                this.businessId = businessId;
            }
        }
    }
}
