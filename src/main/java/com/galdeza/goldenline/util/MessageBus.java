package com.galdeza.goldenline.util;

import com.galdeza.goldenline.ui.model.MsgBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands room messages composed in the UI (e.g. a sent gift, cmd 1005) to whoever carries them:
 * SocketManager while it is in a room, GiftHelper while its gift dialog is open.
 */
public class MessageBus {

    public interface Receiver {
        void onMessage(int cmd, MsgBean msg);
    }

    private static final MessageBus instance = new MessageBus();

    private final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    public static MessageBus getInstance() {
        return instance;
    }

    public void register(Receiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregister(Receiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * Delivers to every registered receiver on the calling thread.
     */
    public void post(int cmd, MsgBean msg) {
        for (Receiver receiver : receivers) {
            receiver.onMessage(cmd, msg);
        }
    }
}
