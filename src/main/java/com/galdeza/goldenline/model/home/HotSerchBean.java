/*
 * Holds the hot search words as a list of rows, each with one recommend string, beside
 * BaseResponse's status.
 */
package com.galdeza.goldenline.model.home;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.util.List;

/**
 * Answer of getHotSearch: the hot search words.
 */
public class HotSerchBean extends BaseResponse {

    /**
     * Left null if never set; no default list is created.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String recommend;

        public String getRecommend() {
            return recommend;
        }
    }
}
