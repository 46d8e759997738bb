/*
 * Single-method strategy that draws a shape onto a Canvas using the supplied Paint, Matrix and
 * PhotoConfig.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.example.lib_white_board.bean.PhotoConfig;

public interface ShapeRenderer {
    void draw(Canvas canvas, Paint paint, Matrix matrix, PhotoConfig photoConfig);
}
