/*
 * Pairs a name with a checked flag. Both are set in the constructor and can be changed later
 * through setters, so setChecked can flip the flag in place.
 */
package com.braravel.my_library.model;

public class MakeNoticeClassBean {

    private String name;
    private boolean checked;

    public MakeNoticeClassBean(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
