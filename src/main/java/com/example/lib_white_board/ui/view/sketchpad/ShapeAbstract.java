/*
 * Keeps its holder and a reference to the holder's path. Subclasses call super.draw first so that
 * mPath is re-read from the holder before they draw. The constructor also reads the path, so mPath
 * is set even before the first draw.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.example.lib_white_board.bean.MyPath;
import com.example.lib_white_board.bean.PhotoConfig;

import java.io.Serializable;

/** A shape drawn from its holder's path; draw picks up the holder's current path. */
public abstract class ShapeAbstract implements ShapeRenderer, Serializable {
    protected final ShapeHolder shapeHolder;
    protected MyPath mPath;

    public ShapeAbstract(ShapeHolder shapeHolder) {
        this.shapeHolder = shapeHolder;
        this.mPath = shapeHolder.getPath();
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Matrix matrix, PhotoConfig photoConfig) {
        // Read again on every draw, so the renderer always draws the path the holder currently
        // returns.
        mPath = shapeHolder.getPath();
    }
}
