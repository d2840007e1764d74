/*
 * Bundles a type string, an index and the list of reminder records into one object built by its
 * only constructor.
 */
package com.braravel.my_library.model;

import java.util.List;

public class VideoReminderBean {
    private String type ;
    private int  index;
    /**
     * Stored as given without a copy, so it is null if null was passed and reflects later edits to
     * the caller's list.
     */
    private List<ReminderListBean.DataBean.RecordsBean> data ;


    @Override
    public String toString() {
        // The index is printed inside quotes even though it is an int. For example, type a with
        // index 2 gives VideoReminderBean{type='a', index='2', data=...}, where data is rendered
        // by the list's own toString.
        return "VideoReminderBean{" +
                "type='" + type + '\'' +
                ", index='" + index + '\'' +
                ", data=" + data +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<ReminderListBean.DataBean.RecordsBean> getData() {
        return data;
    }

    public void setData(List<ReminderListBean.DataBean.RecordsBean> data) {
        this.data = data;
    }

    public VideoReminderBean( String type, int index,List<ReminderListBean.DataBean.RecordsBean> data) {
        this.type = type;
        this.index =index;
        this.data = data;

    }
}
