package com.galdeza.goldenline.openfire;

/**
 * A message of a chat room as the player shows it: who sent it and its text.
 */
public class MessageInfo {
    private final String from;
    private final String msg;

    public MessageInfo(String from, String msg) {
        this.from = from;
        this.msg = msg;
    }

    public String getFrom() {
        return from;
    }

    public String getMsg() {
        return msg;
    }
}
