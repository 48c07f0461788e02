/*
 * Carries a batch of SocMsg entries inside an inner AllMsg wrapper, in addition to the fields
 * inherited from SocBaseResp.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;
import java.util.List;

public class SocRoomMultiMsgResp extends SocBaseResp {
    public AllMsg data;

    @Override
    public String toString() {
        return "SocRoomMsgResp{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing SocRoomMultiMsgResp.
     */
    public class AllMsg implements Serializable {
        public List<SocMsg> allsms;
    }
}
