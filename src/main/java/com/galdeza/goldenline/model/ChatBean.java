/*
 * Pairs a type string with a CNMessage payload. The no-argument constructor leaves both null until
 * the setters fill them.
 */
package com.galdeza.goldenline.model;

import com.galdeza.libs.util.chat.model.CNMessage;

import java.io.Serializable;

/**
 * 聊天data
 */
public class ChatBean implements Serializable {

    public ChatBean() {
    }

    public ChatBean(String type, CNMessage data) {
        this.type = type;
        this.data = data;
    }
    /**
     * This field is public as well as exposed through getType and setType, so it can change
     * without going through the setter.
     */
    public String  type;
    private CNMessage data;

    public String  getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CNMessage getData() {
        return data;
    }

    public void setData(CNMessage data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ChatBean{" +
                "type=" + type +
                ", data=" + data +
                '}';
    }
}
