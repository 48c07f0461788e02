/*
 * Wraps a list of ScreenInfoBean records together with the status fields inherited from
 * BaseResponse, so a whole result can be read in one object.
 */
package com.galdeza.goldenline.ui.model;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 此项目代表放映厅信息
 */

public class ScreenInfoResponseBean extends BaseResponse implements Serializable {
    /**
     * Stays null unless a constructor or setRecordList supplies it, so callers must check it
     * before iterating.
     */
    private List<ScreenInfoBean> recordList;

    public ScreenInfoResponseBean() {
        super();
    }


    public ScreenInfoResponseBean(List<ScreenInfoBean> recordList) {
        super();
        this.recordList = recordList;
    }

    /**
     * Passes code and message to the BaseResponse constructor and keeps the list reference as
     * given.
     */
    public ScreenInfoResponseBean(int code, String message, List<ScreenInfoBean> recordList) {
        super(code, message);
        this.recordList = recordList;
    }

    public List<ScreenInfoBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<ScreenInfoBean> recordList) {
        this.recordList = recordList;
    }


    /**
     * Prints the list through each element's toString and then appends the base class's own text.
     */
    @Override
    public String toString() {
        return "ScreenInfoResponseBean{" +
                "recordList=" + recordList +
                "} " + super.toString();
    }
}
