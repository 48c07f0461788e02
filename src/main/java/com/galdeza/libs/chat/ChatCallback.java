/*
 * Receives chat messages with their timestamp, and state changes as a ChatState code plus its
 * message text.
 */
package com.galdeza.libs.chat;

import java.util.Date;

public interface ChatCallback {

    void onChatMessage(String message, Date time);

    void onChatState(int state, String address);
}
