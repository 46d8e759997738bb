/*
 * A library video surface that can be dragged with one finger and resized with a two-finger pinch,
 * moving itself with direct layout() calls. The first onLayout saves the start bounds. ACTION_DOWN
 * records the parent's size and which axes overflow it, and ACTION_MOVE then pans only along those
 * axes, clamped to the screen width or the starting bottom. Pinching in shrinks the view toward
 * the parent and can snap it back to the start, while pinching out grows only the right and bottom
 * edges. touchMode selects the active gesture: 1 for dragging, 2 for scaling, 0 once a finger
 * lifts.
 */
package com.brasadex.wto.lib.video.session.refactor;

import com.brasadex.wto.lib.video.session.ScreenSize;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.qiniu.droid.rtc.QNSurfaceView;

/**
 * 支持拖动和双指缩放的QNSurfaceView
 */
public class CustomSurfaceView extends QNSurfaceView {
    private int fatherHeight;
    private int fatherWidth;
    private int lastX;
    private int lastY;
    private int downX;
    private int downY;
    /**
     * Static, so every instance shares it, and each initView overwrites it.
     */
    private static float touchSlop;
    View selfView;
    public GestureDetector gestureDetector = null;  //双击-触屏动作检测
    public ScaleGestureDetector scaleDetector = null; //缩放手势检测
    private int screenHeight = 0;   //手机屏幕高度
    private float scale = 1.0f;  //放大缩小倍值，初始为1
    private int screenWidth = 0;    //手机屏幕宽度
    /**
     * Only 0, 1 and 2 are ever set: 1 allows moveView to pan, and 2 allows onScale to resize.
     */
    private int touchMode = 0;      //屏幕上点的个数，单点，双点，多点
    private long lastTapTime = 0;   //双击的第二下Touch UP时间
    /**
     * -1 means no layout has happened yet; the first onLayout sets all four, and an over-shrink
     * snaps back to them.
     */
    private int startTop = -1;
    private int startRight = -1;
    private int startLeft = -1;
    private int startBottom = -1;

    private int viewWidth = 0;
    private int viewHeight = 0;
    private int initWidth = 0;
    private int initHeight = 0;
    int deltaX = 0;
    int deltaY = 0;
    private boolean verticalOverflow = false;
    private boolean horizontalOverflow = false;
    private float minScaleDelta;
    SurfaceEventListener eventListener = null;

    /**
     * Has no methods; setEvent only stores an instance of it.
     */
    public interface SurfaceEventListener {
    }

