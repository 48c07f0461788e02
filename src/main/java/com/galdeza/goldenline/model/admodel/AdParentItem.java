package com.galdeza.goldenline.model.admodel;

import java.io.Serializable;
import java.util.List;

/**
 * 广告席位: one ad seat of an ad answer and the ads placed on it.
 */
public class AdParentItem implements Serializable {

    private List<AdParentItemChild> ads;

    public List<AdParentItemChild> getAds() {
        return ads;
    }
}
