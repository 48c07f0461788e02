/*
 * Response whose payload is a list of ExchangeRecordItem entries; getData returns null until
 * setData is called.
 */
package com.galdeza.goldenline.model.mine;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.util.List;

public class RecordListResponseBean extends BaseResponse {
    private List<ExchangeRecordItem> data ;

    public List<ExchangeRecordItem> getData() {
        return data;
    }

    public void setData(List<ExchangeRecordItem> data) {
        this.data = data;
    }
}
