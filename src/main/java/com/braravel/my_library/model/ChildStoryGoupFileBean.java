/*
 * Holds the detail response for a collection, nested as data then result. ResultBean carries the
 * collection's own descriptive fields, audit fields, collect state and a groups list, and each
 * GroupsBean is one file within it with id, fileName, thumbnail, laudStatistics and sort. Only
 * GroupsBean implements Serializable; ResultBean and DataBean do not, so Java serialization
 * applies to single groups, not to the whole result.
 */
package com.braravel.my_library.model;

import java.io.Serializable;
import java.util.List;

/**
 * 家园资源合集详情
 */
public class ChildStoryGoupFileBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            private int id;
            /**
             * fileType is a raw int with no constants or checks here; unset it reads 0.
             */
            private int fileType;
            private String coverUrl;
            private String title;
            private String userName;
            private String storyType;
            private String description;
            private long crDate;
            /**
             * auditOpinion and auditDate are independent fields; nothing ties a non-null opinion
             * to a non-zero auditDate, and an unset auditDate reads 0.
             */
            private String auditOpinion;
            private long auditDate;
            /**
             * collect and hadCollect are stored separately and not kept in step; flipping
             * hadCollect through its setter leaves collect unchanged.
             */
            private int collect;
            private boolean hadCollect;
            private int canShow;
            private int scop;
            /**
             * groups is returned in the order it was set; this class does not order it by sort, so
             * entries whose sort values arrive as 2, 0, 1 come back as 2, 0, 1 unless the caller
             * sorts them.
             */
            private List<GroupsBean> groups;

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getStoryType() {
                return storyType;
            }

            public void setStoryType(String storyType) {
                this.storyType = storyType;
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

            public int getCollect() {
                return collect;
            }

            public void setCollect(int collect) {
                this.collect = collect;
            }

            public boolean isHadCollect() {
                return hadCollect;
            }

            public void setHadCollect(boolean hadCollect) {
                this.hadCollect = hadCollect;
            }

            public int getCanShow() {
                return canShow;
            }

            public void setCanShow(int canShow) {
                this.canShow = canShow;
            }

            public int getScop() {
                return scop;
            }

            public void setScop(int scop) {
                this.scop = scop;
            }

            public List<GroupsBean> getGroups() {
                return groups;
            }

            public void setGroups(List<GroupsBean> groups) {
                this.groups = groups;
            }

            /**
             * Being a static nested class, GroupsBean holds no reference to ResultBean, which lets
             * it be serialized without the outer classes. It declares no serialVersionUID, so the
             * JVM computes one from the class shape, and adding or renaming a field makes
             * previously serialized instances fail to deserialize.
             */
            public static class GroupsBean implements Serializable {

                private int id;
                private String fileName;
                private String thumbnail;
                private int laudStatistics;
                /**
                 * sort is a plain int with no uniqueness check, so two groups may share a value;
                 * unset it reads 0.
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
}
