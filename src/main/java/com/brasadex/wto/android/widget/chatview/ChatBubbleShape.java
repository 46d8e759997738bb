/*
 * Draws a rounded chat-bubble background with an arrow pointing out of its left edge, as a Shape
 * for a ShapeDrawable. onResize stores the full size and traces the same outline twice through
 * buildPath, once into the fill path and once into the border path. draw paints the fill first and
 * then the stroke over it, and mirrors the canvas horizontally when the direction is "right". Both
 * paths stay empty until onResize has run at least once.
 */
package com.brasadex.wto.android.widget.chatview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * 聊天气泡背景Shape
 */
class ChatBubbleShape extends Shape {
    /*
    位置相关
     */
    private int bodyLeft;//   气泡文字左侧边界
    /**
     * Y of the arrow's upper base point; when centerVertically is set, buildPath overwrites this
     * field on every resize.
     */
    private int top;
    private int cornerRadius;
    /**
     * Height of the arrow's base on the body edge; the tip sits at top + arrowSize / 2, using
     * integer division, so 15 gives 7.
     */
    private int arrowSize;
    private boolean centerVertically;
    private String direction; // 方向
    /*
    边框相关
     */
    private int strokeWidth;    //边框宽度
    private int strokeColor;    //边框颜色
    private int fillColor;      //填充颜色
    /**
     * Subtracted from width and height in onResize, and added to the left and top coordinates in
     * buildPath.
     */
    final float inset = 3;
    final float insetTop = 3;
    final float insetBottom = 3;
    float innerWidth;
    float innerHeight;
    /**
     * Full bounds from the last onResize; draw uses half of each as the mirror axis.
     */
    float width;
    float height;
    Path borderPath = new Path();
    Path fillPath = new Path();


    public ChatBubbleShape(int bodyLeft, int arrowSize, boolean centerVertically, int strokeWidth,
                           String direction, int top, int cornerRadius, int strokeColor, int fillColor) {
        this.bodyLeft = bodyLeft;
        this.arrowSize = arrowSize;
        this.centerVertically = centerVertically;
        this.strokeWidth = strokeWidth;
        this.direction = direction;
        this.top = top;
        this.cornerRadius = cornerRadius;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
    }



    /**
     * Traces the outline from the arrow's lower base point: out to the tip at x = inset, back to
     * the body edge, up the left side, then around the four rounded corners, and finally closes.
     * Example: bodyLeft 20, arrowSize 16, top 10 gives a lower base at (23, 26), a tip at (3, 18)
     * and an upper base at (23, 10).
     */
    private void buildPath(float width, float height, Path path) {
        // 内容，即主体 区域
        innerWidth = width - inset;
        innerHeight = height - inset;
        // Centering writes to the top field itself, so the value given to the constructor is lost
        // after the first resize; for example, height 100 and arrowSize 16 give top = 50 - 8 = 42.
        if (centerVertically) {
            top = (int) (height / 2 - arrowSize / 2);
        }
        RectF arcRectF = new RectF();
        // Clears the previous outline so that each resize replaces it instead of appending to it.
        path.reset();
        // 这里用时钟标记8点到9点，9点到12点区域
        // 箭头部分 8点到9点方块
        path.moveTo(bodyLeft + inset, top + (float) (arrowSize));  //箭首底
        path.lineTo(inset, top + (float) (arrowSize / 2));         //箭首
        path.lineTo(bodyLeft + inset, top);                         //箭首顶

        // 左上角 9点到12点方块
        path.lineTo(bodyLeft + inset, cornerRadius);
        arcRectF.set(bodyLeft + inset, inset,
                bodyLeft + inset + cornerRadius, cornerRadius);
        // arcTo starts at 180 degrees (the left side) and sweeps 90 degrees to the top; it joins
        // the current point to the arc start with a straight line.
        path.arcTo(arcRectF, 180, 90);

        // 顶部12点到3点方块
        path.lineTo(width - cornerRadius, inset);
        arcRectF.set(width - cornerRadius, inset, width, cornerRadius);
        path.arcTo(arcRectF, 270, 90);

        //右侧 3点到6点方块
        path.lineTo(width, height - cornerRadius);
        arcRectF.set(width - cornerRadius, height - cornerRadius, width, height);
        path.arcTo(arcRectF, 3, 90);

        // 底边 6点到3点方块
        path.lineTo(bodyLeft + inset + cornerRadius, height);
        arcRectF.set(bodyLeft + inset, height - cornerRadius, bodyLeft + inset + cornerRadius, height);
        path.arcTo(arcRectF, 90, 90);

        // Joins the end of the bottom-left arc back to the arrow's lower base point.
        path.close();
    }

    private void drawStroke(Canvas canvas, Paint paint) {
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(borderPath, paint);
    }

    private void drawFill(Canvas canvas, Paint paint) {

        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(fillPath, paint);
    }


    @Override
    public void draw(Canvas canvas, Paint paint) {
        // save and restore keep the mirroring scale from affecting later drawing on the same
        // canvas.
        canvas.save();
        // Only the exact string "right" mirrors the shape; any other value keeps the arrow on the
        // left, and a null direction throws here.
        if (direction.equals("right")) {
            canvas.scale(-1, 1, width / 2, height / 2);
        }
        // The fill is drawn first so that the border stroke is painted on top of it.
        drawFill(canvas, paint);
        drawStroke(canvas, paint);
        canvas.restore();

    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);
        this.width = width;
        this.height = height;
        // Both paths get an identical outline built from a size already reduced by inset, while
        // width and height keep the full size for the mirror axis.
        buildPath(width - inset, height - inset, borderPath);
        buildPath(width - inset, height - inset, fillPath);
    }
}
