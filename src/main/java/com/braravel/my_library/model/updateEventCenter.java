/*
 * Holds an update int and a photo flag, both set by the constructor.
 */
package com.braravel.my_library.model;

public class updateEventCenter {
    private int update;
    private boolean isphoto;

    public updateEventCenter(int update, boolean isphoto) {
        this.update = update;
        this.isphoto = isphoto;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public boolean isIsphoto() {
        return isphoto;
    }

    public void setIsphoto(boolean isphoto) {
        this.isphoto = isphoto;
    }

    @Override
    public String toString() {
        // For example, update 1 with isphoto true yields updateEventCenter{update=1,
        // isphoto=true}.
        return "updateEventCenter{" +
                "update=" + update +
                ", isphoto=" + isphoto +
                '}';
    }
}
