/*
 * Serializable holder for an ad count string and a list of seat strings.
 */
package com.galdeza.goldenline.model.admodel;

import java.io.Serializable;
import java.util.List;

public class AdBannerFullscreen implements Serializable {

    private String num;//广告数量
    private List<String> seats;//广告席位列表
}
