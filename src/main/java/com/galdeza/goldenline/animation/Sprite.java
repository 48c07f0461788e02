package com.galdeza.goldenline.animation;

import android.graphics.Canvas;

/**
 * A thing moving on the cut-ad surface: updated, then drawn, each frame while alive. State 0 is
 * done; the others are the sprite's own.
 */
public abstract class Sprite {
    protected float x;
    protected float y;
    protected int state;
    protected boolean active = true;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isAlive() {
        return active;
    }

    public abstract void update();

    public abstract void draw(Canvas canvas);
}
