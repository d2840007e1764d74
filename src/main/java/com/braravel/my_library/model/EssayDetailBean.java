/*
 * Carries the full essay view under data: name, content, author avatar, name and title, creation
 * time, a pv count, an enshrine count and the isFavorites state.
 */
package com.braravel.my_library.model;

/**
 * 随笔详情
 */
public class EssayDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String content;
        private String headUrl;
        private String userName;
        private String userTitle;
        /**
         * A boxed Long, so getCrDate may return null; unboxing it into a long without a check
         * throws NullPointerException.
         */
        private Long crDate;
        /**
         * pv and enshrine are plain ints, so each reads 0 when absent.
         */
        private int pv;
        private int enshrine;
        private boolean isFavorites;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
         * The field is named isFavorites, so the accessors become isIsFavorites and
         * setIsFavorites; renaming them changes the property name that JavaBeans-style
         * introspection derives.
         */
        public boolean isIsFavorites() {
            return isFavorites;
        }

        public void setIsFavorites(boolean isFavorites) {
            this.isFavorites = isFavorites;
        }
    }
}
