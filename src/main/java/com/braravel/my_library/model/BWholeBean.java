package com.braravel.my_library.model;

/**
 * 幼儿班级下拉列表里的"全部"项
 */
public class BWholeBean extends BabyOptionBean.DataBean.OptionsBean {
}
