/*
 * Places an image from a file on the sketch canvas through a transform matrix, decoding the pixels
 * at the start of each draw and freeing them at the end. setMatrix builds up bitmapMatrix, touchUp
 * copies it into mOldMatrix, and recoverPath rolls bitmapMatrix back to that copy.
 * updateBitmapPath swaps in a new file and pre-scales the matrix by the ratio of old to new
 * decoded sizes, so the image keeps its on-screen extent. Externalization stores only the path and
 * both matrices, and readExternal rebuilds the paint around them.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.example.lib_white_board.bean.MyMatrix;
import com.example.lib_white_board.bean.MyPaint;
import com.example.lib_white_board.bean.MyPath;
import com.example.lib_white_board.bean.MyRectF;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FloatBitmap implements SketchItem, Externalizable {

    /**
     * Decoded pixels. getBitmap fills this at the start of each draw, and recycleBitmap recycles
     * and nulls it at the end.
     */
    private Bitmap mBitmap = null;
    private String bitmapPath = null;
    /**
     * Accumulated placement of the image. It stays null until the first non-null setMatrix call or
     * until readExternal sets it.
     */
    private MyMatrix bitmapMatrix;
    /**
     * Snapshot of bitmapMatrix, taken on the first setMatrix call and at each touchUp, and
     * restored by recoverPath.
     */
    private MyMatrix mOldMatrix;
    /**
     * Size used for the placeholder and as the fallback dimensions in updateBitmapPath. It is not
     * externalized, so it is 0 after readExternal.
     */
    private int mHeight = 0;
    private int mWidth = 0;
    private MyPaint mPenPaint;
    private boolean isSelected;


    public void setSelected() {
        isSelected = true;
    }

    public void setNotSelected() {
        isSelected = false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    private Boolean darwInBig = false;

    /**
     * Item type reported to callers; it is 8 unless setType changes it.
     */
    private int type = 8;

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public void setId(long id) {

    }

    @Override
    public boolean hasDraw() {
        return false;
    }

    @Override
    public int getPenType() {
        return 0;
    }

    private boolean isCanDraw = true;

    @Override
    public boolean getCanDraw() {
        return isCanDraw;
    }

    @Override
    public void setCanDraw(boolean canDraw) {
        isCanDraw = canDraw;
    }

    private String bitmapId = "";

    @Override
    public String getBitmapId() {
        return bitmapId;
    }

    public void setBitmapId(String bitmapId) {
        this.bitmapId = bitmapId;
    }

    // Loads mBitmap from bitmapPath, rotated by its EXIF orientation; without a path a placeholder is created
    private Matrix getBitmap() {
        if (TextUtils.isEmpty(bitmapPath)) {

            mBitmap = PaintView.createLoadingBitmap(mWidth, mHeight);
            Matrix matrix = new Matrix();

            return matrix;
        }
        try {
            int degree = 0;
            // An unreadable file makes the ExifInterface constructor throw, which lands in the
            // catch block.
            int orientation = new ExifInterface(bitmapPath)
                    .getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    // A turn of -90 degrees is the same as a 270-degree rotation.
                    degree = -90;
                    break;

                case ExifInterface.ORIENTATION_UNDEFINED:
                default:
                    degree = 0;
                    break;
            }
            // Decodes the file with the screen width and height passed as the requested size.
            mBitmap = PhotoDraw.decodeSampledBitmapFromResource(bitmapPath, PaintView.screenInfo.screenWidth * 1, PaintView.screenInfo.screenHeight * 1);
            Matrix transForMatrix = new Matrix();
            // Rotates about the bitmap centre. createBitmap then sizes its output to the rotated
            // bounds, so a turn of 90 or -90 swaps width and height, while 180 keeps them.
            transForMatrix.setRotate(degree, mBitmap.getWidth() / 2, mBitmap.getHeight() / 2);
            Bitmap b1 = Bitmap.createBitmap(mBitmap, 0, 0,
                    mBitmap.getWidth(), mBitmap.getHeight(), transForMatrix, true);
            if (mBitmap.isRecycled())
                mBitmap.recycle();
            mBitmap = b1;
            Matrix m1 = new Matrix();
            return m1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because the finally block returns, every call yields this fresh identity matrix,
            // including after the caught exception. draw does not use the result.
            return new Matrix();

        }
    }

    private void matrixCheck() {

    }

    /**
     * Sets up the bitmap paint with filtering for smooth scaling. It also creates mOldMatrix,
     * which setMatrix needs on its first call.
     */
    private void initPaint() {
        mPenPaint = new MyPaint();
        mPenPaint.setDither(true);
        mPenPaint.setAntiAlias(true);
        mPenPaint.setFilterBitmap(true);
        mPenPaint.setStyle(Paint.Style.STROKE);
        mPenPaint.setStrokeJoin(Paint.Join.ROUND);
        mPenPaint.setStrokeCap(Paint.Cap.ROUND);
        mPenPaint.setStrokeMiter(3.0f);
        mPenPaint.setStrokeWidth(1f);
        mOldMatrix = new MyMatrix();
    }

    /**
     * Stores only the size and path; nothing is decoded until draw. A null path leaves bitmapPath
     * null, so getBitmap draws a placeholder.
     */
    public FloatBitmap(String path, int heigh, int width) {
        this.mHeight = heigh;
        this.mWidth = width;
        if (path != null) {
            bitmapPath = path;
        }
        initPaint();
    }

    /**
     * Public no-argument constructor that Externalizable requires; readExternal then fills the
     * fields.
     */
    public FloatBitmap() {
    }

    /**
     * The guard makes this a no-op when nothing is loaded or the bitmap is already recycled.
     */
    private void recycleBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        if (isCanDraw) {
            Log.d("iauajsjsjnsmsj", "uuu" + System.currentTimeMillis());
            getBitmap();

            // Works on a copy so that postConcat leaves the stored placement unchanged. The result
            // maps image pixels first by bitmapMatrix, then by the canvas matrix.
            Matrix postconcetMatrix = new MyMatrix();

            postconcetMatrix.set(bitmapMatrix);

            float[] config = new float[9];
            postconcetMatrix.getValues(config);

            postconcetMatrix.postConcat(matrix);

            float config5[] = new float[9];
            float config6[] = new float[9];
            float config7[] = new float[9];
            bitmapMatrix.getValues(config5);
            postconcetMatrix.getValues(config6);
            matrix.getValues(config7);

            Log.d("iauajsjsjnsmsj", "uuu" + System.currentTimeMillis());
            // Skips drawing when decoding left no usable bitmap.
            if (mBitmap != null && !mBitmap.isRecycled()) {
                Log.d("xdtisgod", "draw: " + bitmapMatrix.toString());
                Log.d("xdtisgod", "draw: " + mBitmap);
                canvas.drawBitmap(mBitmap, postconcetMatrix, mPenPaint);
            }

            Log.d("iauajsjsjnsmsj", "uuu" + System.currentTimeMillis());
            recycleBitmap();
        }
    }

    public String getBitmapPath() {
        if (bitmapPath != null)
            return bitmapPath;
        else
            return null;
    }

    @Override
    public void touchDown(float x, float y) {

    }

    @Override
    public void touchMove(float x, float y) {

    }

    @Override
    public void touchUp(float x, float y) {
        // Records the finished placement as the point that recoverPath returns to.
        mOldMatrix.set(bitmapMatrix);
    }

    /**
     * The first non-null matrix is kept by reference as the base placement and copied into
     * mOldMatrix, which must already exist. Later matrices are appended after it, so a translate
     * of (10, 0) moves the image 10 units further in canvas space. A null matrix is ignored.
     */
    @Override
    public void setMatrix(MyMatrix matrix) {
        if (matrix != null) {
            if (bitmapMatrix == null) {
                bitmapMatrix = matrix;
                mOldMatrix.set(bitmapMatrix);
            } else {
                bitmapMatrix.postConcat(matrix);
            }
        }
    }

    @Override
    public void resetPath() {

    }

    /**
     * A null argument keeps the current path.
     */
    public void setBitmapPath(String bitmapPath2) {
        if (bitmapPath2 != null)
            bitmapPath = bitmapPath2;
    }

    public RectF getRectF() {
        return getRectF_2();
    }


    @Override
    public void setIsUp(boolean is_up) {

    }

    public boolean getIsUp() {
        return false;
    }

    @Override
    public void setPenSize(float size) {

    }

    public void updataPaintSize(float size) {
    }

    public void setPenSizeByScale(float scale) {

    }

    public float getPenSize() {
        return 0f;
    }

    public float getPenSizeEtc() {
        return 0;
    }

    public Boolean getDrawInBig() {
        return darwInBig;
    }

    @Override
    public void setDrawInBig(Boolean drawInBig) {
        darwInBig=drawInBig;
    }

    public MyPaint getPaint() {
        return null;
    }

    public MyPath getThePath() {
        return null;
    }

    /**
     * Undoes every change since the last touchUp or the first setMatrix call by copying the
     * snapshot back.
     */
    public void recoverPath() {
        bitmapMatrix.set(mOldMatrix);
    }

    @Override
    public Point getLastPoint() {
        return null;
    }

    public MyRectF getRectF_2() {
        return null;
    }

    /**
     * Returns the scale that makes a bitmap decoded as drawBitmap cover the same size as one
     * decoded as oldBitmap, where each decoded size is outWidth and outHeight divided by
     * inSampleSize. Example: old 1000x800 at sample 2 gives 500x400, and new 600x400 at sample 1
     * gives 600x400, so the scale is 500/600 ≈ 0.833 across and 400/400 = 1.0 down.
     */
    public Matrix updateBitmap(BitmapFactory.Options drawBitmap, BitmapFactory.Options oldBitmap) {
        float oldWidth = (float) oldBitmap.outWidth / oldBitmap.inSampleSize;
        float oldHeight = (float) oldBitmap.outHeight / oldBitmap.inSampleSize;
        float newWidth = (float) drawBitmap.outWidth / drawBitmap.inSampleSize;
        float newHeight = (float) drawBitmap.outHeight / drawBitmap.inSampleSize;
        float scalex = oldWidth / newWidth;
        float scaley = oldHeight / newHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scalex, scaley);
        return matrix;
    }





    public Region getRegion() {
        return null;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(bitmapPath);
        out.writeObject(bitmapMatrix);
        out.writeObject(mOldMatrix);
    }

    @Override
    public void readExternal(ObjectInput in) throws ClassNotFoundException, IOException {
        bitmapPath = (String) in.readObject();
        bitmapMatrix = (MyMatrix) in.readObject();
        mOldMatrix = (MyMatrix) in.readObject();
        Log.d("xdtisgod", "FloatBitmap:readExternal: "+bitmapPath);
        // Decodes the whole file at full size as ARGB_8888; the next draw replaces this bitmap
        // with its own reload.
        if (bitmapPath != null) {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opts.inPurgeable = true;
            opts.inInputShareable = true;
            mBitmap = BitmapFactory.decodeFile(bitmapPath, opts);
        }
        // Rebuilds the same paint that initPaint makes, while mOldMatrix comes from the stream
        // instead.
        mPenPaint = new MyPaint();
        mPenPaint.setDither(true);
        mPenPaint.setAntiAlias(true);
        mPenPaint.setFilterBitmap(true);
        mPenPaint.setStyle(Paint.Style.STROKE);
        mPenPaint.setStrokeJoin(Paint.Join.ROUND);
        mPenPaint.setStrokeCap(Paint.Cap.ROUND);
        mPenPaint.setStrokeMiter(3.0f);
        mPenPaint.setStrokeWidth(1f);
    }


    /**
     * Replaces the image file while keeping its on-screen size. The old file (this.bitmapPath) and
     * the new one (the parameter) are each measured as they would be decoded for the screen, and
     * bitmapMatrix is pre-multiplied by the old/new scale. A file that cannot be read is measured
     * as mWidth by mHeight at sample 1. bitmapMatrix must already be set.
     */
    public void updateBitmapPath(String bitmapPath) {
        int degree = 0;
        BitmapFactory.Options drawBitmap;
        try {
            int orientation = new ExifInterface(bitmapPath)
                    .getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = -90;
                    break;

                case ExifInterface.ORIENTATION_UNDEFINED:
                default:
                    degree = 0;
                    break;
            }
            drawBitmap = PhotoDraw.getDecodeSampledBitmapOptions(bitmapPath, PaintView.screenInfo.screenWidth * 1, PaintView.screenInfo.screenHeight * 1);
            // getBitmap rotates the pixels, so a quarter-turn image is drawn with its stored width
            // and height exchanged.
            if (degree == 90 || degree == -90) {
                int temp = drawBitmap.outHeight;
                drawBitmap.outHeight = drawBitmap.outWidth;
                drawBitmap.outWidth = temp;
            }
        } catch (Exception e) {
            drawBitmap = new BitmapFactory.Options();
            drawBitmap.outHeight = mHeight;
            drawBitmap.outWidth = mWidth;
            drawBitmap.inSampleSize = 1;
            e.printStackTrace();
        }


        BitmapFactory.Options oldBitmap;
        // With no previous file, a placeholder sized mWidth by mHeight was being drawn, so that is
        // the old size.
        if (TextUtils.isEmpty(this.bitmapPath)) {
            oldBitmap = new BitmapFactory.Options();
            oldBitmap.outHeight = mHeight;
            oldBitmap.outWidth = mWidth;
            oldBitmap.inSampleSize = 1;
        } else {
            try {


                degree = 0;

                int orientation = new ExifInterface(this.bitmapPath)
                        .getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = -90;
                        break;

                    case ExifInterface.ORIENTATION_UNDEFINED:
                    default:
                        degree = 0;
                        break;
                }

                oldBitmap = PhotoDraw.getDecodeSampledBitmapOptions(this.bitmapPath, PaintView.screenInfo.screenWidth * 1, PaintView.screenInfo.screenHeight * 1);
                if (degree == 90 || degree == -90) {
                    int temp = oldBitmap.outHeight;
                    oldBitmap.outHeight = oldBitmap.outWidth;
                    oldBitmap.outWidth = temp;
                }
            } catch (Exception e) {
                oldBitmap = new BitmapFactory.Options();
                oldBitmap.outHeight = mHeight;
                oldBitmap.outWidth = mWidth;
                oldBitmap.inSampleSize = 1;
                e.printStackTrace();
            }
        }
        Matrix matrix = updateBitmap(drawBitmap, oldBitmap);
        // preConcat applies the scale in image coordinates before the existing placement, so
        // position and rotation stay the same and only the pixel size is matched.
        bitmapMatrix.preConcat(matrix);
        this.bitmapPath = bitmapPath;
    }
}
