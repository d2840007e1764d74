package com.braravel.my_library.model;

public class RemindPauseEvent {
    private int pause;
    private int position;
    private int type;

    public RemindPauseEvent(int pause, int position, int type) {
        this.pause = pause;
        this.position = position;
        this.type = type;
    }
}
