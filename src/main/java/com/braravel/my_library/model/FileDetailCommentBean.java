/*
 * Holds one page of resource comments: data carries the page count, the total count and the
 * records on this page. Each record gives an id, the author's avatar and name, a title, a creation
 * date string, the comment text and a canDelete flag.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 资源评论分页列表
 */
public class FileDetailCommentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * pages and total are separate ints that read 0 when absent; nothing here derives one from
         * the other or checks that they agree with records.
         */
        private int pages;
        private int total;
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * The record id is an int and reads 0 when missing.
             */
            private int id;
            private String headUrl;
            private String userName;
            private String title;
            /**
             * Kept as a string here, while other beans hold creation time as a Long, so no time
             * arithmetic happens on it in this class.
             */
            private String crDate;
            private String comment;
            /**
             * Reads false when absent, so an omitted value looks the same as not deletable.
             */
            private boolean canDelete;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCrDate() {
                return crDate;
            }

            public void setCrDate(String crDate) {
                this.crDate = crDate;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public boolean isCanDelete() {
                return canDelete;
            }

            public void setCanDelete(boolean canDelete) {
                this.canDelete = canDelete;
            }
        }
    }
}
