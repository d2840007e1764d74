/*
 * Bundles the details of one music item: type, total time, cover URL and numbers as Strings, a
 * list of group entries from HabitTrainingDetailBean, and an int contentId. Everything is supplied
 * through one constructor, whose last argument is contentId, and can be replaced by setters
 * afterwards.
 */
package com.braravel.my_library.model;

import java.util.List;

public class HabitTrainingMusicBean {
    private String musictype;
    /**
     * Time and count are both stored as text, so any arithmetic on them needs parsing first.
     */
    private String totalTime;
    private String coverUrl;
    private String numbers;
    /**
     * The constructor and the setter store the list reference as given, not a copy, so later
     * changes the caller makes to that list show through getGroupslist.
     */
    private List<HabitTrainingDetailBean.DataBean.GroupsBean> groupslist;

    public HabitTrainingMusicBean(String musictype, String totalTime, String coverUrl, String numbers, List<HabitTrainingDetailBean.DataBean.GroupsBean> groupslist, int contentId) {
        this.musictype = musictype;
        this.totalTime = totalTime;
        this.coverUrl = coverUrl;
        this.numbers = numbers;
        this.groupslist = groupslist;
        this.contentId = contentId;
    }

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

    public List<HabitTrainingDetailBean.DataBean.GroupsBean> getGroupslist() {
        return groupslist;
    }

    public void setGroupslist(List<HabitTrainingDetailBean.DataBean.GroupsBean> groupslist) {
        this.groupslist = groupslist;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    /**
     * Declared after the methods but with no initializer, so its position does not affect the
     * value the constructor assigns.
     */
    private int contentId;
}
