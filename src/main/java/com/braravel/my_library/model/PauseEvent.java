/*
 * Holds two ints, pause and position, given to the constructor in that order; since both are int,
 * swapped arguments compile without error.
 */
package com.braravel.my_library.model;

public class PauseEvent {
    private int pause;
    private int position;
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

    public PauseEvent(int pause, int position) {
        this.pause = pause;
        this.position = position;
    }

}
