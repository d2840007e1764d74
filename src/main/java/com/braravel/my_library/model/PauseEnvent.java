/*
 * Packs three int values given at construction; none has a setter, so an instance never changes.
 */
package com.braravel.my_library.model;

public class PauseEnvent {
    private int pause;
    private int position;
    private int music;

    public PauseEnvent(int pause, int position, int music) {
        this.pause = pause;
        this.position = position;
        this.music = music;
    }
}
