/*
 * Holds one page of dynamics for a list: data carries the page count and the records, each with an
 * id, title, label, publish date, an isTop value, status, type and a list image.
 */
package com.braravel.my_library.model;

import java.util.List;

public class GardenDynamicModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * pages is an int that reads 0 when absent; nothing here relates it to the size of
         * records.
         */
        private int pages;
        /**
         * Null until set; an empty page and a missing list are different states.
         */
        private List<RecordsBean> records;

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

        public static class RecordsBean {

            private int id;
            private String title;
            private String lable;
            private String publishDate;
            /** Pinned (1) or not (0); the lists read it with getIsTop and the pin actions write it with setTop. */
            private int isTop;
            /**
             * status and type are int codes that this class does not check; both read 0 when
             * absent.
             */
            private int status;
            private int type;
            /**
             * listImage is a single string and stays null on records that lack it.
             */
            private String listImage;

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

            public String getLable() {
                return lable;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public int getIsTop() {
                return isTop;
            }

            /**
             * Because the setter is named setTop rather than setIsTop, JavaBeans-style
             * introspection pairs it with a property named top and not with getIsTop.
             */
            public void setTop(int top) {
                this.isTop = top;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getListImage() {
                return listImage;
            }

            public void setListImage(String listImage) {
                this.listImage = listImage;
            }
        }
    }
}
