/*
 * Adds a SocBigGift payload to the common fields inherited from SocBaseResp.
 */
package com.galdeza.goldenline.ui.model;

public class SocBigGiftResp extends SocBaseResp {

    public SocBigGift data;
}
