/*
 * Lets a FrameLayout be dragged with one finger and resized with a two-finger pinch, moving itself
 * by calling layout() directly instead of changing its layout params. onLayout records the first
 * bounds it receives. ACTION_DOWN notes the parent's size and whether the view overflows it, and
 * ACTION_MOVE then pans only along an overflowing axis, clamped to the screen width or the
 * starting bottom. The scale listener grows or shrinks the bounds by the change in pinch factor.
 * touchMode links these steps: it is 1 after a down, 2 once a second finger lands, and 0 after any
 * finger lifts.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class CustomFrameLayout extends FrameLayout {
    private int fatherHeight;
    private int fatherWidth;
    private int lastX;
    private int lastY;
    private int downX;
    private int downY;
    /**
     * Static, so every instance shares it, and each initView writes it again.
     */
    private static float touchSlop;
    View selfView;
    public GestureDetector gestureDetector = null;  //双击-触屏动作检测
    public ScaleGestureDetector scaleDetector = null; //缩放手势检测
    private int screenHeight = 0;   //手机屏幕高度
    private float scale = 1.0f;  //放大缩小倍值，初始为1
    private int screenWidth = 0;    //手机屏幕宽度
    /**
     * Only 0, 1 and 2 are ever set: moveView acts only on 1, and onScale acts only on 2.
     */
    private int touchMode = 0;      //屏幕上点的个数，单点，双点，多点
    private long lastTapTime = 0;   //双击的第二下Touch UP时间
    /**
     * -1 means the view has not been laid out yet; the first onLayout fills all four, and a shrink
     * that goes too far snaps back to them.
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
    /**
     * Recomputed on each ACTION_DOWN; moveView pans only along an axis flagged here.
     */
    private boolean verticalOverflow = false;
    private boolean horizontalOverflow = false;
    private float minScaleDelta;
    CustomSurfaceView.SurfaceEventListener eventListener = null;

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CustomFrameLayout(Context context) {
        super(context);
        initView();
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout pass is recorded, so the later layout() calls made while dragging
        // or pinching never change the saved start bounds, which are relative to the parent.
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
                // Lifting any single finger of a pinch sets mode 0, so neither dragging nor
                // scaling runs again until a new ACTION_DOWN.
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

    public void setEvent(CustomSurfaceView.SurfaceEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Multiplies the current layout width and height by scale and centers the view. The cast
     * requires LinearLayout params, otherwise it throws ClassCastException. The int cast
     * truncates, so 301 x 1.5 gives 451.
     */
    public void setLayoutParam(float scale) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
        params.gravity = Gravity.CENTER;
        params.width = (int) (params.width * scale);
        params.height = (int) (params.height * scale);
        this.setLayoutParams(params);
    }

    /**
     * Starts a drag by saving the raw screen coordinates and comparing this view's size with its
     * parent's. An axis counts as overflowing only when the view is strictly larger, so an equal
     * size does not pan.
     */
    private void recordDown(MotionEvent event) {
        touchMode = 1;
        downX = (int) event.getRawX();
        downY = (int) event.getRawY();
        lastX = (int) event.getRawX();
        lastY = (int) event.getRawY();

        viewWidth = selfView.getWidth(); //控件宽
        viewHeight = selfView.getHeight();
        // Assumes the parent is a View; the cast fails if it is not.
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
     * Moves the view by the change in raw pointer position since the last accepted move, but only
     * once that change reaches touchSlop. Smaller moves add up, because lastX and lastY are
     * updated only when a move is accepted.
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
                    // Example: view width 2000, left -10, deltaX 30 gives newLeft 20, which is 0
                    // or more, so the left edge is pinned at 0 and newRight becomes 2000.
                    if (newLeft >= 0) {// 左面到头
                        newLeft = 0;
                        newRight = selfView.getWidth();
                    }
                    // The right clamp compares against the screen width, not the parent width, and
                    // runs after the left clamp, so it wins when both apply.
                    if (newRight <= screenWidth) {// 右面到头
                        newLeft = screenWidth - selfView.getWidth();
                        newRight = screenWidth;
                    }
                } else {
                    // An axis that does not overflow keeps its current edges.
                    newLeft = selfView.getLeft();
                    newRight = selfView.getRight();
                }

                if (verticalOverflow) {
                    if (newTop > 0) {// 顶面到头
                        newTop = 0;
                        newBottom = selfView.getHeight();
                    }
                    // The bottom limit is startBottom, the first laid-out bottom, not the parent's
                    // height.
                    if (newBottom <= startBottom) {// 底面到头
                        newTop = startBottom - selfView.getHeight();
                        newBottom = startBottom;
                    }
                } else {
                    newTop = selfView.getTop();
                    newBottom = selfView.getBottom();
                }

                // When neither axis overflows, nothing is laid out.
                if (horizontalOverflow || verticalOverflow)
                    layoutAt(newLeft, newTop, newRight, newBottom);

                // Updated only after an accepted move, so moves below the slop keep adding up.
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
        // The screen size is read once here and is not refreshed later, for example after a
        // rotation.
        screenWidth = ScreenSize.getScreenWidth(getContext());
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        gestureDetector = new GestureDetector(new DoubleTapListener());
    }

    private void handlePointerDown(MotionEvent event) {
        // Exactly two pointers switch to scale mode; a third pointer leaves the mode as it was.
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
                    // delta is height x drop x 2, truncated and then halved, so it lands on a half
                    // pixel. Example: height 1000, scale 1.0, newRatio 0.9375 gives 125 / 2 =
                    // 62.5, and each edge moves inward by 62.5 before the int cast.
                    float delta = (int) (getHeight() * (scale - newRatio) * 2) / 2f;

                    //双指收缩缩小时 left逐渐小到0 右滑动
                    int newLeft = (int) (left + delta);
                    //双指收缩缩小时 right逐渐小到screen_w 左滑动
                    int newRight = (int) (right - delta);
                    int newBottom = (int) (bottom - delta);
                    int newTop = (int) (top + delta);

                    // After these clamps, left is no greater than 0, right no less than
                    // screenWidth, top no greater than 0 and bottom no less than fatherHeight.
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
                        // Returns to the bounds recorded by the first onLayout.
                        layoutAt(startLeft, startTop, startRight, startBottom);
                    }
                } else if (newRatio - scale > 0) {
                    // Uses the same half-pixel formula as shrinking, with the rise in place of the
                    // drop, and moves all four edges outward.
                    float delta = (int) (getHeight() * (newRatio - scale) * 2) / 2f;
                    //双指张开放大时 left逐渐变大直到进入屏幕 左滑动
                    int newLeft = (int) (left - delta);
                    //双指张开放大时 right变大不限制直到六倍于屏幕宽 右滑动
                    int newRight = (int) (right + delta);
                    int newBottom = (int) (bottom + delta);
                    int newTop = (int) (top - delta);
                    // The limit checks the size from before this step, so a single step can go
                    // past six times.
                    if (getWidth() <= 6 * screenWidth && getHeight() <= 6 * fatherHeight)
                        layoutAt(newLeft, newTop, newRight, newBottom);
                }
                // Keeps this factor so that the next event compares against it.
                scale = newRatio;
            }
            // Returning false tells ScaleGestureDetector the event was not handled, so its factor
            // keeps accumulating from the start of the gesture; that is why scale holds the
            // previous factor and why onScaleEnd resets it to 1.
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Resets the baseline so the next pinch starts from a factor of 1.
            scale = 1.0f;
        }
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Reports double taps as handled but takes no other action.
            return true;
        }
    }

    {
        //缩放最小阈值
        this.minScaleDelta = 0.3f;
    }
}
