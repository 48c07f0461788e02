/*
 * Response whose payload is a list of collection entries; getData returns null until setData is
 * called.
 */
package com.galdeza.goldenline.model.mine;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.util.List;

/**
 * @describe 我的收藏响应体
 */

public class CollectionListResponse extends BaseResponse {

    private List<CollectionListResponseData> data;

    public List<CollectionListResponseData> getData() {
        return data;
    }

    public void setData(List<CollectionListResponseData> data) {
        this.data = data;
    }
}
