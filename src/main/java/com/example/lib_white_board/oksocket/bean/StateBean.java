/*
 * A mutable bean holding a flag and four floats. Only flag can be read back here; the floats have
 * setters only. Until the setters run, the flag is false and the floats are 0.
 */
package com.example.lib_white_board.oksocket.bean;

/**
 * The rectangle a cut piece was taken from (left, top, right, bottom carried in offset X/Y, scale
 * and rotation) and whether a copy has already filled it.
 */
public class StateBean {
    private boolean flag;
    private float offsetX;
    private float offsetY;
    private float scale;
    private float rotation;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
