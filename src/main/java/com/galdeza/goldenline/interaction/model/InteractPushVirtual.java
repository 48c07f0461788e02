package com.galdeza.goldenline.interaction.model;

import com.galdeza.goldenline.model.InteractPush;

public class InteractPushVirtual extends InteractPush {

    /**
     * Public field that also has accessors, so writes through either path are the same.
     */
    public PushItemVirtual data;

    public PushItemVirtual getData() {
        return data;
    }

    public void setData(PushItemVirtual data) {
        this.data = data;
    }
}
