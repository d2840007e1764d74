/*
 * Immutable holder of one name, set once by the constructor.
 */
package com.braravel.my_library.model;

public class ProcessBean {
    private String name;

    public ProcessBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
