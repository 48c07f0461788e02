package com.galdeza.goldenline.model.mine;

/**
 * Request of updateGoldBalance: whose coin balance to read.
 */
public class UpdateGoldRequestBean {

    private String userId;

    public UpdateGoldRequestBean(String userId) {
        this.userId = userId;
    }
}
