/*
 * Plays four short raw clips through one SoundPool, shared through get(). The constructor loads
 * all four clips from the application context. A load-complete listener sets isCom, after which
 * each play method starts its clip once; calls made before that are silently ignored. Each clip
 * keeps the sample id returned by its load call.
 */
package com.braravel.mloong.myteacherdemo.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.application.MyApplication;

public class SoundHelper {
    private static SoundHelper helper;

    private SoundPool soundPool;
    private boolean isCom = false;
    private int work;
    private int sqSoundId;
    private int spSoundId;
    private int kidWork;

    public static SoundHelper get() {
        if (helper == null) {
            helper = new SoundHelper();
        }
        return helper;
    }

    @SuppressLint("NewApi")
    public SoundHelper() {
        Context context = MyApplication.context;
        // Lollipop and later use the Builder with up to 10 simultaneous streams; older versions
        // use the constructor with 2 streams on the system stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.media.SoundPool.Builder spb = new android.media.SoundPool.Builder();
            spb.setMaxStreams(10);
            soundPool = spb.build();
        } else {
            soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Set by whichever clip finishes loading first, whatever its status value.
                isCom = true;
            }
        });
        kidWork = soundPool.load(context, R.raw.teacher_kid_work, 1);
        spSoundId = soundPool.load(context, R.raw.teacher_sp, 1);
        sqSoundId = soundPool.load(context, R.raw.teacher_sq, 1);
        work = soundPool.load(context, R.raw.teacher_work, 1);
    }
    public void palyKidWork(){
        if (isCom) {
            // Left and right volume 1, priority 10, loop 0 so the clip plays once, and rate 1.0
            // for normal speed.
            soundPool.play(kidWork, 1, 1, 10, 0, 1.0f);
        }
    }
    public void palySp(){
        if (isCom) {
            soundPool.play(spSoundId, 1, 1, 10, 0, 1.0f);
        }
    }
    public void palySq(){
        if (isCom) {
            soundPool.play(sqSoundId, 1, 1, 10, 0, 1.0f);
        }
    }
    public void palyWork(){
        if (isCom) {
            soundPool.play(work, 1, 1, 10, 0, 1.0f);
        }
    }

}
