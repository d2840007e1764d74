// Stand-in for the video player's receiver base (com.kk.taurus.playerbase.receiver.BaseReceiver), for the
// app's own covers. Subclasses override the event methods they need and use the request* helpers,
// which go to the BaseVideoView's OnVideoViewEventHandler.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;

public abstract class BaseReceiver implements IReceiver {
    private final Context mContext;
    private IReceiverGroup mGroup;
    private OnReceiverEventListener mEventListener;
    private StateGetter mStateGetter;
    private String mKey;

    public BaseReceiver(Context context) {
        this.mContext = context;
    }

    protected final Context getContext() {
        return mContext;
    }

    @Override
    public final void bindGroup(IReceiverGroup group) {
        this.mGroup = group;
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener listener) {
        this.mEventListener = listener;
    }

    @Override
    public final void bindStateGetter(StateGetter stateGetter) {
        this.mStateGetter = stateGetter;
    }

    /** The values shared in the group; an empty one before the receiver is in a group. */
    protected final GroupValue getGroupValue() {
        if (mGroup == null) {
            mGroup = new ReceiverGroup();
        }
        return mGroup.getGroupValue();
    }

    /** The player's state, or null while the group is not on a BaseVideoView. */
    protected final PlayerStateGetter getPlayerStateGetter() {
        return mStateGetter != null ? mStateGetter.getPlayerStateGetter() : null;
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    /** Sends an event to the video view's OnVideoViewEventHandler and to the other receivers. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mEventListener != null) {
            mEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESUME, bundle);
    }

    /** bundle: EventKey.INT_DATA = position in ms. */
    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_SEEK, bundle);
    }

    protected final void requestStop(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_STOP, bundle);
    }

    protected final void requestReset(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RESET, bundle);
    }

    /** bundle: EventKey.INT_DATA = position in ms to play again from. */
    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_RETRY, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(InterEvent.CODE_REQUEST_REPLAY, bundle);
    }

    protected final void requestPlayDataSource(DataSource dataSource) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        notifyReceiverEvent(InterEvent.CODE_REQUEST_PLAY_DATA_SOURCE, bundle);
    }

    @Override
    public final void setKey(String key) {
        this.mKey = key;
    }

    @Override
    public final String getKey() {
        return mKey;
    }
}
