/*
 * Page extending ErrorMessage that carries a list of GaldezaVideoAd in field shop, exposed as
 * getRelated and setRelated.
 */
package com.galdeza.goldenline.client.ad;

import com.galdeza.goldenline.model.ErrorMessage;

import java.util.List;

/**
 * 展示视频广告相关实体
 *
 */
public class ShowVideoAdPage extends ErrorMessage {
    private static final long serialVersionUID = 1L;

    /**
     * 广告列表
     */
    List<GaldezaVideoAd> shop;

    public List<GaldezaVideoAd> getRelated() {
        return shop;
    }

    public void setRelated(List<GaldezaVideoAd> shop) {
        this.shop = shop;
    }

}
