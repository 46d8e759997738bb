/*
 * Month view that draws each day as a circle: a blurred circle with paint i, an outline circle
 * with paint h, and the day number as text. The circle radius is computed in f(), which also turns
 * h into a stroke. Every circle and label is centered horizontally at x + q / 2.
 */
package com.example.lib_white_board.ui.view.calendarview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 月视图，效果呈圆形
 *
 */
public class SimpleMonthView extends MonthView {

    private int circleRadius;

    public SimpleMonthView(Context context) {
        super(context);
        // A software layer is used so that the blur mask filter set on i takes effect. SOLID keeps
        // the inside of the circle solid and blurs only outside its edge.
        setLayerType(View.LAYER_TYPE_SOFTWARE, i);
        i.setMaskFilter(new BlurMaskFilter(25f, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        canvas.drawCircle(cx, cy, circleRadius, i);
        return false;
    }

    @Override
    protected void f() {
        // Integer division runs before doubling; for example, min(q, p) = 84 gives 84 / 5 = 16,
        // then 32.
        circleRadius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + q / 2;
        int cy = y + p / 2;
        canvas.drawCircle(cx, cy, circleRadius, h);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The text baseline is r below y.
        float baselineY = r + y;
        int cx = x + q / 2;

        // Selected days use paint k. Otherwise the current day uses l_2, other days of the current
        // month use j if they have a scheme and b if not, and days outside the month use c.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l_2 : calendar.isCurrentMonth() ? j : c);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? l_2 : calendar.isCurrentMonth() ? b : c);
        }
    }

    @Override
    protected void b(int x, int y) {

    }
}
