package com.galdeza.goldenline.model;

/**
 * Answer of sendAward: code "0" sent, "5" not enough coins.
 */
public class AwardBean {

    private String code;

    public String getCode() {
        return code;
    }
}
