package com.braravel.mloong.myteacherdemo.cover;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;

/**
 * The class moment's video controller (class moment detail, image show): the same bars, events and
 * group values as ControllerCover, on its own layout, which adds the bar R.id.a. That bar shows
 * and hides with the controller.
 */
public class ClassMomentControllerCover extends ControllerCover {

    @BindView(R.id.a)
    RelativeLayout a;

    public ClassMomentControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_class_moment_controller_cover, null);
    }

    @Override
    protected void setControllerState(boolean show) {
        super.setControllerState(show);
        if (a != null) {
            a.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
