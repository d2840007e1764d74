// Stand-in for the video player's receiver collection (com.kk.taurus.playerbase.receiver.ReceiverGroup),
// written from the app's callers (getGroupValue, clearReceivers) and for its own ReceiverGroupManager,
// which fills one with covers. A BaseVideoView given the group shows its covers and sends them events.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup implements IReceiverGroup {
    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();
    private final List<OnReceiverGroupChangeListener> changeListeners = new ArrayList<>();
    private final GroupValue groupValue;

    public ReceiverGroup() {
        this(null);
    }

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue != null ? groupValue : new GroupValue();
    }

    @Override
    public void addReceiver(String key, IReceiver receiver) {
        if (receivers.containsKey(key)) {
            removeReceiver(key);
        }
        receiver.setKey(key);
        receiver.bindGroup(this);
        receivers.put(key, receiver);
        receiver.onReceiverBind();
        for (OnReceiverGroupChangeListener l : new ArrayList<>(changeListeners)) {
            l.onReceiverAdd(key, receiver);
        }
    }

    @Override
    public void removeReceiver(String key) {
        IReceiver receiver = receivers.remove(key);
        if (receiver == null) {
            return;
        }
        for (OnReceiverGroupChangeListener l : new ArrayList<>(changeListeners)) {
            l.onReceiverRemove(key, receiver);
        }
        receiver.onReceiverUnBind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IReceiver> T getReceiver(String key) {
        return (T) receivers.get(key);
    }

    @Override
    public void forEach(OnLoopListener listener) {
        for (IReceiver receiver : new ArrayList<>(receivers.values())) {
            listener.onEach(receiver);
        }
    }

    @Override
    public void clearReceivers() {
        for (String key : new ArrayList<>(receivers.keySet())) {
            removeReceiver(key);
        }
    }

    @Override
    public GroupValue getGroupValue() {
        return groupValue;
    }

    @Override
    public void addOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        if (listener != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    @Override
    public void removeOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        changeListeners.remove(listener);
    }
}
