// Stand-in for the WlMusic player's time-info callback (com.ywl5320.listener), written from the app's callers.
package com.ywl5320.listener;

import com.ywl5320.bean.TimeBean;

public interface OnInfoListener {
    void onInfo(TimeBean timeBean);
}
