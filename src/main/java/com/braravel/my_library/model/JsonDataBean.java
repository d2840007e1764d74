/*
 * A flat holder of seven values for one item: three display strings, a comment and three int
 * codes. Strings read null and ints read 0 until their setters run, so a missing contentId cannot
 * be told apart from an id of 0.
 */
package com.braravel.my_library.model;

public class JsonDataBean {

    private String thumbnail;
    private String userAvatar;
    private String userName;
    private String comment;
    /**
     * type and fileType are int codes with no range checks, so any int is kept as given.
     */
    private int type;
    private int contentId;
    private int fileType;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
