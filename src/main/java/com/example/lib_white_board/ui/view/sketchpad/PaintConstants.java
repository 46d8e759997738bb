package com.example.lib_white_board.ui.view.sketchpad;

/**
 * Modes of the sketchpad: what a touch does (NORMAL drawing or PICKON cut-and-paste), what a pickon
 * touch does to the selection, and the direction a selection rectangle is dragged in.
 */
public class PaintConstants {

    public enum FunctionType {
        NORMAL, PICKON
    }

    public enum PickonMode {
        NONE, SELECT, DRAG, ZOOM
    }

    public enum DragMode {
        lefttop2rightbottom, rightbottom2lefttop, leftbottom2righttop, righttop2leftbottom
    }
}
