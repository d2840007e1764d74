package com.braravel.my_library.model;

public class VideoREvent {
    private int pause;
    private boolean play;
    private int type;

    public VideoREvent(int pause, boolean play, int type) {
        this.pause = pause;
        this.play = play;
        this.type = type;
    }
}
