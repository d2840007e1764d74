package com.braravel.mloong.myteacherdemo.model.bean;

import com.braravel.my_library.model.ParentMailBean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One row of the indexed list: the name it is filed and sorted under, and the
 * student with parents it shows.
 */
public class ParentMailEntity implements IndexableEntity {

    private String nick;
    private String pinyin;
    private ParentMailBean.DataBean.ResultBean mobile;

    public ParentMailEntity(String nick, ParentMailBean.DataBean.ResultBean mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }

    public ParentMailBean.DataBean.ResultBean getMobile() {
        return mobile;
    }

    @Override
    public String getFieldIndexBy() {
        return nick;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.nick = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
