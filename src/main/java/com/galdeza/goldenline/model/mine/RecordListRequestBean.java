package com.galdeza.goldenline.model.mine;

/**
 * Request of getRecordList: the user's wallet transaction records.
 */
public class RecordListRequestBean {

    private String userId;

    public RecordListRequestBean(String userId) {
        this.userId = userId;
    }
}