    public CustomSurfaceView(Context context) {
        super(context);
        initView();
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout pass is saved, so the bounds set later by dragging or pinching
        // never replace the start bounds.
        if (startTop == -1) {
            startTop = top;
            startLeft = left;
            startRight = right;
            startBottom = bottom;
            initWidth = selfView.getWidth();
            initHeight = selfView.getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                handlePointerDown(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Any finger lifting out of a pinch sets mode 0, and gestures stay off until the
                // next ACTION_DOWN.
                touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                moveView(event);
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                recordDown(event);
                break;
            default:
                break;
        }
        return scaleDetector.onTouchEvent(event);
    }

    public void setEvent(SurfaceEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Scales the current layout width and height and centers the view; it requires LinearLayout
     * params, otherwise it throws ClassCastException, and the result is truncated to int.
     */
    public void setLayoutParam(float scale) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        params.gravity = Gravity.CENTER;
        params.width = (int) (params.width * scale);
        params.height = (int) (params.height * scale);
        this.setLayoutParams(params);
    }

    /**
     * Records the raw down position and checks whether the view is strictly larger than its parent
     * along each axis; only those axes pan during the drag.
     */
    private void recordDown(MotionEvent event) {
        touchMode = 1;
        downX = (int) event.getRawX();
        downY = (int) event.getRawY();
        lastX = (int) event.getRawX();
        lastY = (int) event.getRawY();

        viewWidth = selfView.getWidth(); //canvasSurfaceView宽
        viewHeight = selfView.getHeight();
        View father = (View) getParent();
        fatherWidth = father.getWidth();
        fatherHeight = father.getHeight();
        if (viewHeight > fatherHeight) {
            verticalOverflow = true;
        } else {
            verticalOverflow = false;
        }
        if (viewWidth > fatherWidth) {
            horizontalOverflow = true;
        } else {
            horizontalOverflow = false;
        }
    }

    /**
     * Applies the raw pointer delta since the last accepted move once it reaches touchSlop,
     * clamping each overflowing edge and keeping a non-overflowing axis where it is.
     */
    private void moveView(MotionEvent event) {
        int left, right, top, bottom, newLeft, newRight, newTop, newBottom;
        if (touchMode == 1) {
            left = getLeft();
            right = getRight();
            top = getTop();
            bottom = getBottom();
            deltaX = (int) (event.getRawX() - lastX);
            deltaY = (int) (event.getRawY() - lastY);
            if (touchSlop <= distance(deltaX, deltaY)) {// 如果移动距离不小于touchSlop，就算移动了
                newLeft = left + deltaX;
                newRight = right + deltaX;
                newBottom = bottom + deltaY;
                newTop = top + deltaY;

                if (horizontalOverflow) {
                    // Example: view width 2000, left -10, deltaX 30 gives newLeft 20, so the view
                    // is pinned with left 0 and right 2000.
                    if (newLeft >= 0) {// 左面到头
                        newLeft = 0;
                        newRight = selfView.getWidth();
                    }
                    // Runs after the left clamp and tests against the screen width, so it takes
                    // priority when both apply.
                    if (newRight <= screenWidth) {// 右面到头
                        newLeft = screenWidth - selfView.getWidth();
                        newRight = screenWidth;
                    }
                } else {
                    newLeft = selfView.getLeft();
                    newRight = selfView.getRight();
                }

                if (verticalOverflow) {
                    if (newTop > 0) {// 顶面到头
                        newTop = 0;
                        newBottom = selfView.getHeight();
                    }
                    // The bottom edge cannot rise above startBottom, the first laid-out bottom.
                    if (newBottom <= startBottom) {// 底面到头
                        newTop = startBottom - selfView.getHeight();
                        newBottom = startBottom;
                    }
                } else {
                    newTop = selfView.getTop();
                    newBottom = selfView.getBottom();
                }

                if (horizontalOverflow || verticalOverflow)
                    layoutAt(newLeft, newTop, newRight, newBottom);

                // Updated only after an accepted move, so sub-slop movement adds up toward the
                // threshold.
                lastX = (int) event.getRawX(); // 重新设置开始位置
                lastY = (int) event.getRawY();
            }
        }
    }

    private void initView() {
        touchSlop = ViewConfiguration.getTouchSlop();
        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
        selfView = this;
        screenHeight = ScreenSize.getScreenHeight(getContext());
        // Read once here, so later changes to the screen size are not reflected.
        screenWidth = ScreenSize.getScreenWidth(getContext());
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        gestureDetector = new GestureDetector(new DoubleTapListener());
    }

    private void handlePointerDown(MotionEvent event) {
        if (event.getPointerCount() == 2)
            touchMode = 2;
    }

    private void layoutAt(int newLeft, int newTop, int newRight, int newBottom) {
        layout(newLeft, newTop, newRight, newBottom);
    }

    private float distance(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 缩放事件侦听器
     */
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (touchMode == 2) {
                float newRatio = detector.getScaleFactor();
                int left = getLeft();
                int top = getTop();
                int bottom = getBottom();
                int right = getRight();
                Log.i("1234", "left:" + left + "\ntop:" + top + "\nbottom:" + bottom + "\nright:" + right
                        + "\nratio:" + newRatio + "\nscreenWidth:" + screenWidth
                        + "\nfatherView_H:" + fatherHeight + "\ninitViewWidth:" + initWidth
                        + "\nstart_Left:" + startLeft + "\nstart_Top:" + startTop
                        + "\nstart_Right:" + startRight + "\nstart_Bottom:" + startBottom);

                if (newRatio - scale < 0) {// 当前触控点之间的距离比上一次小了，缩小操作
                    // Example: height 1000, scale 1.0, newRatio 0.9375 gives trunc(125) / 2 =
                    // 62.5, so each edge moves inward by 62.5 before the int cast.
                    float delta = (int) (getHeight() * (scale - newRatio) * 2) / 2f;

                    //双指收缩缩小时 left逐渐小到0 右滑动
                    int newLeft = (int) (left + delta);
                    //双指收缩缩小时 right逐渐小到screen_w 左滑动
                    int newRight = (int) (right - delta);
                    int newBottom = (int) (bottom - delta);
                    int newTop = (int) (top + delta);

                    // After these clamps, left is no greater than 0, top no greater than 0, right
                    // no less than screenWidth and bottom no less than fatherHeight.
                    if (newLeft >= 0) {
                        newLeft = 0;
                    }
                    if (newRight <= screenWidth) {
                        newRight = screenWidth;
                    }
                    if (newTop >= 0) {
                        newTop = 0;
                    }
                    if (newBottom <= fatherHeight) {
                        newBottom = fatherHeight;
                    }
                    //双指收缩缩小时 控件比最开始的小时不缩小，或者已经铺满全屏不缩小
                    if (getWidth() > initWidth && getHeight() > fatherHeight) {
                        layoutAt(newLeft, newTop, newRight, newBottom);
                    } else {
                        layoutAt(startLeft, startTop, startRight, startBottom);
                    }
                } else if (newRatio - scale > 0) {
                    // Unlike shrinking, this delta is not halved, and left and top stay fixed, so
                    // growth is anchored at the top-left corner. Example: height 1000, scale 1.0,
                    // newRatio 1.0625 gives delta 125, and right and bottom each grow by 125.
                    float delta = (int) (getHeight() * (newRatio - scale) * 2);
                    //双指张开放大时 right变大不限制直到六倍于屏幕宽 右滑动
                    int newRight = (int) (right + delta);
                    int newBottom = (int) (bottom + delta);
                    // Tested against the size before this step, so one step may go past the
                    // six-fold limit.
                    if (getWidth() <= 6 * screenWidth && getHeight() <= 6 * fatherHeight)
                        layoutAt(left, top, newRight, newBottom);
                }
                // Becomes the baseline for the next event's difference.
                scale = newRatio;
            }
            // Returning false keeps ScaleGestureDetector's factor accumulating from the start of
            // the gesture, which is why the previous factor is stored in scale.
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Resets the baseline to 1 for the next pinch.
            scale = 1.0f;
        }
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Consumes double taps without any further action.
            return true;
        }
    }

    {
        //缩放最小阈值
        this.minScaleDelta = 0.3f;
    }
}
