/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package com.example.lib_white_board.ui.view.sketchpad;

public interface SketchMarker {
}
