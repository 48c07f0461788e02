/*
 * Adds a codeX string and one RecordBean to BaseResponse as public fields.
 */
package com.galdeza.goldenline.model.response;

import com.galdeza.goldenline.model.response.bean.RecordBean;

public class LiveInfoResponse extends BaseResponse {


    public String codeX;
    public RecordBean record;
}
