/*
 * Pairs a Bitmap with an int array named faceInfo; the constructor takes the bitmap first, and
 * both references are stored as passed, so the caller and this object share the same array and
 * bitmap.
 */
package com.braravel.my_library.model;

import android.graphics.Bitmap;

public class MessEvent {
    private int []faceInfo;
    private Bitmap msg;

    public MessEvent(Bitmap msg,int []faceInfo) {
        this.msg = msg;
        this.faceInfo=faceInfo;
    }

    public Bitmap getMsg() {
        return msg;
    }

    public void setMsg(Bitmap msg) {
        this.msg = msg;
    }

    public int[] getFaceInfo() {
        return faceInfo;
    }

    public void setFaceInfo(int[] faceInfo) {
        this.faceInfo = faceInfo;
    }
}
