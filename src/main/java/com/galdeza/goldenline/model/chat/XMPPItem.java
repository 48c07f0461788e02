package com.galdeza.goldenline.model.chat;

/**
 * A chat-room message body (JSON); only its type is read first ("1", "2", "3" are shown).
 */
public class XMPPItem {

    private String type;

    public String getType() {
        return type;
    }
}
