/*
 * Carries one String, isPlay, set in the constructor; the class puts no limit on its value.
 */
package com.braravel.my_library.model;

public class FloatViewEvent {
    private String isPlay;

    public String getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(String isPlay) {
        this.isPlay = isPlay;
    }

    public FloatViewEvent(String isPlay) {
        this.isPlay = isPlay;

    }
}
