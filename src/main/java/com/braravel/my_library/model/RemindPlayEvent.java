/*
 * Carries a reminder play request: a playing flag, a URL, a boxed position and the list of
 * reminder records being played. The only constructor takes all four.
 */
package com.braravel.my_library.model;

import java.util.List;

public class RemindPlayEvent {
    private boolean isplays;
    private String playurl;
    private Integer position;

    /**
     * Stored by reference from the constructor or setter, so changes the caller makes to the list
     * later are visible here, and it is null if null was passed.
     */
    private List<ReminderListBean.DataBean.RecordsBean> datas;

    public boolean isIsplays() {
        return isplays;
    }

    public void setIsplays(boolean isplay) {
        this.isplays = isplay;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public Integer getPosition() {
        return position;
    }

    public List<ReminderListBean.DataBean.RecordsBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ReminderListBean.DataBean.RecordsBean> datas) {
        this.datas = datas;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }



    public RemindPlayEvent(boolean isplay, String playurl, Integer position, List<ReminderListBean.DataBean.RecordsBean> data) {
        this.isplays = isplay;
        this.playurl = playurl;
        this.position = position;
        this.datas = data;
    }
}
