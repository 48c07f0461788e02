package com.galdeza.goldenline.model;

import com.galdeza.goldenline.model.response.BaseResponse;

/**
 * Answer of cancelling a theatre subscription.
 */
public class CancelSubscribeBean extends BaseResponse {
}
