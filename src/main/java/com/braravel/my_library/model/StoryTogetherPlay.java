/*
 * Holds a playing flag, a URL, a position and a music id, passed together to the only constructor
 * and editable through setters afterwards.
 */
package com.braravel.my_library.model;

public class StoryTogetherPlay {
    private boolean isplays;
    private String playurl;
    /**
     * Boxed, so position may be null and needs a check before unboxing, while musicid is a
     * primitive and always has a value.
     */
    private Integer position;
    private int musicid ;

    public boolean isIsplays() {
        return isplays;
    }

    public void setIsplays(boolean isplay) {
        this.isplays = isplay;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public int getMusicid() {
        return musicid;
    }

    public void setMusicid(int musicid) {
        this.musicid = musicid;
    }

    public StoryTogetherPlay(boolean isplay, String playurl, Integer position, int musicid) {
        this.isplays = isplay;
        this.playurl = playurl;
        this.position = position;
        this.musicid = musicid;
    }
}
