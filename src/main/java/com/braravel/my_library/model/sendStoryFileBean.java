/*
 * Holds the content of one item: a title, a description, a cover URL and a thumbnail, four int
 * codes (scop, storyType, type, fileType) and a list of media entries. Each media entry has a file
 * name, an int sort key, a URL and a thumbnail. Unlike the response wrappers here, the fields sit
 * at the top level with no data wrapper and are filled through setters.
 */
package com.braravel.my_library.model;

import java.util.List;

public class sendStoryFileBean {

    private String title;
    private String description;
    private String coverUrl;
    private String thumbnail;
    /**
     * scop, storyType, type and fileType are plain ints that read 0 until set; this class gives
     * their values no meaning.
     */
    private int scop;
    private int storyType;
    private int type;
    private int fileType;
    private List<MediasBean> medias;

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

    public int getScop() {
        return scop;
    }

    public void setScop(int scop) {
        this.scop = scop;
    }

    public int getStoryType() {
        return storyType;
    }

    public void setStoryType(int storyType) {
        this.storyType = storyType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public List<MediasBean> getMedias() {
        return medias;
    }

    public void setMedias(List<MediasBean> medias) {
        this.medias = medias;
    }

    public static class MediasBean {

        private String fileName;
        /**
         * Sort key stored for each media entry. The list keeps the order it was given; this value
         * does not rearrange it here.
         */
        private int sort;
        private String url;
        private String thumbnail;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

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
