package com.galdeza.goldenline.ui.model;

/**
 * 登录状态变化，刷新首页及其他相关页面相关数据
 */
public class EventRefreshHomeData {
}
