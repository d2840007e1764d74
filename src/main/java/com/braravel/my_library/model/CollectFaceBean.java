/*
 * Holds an upload response that wraps one url string inside a nested data object; both levels stay
 * null until set.
 */
package com.braravel.my_library.model;

/**
 * 人脸照片上传结果
 */
public class CollectFaceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
