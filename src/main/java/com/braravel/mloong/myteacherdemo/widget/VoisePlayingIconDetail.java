package com.braravel.mloong.myteacherdemo.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * "Now playing" indicator of the file rows in the detail screens' play lists; bars in the
 * highlight colour of the playing row.
 */
public class VoisePlayingIconDetail extends VoisePlayingIcon {

    public VoisePlayingIconDetail(Context context) {
        super(context);
    }

    public VoisePlayingIconDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int barColor() {
        return Color.parseColor("#3ECFF5");
    }
}
