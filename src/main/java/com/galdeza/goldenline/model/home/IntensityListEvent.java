/*
 * Event carrying one int position; the no-argument constructor leaves it 0 until setPosition runs.
 */
package com.galdeza.goldenline.model.home;

/**
 * 切换界面标签事件
 */
public class IntensityListEvent {
    private int position;

    public IntensityListEvent(int position) {
        this.position = position;
    }

    public IntensityListEvent() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


}
