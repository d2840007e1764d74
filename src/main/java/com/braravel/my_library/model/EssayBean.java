/*
 * Holds one page of essay records under data.records, each giving an id, title, author id,
 * creation date string, comment count and an int top value. Nothing here carries a page count or a
 * total, so paging state lives with the caller.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 随笔分页列表
 */
public class EssayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private int id;
            private String title;
            private int userId;
            /**
             * crDate is kept as a string here, unlike the Long timestamps in the detail beans, so
             * it is shown or parsed as text.
             */
            private String crDate;
            private int commentQTY;
            /**
             * An int, so an unset value reads 0; this class gives no meaning to other values.
             */
            private int top;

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

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getCrDate() {
                return crDate;
            }

            public void setCrDate(String crDate) {
                this.crDate = crDate;
            }

            public int getCommentQTY() {
                return commentQTY;
            }

            public void setCommentQTY(int commentQTY) {
                this.commentQTY = commentQTY;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }
        }
    }
}
