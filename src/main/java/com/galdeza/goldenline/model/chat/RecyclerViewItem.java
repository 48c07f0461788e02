package com.galdeza.goldenline.model.chat;

/**
 * A chat list row; type is the row's view type.
 */
public class RecyclerViewItem {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
