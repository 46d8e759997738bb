/*
 * Exposes a MyPath and its first and current positions, and accepts a ShapeRenderer.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import com.example.lib_white_board.bean.MyPath;

public interface ShapeHolder {

    MyPath getPath();

    FirstCurrentPosition getFirstLastPoint();

    void setShap(ShapeRenderer shapeRenderer);
}
