/*
 * A ViewPager whose touch swiping can be switched off: while the lock flag is set, both touch
 * handlers return false without calling the ViewPager code, so swipes never change the page. It
 * also holds a fragment tag and a callback that other code sets and reads.
 */
package com.brasadex.wto.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.brasadex.wto.android.module.meeting.session.SessionViewModel;

public class NoScrollViewPager extends ViewPager {
    /**
     * False by default, so the pager swipes normally until setScroll(true) is called.
     */
    private boolean scrollLocked = false;
    /**
     * Starts as WHITEBOARD; this class only stores and returns it, and it has no effect on touch
     * handling here.
     */
    private SessionViewModel.FragmentTagEnum specialLocking = SessionViewModel.FragmentTagEnum.WHITEBOARD;
    private int pendingPage = -100;
    private int scrollOffset = 0;
    private int edgeThreshold = getContext().getResources().getDisplayMetrics().widthPixels / 4;
    private TestCallback testCallback = null;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SessionViewModel.FragmentTagEnum getSpecialLocking() {
        return specialLocking;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the gesture to child views instead of the pager.
        if (scrollLocked)
            return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so the pager never starts a drag.
        if (scrollLocked)
            return false;
        return super.onTouchEvent(event);
    }

    // Passing true locks the pager so touch swipes are ignored.
    public void setScroll(boolean locked) {
        scrollLocked = locked;
    }


    public void setSpecialLocking(SessionViewModel.FragmentTagEnum locking) {
        specialLocking = locking;
    }


    public void setTestCall(TestCallback callback) {
        testCallback = callback;
    }

    public interface TestCallback {
        void onTest(boolean value);
    }

}
