/*
 * Describes one entry with a title, two ints img and layout, an Activity and a functionID, all
 * supplied at construction and exposed only through getters, so an instance cannot be changed
 * after it is built.
 */
package com.braravel.my_library.model;

import android.app.Activity;

/**
 * 首页功能入口
 */
public class CircleItemBean {

    private String title;
    private int img;
    private int layout;
    /**
     * The Activity instance is held by a strong reference for as long as this object is reachable.
     */
    private Activity activity;
    private int functionID;

    public CircleItemBean(String title, int img, int layout, Activity activity, int functionID) {
        this.title = title;
        this.img = img;
        this.layout = layout;
        this.activity = activity;
        this.functionID = functionID;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public int getLayout() {
        return layout;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getFunctionID() {
        return functionID;
    }
}
