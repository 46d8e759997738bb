/*
 * Extends StateBean with a matrix array, a pending flag and a text payload, all written through
 * setters only. The array is stored exactly as passed in.
 */
package com.example.lib_white_board.oksocket.bean;

/**
 * Where a pasted piece goes: its matrix values, its rectangle (in offset X/Y, scale and rotation),
 * whether the paste is still pending, and the piece itself encoded as text.
 */
public class TransformBean extends StateBean {
    private float[] matrix;
    private boolean enabled;
    private String text;

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setText(String text) {
        this.text = text;
    }
}
