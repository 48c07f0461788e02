package com.galdeza.goldenline.model.mine;

/**
 * The WeChat part (wx_app) of WalletPayCloudResponseBean. Nothing reads it yet, so it
 * carries no fields.
 */
public class Wx_appBean {
}
