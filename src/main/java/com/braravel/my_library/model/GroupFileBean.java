/*
 * Models one file group's detail under data: id, file type, cover, title, read and receiver
 * counts, author, receivers, description, creation and audit times, audit opinion, the files in
 * the group and collect state. data is null until set. The nested lists hold the receivers by name
 * only and the group's files, each with an id, name, laud count and sort value.
 */
package com.braravel.my_library.model;

import java.util.List;

public class GroupFileBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A boxed Integer, unlike the other ids, so it can be null; passing getId() where an int
         * is expected unboxes it and throws NullPointerException when it is null.
         */
        private Integer id;
        private int fileType;
        private String coverUrl;
        private String title;
        /**
         * readStatistics and receiversStatistics are separate ints; if a caller divides them, int
         * division truncates, so 3 / 10 yields 0 unless one side is cast to double first.
         */
        private int readStatistics;
        private int receiversStatistics;
        private String userName;
        /**
         * Receiver entries carry only a user name, so nothing here links a receiver to an id.
         */
        private List<ReceiversBean> receivers;
        private String description;
        /**
         * crDate and auditDate are primitive longs, so an absent value reads 0 rather than null
         * and cannot be told apart from a real value of 0.
         */
        private long crDate;
        private String auditOpinion;
        private long auditDate;
        /**
         * Null until set; iterating it without a check throws NullPointerException.
         */
        private List<GroupsBean> groups;
        /**
         * collectStatistics reads 0 and hadCollect reads false when absent, so a missing block
         * looks like an uncollected group with no collects.
         */
        private int collectStatistics;
        private boolean hadCollect;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<ReceiversBean> getReceivers() {
            return receivers;
        }

        public void setReceivers(List<ReceiversBean> receivers) {
            this.receivers = receivers;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getCrDate() {
            return crDate;
        }

        public void setCrDate(long crDate) {
            this.crDate = crDate;
        }

        public String getAuditOpinion() {
            return auditOpinion;
        }

        public void setAuditOpinion(String auditOpinion) {
            this.auditOpinion = auditOpinion;
        }

        public long getAuditDate() {
            return auditDate;
        }

        public void setAuditDate(long auditDate) {
            this.auditDate = auditDate;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
        }

        public int getCollectStatistics() {
            return collectStatistics;
        }

        public void setCollectStatistics(int collectStatistics) {
            this.collectStatistics = collectStatistics;
        }

        public boolean isHadCollect() {
            return hadCollect;
        }

        public void setHadCollect(boolean hadCollect) {
            this.hadCollect = hadCollect;
        }

        public static class ReceiversBean {

            private String userName;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        public static class GroupsBean {

            private int id;
            private String fileName;
            private int laudStatistics;
            /**
             * sort is a plain int, and nothing in this class orders the list by it; a caller that
             * wants that order must sort itself, for example turning values 2, 0, 1 into 0, 1, 2.
             */
            private int sort;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public int getLaudStatistics() {
                return laudStatistics;
            }

            public void setLaudStatistics(int laudStatistics) {
                this.laudStatistics = laudStatistics;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }
}
