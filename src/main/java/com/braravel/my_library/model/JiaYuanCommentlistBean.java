/*
 * Holds one page of comments: DataBean gives pages, total and a list of RecordsBean. Each record
 * is a comment with an id, author name and avatar, creation time, text and an isDel code. Values
 * are only stored and returned. Readers go from getData down to getRecords and must handle null at
 * each level, since nothing is set until its setter runs.
 */
package com.braravel.my_library.model;

import java.util.List;

public class JiaYuanCommentlistBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * pages and total are set separately, and nothing here ties either one to the size of
         * records.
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

            private int id;
            private String avatarUrl;
            private String userName;
            /**
             * A long, so it can exceed the int range (2147483647) without wrapping.
             */
            private long crDate;
            private String content;
            /**
             * An int code, not a boolean; any value is stored as given, and it reads 0 when unset.
             */
            private int isDel;

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            public long getCrDate() {
                return crDate;
            }

            public void setCrDate(long crDate) {
                this.crDate = crDate;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getIsDel() {
                return isDel;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }
        }
    }
}
