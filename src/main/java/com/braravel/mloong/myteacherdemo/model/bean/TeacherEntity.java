package com.braravel.mloong.myteacherdemo.model.bean;

import com.braravel.my_library.model.TeacherAttendanceDetailsBean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One row of the indexed list: the name it is filed and sorted under, and the
 * teacher's attendance counts it shows.
 */
public class TeacherEntity implements IndexableEntity {

    private String nick;
    private String pinyin;
    private TeacherAttendanceDetailsBean.DataBean.ListBean mobile;

    public TeacherEntity(String nick, TeacherAttendanceDetailsBean.DataBean.ListBean mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }

    public TeacherAttendanceDetailsBean.DataBean.ListBean getMobile() {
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
