/*
 * Carries one String id, set by the constructor and readable through getId.
 */
package com.braravel.my_library.model;

public class UpLoadFileEvent {
    private String id;

    public UpLoadFileEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
