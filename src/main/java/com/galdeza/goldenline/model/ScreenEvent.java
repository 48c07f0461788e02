/*
 * Pairs a screen info bean with an area id; both fields are public and mutable.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.ui.model.ScreenInfoBean;

public class ScreenEvent {
    public ScreenInfoBean bean;
    public String areaId;

    public ScreenEvent(ScreenInfoBean bean, String areaId) {
        this.bean = bean;
        this.areaId = areaId;
    }
}
