/*
 * Carries an id, an int scope and a del flag, all fixed by the constructor because the class has
 * no setters.
 */
package com.braravel.my_library.model;

public class RefreshEvent {
    private int id;
    private int scope;
    private boolean del;

    public RefreshEvent(int id, int scope, boolean del) {
        this.id = id;
        this.scope = scope;
        this.del = del;
    }

    public int getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }

    public boolean isDel() {
        return del;
    }
}
