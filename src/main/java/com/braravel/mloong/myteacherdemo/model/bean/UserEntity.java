package com.braravel.mloong.myteacherdemo.model.bean;

import com.braravel.my_library.model.BabyAttendanceDetailsBean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One row of the indexed list: the name it is filed and sorted under, and the
 * child's attendance counts it shows.
 */
public class UserEntity implements IndexableEntity {

    private String nick;
    private String pinyin;
    private BabyAttendanceDetailsBean.DataBean.ListBean mobile;

    public UserEntity(String nick, BabyAttendanceDetailsBean.DataBean.ListBean mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }

    public BabyAttendanceDetailsBean.DataBean.ListBean getMobile() {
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
