/*
 * Bundles a result code and error message with one VideoDemandBean record.
 */
package com.galdeza.goldenline.model.response.bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {
    public String code;
    public String errMsg;
    public VideoDemandBean record;
}
