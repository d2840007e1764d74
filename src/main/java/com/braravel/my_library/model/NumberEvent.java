/*
 * Carries one int, number; setNumber takes a parameter named message but simply replaces number.
 */
package com.braravel.my_library.model;

public class NumberEvent {
    private int number;

    public NumberEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int message) {
        number = message;
    }
}
