/*
 * Week view counterpart of the circular month view, with the same blurred circle through i,
 * outline through h and day-number text. Every position lies within a single row, so the circle
 * center uses p / 2 and the text baseline is r, with no y offset.
 */
package com.example.lib_white_board.ui.view.calendarview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 周视图，圆形效果
 *
 */
public class SimpleWeekView extends WeekView {
    private int circleRadius;

    public SimpleWeekView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(new BlurMaskFilter(25f, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        //cx，cy 为中心点
        int cx = x + q / 2;
        int cy = p / 2;
        canvas.drawCircle(cx, cy, circleRadius, i);
        return false;
    }

    @Override
    protected void f() {
        // Same radius rule as the month view: min(q, p) / 5, then doubled, in integer arithmetic.
        circleRadius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x) {
        int cx = x + q / 2;
        int cy = p / 2;
        canvas.drawCircle(cx, cy, circleRadius, h);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = r;
        int cx = x + q / 2;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
        } else if (hasScheme) {
            // Both sides of the month check pick the same paint. So apart from the current day,
            // labels use j with a scheme and b without, and c is never used here.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l_2 : calendar.isCurrentMonth() ? j : j);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l_2 : calendar.isCurrentMonth() ? b : b);
        }
    }
}
