/*
 * Carries a pause value, a position, a playing flag and a music value, all primitives set together
 * by the only constructor. None of them is boxed, so none can be null, and every instance starts
 * with the four values it was given.
 */
package com.braravel.my_library.model;

public class StoryTogetherPauseEvent {
    private int pause;
    private int position;
    private boolean isplay;

    private int music;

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

    public StoryTogetherPauseEvent(int pause, int position, boolean isplay, int music) {
        this.pause = pause;
        this.position = position;
        this.isplay = isplay;
        this.music = music;
    }
}
