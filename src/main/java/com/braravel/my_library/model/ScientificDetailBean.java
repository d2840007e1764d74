/*
 * Holds the detail of one entry in three levels: the outer bean wraps a DataBean, which wraps a
 * single ResultBean rather than a list. The ResultBean combines text and links (title,
 * description, contentUrl, coverUrl, thumbnail), a userName, counters for collects, lauds and
 * comments, two booleans hadCollect and hadLaud, and int codes for contentType, scop and canShow.
 * Every class is a plain mutable holder, and counters and flags are stored separately, so nothing
 * here keeps a counter in step with its flag.
 */
package com.braravel.my_library.model;

public class ScientificDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A single nested result; getResult returns null until setResult runs, so callers reaching
         * into it need a null check.
         */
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
             * storyId is kept separately from id; nothing here links or checks the two.
             */
            private int storyId;
            private String title;
            private String description;
            private String contentUrl;
            private int contentType;
            private String coverUrl;
            private String thumbnail;
            private String userName;
            /**
             * Statistics are primitive ints that default to 0; setting hadCollect or hadLaud does
             * not change collectStatistics or laudStatistics, so a caller toggling a flag has to
             * update the matching count itself if both should stay consistent.
             */
            private int collectStatistics;
            private int laudStatistics;
            private int commentStatistics;
            /**
             * Both booleans use the isHad getter form and default to false.
             */
            private boolean hadCollect;
            private boolean hadLaud;
            /**
             * Spelled scop, matching SendScientificBean, while ScientificBean uses scope.
             */
            private int scop;
            private int canShow;
            /**
             * Primitive long whose unset value is 0.
             */
            private long crDate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStoryId() {
                return storyId;
            }

            public void setStoryId(int storyId) {
                this.storyId = storyId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getCollectStatistics() {
                return collectStatistics;
            }

            public void setCollectStatistics(int collectStatistics) {
                this.collectStatistics = collectStatistics;
            }

            public int getLaudStatistics() {
                return laudStatistics;
            }

            public void setLaudStatistics(int laudStatistics) {
                this.laudStatistics = laudStatistics;
            }

            public int getCommentStatistics() {
                return commentStatistics;
            }

            public void setCommentStatistics(int commentStatistics) {
                this.commentStatistics = commentStatistics;
            }

            public boolean isHadCollect() {
                return hadCollect;
            }

            public void setHadCollect(boolean hadCollect) {
                this.hadCollect = hadCollect;
            }

            public boolean isHadLaud() {
                return hadLaud;
            }

            public void setHadLaud(boolean hadLaud) {
                this.hadLaud = hadLaud;
            }

            public int getScop() {
                return scop;
            }

            public void setScop(int scop) {
                this.scop = scop;
            }

            public int getCanShow() {
                return canShow;
            }

            public void setCanShow(int canShow) {
                this.canShow = canShow;
            }

            public long getCrDate() {
                return crDate;
            }

            public void setCrDate(long crDate) {
                this.crDate = crDate;
            }
        }
    }
}
