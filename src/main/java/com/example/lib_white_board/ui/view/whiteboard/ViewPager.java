/*
 * Lays its children side by side, each one view-width wide, and scrolls horizontally by polling a
 * PageScroller from computeScroll. On each frame the scroller's current value becomes the scroll
 * X, and invalidate requests another draw, which calls computeScroll again until the scroller
 * reports finished. Touch events are neither intercepted nor consumed.
 */
package com.example.lib_white_board.ui.view.whiteboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 分頁布局
 */
public class ViewPager extends ViewGroup{
    private int page = 0;
    private boolean dragging = false;
    private int pageMargin = 20;
    private PageScroller scroller;

    private SparseArray<Integer> pageCache;
    private OnPageChangedListener pageChangedListener;
    private Context context;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        pageCache = new SparseArray<>();
        initScroller();
    }

    public void initScroller() {
        scroller = new PageScroller();
    }

    //    設置動畫效果
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeOffset()) {
            // Only X scrolls; Y stays 0.
            ViewPager.this.scrollTo(scroller.getCurrentValue(), 0);
            invalidate();
        }
    }

    /**
     * 按頁寬依次橫向排列子 View
     * @param changed 確定此 View 大小、位置是否變化，true 變化
     * @param l 確定此 View 左侧所在位置
     * @param t 確定此 View 顶部所在位置
     * @param r 確定此 View 右侧所在位置
     * @param b 確定此 View 底部所在位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans i*width to (i+1)*width; with width 800 the second child sits at
            // 800–1600, so a scroll X of 800 brings it into view.
            child.layout(i * getWidth(), 0, i * getWidth() + getWidth(), getHeight());
        }
    }

    public void setPage(int page) {
        // Only stores the index; it starts no scroll and notifies no listener.
        this.page = page;
    }


    public void setPageChangedListener(OnPageChangedListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public interface OnPageChangedListener {

    }
}
