/*
 * Carries a list of RoommateBean entries inside an inner Data wrapper, in addition to the
 * SocBaseResp fields.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;
import java.util.List;

public class SocRoomViewerResp extends SocBaseResp {

    public Data data;

    public class Data implements Serializable {
        public List<RoommateBean> roommate;
    }
}
