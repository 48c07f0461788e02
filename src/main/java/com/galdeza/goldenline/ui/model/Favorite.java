package com.galdeza.goldenline.ui.model;

import com.galdeza.goldenline.model.response.BaseResponse;

/**
 * Answer of the collect / cancel-collection calls.
 */
public class Favorite extends BaseResponse {
}
