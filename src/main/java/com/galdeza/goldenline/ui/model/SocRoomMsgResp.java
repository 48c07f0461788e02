/*
 * Adds a single MsgBean payload to the SocBaseResp fields; toString prints only that payload.
 */
package com.galdeza.goldenline.ui.model;

public class SocRoomMsgResp extends SocBaseResp {
    public MsgBean data;

    @Override
    public String toString() {
        return "SocRoomMsgResp{" +
                "data=" + data +
                '}';
    }
}
