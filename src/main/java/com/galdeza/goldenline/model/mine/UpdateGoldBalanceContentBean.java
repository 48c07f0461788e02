package com.galdeza.goldenline.model.mine;

/**
 * The coin balance in the answer of updateGoldBalance.
 */
public class UpdateGoldBalanceContentBean {

    private String gold;

    public String getGold() {
        return gold;
    }
}
