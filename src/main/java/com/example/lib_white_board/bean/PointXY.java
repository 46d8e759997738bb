/*
 * Holds one immutable point and converts it to and from the braced text form; toString output can
 * be parsed back by the String constructor.
 */
package com.example.lib_white_board.bean;

import java.io.Serializable;

/**
 * One point of a stroke; sent as the text "{x,y}".
 */
public class PointXY implements Serializable {
    private float x;
    private float y;

    public PointXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Parses "{x,y}" as written for a message. */
    public PointXY(String text) {
        // Braces are stripped wherever they occur and the rest is split on commas. Fewer than two
        // parts, or a part that is not a number, throws. For example, "{1.5, 2}" gives x 1.5 and y
        // 2.0.
        String[] parts = text.replace("{", "").replace("}", "").split(",");
        this.x = Float.parseFloat(parts[0].trim());
        this.y = Float.parseFloat(parts[1].trim());
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "{" + x + "," + y + "}";
    }
}
