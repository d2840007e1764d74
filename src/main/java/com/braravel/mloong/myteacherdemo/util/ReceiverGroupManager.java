package com.braravel.mloong.myteacherdemo.util;

import android.content.Context;

import com.braravel.mloong.myteacherdemo.cover.ClassMomentControllerCover;
import com.braravel.mloong.myteacherdemo.cover.ControllerCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/**
 * Builds the receiver groups the video views use: each call gives a new group holding one
 * controller cover made for the given context. The manager keeps the group it built last until
 * clear().
 */
public class ReceiverGroupManager {

    /**
     * Key of the controller cover in a group.
     */
    public static final String KEY_CONTROLLER_COVER = "controller_cover";

    private static ReceiverGroupManager i;

    private ReceiverGroup mReceiverGroup;

    private ReceiverGroupManager() {
    }

    public static ReceiverGroupManager get() {
        if (null == i) {
            synchronized (ReceiverGroupManager.class) {
                if (null == i) {
                    i = new ReceiverGroupManager();
                }
            }
        }
        return i;
    }

    /**
     * Group with the video controller cover (title bar, play state, seek bar, full screen).
     */
    public ReceiverGroup getReceiverGroup(Context context) {
        ReceiverGroup receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver(KEY_CONTROLLER_COVER, new ControllerCover(context));
        mReceiverGroup = receiverGroup;
        return receiverGroup;
    }

    /**
     * Group with the class moment's controller cover.
     */
    public ReceiverGroup getReceiverGroup1(Context context) {
        ReceiverGroup receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver(KEY_CONTROLLER_COVER, new ClassMomentControllerCover(context));
        mReceiverGroup = receiverGroup;
        return receiverGroup;
    }

    /**
     * Drops the group built last.
     */
    public void clear() {
        mReceiverGroup = null;
    }
}
