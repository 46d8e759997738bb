/*
 * Holds one movable, zoomable image sticker on the whiteboard, keeping its placement in a single
 * matrix that maps bitmap pixels to view coordinates. Touch events update that matrix by dragging
 * from a snapshot taken on finger down, or by incremental two-finger zoom about the finger
 * midpoint. Each change is reported to the select listener as a BitmapConfig and triggers a
 * repaint through the paint view's cache policy when one is set. Buttons, remote updates and image
 * swaps edit the same matrix. Dropping the sticker hands a FloatBitmap to the cache policy and
 * recycles the bitmap, so no drawing or size call should follow it.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;

import com.example.lib_white_board.bean.MyMatrix;
import com.example.lib_white_board.bean.MyPaint;
import com.example.lib_white_board.utils.BitmapUtil;
import com.example.lib_white_board.utils.LogUtil;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

/**
 * The bitmap reference is owned here: recycleBitmap, drop and updateBitmap free it, and afterwards
 * getBitmap returns null and the size getters fall back to 1 or 0.
 */
public class StickerBitmap implements Serializable {
    private static final String TAG = "StickerLog";
    public String bitmapId;
    public String bitmapPath;
    /**
     * Public target scale; adjustBitmap acts only when this differs from _scale_.
     */
    public float scale = 1;
    private boolean isLock;
    private StickerMode mode = StickerMode.DRAG;
    /**
     * Receives a BitmapConfig on every down, move and finger lift; the boolean is true only on the
     * final ACTION_UP.
     */
    private StickerSelectListener onStickerBitmapMoveCall;
    //临时变量，移动时的矩阵
    private MyMatrix onMoveMatrix;
    //记录按下时的矩阵，用于移动复原
    private MyMatrix onDownMatrix;
    //记录当前矩阵
    private MyMatrix bitmapMatrix;
    /**
     * View bounds used to fit the bitmap on creation and as the reference width in matrixCheck.
     */
    private int widthPixels;
    private int heightPixels;
    private Bitmap bitmap;
    /**
     * Cached on-screen size, set to raw pixel size by the constructor and refreshed by matrixCheck
     * when it does not reject the matrix.
     */
    private float bitmapWidth, bitmapHeight;
    private float lastXDrag;
    private float lastYDrag;
    private float onDownZoomDist;
    private PointF onDownZoomMidPoint;
    private float old_distance = 1f;
    private float startLeftTopX = 0;
    private float startLeftTopY = 0;
    private StickerBitmapList stickerBitmapList;
    private ToolbarListener mCallBack;
    private String cachePath;
    /**
     * Pixel width of the current bitmap, the divisor adjustBitmap uses to turn the measured
     * top-edge length back into a scale factor.
     */
    private float originalWide;
    /**
     * Last scale applied by adjustBitmap; starting at 2.36 means the first call with any other
     * scale rebuilds the matrix.
     */
    private float _scale_ = 2.36f;
    private PaintView paintView;
    private MyPaint mPenPaint;


