// Stand-in for the video view's request handler (com.kk.taurus.playerbase.assist.OnVideoViewEventHandler),
// written from the app's callers, which subclass it and call super.onAssistHandle / super.requestRetry.
// BaseVideoView passes every event its receivers send here; the InterEvent request codes are carried
// out on the view, other codes (the app's own) are left to the subclass.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {

    public void onAssistHandle(BaseVideoView assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                requestPause(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                requestResume(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_SEEK:
                requestSeek(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_STOP:
                requestStop(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RESET:
                requestReset(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                requestRetry(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_REPLAY:
                requestReplay(assist, bundle);
                break;
            case InterEvent.CODE_REQUEST_PLAY_DATA_SOURCE:
                requestPlayDataSource(assist, bundle);
                break;
            default:
                break;
        }
    }

    public void requestPause(BaseVideoView videoView, Bundle bundle) {
        videoView.pause();
    }

    /** Resumes a paused video; one that is not in a playback state is played again from 0. */
    public void requestResume(BaseVideoView videoView, Bundle bundle) {
        if (videoView.isInPlaybackState()) {
            videoView.resume();
        } else {
            requestRetry(videoView, bundle);
        }
    }

    public void requestSeek(BaseVideoView videoView, Bundle bundle) {
        videoView.seekTo(bundle != null ? bundle.getInt(EventKey.INT_DATA) : 0);
    }

    public void requestStop(BaseVideoView videoView, Bundle bundle) {
        videoView.stop();
    }

    public void requestReset(BaseVideoView videoView, Bundle bundle) {
        videoView.stop();
    }

    /** Opens the source again and plays from bundle's INT_DATA (ms), or from 0. */
    public void requestRetry(BaseVideoView videoView, Bundle bundle) {
        videoView.rePlay(bundle != null ? bundle.getInt(EventKey.INT_DATA) : 0);
    }

    public void requestReplay(BaseVideoView videoView, Bundle bundle) {
        videoView.rePlay(0);
    }

    public void requestPlayDataSource(BaseVideoView videoView, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Object data = bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
        if (data instanceof DataSource) {
            videoView.setDataSource((DataSource) data);
            videoView.start();
        }
    }
}
