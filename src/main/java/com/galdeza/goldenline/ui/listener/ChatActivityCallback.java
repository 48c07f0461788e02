package com.galdeza.goldenline.ui.listener;

import com.galdeza.goldenline.model.chat.XMPPMessageItem;

/**
 * Implemented by the live screens that host the chat fragments. The fragments report new public
 * and private messages and an opened private chat; a screen shows them by implementing
 * appendChatMessage and clearPrivateChat.
 */
public interface ChatActivityCallback {

    /**
     * Shows one message in the screen's own chat list (the private list when privateMessage is
     * true).
     */
    default void appendChatMessage(boolean privateMessage, XMPPMessageItem msg) {
    }

    /**
     * Empties the screen's private chat list.
     */
    default void clearPrivateChat() {
    }

    /**
     * A message arrived in the public chat.
     */
    default void onChatMessage(boolean privateMessage, XMPPMessageItem msg) {
        appendChatMessage(privateMessage, msg);
    }

    /**
     * A message arrived in the open private chat.
     */
    default void onPrivateMessage(boolean privateMessage, XMPPMessageItem msg) {
        appendChatMessage(privateMessage, msg);
    }

    /**
     * A private chat with a new user was opened, so the earlier private messages no longer apply.
     */
    default void onPrivateChatOpened() {
        clearPrivateChat();
    }
}
