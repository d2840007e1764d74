/*
 * Wraps one string, and the field shares the class's name, so assignments refer to it without
 * this.
 */
package com.braravel.my_library.model;

public class RemindPause {
    private String RemindPause;

    public String getRemindPause() {
        return RemindPause;
    }

    public void setRemindPause(String remindPause) {
        RemindPause = remindPause;
    }

    public RemindPause(String remindPause) {
        RemindPause = remindPause;
    }
}
