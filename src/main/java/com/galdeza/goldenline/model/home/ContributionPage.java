/*
 * Adds one RecordList object to the BaseResponse fields, stored and returned by reference.
 */
package com.galdeza.goldenline.model.home;

import com.galdeza.goldenline.model.response.BaseResponse;

/**
 * 投稿新闻以及投稿列表的公共页面
 */

public class ContributionPage extends BaseResponse {
    private RecordList recordList;

    public RecordList getRecordList() {
        return recordList;
    }

    public void setRecordList(RecordList recordList) {
        this.recordList = recordList;
    }
}
