/*
 * Wraps one int, Choose, set in the constructor and replaceable through setChoose.
 */
package com.braravel.my_library.model;

public class ChooseEvent {
    private int Choose;

    public ChooseEvent(int Choose) {
        this.Choose = Choose;
    }

    public int getChoose() {
        return Choose;
    }

    public void setChoose(int choose) {
        Choose = choose;
    }
}
