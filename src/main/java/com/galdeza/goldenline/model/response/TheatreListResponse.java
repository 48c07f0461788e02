/*
 * Binds TheatreResponse to VideoDemandBean. The getData and setData overrides only call the
 * parent, so the list itself is stored in TheatreResponse.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.VideoDemandBean;

import java.util.List;

public class TheatreListResponse extends TheatreResponse<VideoDemandBean> {

    public TheatreListResponse() {

    }

    public TheatreListResponse(int error, String msg, List<VideoDemandBean> data) {
        super(error, msg, data);
    }

    @Override
    public List<VideoDemandBean> getData() {
        return super.getData();
    }

    @Override
    public void setData(List<VideoDemandBean> data) {
        super.setData(data);
    }

}
