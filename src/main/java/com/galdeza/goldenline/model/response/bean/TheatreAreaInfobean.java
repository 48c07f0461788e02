package com.galdeza.goldenline.model.response.bean;

/**
 * One row of TheatreAreaResponse (an area of a hall). No caller reads any of its fields.
 */
public class TheatreAreaInfobean {
}
