/*
 * Carries the full details of a single item. DataBean holds the item's identity, cover and content
 * URLs, text, creation time, two state flags and counters, plus two nested lists of GroupsBean
 * entries and ReceiversBean names. Like the other model classes it only stores and returns values.
 * The outer getData is the entry point and is null until setData runs; after that, the lists and
 * strings stay null unless their own setters are called.
 */
package com.braravel.my_library.model;

import java.util.List;

public class HabitTrainingDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private int contentType;
        private String coverUrl;
        private String title;
        private String userName;
        /**
         * Counters sit next to their matching flags, but nothing here keeps them in step: setting
         * hadLaud to true does not change laudStatistics, and likewise for the collect pair.
         */
        private int collectStatistics;
        /**
         * hadCollect and hadLaud are primitive booleans, so an unset flag reads as false rather
         * than null, and a caller cannot tell "never set" from "false".
         */
        private boolean hadCollect;
        private int laudStatistics;
        private boolean hadLaud;
        private int commentStatistics;
        /**
         * Both list getters below hand back the stored reference, so changes made through a
         * returned list show up in this bean.
         */
        private List<GroupsBean> groups;
        private List<ReceiversBean> receivers;
        private String description;
        /**
         * A long, unlike the int fields, so it holds values past 2147483647 without wrapping.
         */
        private long crDate;
        private String contentUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getLaudStatistics() {
            return laudStatistics;
        }

        public void setLaudStatistics(int laudStatistics) {
            this.laudStatistics = laudStatistics;
        }

        public boolean isHadLaud() {
            return hadLaud;
        }

        public void setHadLaud(boolean hadLaud) {
            this.hadLaud = hadLaud;
        }

        public int getCommentStatistics() {
            return commentStatistics;
        }

        public void setCommentStatistics(int commentStatistics) {
            this.commentStatistics = commentStatistics;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public void setGroups(List<GroupsBean> groups) {
            this.groups = groups;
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

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        /**
         * Each entry carries its own sort value, but the groups list keeps whatever order it was
         * set in; any ordering by sort must be done by the caller.
         */
        public static class GroupsBean {

            private int id;
            private String fileName;
            private String thumbnail;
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

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Wraps a single name per entry, so receivers is a list of objects, not plain strings;
         * names are read through getUserName on each element.
         */
        public static class ReceiversBean {

            private String userName;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
