package com.galdeza.goldenline.ui.model;

import com.galdeza.goldenline.model.response.BaseResponse;

/**
 * Answer of the is-favourite check: data is 1 when the video is in the favourites.
 */
public class IsFavorite extends BaseResponse {

    private int data;

    public int getData() {
        return data;
    }
}
