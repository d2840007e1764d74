/*
 * Holds the detail of a single item under a data wrapper: its id, title, description, content and
 * cover URLs, user name and creation time, plus two lists. groups lists attached files, each with
 * an id, file name, thumbnail and an int sort key; receivers lists the user names the item went
 * to. The lists keep whatever order they arrive in, and nothing here sorts groups by their sort
 * value.
 */
package com.braravel.my_library.model;

import java.util.List;

public class TodayMissionDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String description;
        private String contentUrl;
        private String coverUrl;
        private String userName;
        /**
         * Primitive long, so it reads 0 when the value was never supplied.
         */
        private long crDate;
        /**
         * Both lists are null until their setters run, so code that iterates them must check for
         * null as well as for an empty list.
         */
        private List<GroupsBean> groups;
        private List<ReceiversBean> receivers;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public long getCrDate() {
            return crDate;
        }

        public void setCrDate(long crDate) {
            this.crDate = crDate;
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

        public static class GroupsBean {

            private int id;
            private String fileName;
            private String thumbnail;
            /**
             * Ordering key for the group. It is only stored here, so any caller that needs the
             * groups in sort order must sort the list itself.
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
         * Wraps a single user name, so each receiver is an object, not a bare string, in the
         * receivers list.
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
