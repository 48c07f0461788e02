/*
 * InteractPush whose payload is an InteractTopStepData held in data.
 */
package com.galdeza.goldenline.model;

public class InteractTopStep extends InteractPush {
    private InteractTopStepData data;

    public InteractTopStepData getData() {
        return data;
    }

    public void setData(InteractTopStepData data) {
        this.data = data;
    }
}
