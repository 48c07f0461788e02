/*
 * InteractPush whose payload is a PushItemInteract held in data.
 */
package com.galdeza.goldenline.model;

public class InteractPushInteract extends InteractPush {
    private PushItemInteract data;

    public PushItemInteract getData() {
        return data;
    }

    public void setData(PushItemInteract data) {
        this.data = data;
    }
}
