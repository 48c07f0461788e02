package com.galdeza.goldenline.model.mine;

/**
 * The data part of UpdateAppResponse. No caller reads any of its fields.
 */
public class UpdateAppResponseBean {
}
