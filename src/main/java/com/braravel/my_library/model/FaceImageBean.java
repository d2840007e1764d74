/*
 * Bundles four image strings that are fixed at construction and have no setters, so a built
 * instance cannot change; any of them is null if null was passed in.
 */
package com.braravel.my_library.model;

/**
 * 活体检测的几张人脸图
 */
public class FaceImageBean {

    private String bestImage0;
    private String eye;
    private String headUp;
    private String headDown;

    public FaceImageBean(String bestImage0, String eye, String headUp, String headDown) {
        this.bestImage0 = bestImage0;
        this.eye = eye;
        this.headUp = headUp;
        this.headDown = headDown;
    }

    public String getBestImage0() {
        return bestImage0;
    }

    public String getEye() {
        return eye;
    }

    public String getHeadUp() {
        return headUp;
    }

    public String getHeadDown() {
        return headDown;
    }
}
