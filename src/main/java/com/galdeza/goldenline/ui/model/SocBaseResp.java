/*
 * Shared public fields inherited by the Soc*Resp classes that extend this one; it has no methods
 * or accessors.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;

public class SocBaseResp implements Serializable {

    /*
        cmd,int
        nickName,String
        user_id,String,数字
        msg,文本，如发送了999个鲜花
     */
    public int cmd;

    public String nickName;

    public String user_id;

    public String msg;

    public String sender_head;

    public int gender;
}
