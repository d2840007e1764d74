/*
 * Holds a playing flag, a URL and a position, set together by the only constructor and editable
 * later through setters.
 */
package com.braravel.my_library.model;

public class ReminderPlay {
    private boolean isplays;
    private String playurl;
    /**
     * Integer rather than int, so null is allowed and must be checked before unboxing.
     */
    private Integer position;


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



    public ReminderPlay(boolean isplay, String playurl, Integer position) {
        this.isplays = isplay;
        this.playurl = playurl;
        this.position = position;
    }
}
