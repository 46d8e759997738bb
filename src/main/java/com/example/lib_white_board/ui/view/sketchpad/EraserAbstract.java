/*
 * Records a stroke into mPath as touches arrive. touchDown starts the path, each touchMove adds a
 * quadratic curve ending at the midpoint of the last and new points, and touchUp finishes with a
 * straight line. draw renders the path through a matrix onto any canvas, while drawEraserPath
 * writes it permanently into a cached bitmap. Both return early when canDraw is false. The Paint
 * is transient and built on first use, so a deserialised stroke rebuilds it.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.example.lib_white_board.bean.MyPath;

import java.io.Serializable;

/**
 * A stroke that clears what lies under it (pen type 2): the touches build a smoothed path that is
 * drawn with a CLEAR paint of the eraser's width.
 */
public abstract class EraserAbstract implements Serializable {
    protected MyPath mPath = new MyPath();
    /**
     * Transient because Paint is not serialisable; subclasses keep their own paint in this same
     * field.
     */
    protected transient Paint mPaint;
    protected float penSize;
    private float lastX, lastY;
    private boolean hasDraw;
    /**
     * When false, both draw methods return without drawing, which hides the stroke without
     * discarding its path.
     */
    private boolean canDraw = true;
    private boolean isUp;
    private long id;

    public EraserAbstract(float penSize) {
        this.penSize = penSize;
    }

    protected Paint getEraserPaint() {
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        // The width is set again on every call, so a setPenSize change shows at the next draw.
        mPaint.setStrokeWidth(penSize);
        return mPaint;
    }

    public int getType() {
        return 2;
    }

    public int getPenType() {
        return 2;
    }

    public void touchDown(float x, float y) {
        mPath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    public void touchMove(float x, float y) {
        // The last point is the control point and the midpoint is the end, so the curve runs
        // through midpoints. For example, last (0,0) and new (10,20) end the segment at (5,10).
        mPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        lastX = x;
        lastY = y;
        hasDraw = true;
    }

    public void touchUp(float x, float y) {
        // Closes the gap between the last midpoint and the release point.
        mPath.lineTo(x, y);
        lastX = x;
        lastY = y;
        hasDraw = true;
        isUp = true;
    }

    public boolean hasDraw() {
        return hasDraw;
    }

    public void draw(Canvas canvas, Matrix matrix) {
        if (!canDraw) {
            return;
        }
        Path path = new Path();
        // A new Path is filled through the matrix on every call, and that Path is what gets drawn.
        mPath.transform(matrix, path);
        canvas.drawPath(path, getEraserPaint());
    }

    /** Clears the stroke out of the cached bitmap, then shows the result on canvas. */
    public void drawEraserPath(Canvas canvas, Bitmap mCachedBitmap) {
        if (!canDraw) {
            return;
        }
        // The path goes into the bitmap without a matrix, so it must already be in bitmap
        // coordinates; the cleared pixels stay cleared after this call.
        new Canvas(mCachedBitmap).drawPath(mPath, getEraserPaint());
        // The whole bitmap is drawn at the origin, so the canvas shows the cached page with the
        // stroke cleared out.
        canvas.drawBitmap(mCachedBitmap, 0f, 0f, null);
    }

    public boolean getCanDraw() {
        return canDraw;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public Point getLastPoint() {
        // Coordinates are truncated toward zero; for example, 12.8 becomes 12.
        return new Point((int) lastX, (int) lastY);
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setPenSize(float penSize) {
        this.penSize = penSize;
    }

    public void setIsUp(boolean b) {
        isUp = b;
    }
}
