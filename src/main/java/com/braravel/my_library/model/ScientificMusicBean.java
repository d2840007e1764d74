/*
 * Describes one music group entry for display: a type, a total time, a cover URL, a count, the
 * list of group records and a content id. The single constructor requires all of them, and setters
 * can change them later.
 */
package com.braravel.my_library.model;

import java.util.List;

public class ScientificMusicBean {
    private String musictype ;
    private String totalTime ;
    private String coverUrl ;
    /**
     * Kept as a String rather than a number, so any arithmetic on the count needs parsing first
     * and must handle null or non-numeric text.
     */
    private String  numbers ;
    /**
     * Holds the caller's list by reference without a copy, so later edits to that list show here.
     */
    private List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> groupslist ;

    public ScientificMusicBean(String musictype, String totalTime, String coverUrl, String numbers, List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> groupslist,int contentId) {
        this.musictype = musictype;
        this.totalTime = totalTime;
        this.coverUrl = coverUrl;
        this.numbers = numbers;
        this.groupslist = groupslist;
        this.contentId =contentId ;
    }

    /**
     * Declared after the constructor but still assigned by it, because field order inside a class
     * does not limit access from constructors.
     */
    private int contentId ;

    public String getMusictype() {
        return musictype;
    }

    public void setMusictype(String musictype) {
        this.musictype = musictype;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> getGroupslist() {
        return groupslist;
    }

    public void setGroupslist(List<ChildStoryGoupFileBean.DataBean.ResultBean.GroupsBean> groupslist) {
        this.groupslist = groupslist;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }
}
