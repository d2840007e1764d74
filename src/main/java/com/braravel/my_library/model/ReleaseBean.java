/*
 * Mutable holder for a title, docket text, a boolean top flag and a time kept as a String rather
 * than a number; each field is null or false until its setter runs.
 */
package com.braravel.my_library.model;

public class ReleaseBean {

    private String title;
    private String docket;
    private boolean top;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocket() {
        return docket;
    }

    public void setDocket(String docket) {
        this.docket = docket;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
