/*
 * Serializable shape that, after the base draw, strokes its path through the given matrix, but
 * only when no PhotoConfig is passed.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.example.lib_white_board.bean.PhotoConfig;

import java.io.Serializable;

public class Curv extends ShapeAbstract implements Serializable {

    public Curv(ShapeHolder shapeHolder) {
        super(shapeHolder);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Matrix matrix, PhotoConfig photoConfig) {
        super.draw(canvas, paint, matrix, photoConfig);
        if (photoConfig == null) {
            Path path = new Path();
            // Transforming into a new Path leaves mPath in its own coordinates, so repeated draws
            // never stack the matrix.
            mPath.transform(matrix, path);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public String toString() {
        return "curv";
    }
}
