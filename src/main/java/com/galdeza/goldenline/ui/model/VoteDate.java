package com.galdeza.goldenline.ui.model;

import com.galdeza.goldenline.model.response.BaseResponse;

/**
 * Answer of the vote call.
 */
public class VoteDate extends BaseResponse {
}
