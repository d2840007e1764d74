/*
 * Describes a notice loaded for editing: title, label and scope texts, content, an image string
 * and a list of receivers, all under a nested data object. Callers reach every value through
 * getData(), which is null until set, so they must check it first.
 */
package com.braravel.my_library.model;

import java.util.List;

/**
 * 待编辑的通知
 */
public class EditNoticeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String lableMsg;
        /**
         * scop is an int code and scopMsg a separate text; the two are set independently, so
         * nothing here keeps them consistent.
         */
        private int scop;
        private String scopMsg;
        private String topMsg;
        private String content;
        /**
         * A single string rather than a list; any split into several images happens outside this
         * class.
         */
        private String notifyImages;
        /**
         * Null until set; a null list and an empty list are different states a caller must both
         * handle.
         */
        private List<ReceiveObjectsBean> receiveObjects;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLableMsg() {
            return lableMsg;
        }

        public void setLableMsg(String lableMsg) {
            this.lableMsg = lableMsg;
        }

        public int getScop() {
            return scop;
        }

        public void setScop(int scop) {
            this.scop = scop;
        }

        public String getScopMsg() {
            return scopMsg;
        }

        public void setScopMsg(String scopMsg) {
            this.scopMsg = scopMsg;
        }

        public String getTopMsg() {
            return topMsg;
        }

        public void setTopMsg(String topMsg) {
            this.topMsg = topMsg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNotifyImages() {
            return notifyImages;
        }

        public void setNotifyImages(String notifyImages) {
            this.notifyImages = notifyImages;
        }

        public List<ReceiveObjectsBean> getReceiveObjects() {
            return receiveObjects;
        }

        public void setReceiveObjects(List<ReceiveObjectsBean> receiveObjects) {
            this.receiveObjects = receiveObjects;
        }

        /**
         * One receiver entry pairs a numeric id with a display name; id reads 0 when absent.
         */
        public static class ReceiveObjectsBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
