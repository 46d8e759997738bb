/*
 * Contract for one sketch element: touch down, move and up events build its content, and draw
 * renders it onto a Canvas through a Matrix. It also carries an id, a bitmap id, pen size and
 * type, and flags for drawing.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;

import com.example.lib_white_board.bean.MyMatrix;

/**
 * Extending Cloneable lets implementations use Object.clone; no clone method is declared here.
 */
public interface SketchItem extends Cloneable {
    int getType();

    void setMatrix(MyMatrix matrix);

    void touchUp(float x, float y);

    //触摸移动
    void touchMove(float x, float y);

    //触摸按下
    void touchDown(float x, float y);

    //是否已经绘制
    boolean hasDraw();

    //绘制到画布
    void draw(Canvas canvas, Matrix matrix);

    boolean getCanDraw();

    Point getLastPoint();

    void setId(long id);

    long getId();

    String getBitmapId();

    void setDrawInBig(Boolean largePalette);

    void resetPath();

    void setPenSize(float penSize);

    void setIsUp(boolean b);

    void setCanDraw(boolean canDraw);

    int getPenType();
}
