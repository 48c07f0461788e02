package com.galdeza.goldenline.model;

/**
 * A chat message as sent in the chat room: text, time in seconds, type ("1" public,
 * "2" private) and, for private chat, the live show id.
 */
public class ChatModel {

    private String message;
    private String time;
    private String type;
    private String liveId;

    public ChatModel(String message, String time, String type) {
        this.message = message;
        this.time = time;
        this.type = type;
    }

    public ChatModel(String message, String time, String type, String liveId) {
        this(message, time, type);
        this.liveId = liveId;
    }

    public String getMessage() {
        return message;
    }
}
