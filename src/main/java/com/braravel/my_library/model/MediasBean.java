/*
 * Pairs a fileName with a thumbnail String; both are null until set and stored without checks.
 */
package com.braravel.my_library.model;

public class MediasBean {

    private String fileName;
    private String thumbnail;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
