/*
 * Forwards incoming chat packets from a Smack connection to an Android Handler. Each packet with a
 * body becomes a Handler message whose what is RECEIVE and whose Bundle holds from, type and body.
 * Packets without a body are only logged.
 */
package com.galdeza.goldenline.openfire;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class ChatPacketListener implements PacketListener {
    /**
     * Receivers compare msg.what against this value to tell chat messages from other Handler
     * messages.
     */
    public static final int RECEIVE = 0x1001;
    private Handler handler;

    public ChatPacketListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void processPacket(Packet packet) {
        // The cast assumes the listener only gets Message packets; any other packet type throws
        // ClassCastException here.
        Message message = (Message) packet;
        Message.Type type = message.getType();
        String from = message.getFrom();
        if (message.getBody() != null) {
            System.out.println("message received, type:" + type.toString());
            android.os.Message msg = new android.os.Message();
            msg.what = RECEIVE;
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            bundle.putString("type", type.toString());
            bundle.putString("body", message.getBody());
            msg.setData(bundle);
            // Delivers the bundle on the Handler's thread rather than on the thread that called
            // processPacket.
            handler.sendMessage(msg);
        } else {
            Log.e("other message", String.valueOf(packet.getXmlns()));
        }
    }
}
