/*
 * Plain holder pairing an integer push type with a message string.
 */
package com.galdeza.goldenline.model.response.bean;

public class JPushBodyBean {
    // 消息类型
    public int pushType;
    // 这个是返回内容
    public String pushMessage;
}
