package com.galdeza.goldenline.model;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.util.List;

/**
 * Answer of getLiveGifts: the gifts of a live room.
 */
public class GiftInfo extends BaseResponse {

    public List<GiftItem> recordList;
}
