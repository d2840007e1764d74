// Stand-in for a video decoder choice (com.kk.taurus.playerbase.entity.DecoderPlan), written from the
// app's caller (MyApplication). The stand-in BaseVideoView always decodes with android.media.MediaPlayer;
// the plan is only recorded.
package com.kk.taurus.playerbase.entity;

public class DecoderPlan {
    private final int idNumber;
    private final String classPath;
    private final String desc;

    public DecoderPlan(int idNumber, String classPath, String desc) {
        this.idNumber = idNumber;
        this.classPath = classPath;
        this.desc = desc;
    }

    public int getIdNumber() {
        return idNumber;
    }

    public String getClassPath() {
        return classPath;
    }

    public String getDesc() {
        return desc;
    }
}
