/*
 * Holds one rectangular image item of the sketchpad: a path to an image file plus undo and redo
 * rectangles. On each draw call it decodes the file, stretches it into the redo rectangle and
 * recycles it afterwards. In eraser mode it instead clears that rectangle to transparency with a
 * DST_OUT paint. Through Externalizable only the two rectangles, three state flags and the path
 * survive, so the matrix, eraser flag, type and big-drawing flag return to their defaults. Drawing
 * needs a non-null matrix set through setMyMatrix first, and most SketchItem touch, pen and
 * selection methods do nothing or return fixed values.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import com.example.lib_white_board.bean.MyMatrix;
import com.example.lib_white_board.bean.MyPaint;
import com.example.lib_white_board.bean.MyPath;
import com.example.lib_white_board.bean.MyRectF;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ShearBitmap implements SketchItem, Externalizable
{
    private static final String TAG = "sketchboard";
    /**
     * Stored, set and serialized alongside the redo rectangle, but draw and drawEraser read only
     * mRedoRectF.
     */
    private MyRectF mUndoRectF = null;
    private MyRectF mRedoRectF = null;
    private boolean isUndoing = false;
    /**
     * Starts true, so a freshly built item draws without a setRedoing call; draw produces output
     * only while this is true.
     */
    private boolean isRedoing = true;
    private boolean isDrawing = false;
    private MyPaint mPaint = null;
    private Bitmap mBitmap = null;

    private String bitmapPath = null;
    private boolean isEraser = false;
    /**
     * Draw only checks this for null; it is set through setMyMatrix, not by the empty setMatrix
     * override, and is not serialized.
     */
    private MyMatrix myMatrix = null;
    private Boolean darwInBig = false;
    /**
     * Returned by getType; stays 7 unless setType changes it, and is not serialized.
     */
    private int type = 7;

    public ShearBitmap()
    {

        mUndoRectF = new MyRectF();
        mRedoRectF = new MyRectF();
        mPaint = new MyPaint();
        setUp();
    }

    /**
     * Decodes at ARGB_4444, two bytes per pixel; if the file can't be decoded, mBitmap ends up
     * null and draw falls into its rectangle branch.
     */
    private void getBitmap()
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;

        mBitmap = BitmapFactory.decodeFile(bitmapPath, options);
    }

    /**
     * Nulling after recycle lets the next draw decode afresh, and the isRecycled check keeps a
     * repeated call harmless.
     */
    private void recycleBitmap()
    {
        if (mBitmap != null && !mBitmap.isRecycled())
        {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * With DST mode, drawRect leaves the canvas unchanged, so this paint has a visible effect only
     * once it is switched to DST_OUT for erasing.
     */
    private void setUp()
    {
        mPaint.setColor(Color.BLACK);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix)
    {
        Log.d(TAG, "draw: ");
        // The mode is chosen on every call because isEraser can change between draws, for example
        // after drawEraser.
        if (this.isEraser)
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        else
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));

        // The bitmap lives only for this call: decoded here and recycled at the end, so every draw
        // reads the file from storage again.
        getBitmap();
        if (isRedoing)
        {
            Log.i(TAG, "ShearBitmap : redo");
            Log.d(TAG, "draw: " + mBitmap + "--bitmapPath=" + bitmapPath);
            Log.d(TAG, "draw: " + mRedoRectF);
            // Nothing is drawn until a matrix is set, which includes an item just read back by
            // readExternal.
            if (myMatrix != null)
            {
                if (mBitmap != null && !isEraser)
                {
                    Rect srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                    // The int casts truncate toward zero: a redo rectangle of (10.7, 20.2, 110.9,
                    // 220.5) becomes Rect(10, 20, 110, 220), and a 50×100 bitmap is stretched to
                    // fill 100×200.
                    Rect dstRect = new Rect((int) mRedoRectF.left, (int) mRedoRectF.top, (int) mRedoRectF.right, (int) mRedoRectF.bottom);
                    canvas.drawBitmap(mBitmap, srcRect, dstRect, null);
                }
                else
                {
                    // Reached when the image failed to load or the item is an eraser; in eraser
                    // mode this clears the rectangle to transparent, otherwise the DST paint
                    // leaves the canvas as it was.
                    canvas.drawRect(mRedoRectF.left, mRedoRectF.top, mRedoRectF.right, mRedoRectF.bottom, mPaint);
                    if (!isEraser && mBitmap != null && !mBitmap.isRecycled())
                        canvas.drawBitmap(mBitmap, null, mRedoRectF, null);
                }
            }
        }
        recycleBitmap();

    }

    /**
     * Returns whatever getMyRectF gives, which in this class is null.
     */
    public RectF getRectF()
    {
        return getMyRectF();
    }

    /**
     * Copies into the existing rectangle object, so a reference taken earlier from getUndoRectF
     * sees the new values.
     */
    public void setUndoRectF(float left, float top, float right, float bottom)
    {
        mUndoRectF.left = left;
        mUndoRectF.top = top;
        mUndoRectF.right = right;
        mUndoRectF.bottom = bottom;
    }

    public void setRedoRectF(float left, float top, float right, float bottom)
    {
        mRedoRectF.left = left;
        mRedoRectF.top = top;
        mRedoRectF.right = right;
        mRedoRectF.bottom = bottom;
    }

    public boolean isUndoing()
    {
        return isUndoing;
    }

    public boolean isRedoing()
    {
        return isRedoing;
    }

    public boolean isDrawing()
    {
        return isDrawing;
    }

    public MyRectF getUndoRectF()
    {
        return mUndoRectF;
    }

    public MyRectF getRedoRectF()
    {
        return mRedoRectF;
    }

    public void setUndoing(boolean undoing)
    {
        isUndoing = undoing;
    }

    public void setRedoing(boolean redoing)
    {
        isRedoing = redoing;
    }

    public void setDrawing(boolean drawing)
    {
        isDrawing = drawing;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * The write order here (two rectangles, three booleans, then the path) must match readExternal
     * exactly, or reading misaligns.
     */
    @Override
    public void writeExternal(ObjectOutput output) throws IOException
    {

        output.writeObject(mUndoRectF);
        output.writeObject(mRedoRectF);
        output.writeBoolean(isUndoing);
        output.writeBoolean(isRedoing);
        output.writeBoolean(isDrawing);
        output.writeObject(bitmapPath);
    }

    @Override
    public void readExternal(ObjectInput input) throws ClassNotFoundException, IOException
    {

        // Replaces the rectangles the constructor built with the deserialized instances.
        mUndoRectF = (MyRectF) input.readObject();
        mRedoRectF = (MyRectF) input.readObject();
        isUndoing = input.readBoolean();
        isRedoing = input.readBoolean();
        isDrawing = input.readBoolean();

        bitmapPath = (String) input.readObject();
        Log.d(TAG, "ShearBitmap:readExternal: " + bitmapPath);
        // Decodes once so mBitmap is filled after loading; draw still decodes the path again on
        // its own.
        if (bitmapPath != null)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;

            mBitmap = BitmapFactory.decodeFile(bitmapPath, options);
        }


    }

    public void setBitmapPath(String bitmapPath)
    {
        this.bitmapPath = bitmapPath;
    }

    public String getBitmapPath()
    {
        return bitmapPath;
    }

    public void setEraser(boolean eraser)
    {
        isEraser = eraser;
    }

    /**
     * Left empty; the matrix that draw checks comes only from setMyMatrix.
     */
    @Override
    public void setMatrix(MyMatrix myMatrix)
    {

    }

    @Override
    public void touchDown(float pointX, float pointY)
    {

    }

    @Override
    public void touchMove(float pointX, float pointY)
    {

    }

    @Override
    public void touchUp(float pointX, float pointY)
    {

    }

    @Override
    public void resetPath()
    {

    }

    @Override
    public void setPenSize(float penPenSize)
    {

    }

    public float getPenSize()
    {
        return 0;
    }

    public float getPenSizeEtc()
    {
        return 0;
    }

    @Override
    public void setCanDraw(boolean canDraw)
    {

    }

    @Override
    public boolean getCanDraw()
    {
        return false;
    }

    @Override
    public Point getLastPoint()
    {
        return null;
    }

    @Override
    public void setDrawInBig(Boolean drawInBig)
    {

        this.darwInBig = drawInBig;
    }

    public Boolean getDrawInBig()
    {
        return darwInBig;
    }

    public MyMatrix getMyMatrix()
    {
        return myMatrix;

    }

    public void setMyMatrix(MyMatrix myMatrix)
    {
        this.myMatrix = myMatrix;
    }

    @Override
    public int getPenType()
    {
        return 0;
    }

    public void recoverPath()
    {

    }

    public void setBitmapId(String bitmapId)
    {

    }

    @Override
    public String getBitmapId()
    {
        return "";
    }

    /**
     * Sets isEraser with no way back inside this method, so later draw calls also clear the
     * rectangle and skip the image; the opaque black FILL paint in DST_OUT mode removes every
     * destination pixel inside mRedoRectF.
     */
    public void drawEraser(Canvas canvas)
    {
        this.setEraser(true);
        Log.d("setPickOnClear", "drawEraser: " + mRedoRectF.toString());
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawRect(mRedoRectF.left, mRedoRectF.top, mRedoRectF.right, mRedoRectF.bottom, mPaint);
    }

    public void setPenSizeByScale(float scale)
    {

    }

    public boolean isSelected()
    {
        return false;
    }

    @Override
    public boolean hasDraw()
    {
        return false;
    }

    @Override
    public int getType()
    {
        return type;
    }

    public MyRectF getMyRectF()
    {
        return null;
    }

    public Region getRegion()
    {
        return null;
    }

    @Override
    public void setId(long id)
    {

    }

    @Override
    public long getId()
    {
        return 0;
    }

    public void setSelected()
    {

    }

    public void setNotSelected()
    {

    }

    public boolean getIsUp()
    {
        return false;
    }

    @Override
    public void setIsUp(boolean isUp)
    {

    }

    public MyPaint getPaint()
    {
        return null;
    }

    public MyPath getThePath()
    {
        return null;
    }

    public void updataPaintSize(float size)
    {

    }
}
