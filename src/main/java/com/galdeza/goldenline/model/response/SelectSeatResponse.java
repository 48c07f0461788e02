/*
 * Adds to BaseResponse a list of SeatUserBean records that starts as an empty ArrayList, so the
 * getter returns an empty list rather than null until the setter replaces it.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.ui.widget.selectionview.data.SeatUserBean;

import java.util.ArrayList;
import java.util.List;

public class SelectSeatResponse extends BaseResponse{

    private List<SeatUserBean> recordList=new ArrayList<>();

    public List<SeatUserBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<SeatUserBean> recordList) {
        this.recordList = recordList;
    }
}
