package com.galdeza.goldenline.ui.model;

/**
 * One row of a mixed RecyclerView list: the row's data and the view type that shows it.
 */
public class RecyclerViewNormalBean<T> {

    private T t;
    private int dataType;
    private boolean collected;

    public RecyclerViewNormalBean() {
    }

    public RecyclerViewNormalBean(T t, int dataType) {
        this.t = t;
        this.dataType = dataType;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
