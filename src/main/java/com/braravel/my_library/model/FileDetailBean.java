/*
 * Models a resource detail response three levels deep: data, then result, then the fields a detail
 * page shows plus a list of attached files. Callers walk getData().getResult() before reading any
 * field, and either step may be null. Only the innermost file entry implements Serializable, so a
 * single entry can go through Java serialization while the outer objects cannot.
 */
package com.braravel.my_library.model;

import java.io.Serializable;
import java.util.List;

/**
 * 资源详情
 */
public class FileDetailBean {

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

            /**
             * An int type code whose values this class does not check; it reads 0 when unset.
             */
            private int type;
            private String name;
            private String headUrl;
            private String userName;
            private String userTitle;
            /**
             * A boxed Long, so it can be null; unboxing it without a check throws
             * NullPointerException.
             */
            private Long crDate;
            private int pv;
            private int enshrine;
            private boolean isFavorites;
            /**
             * Null until set; iterating it without a null check throws NullPointerException.
             */
            private List<ResourceFileListBean> resourceFileList;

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

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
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

            public Long getCrDate() {
                return crDate;
            }

            public void setCrDate(Long crDate) {
                this.crDate = crDate;
            }

            public int getPv() {
                return pv;
            }

            public void setPv(int pv) {
                this.pv = pv;
            }

            public int getEnshrine() {
                return enshrine;
            }

            public void setEnshrine(int enshrine) {
                this.enshrine = enshrine;
            }

            /**
             * The accessor names follow from the field isFavorites, which gives isIsFavorites and
             * setIsFavorites.
             */
            public boolean isIsFavorites() {
                return isFavorites;
            }

            public void setIsFavorites(boolean isFavorites) {
                this.isFavorites = isFavorites;
            }

            public List<ResourceFileListBean> getResourceFileList() {
                return resourceFileList;
            }

            public void setResourceFileList(List<ResourceFileListBean> resourceFileList) {
                this.resourceFileList = resourceFileList;
            }

            /**
             * Implements Serializable so that a single entry can be serialized on its own; all
             * three fields are Strings, which are serializable, so default serialization covers
             * the whole object.
             */
            public static class ResourceFileListBean implements Serializable {

                private String name;
                /**
                 * The entry holds a display name, a file url and a thumbnail as plain strings,
                 * with no format checks.
                 */
                private String fileUrl;
                private String thumbnail;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public void setFileUrl(String fileUrl) {
                    this.fileUrl = fileUrl;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }
            }
        }
    }
}
