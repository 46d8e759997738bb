/*
 * Holds a starting point and a latest point as four float coordinates, all zero until set, and can
 * be serialized.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import java.io.Serializable;

public class FirstCurrentPosition implements Serializable {
    public float firstX = 0f;
    public float firstY = 0f;
    public float currentX = 0f;
    public float currentY = 0f;

    public FirstCurrentPosition() {
    }
}
