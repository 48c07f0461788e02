package com.galdeza.goldenline.model.response;

import java.util.List;

/**
 * Answer of getOnLinePeoples: the watching users' avatars.
 */
public class OnLinePeoplesResponse extends BaseResponse {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
