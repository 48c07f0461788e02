package com.galdeza.goldenline.util;

import com.galdeza.goldenline.model.chat.XMPPMessageItem;

/**
 * Receives what the user composes with ChatHelper and GiftHelper: a ChatModel JSON text (type "2"
 * for a chat line, "3" for a gift) to be sent to the chat.
 * <p>
 * The screens name this one callback differently: DetailChatFragment overrides sendMessage,
 * LiveShowActivity sendChatMessage and LiveShowVipActivity onSendMessage. The helpers call
 * sendMessage; each default hands the text on to the next name, so the one a screen overrides is
 * reached.
 */
public interface ChatListener {

    default void sendMessage(String message) {
        sendChatMessage(message);
    }

    default void sendChatMessage(String message) {
        onSendMessage(message);
    }

    default void onSendMessage(String message) {
    }

    /** The chat is ready to send. */
    default void onChatReady() {
    }

    /** Whether a message went out. */
    default void onSendResult(boolean success, XMPPMessageItem item) {
    }
}
