package com.galdeza.goldenline.model;

import com.galdeza.goldenline.model.response.BaseResponse;

/**
 * Answer of subscribing (关注) a theatre.
 */
public class SubscribeBean extends BaseResponse {
}
