package com.galdeza.goldenline.ui.model;

/**
 * A message of the live-room socket (chat 1004/1006, gift 1005, users 1001/1002, system 2001).
 */
public class SocMsg extends SocBaseResp {

    public SocDataBean data;
}
