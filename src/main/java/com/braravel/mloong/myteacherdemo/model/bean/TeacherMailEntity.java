package com.braravel.mloong.myteacherdemo.model.bean;

import com.braravel.my_library.model.TeacherMailBean;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One row of the indexed list: the name it is filed and sorted under, and the
 * teacher's contact details it shows.
 */
public class TeacherMailEntity implements IndexableEntity {

    private String nick;
    private String pinyin;
    private TeacherMailBean.DataBean.ResultBean mobile;

    public TeacherMailEntity(String nick, TeacherMailBean.DataBean.ResultBean mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }

    public TeacherMailBean.DataBean.ResultBean getMobile() {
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
