/*
 * Adds a list of rows of any type T to BaseResponse's status. The empty constructor is for filling
 * it afterwards; the three-argument one builds the whole answer at once.
 */
package com.galdeza.goldenline.model.response;

import java.util.List;

/**
 * A response whose payload is a list named recordList.
 */
public class ListResponse<T> extends BaseResponse {

    private List<T> recordList;

    public ListResponse() {
    }

    public ListResponse(int code, String errMsg, List<T> recordList) {
        super(code, errMsg);
        this.recordList = recordList;
    }

    public List<T> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<T> recordList) {
        this.recordList = recordList;
    }

    /**
     * Prints the list first, using each row's own toString, then appends the BaseResponse part.
     */
    @Override
    public String toString() {
        return "ListResponse{" +
                "recordList=" + recordList +
                "} " + super.toString();
    }
}
