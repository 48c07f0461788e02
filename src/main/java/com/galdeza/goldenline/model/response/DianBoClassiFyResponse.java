/*
 * Adds a list of DianBoClassiFybean records on top of the error code and message that BaseResponse
 * handles.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.DianBoClassiFybean;

import java.util.List;

public class DianBoClassiFyResponse extends BaseResponse {

    /**
     * Stays null after the no-argument constructor until a setter or the full constructor supplies
     * a list.
     */
    private List<DianBoClassiFybean> recordList;

    public DianBoClassiFyResponse() {
    }

    /**
     * Passes error and msg up to BaseResponse and keeps the list reference as given.
     */
    public DianBoClassiFyResponse(int error, String msg, List<DianBoClassiFybean> recordList) {
        super(error, msg);
        this.recordList = recordList;
    }

    public List<DianBoClassiFybean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<DianBoClassiFybean> recordList) {
        this.recordList = recordList;
    }

    @Override
    public String toString() {
        return "DianBoClassiFyResponse{" +
            "recordList=" + recordList +
            "} " + super.toString();
    }
}
