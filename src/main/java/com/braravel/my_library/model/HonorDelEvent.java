/*
 * An immutable carrier of a single position string, set once through the constructor.
 */
package com.braravel.my_library.model;

public class HonorDelEvent {

    private String position;

    public HonorDelEvent(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
