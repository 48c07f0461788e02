/*
 * MLiveDetail that adds a list of NewsCameraItem stored in the field Cameras.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class MNewsDetail extends MLiveDetail {
    private List<NewsCameraItem> Cameras;

    public List<NewsCameraItem> getCameras() {
        return Cameras;
    }

    public void setCameras(List<NewsCameraItem> Cameras) {
        this.Cameras = Cameras;
    }
}
