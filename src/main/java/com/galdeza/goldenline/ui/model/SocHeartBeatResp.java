/*
 * Holds a heartbeat reply in three public fields with no methods; unlike most responses here, it
 * does not extend SocBaseResp.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;

public class SocHeartBeatResp implements Serializable {

    /*
        beat('heartbeat')
        forced_offline  是否被踢下线
        msg 需要弹出的内容
     */
    public int beat;

    public int forced_offline;


    public String msg;
}
