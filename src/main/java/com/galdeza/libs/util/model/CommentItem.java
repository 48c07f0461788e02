package com.galdeza.libs.util.model;

/**
 * One comment: its id, text, time, praise count and the commenter's nickname and avatar.
 */
public class CommentItem {
    private String id;
    private String content;
    private String created_at;
    private String praise;
    private String nick;
    private String facepath;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPraise() {
        return praise;
    }

    public String getNick() {
        return nick;
    }

    public String getFacepath() {
        return facepath;
    }
}
