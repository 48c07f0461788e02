/*
 * Sets ListResponse's element type to VideoDemandBean. The getRecordList and setRecordList
 * overrides only delegate, so the list itself is stored in ListResponse.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

import java.util.List;

public class DianBoListResponse extends ListResponse<VideoDemandBean> {

    public DianBoListResponse(int error, String msg, List<VideoDemandBean> recordList) {
        super(error, msg, recordList);
    }

    public DianBoListResponse() {
    }

    /**
     * This class has no fields of its own, so the braces stay empty and the parent's text follows.
     */
    @Override
    public String toString() {
        return "DianBoListResponse{" +
            "} " + super.toString();
    }

    @Override
    public List<VideoDemandBean> getRecordList() {
        return super.getRecordList();
    }

    @Override
    public void setRecordList(List<VideoDemandBean> recordList) {
        super.setRecordList(recordList);
    }
}
