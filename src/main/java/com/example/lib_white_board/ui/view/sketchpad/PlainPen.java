/*
 * Reuses EraserAbstract's path building and adds firstLast, which holds the press point and the
 * latest point and is updated on every touch. Drawing goes through a ShapeRenderer, which receives
 * the pen paint and the matrix. Unless setShap has supplied another renderer, a Curv bound to this
 * pen is created on the first draw. Paint and shape are both transient, so after deserialisation
 * each is rebuilt lazily when next needed.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.example.lib_white_board.bean.MyMatrix;
import com.example.lib_white_board.bean.MyPath;

import java.io.Serializable;

/**
 * The drawing pen (pen type 1): the same smoothed stroke as the eraser, drawn in its colour and
 * width through the shape PaintView attaches (a Curv) instead of clearing.
 */
public class PlainPen extends EraserAbstract implements SketchItem, ShapeHolder, Serializable {
    /**
     * Final and set in the constructor, so a pen's colour, style and anti-aliasing never change; a
     * different colour needs a new PlainPen.
     */
    private final int penColor;
    private final Paint.Style style;
    private final boolean antiAlias;
    private final FirstCurrentPosition firstLast = new FirstCurrentPosition();
    private transient ShapeRenderer shape;
    private Boolean drawInBig = false;

    public PlainPen(float size, int penColor) {
        this(size, penColor, Paint.Style.STROKE, true);
    }

    public PlainPen(float size, int penColor, Paint.Style style, boolean antiAlias) {
        super(size);
        this.penColor = penColor;
        this.style = style;
        this.antiAlias = antiAlias;
    }

    private Paint getPenPaint() {
        // Colour, style and anti-aliasing are fixed, so they are applied once; only the width is
        // refreshed on each call.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(antiAlias);
            mPaint.setStyle(style);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(penColor);
        }
        mPaint.setStrokeWidth(penSize);
        return mPaint;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getPenType() {
        // 1 tells the pen apart from the eraser's 2 wherever the pen type is compared.
        return 1;
    }

    @Override
    public void touchDown(float x, float y) {
        super.touchDown(x, y);
        // The press point is both the first and the current point, so a tap with no move leaves
        // them equal.
        firstLast.firstX = firstLast.currentX = x;
        firstLast.firstY = firstLast.currentY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        super.touchMove(x, y);
        firstLast.currentX = x;
        firstLast.currentY = y;
    }

    @Override
    public void touchUp(float x, float y) {
        super.touchUp(x, y);
        firstLast.currentX = x;
        firstLast.currentY = y;
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        if (!getCanDraw()) {
            return;
        }
        if (shape == null) {
            // Created lazily because the field is transient. Curv is handed this pen, which as a
            // ShapeHolder supplies mPath through getPath.
            shape = new Curv(this);
        }
        // No PhotoConfig is passed for a pen stroke.
        shape.draw(canvas, getPenPaint(), matrix, null);
    }

    @Override
    public MyPath getPath() {
        return mPath;
    }

    @Override
    public FirstCurrentPosition getFirstLastPoint() {
        return firstLast;
    }

    @Override
    public void setShap(ShapeRenderer shapeRenderer) {
        this.shape = shapeRenderer;
    }

    @Override
    public void setMatrix(MyMatrix matrix) {
        mPath.transform(matrix);
    }

    @Override
    public String getBitmapId() {
        return "";
    }

    @Override
    public void setDrawInBig(Boolean largePalette) {
        this.drawInBig = largePalette;
    }

    @Override
    public void resetPath() {
        mPath.reset();
    }
}