    public StickerBitmap(PaintView paintView, StickerBitmapList stickerBitmapList, Bitmap bitmap, String bitmapId, String cachePath, int widthPixels, int heightPixels, MyMatrix bitmapMatrix, StickerSelectListener onStickerBitmapMoveCall, String bitmapPath) {
        this.onStickerBitmapMoveCall = onStickerBitmapMoveCall;
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.bitmapPath = bitmapPath;
        this.bitmap = bitmap;
        this.bitmapId = bitmapId;
        originalWide = bitmap.getWidth();
        this.paintView = paintView;
        this.stickerBitmapList = stickerBitmapList;
        this.cachePath = cachePath;
        this.isLock = false;
        // With no matrix given, the bitmap is shrunk uniformly to fit the view and centred.
        // Example: 2000x1000 bitmap in a 1000x800 view gives scalex 0.5, scaley 0.8, both set to
        // 0.5, so moveX 0 and moveY (800-500)/2 = 150. A bitmap smaller than the view keeps scale
        // 1.
        if (bitmapMatrix == null) {
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            float scalex = 1;
            float scaley = 1;
            if (bw > 1.0f * widthPixels) {
                scalex = 1.0f * widthPixels / bw;
            }
            if (bh > 1.0f * heightPixels) {
                scaley = 1.0f * heightPixels / bh;
            }
            scalex = scaley = Math.min(scalex, scaley);
            // The int cast truncates the difference before the integer division by 2.
            int moveX = (int) (widthPixels - bw * scalex) / 2;
            int moveY = (int) (heightPixels - bh * scaley) / 2;
            this.bitmapMatrix = new MyMatrix();
            // preScale after postTranslate gives translate(scale(p)), so pixels are scaled first
            // and then offset.
            this.bitmapMatrix.postTranslate(moveX, moveY);
            this.bitmapMatrix.preScale(scalex, scaley);
        } else {
            this.bitmapMatrix = bitmapMatrix;
        }
        PointF pointF = new PointF();
        getLeftTopPointF(pointF);
        onDownMatrix = new MyMatrix();
        onMoveMatrix = new MyMatrix();

        // These start as raw pixel sizes, not the scaled on-screen size.
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        initPaint();
    }


