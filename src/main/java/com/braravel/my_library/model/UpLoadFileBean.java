/*
 * Holds a list of entries that each carry one URL string. Here data is the list itself, not a
 * single object, and it is null until set.
 */
package com.braravel.my_library.model;

import java.util.List;

public class UpLoadFileBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
