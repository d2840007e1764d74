/*
 * A message object pairing an int id with a favor flag, both fixed by the constructor and exposed
 * through getters with no setters.
 */
package com.braravel.my_library.model;

/**
 * 班级圈点赞变化
 */
public class CircleEvent {

    private int id;
    private boolean favor;

    public CircleEvent(int id, boolean favor) {
        this.id = id;
        this.favor = favor;
    }

    public int getId() {
        return id;
    }

    public boolean isFavor() {
        return favor;
    }
}
