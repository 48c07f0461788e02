/*
 * InteractPush whose payload is a PushItemPress held in data.
 */
package com.galdeza.goldenline.model;

public class InteractPushPress extends InteractPush {
    private PushItemPress data;

    public PushItemPress getData() {
        return data;
    }

    public void setData(PushItemPress data) {
        this.data = data;
    }
}
