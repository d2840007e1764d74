/*
 * Bundles a type string, an index and the list of story records. It implements Serializable, so
 * Java serialization can write the whole object, but only if the list and its records are
 * serializable too.
 */
package com.braravel.my_library.model;

import java.io.Serializable;
import java.util.List;

public class VideoStoryBean implements Serializable {
    private String type ;
    private int  index;
    private List<PStoryListBean.DataBean.RecordsBean> data ;


    @Override
    public String toString() {
        // For example, type a with index 2 prints as VideoStoryBean{type='a', index=2, data=...},
        // where the list is rendered by its own toString.
        return "VideoStoryBean{" +
                "type='" + type + '\'' +
                ", index=" + index +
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

    public List<PStoryListBean.DataBean.RecordsBean> getData() {
        return data;
    }

    public void setData(List<PStoryListBean.DataBean.RecordsBean> data) {
        this.data = data;
    }

    public VideoStoryBean(String type, int index, List<PStoryListBean.DataBean.RecordsBean> data) {
        this.type = type;
        this.index =index;
        this.data = data;

    }
}
