/*
 * Carries a single dynamic's detail under data.result: publish date, author avatar, name and job
 * title, an int top value, title, label, content, a page view count and an image string. Every
 * getter below data returns null until set, so callers must check getData() and getResult() before
 * reading fields. Dates here are strings, so any ordering or formatting works on text.
 */
package com.braravel.my_library.model;

public class GardenDynamicBean {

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
             * publishDate is a string here, while GroupFileBean keeps crDate and auditDate as long
             * values.
             */
            private String publishDate;
            private String headUrl;
            /**
             * One string, not a list; if it holds several images, splitting them is up to the
             * caller.
             */
            private String notifyImages;
            private String crUserName;
            private String jobTitle;
            /**
             * An int, so an absent value reads 0; this class gives no meaning to other values.
             */
            private int top;
            private String title;
            private String lable;
            private String content;
            /**
             * Reads 0 when absent, which looks the same as a real zero view count.
             */
            private int pageView;

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getNotifyImages() {
                return notifyImages;
            }

            public void setNotifyImages(String notifyImages) {
                this.notifyImages = notifyImages;
            }

            public String getCrUserName() {
                return crUserName;
            }

            public void setCrUserName(String crUserName) {
                this.crUserName = crUserName;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getPageView() {
                return pageView;
            }

            public void setPageView(int pageView) {
                this.pageView = pageView;
            }
        }
    }
}
