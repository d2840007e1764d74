package com.braravel.my_library.model;

/**
 * 生日提醒查询结果
 */
public class FindBirthBean {
}
