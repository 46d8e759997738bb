package com.example.lib_white_board.ui.view.sketchpad;

import java.io.Serializable;

/** The pen size of one item before (undo) and after (redo) a transform. */
public class PenSizePair implements Serializable {
    private final float undoSize;
    private final float redoSize;

    public PenSizePair(float undoSize, float redoSize) {
        this.undoSize = undoSize;
        this.redoSize = redoSize;
    }

    public float getUndoSize() {
        return undoSize;
    }

    public float getRedoSize() {
        return redoSize;
    }
}
