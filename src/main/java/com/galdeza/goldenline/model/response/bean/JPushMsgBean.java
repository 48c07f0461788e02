/*
 * Serializable holder for a single message-body string, with no behaviour.
 */
package com.galdeza.goldenline.model.response.bean;

import java.io.Serializable;

public class JPushMsgBean implements Serializable {
    // 消息体内容
    public String msgbody;
}
