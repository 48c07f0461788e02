/*
 * Adds to BaseResponse a list of HallDetails records that starts empty, so getRecordList returns
 * an empty list rather than null until the setter replaces it.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.subscribe.HallDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 电影院详情
 */
public class HallDetailsResponse extends BaseResponse{

    private List<HallDetails> recordList=new ArrayList<>();


    public List<HallDetails> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<HallDetails> recordList) {
        this.recordList = recordList;
    }
}
