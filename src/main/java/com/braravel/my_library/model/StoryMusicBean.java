/*
 * Wraps one DataBean carrying a url and a thumbnail String. Both stay null until set, and getData
 * itself returns null until setData runs, so callers reaching url need two null checks.
 */
package com.braravel.my_library.model;

public class StoryMusicBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String url;
        private String thumbnail;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }
}
