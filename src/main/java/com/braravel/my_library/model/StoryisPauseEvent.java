/*
 * Carries a pause value, a position, a playing flag and a music value, all set by the only
 * constructor and changeable through setters.
 */
package com.braravel.my_library.model;

public class StoryisPauseEvent {
    private int pause;
    private int position;
    private boolean isplay;
    /**
     * Boxed, but assigned only from an int by the constructor and by setMusic, so the unboxing in
     * getMusic always finds a value.
     */
    private Integer music;

    public int getPause() {
        return pause;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isIsplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    public int getMusic() {
        return music;
    }

    public void setMusic(int music) {
        this.music = music;
    }

    public StoryisPauseEvent(int pause, int position, boolean isplay,int music) {
        this.pause = pause;
        this.position = position;
        this.isplay = isplay;
        this.music = music;
    }
}
