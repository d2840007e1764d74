/*
 * Bundles the data for one playback change: a play flag, a URL, a list position and the list of
 * story records it refers to, all given together to the constructor and each replaceable by its
 * setter.
 */
package com.braravel.my_library.model;

import java.util.List;

public class PPlayEvent {
    private boolean isplays;
    private String playurl;
    /**
     * Boxed Integer, so it may be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer position;
    /**
     * Stored as the caller's own list reference, not a copy, so later changes to that list show
     * through getDatas.
     */
    private List<PStoryListBean.DataBean.RecordsBean> datas;

    public PPlayEvent(boolean isplays, String playurl, Integer position, List<PStoryListBean.DataBean.RecordsBean> datas) {
        this.isplays = isplays;
        this.playurl = playurl;
        this.position = position;
        this.datas = datas;
    }

    public boolean isIsplays() {
        return isplays;
    }

    public void setIsplays(boolean isplays) {
        this.isplays = isplays;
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

    public List<PStoryListBean.DataBean.RecordsBean> getDatas() {
        return datas;
    }

    public void setDatas(List<PStoryListBean.DataBean.RecordsBean> datas) {
        this.datas = datas;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

}
