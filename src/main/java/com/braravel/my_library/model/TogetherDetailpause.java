package com.braravel.my_library.model;

public class TogetherDetailpause {
    private int pause;
    private int position;
    private int type;

    public TogetherDetailpause(int pause, int position, int type) {
        this.pause = pause;
        this.position = position;
        this.type = type;
    }
}
