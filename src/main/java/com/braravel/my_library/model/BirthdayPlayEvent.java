/*
 * Carries one int, isplay, set in the constructor and changeable by its setter; no range is
 * enforced.
 */
package com.braravel.my_library.model;

public class BirthdayPlayEvent {
    private int isplay;

    public int getIsplay() {
        return isplay;
    }

    public void setIsplay(int isplay) {
        this.isplay = isplay;
    }

    public BirthdayPlayEvent(int isplay) {
        this.isplay = isplay;

    }
}
