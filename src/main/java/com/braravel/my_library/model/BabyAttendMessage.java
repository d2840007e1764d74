/*
 * Carries five filter strings, stratTime, endTime, id, option and post, fixed once through the
 * constructor. With private fields and only getters, none can be changed afterwards.
 */
package com.braravel.my_library.model;

/**
 * 幼儿考勤筛选条件
 */
public class BabyAttendMessage {

    private String stratTime;
    private String endTime;
    private String id;
    private String option;
    private String post;

    /**
     * Stores each argument as given, with no null or format check. All five parameters are String,
     * so swapping two arguments still compiles and silently fills the wrong fields.
     */
    public BabyAttendMessage(String stratTime, String endTime, String id, String option, String post) {
        this.stratTime = stratTime;
        this.endTime = endTime;
        this.id = id;
        this.option = option;
        this.post = post;
    }

    public String getStratTime() {
        return stratTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public String getPost() {
        return post;
    }
}
