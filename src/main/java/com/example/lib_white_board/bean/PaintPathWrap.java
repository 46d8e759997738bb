/*
 * Holds a single PaintPath reference, set by the constructor and replaceable through the setter,
 * with null accepted as given.
 */
package com.example.lib_white_board.bean;

public class PaintPathWrap {
    PaintPath paintPath;

    public PaintPathWrap(PaintPath paintPath) {
        this.paintPath = paintPath;
    }

    public PaintPath getPaintPath() {
        return paintPath;
    }

    public void setPaintPath(PaintPath paintPath) {
        this.paintPath = paintPath;
    }
}
