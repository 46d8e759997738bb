/*
 * A mutable, serialisable holder of up to four floats. The two-argument constructor leaves z and q
 * at 0, and toString always prints all four values.
 */
package com.example.lib_white_board.bean;

import java.io.Serializable;

/**
 * A recorded path step: (x, y) alone for moveTo/lineTo, or control (x, y) and end (z, q) for quadTo.
 */
public class MyPoint implements Serializable {
    public float x;
    public float y;
    public float z;
    public float q;

    public MyPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public MyPoint(float x, float y, float z, float q) {
        this(x, y);
        this.z = z;
        this.q = q;
    }

    @Override
    public String toString() {
        return "{" + x + "," + y + "," + z + "," + q + "}";
    }
}
