/*
 * Runs a linear scroll animation: a caller repeatedly calls computeOffset, which moves
 * currentValue from startValue toward startValue + distance in proportion to elapsed uptime over
 * duration, until it returns false.
 */
package com.example.lib_white_board.ui.view.whiteboard;

import android.os.SystemClock;

public class PageScroller {

    public int currentValue;
    public int startValue;
    public int distance;
    public int startTime;
    public int duration = 500;

    public boolean finished;

    public int getCurrentValue() {
        return currentValue;
    }

    /**
     * 按經過時間線性推進當前值，結束後返回 false
     */
    public boolean computeOffset() {
        if (finished) {
            return false;
        }
        int passThustTime = (int) SystemClock.uptimeMillis() - startTime;
        if (passThustTime <= duration) {
            // With startValue 0, distance 1000, duration 500 and 250 ms elapsed: 0 + 1000 * 250 /
            // 500 = 500.
            currentValue = startValue + distance * passThustTime / duration;
        } else {
            currentValue = startValue + distance;
            finished = true;
        }
        return true;
    }


}
