/*
 * Sets ListResponse's element type to TheatreAreaInfobean. The constructors, getter, setter and
 * toString all defer to the parent, which holds the list.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.TheatreAreaInfobean;

import java.util.List;

public class TheatreAreaResponse extends ListResponse<TheatreAreaInfobean> {
    public TheatreAreaResponse() {

    }

    public TheatreAreaResponse(int error, String msg, List<TheatreAreaInfobean> recordList) {
        super(error, msg, recordList);
    }

    @Override
    public List<TheatreAreaInfobean> getRecordList() {
        return super.getRecordList();
    }

    @Override
    public void setRecordList(List<TheatreAreaInfobean> recordList) {
        super.setRecordList(recordList);
    }

    /**
     * The braces are empty because this class adds no fields of its own.
     */
    @Override
    public String toString() {
        return "TheatreAreaResponse{" +
            "} " + super.toString();
    }
}
