/*
 * Describes one red-packet sub-packet record as public fields; SocDataBean keeps a list of these
 * in rp_list.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;

public class SocRedPacHistory   implements Serializable {


    public int rp_child_index;
    public String rp_fromID;
    public String rp_id ;

    public int rp_value ;


    /**
     * Kept as a raw int with no named constants; callers compare the number directly.
     */
    public int rp_recv_status ;
    public String rp_toID ;
    public String rp_toID_nickName ;


    public int rp_toID_gender ;

    public String rp_toID_imgUrl ;

    public String rp_recv_time ;


}
