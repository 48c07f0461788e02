package com.galdeza.goldenline.ui.model;

import java.io.Serializable;

public class SocRedPacBean implements Serializable {

    /*
    红包信息 rp_info

    rp_blessing_words 红包祝福语
    rp_value 红包金额
    rp_child_num  红包内子包数量
    rp_id	红包ID
     */



    public String rp_blessing_words = "";

    public int rp_value = 0;

    public int rp_child_num = 0;

    public String rp_id = "";


    /**
     * The only constructor. The blessing words keep "" and both counts keep 0 until they are set.
     * Passing a null rp_id replaces the "" default.
     */
    public SocRedPacBean(String rp_id) {
        this.rp_id = rp_id;
    }

}
