/*
 * Callback that receives a PaintPath with a target id, and a Boolean switch.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import com.example.lib_white_board.bean.PaintPath;

public interface PathDrawListener {
    void addPath(PaintPath paintPath,int targetSid);
    void setDrawEnabled(Boolean largePalette);
}