    private String getFilePath() {
        // The name is a timestamp to the second, with the directory created on demand when
        // cachePath is not null.
        String timedata = DateFormat.format("yyMMddhhmmss", new Date()).toString();
        timedata += ".png";
        String dirPath = cachePath;
        if (dirPath != null) {
            File file = new File(dirPath);
            try {
                if (!file.exists()) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String filePath = cachePath + "/" + timedata;
        return filePath;
    }

    private void initPaint() {
        mPenPaint = new MyPaint();
        mPenPaint.setDither(true);
        mPenPaint.setAntiAlias(true);
        mPenPaint.setStyle(Paint.Style.STROKE);
        mPenPaint.setStrokeJoin(Paint.Join.ROUND);
        mPenPaint.setStrokeCap(Paint.Cap.ROUND);
        mPenPaint.setStrokeMiter(3);
        mPenPaint.setStrokeWidth(1);
    }


    /**
     * @param matrix 检查矩阵是否在合理拉伸范围
     * @return 拉伸超出范围返回true, 其他false
     */
    private boolean matrixCheck(MyMatrix matrix, boolean isDrop) {
        // Maps the bitmap corners (0,0), (w,0), (0,h) and (w,h) through the affine values f, where
        // x = f0*px + f1*py + f2 and y = f3*px + f4*py + f5.
        float[] f = new float[9];
        matrix.getValues(f);
        int width = widthPixels;
        // 图片4个顶点的坐标
        float x1 = f[0] * 0 + f[1] * 0 + f[2];
        float y1 = f[3] * 0 + f[4] * 0 + f[5];
        float x2 = f[0] * bitmap.getWidth() + f[1] * 0 + f[2];
        float y2 = f[3] * bitmap.getWidth() + f[4] * 0 + f[5];
        float x3 = f[0] * 0 + f[1] * bitmap.getHeight() + f[2];
        float y3 = f[3] * 0 + f[4] * bitmap.getHeight() + f[5];
        float x4 = f[0] * bitmap.getWidth() + f[1] * bitmap.getHeight() + f[2];
        float y4 = f[3] * bitmap.getWidth() + f[4] * bitmap.getHeight() + f[5];
        // 图片现宽度
        double dis = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        if (isDrop && (dis < width / 12 || dis > width * 1.6)) {
            return true;
        }
        // Only reached when not rejected; height is taken from the vertical extent of the right
        // edge.
        bitmapWidth = Math.abs(x2 - x1);
        bitmapHeight = Math.abs(y4 - y2);
        return false;
    }


    private void midPoint(PointF point, MotionEvent event) {
        // Needs at least two pointers; the midpoint is the zoom pivot.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    private void saveBitmapToSdcard(String path, Bitmap bitmap) {
        if (bitmap != null) {
            BitmapUtil.saveBitmap(path, bitmap);
        }
    }

    /**
     * 两点的距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 缩放比例变化时，按当前宽度重置矩阵(去除斜切)
     */
    public void adjustBitmap() {
        // Measures the current top edge so the rebuilt matrix keeps the same width. Example: top
        // edge from (10,20) to (310,20) with originalWide 600 gives mScale 0.5.
        float[] f = new float[9];
        bitmapMatrix.getValues(f);
        float x1 = f[0] * 0 + f[1] * 0 + f[2];
        float y1 = f[3] * 0 + f[4] * 0 + f[5];
        float x2 = f[0] * bitmap.getWidth() + f[1] * 0 + f[2];
        float y2 = f[3] * bitmap.getWidth() + f[4] * 0 + f[5];
        // The width is measured along the top edge and compared with the bitmap width taken at
        // construction or at the last updateBitmap.
        float mWidth = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        float mScale = mWidth / originalWide;
        if (_scale_ != scale) {
            _scale_ = scale;
            bitmapMatrix.setSkew(0, 0);
            // setTranslate replaces the whole matrix, dropping any rotation or skew, so the
            // sticker becomes axis-aligned at its old top-left corner with uniform scale.
            bitmapMatrix.setTranslate(x1, y1);
            bitmapMatrix.preScale(mScale, mScale);
            if (paintView.cachePolicy != null) {
                paintView.cachePolicy.onRepaint();
            }
        }
    }

    /**
     * @param canvas      需要画在指定的canvas上
     * @param isDrop      是否进行“落笔”(即生成张图片，撤销用)操作
     * @param isMaxHeight 是否保持原高度(单屏适应)
     */
    public void drawBitmap(Canvas canvas, boolean isDrop, boolean isMaxHeight) {
        if (bitmap == null || bitmapMatrix == null || mPenPaint == null)
            return;
        // Preview path: the sticker matrix is followed by a 0.5625 scale about the origin unless
        // isMaxHeight, so a point at (800,400) is drawn at (450,225).
        if (!isDrop) {
            Matrix currentMatrix = new Matrix();
            if (!isMaxHeight) {
                currentMatrix.postScale(0.5625f, 0.5625f);
            }
            Matrix sumMatrix = new Matrix();
            sumMatrix.set(bitmapMatrix);
            sumMatrix.postConcat(currentMatrix);
            canvas.drawBitmap(bitmap, sumMatrix, mPenPaint);
        }
        // Drop path: the sticker becomes a FloatBitmap stored by the cache policy at the current
        // index, is drawn once with an identity extra matrix, and its bitmap is then recycled.
        if (isDrop) {
            LogUtil.print(TAG, "将bitmap画在指定的canvas上");
            Log.d(TAG, "drawBitmap: 图片下沉时加入栈中并删除");
            // FloatBitmap takes height before width here.
            FloatBitmap floatBitmap = new FloatBitmap(bitmapPath, bitmap.getHeight(), bitmap.getWidth());
            floatBitmap.setBitmapId(bitmapId);
            floatBitmap.setMatrix(bitmapMatrix);
            if (paintView.cachePolicy != null) {
                paintView.cachePolicy.onPathSaved(paintView.currentIndex, floatBitmap);
            }
            floatBitmap.draw(canvas, new Matrix());
            if (paintView.cachePolicy != null) {
                paintView.cachePolicy.onRepaint();
            }
            recycleBitmap();
        }
    }

    /**
     * 以(px, py)为中心缩放矩阵
     */
    public void enlargeMatrix(Matrix matrix, float scaleX, float scaleY, float px, float py) {
        // Post-concatenating translate(-p), scale, translate(+p) keeps the pivot fixed. Example:
        // scale 2 about (100,100) maps (110,100) to (10,0), then (20,0), then (120,100).
        Matrix matrix1 = new Matrix();
        matrix1.postTranslate(-px, -py);//平移
        matrix.postConcat(matrix1);
        Matrix matrix2 = new Matrix();
        matrix2.postScale(scaleX, scaleY);//缩放
        matrix.postConcat(matrix2);
        Matrix matrix3 = new Matrix();
        matrix3.postTranslate(px, py);
        matrix.postConcat(matrix3);
    }

    /**
     * 图片放大
     */
    public BitmapConfig enlargeStickerBitmap() {
        float[] f = new float[9];
        bitmapMatrix.getValues(f);
        // Pivot is the translation plus half the scaled size, using f[0] as the factor for both
        // axes; the 1.1 step changes the live matrix.
        float px = f[2] + bitmap.getWidth() * f[0] / 2.0f;
        float py = f[5] + bitmap.getHeight() * f[0] / 2.0f;
        enlargeMatrix(bitmapMatrix, 1.1f, 1.1f, px, py);
        return getBitmapConfig();
    }

    /**
     * Same step on a copy, so bitmapMatrix is untouched and the returned config is only a preview
     * of the result.
     */
    public BitmapConfig enlargeStickerBitmap2() {
        float[] f = new float[9];
        Matrix matrix = new Matrix();
        matrix.set(bitmapMatrix);
        matrix.getValues(f);
        float px = f[2] + bitmap.getWidth() * f[0] / 2.0f;
        float py = f[5] + bitmap.getHeight() * f[0] / 2.0f;
        enlargeMatrix(matrix, 1.1f, 1.1f, px, py);
        return getBitmapConfig2(matrix);
    }

    /**
     * Scales the passed matrix in place about pointF and returns that same object.
     */
    public Matrix enlargeStickerBitmapIn(Matrix matrix, float scale, PointF pointF) {
        float[] f = new float[9];
        matrix.getValues(f);
        enlargeMatrix(matrix, scale, scale, pointF.x, pointF.y);
        return matrix;
    }

    public Bitmap getBitmap() {
        if (bitmap != null && !bitmap.isRecycled())
            return bitmap;
        else
            return null;
    }

    /**
     * 获取贴图实时所有信息
     */
    public BitmapConfig getBitmapConfig() {
        float[] f = new float[9];
        bitmapMatrix.getValues(f);
        // Left and top are the matrix translation. The width uses f[0] and the height f[4], and the
        // constructor takes height before width.
        return new BitmapConfig(bitmapId, f[2], f[5], bitmap.getHeight() * f[4], bitmap.getWidth() * f[0]);
    }

    /**
     * Reads the passed matrix instead of the live one, with f[0] used for both height and width.
     */
    public BitmapConfig getBitmapConfig2(Matrix matrix) {
        float[] f = new float[9];
        matrix.getValues(f);
        return new BitmapConfig(bitmapId, f[2], f[5], bitmap.getHeight() * f[0], bitmap.getWidth() * f[0]);
    }

    /**
     * 获取贴图的高度
     */
    public float getBitmapHeight() {
        // Returns the cached bitmapHeight, or 1 once the bitmap is gone.
        if (bitmap == null || bitmap.isRecycled())
            return 1;
        return bitmapHeight;
    }

    /**
     * 获取贴片的大小
     */
    public int getBitmapSize() {
        // Pixel count of the bitmap, not its on-screen area; 0 once recycled.
        if (bitmap == null || bitmap.isRecycled())
            return 0;
        return bitmap.getWidth() * bitmap.getHeight();
    }

    /**
     * 获取贴图的宽度
     */
    public float getBitmapWidth() {
        if (bitmap == null || bitmap.isRecycled())
            return 1;
        return bitmapWidth;
    }

    /**
     * 获取图片的左顶点坐标
     */
    public void getLeftTopPointF(PointF point) {
        // The top-left corner is the matrix translation, since pixel (0,0) has no scale term.
        float[] f = new float[9];
        bitmapMatrix.getValues(f);
        float x1 = f[0] * 0 + f[1] * 0 + f[2];
        float y1 = f[3] * 0 + f[4] * 0 + f[5];
        Log.d(TAG, "左上角x: " + x1);
        Log.d(TAG, "左上角y: " + y1);
        point.set(x1, y1);
    }

    public boolean isLock() {
        return this.isLock;
    }

    /**
     * 判断一个点是否在一个四边形内部(内含边界)
     *
     * @param x 四边形内一点的坐标x
     * @param y 四边形内一点的坐标y
     * @return 如果在四边形内部，返回true, 否则返回false
     */
    public boolean isPointInsideBitmap(float x, float y) {
        // Corners are listed in the order (0,0), (0,h), (w,h), (w,0) and mapped to the screen, so
        // consecutive pairs form the four edges.
        float[] Points = new float[8];
        Points[0] = 0;
        Points[1] = 0;
        Points[2] = 0;
        Points[3] = bitmap.getHeight();
        Points[4] = bitmap.getWidth();
        Points[5] = bitmap.getHeight();
        Points[6] = bitmap.getWidth();
        Points[7] = 0;
        bitmapMatrix.mapPoints(Points);
        int index = 0;
        for (int i = 0; i < 4; i++) {
            index = i;
            // For edge P0 to P1, z equals (x1-x0)(y-y0) - (y1-y0)(x-x0), the cross product of the
            // edge and the point offset. Example: identity matrix, h 50, point (10,10) on the
            // first edge gives z = -500.
            float a = Points[(index * 2 + 3) % 8] - Points[index * 2 + 1];//y1-y0
            float b = Points[(index * 2 + 2) % 8] - Points[index * 2 + 0];//x1-x0
            float c = Points[index * 2 + 0] * (Points[(index * 2 + 3) % 8] - Points[index * 2 + 1]);//x0(y1-y0)
            float d = Points[index * 2 + 1] * (Points[(index * 2 + 2) % 8] - Points[index * 2 + 0]);//y0(x1-x0)
            float z = -a * x + b * y + c - d;
            // Points on the inner side give z <= 0 on every edge; one positive value puts the
            // point outside, and z = 0 on an edge counts as inside.
            if (z > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 镜像贴图
     */
    public void mirrorTheBitmap() {
        // A -1 x scale flips the pixels horizontally into a new bitmap, while bitmapMatrix stays
        // as it is, so the sticker mirrors in place.
        Matrix matrix = new MyMatrix();
        //Y轴反转，如果是X轴反转把sy改成-1
        matrix.preScale(-1f, 1f);
        //依次传入原图片，裁剪的坐标（0,0）,裁剪的宽度（width,height）,反转的矩阵，最后的布尔值表示是否进行过滤
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The flipped image gets a new timestamped path so a later drop or save refers to it.
        bitmapPath = getFilePath();
        saveBitmapToSdcard(bitmapPath, bitmap);
        if (paintView.cachePolicy != null) {
            paintView.cachePolicy.onRepaint();
        }
    }

    /**
     * 图片缩小
     */
    public BitmapConfig narrowStickerBitmap() {
        float[] f = new float[9];
        bitmapMatrix.getValues(f);
        // Same pivot rule as enlargeStickerBitmap, with a 0.9 factor applied to the live matrix.
        float px = f[2] + bitmap.getWidth() * f[0] / 2.0f;
        float py = f[5] + bitmap.getHeight() * f[0] / 2.0f;
        enlargeMatrix(bitmapMatrix, 0.9f, 0.9f, px, py);
        return getBitmapConfig();
    }

    /**
     * Preview variant of narrowStickerBitmap on a copy of the matrix.
     */
    public BitmapConfig narrowStickerBitmap2() {
        float[] f = new float[9];
        Matrix matrix = new Matrix();
        matrix.set(bitmapMatrix);
        matrix.getValues(f);
        float px = f[2] + bitmap.getWidth() * f[0] / 2.0f;
        float py = f[5] + bitmap.getHeight() * f[0] / 2.0f;
        enlargeMatrix(matrix, 0.9f, 0.9f, px, py);
        return getBitmapConfig2(matrix);
    }

    /**
     * 实时监测图片拖动事件
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Masking strips the pointer index so secondary-finger down and up events match the
        // POINTER cases.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A locked sticker ignores down, pointer down and move, but the two lift cases
                // still run and report its position.
                if (!isLock) {
                    mode = StickerMode.DRAG;
                    stickerBitmapList.bringOnTouchStickerBitmapToFront();
                    stickerBitmapList.setIsStickerToolsDraw(false, null);
                    lastXDrag = motionEvent.getX();
                    lastYDrag = motionEvent.getY();
                    // Drag offsets are taken from this snapshot and the down point, so each move
                    // recomputes the total offset instead of adding small steps.
                    onDownMatrix.set(bitmapMatrix);
                    onStickerBitmapMoveCall.onStickerSelected(getBitmapConfig(), false);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!isLock) {
                    mode = StickerMode.ZOOM;
                    // Initial finger distance for incremental zoom.
                    onDownZoomDist = spacing(motionEvent);
                    //记录缩放前的位置
                    onDownMatrix.set(bitmapMatrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isLock) {
                    if (mode == StickerMode.ZOOM) {
                        Log.d(TAG, "onTouchEvent: ZOOM");
                        onMoveMatrix.set(bitmapMatrix);
                        float newDist = spacing(motionEvent);
                        // The scale is incremental. It is the ratio of the finger distance to that
                        // at the previous move. Example: the fingers spread from 100 px to 110 px,
                        // so scale = 1.1.
                        float scale = onDownZoomDist > 0 ? newDist / onDownZoomDist : 1f;
                        PointF p = new PointF();
                        midPoint(p, motionEvent);
                        enlargeStickerBitmapIn(onMoveMatrix, scale, p);
                        // Storing the new distance makes the next move scale relative to this one.
                        onDownZoomDist = newDist;
                        bitmapMatrix.set(onMoveMatrix);
                        onStickerBitmapMoveCall.onStickerSelected(getBitmapConfig(), false);
                        if (paintView.cachePolicy != null) {
                            paintView.cachePolicy.onRepaint();
                        }
                    } else if (mode == StickerMode.DRAG) {
                        // Example: down at (100,100), move to (130,90): the snapshot is shifted by
                        // (30,-10).
                        onMoveMatrix.set(onDownMatrix);
                        onMoveMatrix.postTranslate(motionEvent.getX() - lastXDrag, motionEvent.getY() - lastYDrag);
                        bitmapMatrix.set(onMoveMatrix);
                        onStickerBitmapMoveCall.onStickerSelected(getBitmapConfig(), false);
                        if (paintView.cachePolicy != null) {
                            paintView.cachePolicy.onRepaint();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                PointF pointF = new PointF();
                getLeftTopPointF(pointF);
                // Only the final lift reports true; toolbar drawing resumes at the sticker's
                // top-left corner.
                onStickerBitmapMoveCall.onStickerSelected(getBitmapConfig(), true);
                stickerBitmapList.setIsStickerToolsDraw(true, pointF);
                mode = StickerMode.NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                PointF pointF1 = new PointF();
                getLeftTopPointF(pointF1);
                onStickerBitmapMoveCall.onStickerSelected(getBitmapConfig(), false);
                stickerBitmapList.setIsStickerToolsDraw(true, pointF1);
                // Any finger lift ends the gesture, so later moves do nothing until a new
                // ACTION_DOWN.
                mode = StickerMode.NONE;
                break;
        }
        // Returning true consumes every event, including when locked.
        return true;
    }

    public void putIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    public void recycleBitmap() {
        // The reference is cleared after recycling, so repeated calls do nothing.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void setCallBack(ToolbarListener callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Flips the lock between on and off on each call.
     */
    public void setLock() {
        if (isLock) {
            isLock = false;
        } else {
            isLock = true;
        }
    }

    public void setMode(StickerMode mode) {
        this.mode = mode;
    }

    public void setOldDistance(float olddistance) {
        old_distance = olddistance;
    }

    public void setTop(float x, float y) {
        startLeftTopX = x;
        startLeftTopY = y;
    }

    /**
     * 更改图片
     */
    public void updateBitmap(Bitmap newstickerBitmap, String bitmapPath) {
        // Old sizes must be read before recycleBitmap clears the old bitmap; a current bitmap must
        // exist.
        float newBitmapWidth = newstickerBitmap.getWidth();
        float newBitmapHeight = newstickerBitmap.getHeight();
        float oldBitmapWidth = bitmap.getWidth();
        float oldBitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The correction scale makes the new image fill the old on-screen rectangle. Example: old
        // 400x300, new 800x600 gives 0.5 on each axis.
        matrix.postScale(oldBitmapWidth / newBitmapWidth, oldBitmapHeight / newBitmapHeight);
        recycleBitmap();
        bitmap = newstickerBitmap;
        // Updated so adjustBitmap measures scale against the new image's width.
        originalWide = newBitmapWidth;
        // preConcat applies the correction in bitmap pixel space, before the existing scale,
        // rotation and translation.
        bitmapMatrix.preConcat(matrix);
        this.bitmapPath = bitmapPath;
        if (paintView.cachePolicy != null) {
            paintView.cachePolicy.onRepaint();
        }
    }

    /**
     * 远端事件更新贴纸矩阵
     */
    public void updateRemoteMatrix(float localWidth, float localHeight, float originalWidth, float originalHeight,
                                   float left, float top, float previewRight, float previewBottom) {
        //等比例缩放
        float mLeft = left * localWidth / originalWidth;
        // Remote coordinates are given in originalWidth x originalHeight space and rescaled to the
        // local size, which must not be zero. Example: left 192 with original 1920 and local 1080
        // gives mLeft 108.
        float mTop = top * localHeight / originalHeight;
        // Reset drops the old placement, so the result depends only on the remote values.
        bitmapMatrix.reset();//置位
        bitmapMatrix.postTranslate(mLeft, mTop);//平移
        // Target local width divided by pixel width. Example: left 192, previewRight 576 converts
        // to 216 local px; a 432 px bitmap gives scaleX 0.5.
        float scaleX = (previewRight - left) * localWidth / originalWidth / bitmap.getWidth();
        float scaleY = (previewBottom - top) * localHeight / originalHeight / bitmap.getHeight();
        // Scaling about (mLeft, mTop) leaves the top-left corner in place.
        enlargeMatrix(bitmapMatrix, scaleX, scaleY, mLeft, mTop);//缩放
        if (paintView.cachePolicy != null) {
            paintView.cachePolicy.onRepaint();
        }
    }

    /**
     * 贴图拖动模式
     */
    public enum StickerMode {
        /**
         * NONE is set on any finger lift, making ACTION_MOVE a no-op until the next down.
         */
        NONE,//无
        DRAG, //拖放
        ZOOM//缩放
    }

    /**
     * 贴图的位置与尺寸信息
     */
    public class BitmapConfig {
        /**
         * Each instance is a snapshot of primitive values copied at creation; later matrix changes
         * do not update it.
         */
        private String bitmapId;
        private float left = 0.0f;
        private float top = 0.0f;
        private float height = 1;
        private float width = 1;

        /**
         * Takes height before width, unlike the left-then-top order of the position.
         */
        public BitmapConfig(String bitmapId, float left, float top, float height, float width) {
            this.bitmapId = bitmapId;
            this.left = left;
            this.top = top;
            this.height = height;
            this.width = width;
        }

        public String getBitmapId() {
            return bitmapId;
        }

        public float getHeight() {
            return this.height;
        }

        public float getLeft() {
            return this.left;
        }

        public float getTop() {
            return this.top;
        }

        public float getWidth() {
            return this.width;
        }
    }


}
