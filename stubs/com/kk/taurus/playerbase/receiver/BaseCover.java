// Stand-in for the video player's cover base (com.kk.taurus.playerbase.receiver.BaseCover), for the app's
// own covers (e.g. cover.ControllerCover). The view from onCreateCoverView is made in the constructor
// and laid over the video by BaseVideoView when the cover's group is set on it.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.view.View;

public abstract class BaseCover extends BaseReceiver implements ICover, View.OnAttachStateChangeListener {
    private final View mCoverView;

    public BaseCover(Context context) {
        super(context);
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(this);
    }

    protected abstract View onCreateCoverView(Context context);

    @Override
    public final View getView() {
        return mCoverView;
    }

    @Override
    public final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    protected final <T extends View> T findViewById(int id) {
        return mCoverView.findViewById(id);
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_LOW;
    }

    protected final int levelLow(int priority) {
        return COVER_LEVEL_LOW + priority;
    }

    protected final int levelMedium(int priority) {
        return COVER_LEVEL_MEDIUM + priority;
    }

    protected final int levelHigh(int priority) {
        return COVER_LEVEL_HIGH + priority;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        onCoverAttachedToWindow();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        onCoverDetachedToWindow();
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }
}
