/*
 * Event carrying one public type string, fixed at construction.
 */
package com.galdeza.goldenline.ui.model;

/**
 * 当用户信息发生更新时，更新首页状态
 */
public class RefreshHomeDataEvent {

    public String type;


    public RefreshHomeDataEvent(String type) {
        this.type = type;
    }
}
