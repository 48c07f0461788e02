package com.galdeza.goldenline.model.subscribe;

/**
 * One row of HallDetailsResponse (a hall of a theatre). No caller reads any of its fields.
 */
public class HallDetails {
}
