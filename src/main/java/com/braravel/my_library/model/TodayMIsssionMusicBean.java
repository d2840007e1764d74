/*
 * Describes one music item for display: a type label, a total time, a cover URL and a content id.
 * The single constructor supplies all of them, and setters can change them later.
 */
package com.braravel.my_library.model;

public class TodayMIsssionMusicBean {
    private String musictype ;
    /**
     * totalTime is a String, so any duration arithmetic needs parsing first, while contentId below
     * is a primitive and is never null.
     */
    private String totalTime ;
    private String coverUrl ;
    private int contentId ;

    public TodayMIsssionMusicBean(String musictype, String totalTime, String coverUrl, int contentId) {
        this.musictype = musictype;
        this.totalTime = totalTime;
        this.coverUrl = coverUrl;
        this.contentId = contentId;
    }

    public String getMusictype() {
        return musictype;
    }

    public void setMusictype(String musictype) {
        this.musictype = musictype;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
}
