/*
 * Same shape as SendFilesBean plus one extra top-level thumbnailUrl: a taskTitle, desc, coverUrl,
 * thumbnailUrl and the int codes taskType and type, then lists of MediasBean attachments and
 * ReceiversBean targets, each receiver holding a klassId, a schoolId and its own UsersBean list.
 * Its nested classes are separate types from those in SendFilesBean, so an instance of one cannot
 * go into the other's lists without copying fields over. All parts are plain mutable holders with
 * no checks.
 */
package com.braravel.my_library.model;

import java.util.List;

public class SendHabitBean {

    private String taskTitle;
    private String desc;
    private String coverUrl;
    /**
     * thumbnailUrl sits beside coverUrl at the top level, while each MediasBean keeps its own
     * thumbnail; nothing here links the two.
     */
    private String thumbnailUrl;
    private int taskType;
    private int type;
    /**
     * Both lists are kept by reference and are null until set.
     */
    private List<MediasBean> medias;
    private List<ReceiversBean> receivers;

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MediasBean> getMedias() {
        return medias;
    }

    public void setMedias(List<MediasBean> medias) {
        this.medias = medias;
    }

    public List<ReceiversBean> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<ReceiversBean> receivers) {
        this.receivers = receivers;
    }

    public static class MediasBean {

        private String fileName;
        /**
         * sort is not applied by this class; the medias list keeps the order it was given in.
         */
        private int sort;
        private String url;
        private String thumbnail;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

    public static class ReceiversBean {

        private int klassId;
        private int schoolId;
        /**
         * Each receiver holds its own users list, and a null or empty list is accepted as is.
         */
        private List<UsersBean> users;

        public int getKlassId() {
            return klassId;
        }

        public void setKlassId(int klassId) {
            this.klassId = klassId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        public static class UsersBean {

            /**
             * userId defaults to 0, and userName and avatarUrl default to null.
             */
            private int userId;
            private String userName;
            private String avatarUrl;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        }
    }
}
