package com.braravel.my_library.model;

/**
 * An immutable row of type, title and time strings plus an int id, all set once by the
 * constructor; there are no setters, so a change needs a new instance.
 */
public class GardenDynaimc {

    private String type;
    private String title;
    private String time;
    private int id;

    public GardenDynaimc(String type, String title, String time, int id) {
        this.type = type;
        this.title = title;
        this.time = time;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getId() {
        return id;
    }
}
