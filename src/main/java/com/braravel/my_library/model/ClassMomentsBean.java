/*
 * Holds one page of a paged feed: data carries total, pages and this page's records, each
 * RecordsBean is one post with user fields, content, laud state and a list of ListBean media
 * items. RecordsBean and ListBean implement Serializable, so a post with its media can be written
 * by Java serialization provided the List implementation behind list is serializable too.
 */
package com.braravel.my_library.model;

import java.io.Serializable;
import java.util.List;

/**
 * 班级圈动态分页列表
 */
public class ClassMomentsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total and pages are set independently of records and never recomputed, so records.size()
         * may be smaller than total; a page with total 25 still holds only what records contains.
         */
        private int total;
        private int pages;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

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

        /**
         * DataBean does not implement Serializable, so serialization has to start from a
         * RecordsBean or its list, not from the page wrapper.
         */
        public static class RecordsBean implements Serializable {

            /**
             * id is a boxed Integer, null until set; compare two ids with equals, since ==
             * compares references and only agrees for values inside the small Integer cache.
             */
            private Integer id;
            private String avatarUrl;
            private String userName;
            private String userTitle;
            /**
             * crDate is a boxed Long, null until set; unboxing it to long without a check throws
             * NullPointerException.
             */
            private Long crDate;
            private String content;
            /**
             * laudStatistics and laudState are stored separately, so changing one through its
             * setter does not update the other.
             */
            private int laudStatistics;
            private int laudState;
            /**
             * myMoments and scope are raw ints with no constants or checks here; unset they read
             * 0.
             */
            private int myMoments;
            private int scope;
            private List<ListBean> list;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getLaudStatistics() {
                return laudStatistics;
            }

            public void setLaudStatistics(int laudStatistics) {
                this.laudStatistics = laudStatistics;
            }

            public int getLaudState() {
                return laudState;
            }

            public void setLaudState(int laudState) {
                this.laudState = laudState;
            }

            public int getMyMoments() {
                return myMoments;
            }

            public void setMyMoments(int myMoments) {
                this.myMoments = myMoments;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean implements Serializable {

                /**
                 * ListBean's id is also boxed and may be null, while type is a primitive int that
                 * reads 0 when unset.
                 */
                private Integer id;
                private int type;
                private String imgUrl;
                /**
                 * imgUrl and thumbnailUrl are independent; nothing falls back from one to the
                 * other when either is null.
                 */
                private String thumbnailUrl;

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getThumbnailUrl() {
                    return thumbnailUrl;
                }

                public void setThumbnailUrl(String thumbnailUrl) {
                    this.thumbnailUrl = thumbnailUrl;
                }
            }
        }
    }
}
