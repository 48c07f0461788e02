/*
 * Lists the VIP packages on offer as VipPageItem entries, the same type VipDetail uses for a
 * subscribed package.
 */
package com.galdeza.goldenline.model;

import java.util.List;

/**
 * VIP订阅界面
 */
public class VipPage extends ErrorMessage {
    private List<VipPageItem> result;

    public List<VipPageItem> getResult() {
        return result;
    }

    public void setResult(List<VipPageItem> result) {
        this.result = result;
    }
}
