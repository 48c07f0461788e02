/*
 * Response carrying a list of BannerBean records on top of the BaseResponse code and data.
 * Constructors taking code and data pass them to the parent; the list-only one leaves them at
 * whatever BaseResponse's no-argument constructor sets.
 */
package com.galdeza.goldenline.model.home;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.util.List;

public class BannerResponseBean extends BaseResponse {

    private List<BannerBean> recordList;

    public BannerResponseBean() {
    }

    public BannerResponseBean(int responseCode, String responseData) {
        super(responseCode, responseData);
    }

    public BannerResponseBean(List<BannerBean> recordList) {
        this.recordList = recordList;
    }

    public BannerResponseBean(int responseCode, String responseData, List<BannerBean> recordList) {
        super(responseCode, responseData);
        this.recordList = recordList;
    }

    public List<BannerBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<BannerBean> recordList) {
        this.recordList = recordList;
    }

    @Override
    public String toString() {
        // Appends the parent's text so code and data show after the records.
        return "BannerResponseBean{" +
                "recordList=" + recordList +
                "} " + super.toString();
    }
}
