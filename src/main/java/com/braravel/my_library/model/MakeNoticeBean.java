/*
 * Flat holder of a notice's fields, namely id, title, content, notifyImages, the ints scop, top
 * and labelId, and a receiveObjects list. Setters build it up and getters read it back, without
 * validation.
 */
package com.braravel.my_library.model;

import java.util.List;

public class MakeNoticeBean {

    private int id;
    private String title;
    private String content;
    /**
     * notifyImages is one String rather than a list; any packing of several values into it is left
     * to the caller.
     */
    private String notifyImages;
    /**
     * scop, top and labelId are primitive ints and read 0 when unset.
     */
    private int scop;
    private int top;
    private int labelId;
    /**
     * receiveObjects is stored by reference, so later changes to the passed list are visible here;
     * it is null until set.
     */
    private List<String> receiveObjects;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNotifyImages() {
        return notifyImages;
    }

    public void setNotifyImages(String notifyImages) {
        this.notifyImages = notifyImages;
    }

    public int getScop() {
        return scop;
    }

    public void setScop(int scop) {
        this.scop = scop;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public List<String> getReceiveObjects() {
        return receiveObjects;
    }

    public void setReceiveObjects(List<String> receiveObjects) {
        this.receiveObjects = receiveObjects;
    }
}
