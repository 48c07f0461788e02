/*
 * Serializable holder for action type, mark and owner strings with their flags, and a banner
 * string.
 */
package com.galdeza.goldenline.model.admodel;

import java.io.Serializable;

public class AdBannerItemChildItem implements Serializable {

    private String actiontype;
    private String admark;
    private String admarkflag;
    private String adowner;
    private String adownerflag;



    private String banner;
}
