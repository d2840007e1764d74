/*
 * Carries a play request made of a playing flag, a URL, a position and a music value. The only
 * constructor sets all four, and setters can change them later.
 */
package com.braravel.my_library.model;

public class PlayEvent {

    private boolean isplays;
    private String playurl;
    /**
     * Boxed Integer, so position and music may be null, and unboxing them into an int without a
     * check throws NullPointerException.
     */
    private Integer position;

    private Integer music;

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

    public Integer getMusic() {
        return music;
    }

    public void setMusic(Integer music) {
        this.music = music;
    }

    public PlayEvent(boolean isplay, String playurl, Integer position, Integer music) {
        this.isplays = isplay;
        this.playurl = playurl;
        this.position = position;
        this.music = music;
    }
}
