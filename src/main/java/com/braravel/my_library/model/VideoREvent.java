/*
 * Carries two ints and a boolean, pause, isplay and music, fixed by the constructor; the class has
 * no setters.
 */
package com.braravel.my_library.model;

public class VideoREvent {
    private int pause;
    private boolean isplay;
    private int music;

    public VideoREvent(int pause, boolean isplay, int music) {
        this.pause = pause;
        this.isplay = isplay;
        this.music = music;
    }
}
