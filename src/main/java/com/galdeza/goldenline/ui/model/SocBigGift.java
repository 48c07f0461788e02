/*
 * Carries a list of MsgBean items, stored by SocBigGiftResp as its data.
 */
package com.galdeza.goldenline.ui.model;

import java.io.Serializable;
import java.util.List;

public class SocBigGift implements Serializable {

    public List<MsgBean> itemlist;
}
