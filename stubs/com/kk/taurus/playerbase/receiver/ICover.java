// Stand-in for a video player cover (com.kk.taurus.playerbase.receiver.ICover): a receiver with a view
// laid over the video. Covers are stacked by level, higher on top.
package com.kk.taurus.playerbase.receiver;

import android.view.View;

public interface ICover {
    int COVER_LEVEL_LOW = 0;
    int COVER_LEVEL_MEDIUM = 1 << 5;
    int COVER_LEVEL_HIGH = 1 << 6;

    View getView();

    int getCoverLevel();

    void setCoverVisibility(int visibility);
}
