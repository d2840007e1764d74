/*
 * Plain data holder for one saved album item: six String fields filled either through the
 * all-field constructor or through setters, with no checks, so any of them may be null. The
 * no-argument constructor allows an empty object to be created first and filled field by field.
 */
package com.braravel.my_library.model;

public class BabyAlbumSaveBean {

    private String userId;

    private String studentId;

    private String url;

    private String thumbnail;

    /**
     * Kept as a String, so no date format is checked or parsed here.
     */
    private String crDate;

    private String format;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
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

    public String getCrDate() {
        return crDate;
    }

    public void setCrDate(String crDate) {
        this.crDate = crDate;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public BabyAlbumSaveBean() {
    }

    /**
     * Every parameter is a String, so passing two of them in the wrong order still compiles; the
     * order is userId, studentId, url, thumbnail, crDate, format.
     */
    public BabyAlbumSaveBean(String userId, String studentId, String url, String thumbnail, String crDate, String format) {
        this.userId = userId;
        this.studentId = studentId;
        this.url = url;
        this.thumbnail = thumbnail;
        this.crDate = crDate;
        this.format = format;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as the text 'null', e.g.
        // url='null'.
        return "BabyAlbumSaveBean{" +
                "userId='" + userId + '\'' +
                ", studentId='" + studentId + '\'' +
                ", url='" + url + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", crDate='" + crDate + '\'' +
                ", format='" + format + '\'' +
                '}';
    }
}
