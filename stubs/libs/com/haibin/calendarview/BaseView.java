// Stand-in for CalendarView 3.x (com.haibin:calendarview), BaseView: the paints and cell sizes that month and
// week views draw with, the day cells, and tap-to-select. Not served by Maven Central here. The protected
// members keep the library's names.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {

    /**
     * Colours and sizes are fixed here, while in CalendarView they come from the attributes set on
     * the CalendarView and reach the view through its shared settings object.
     */
    protected final Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFFCCCCCC);
    protected final Paint mSchemePaint = fillPaint(0xFFFF9800);
    protected final Paint mSelectedPaint = fillPaint(0xFF2196F3);
    protected final Paint mSchemeTextPaint = textPaint(0xFF111111);
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected final Paint mCurDayTextPaint = textPaint(0xFFE53935);
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    /** The days shown, row by row (7 a row). */
    protected final List<Calendar> mItems = new ArrayList<>();
    protected Calendar mSelectedCalendar;

    public BaseView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (56 * density);
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            paint.setTextSize(14 * density);
        }
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        java.util.Calendar today = java.util.Calendar.getInstance();
        setup(today);
        mSelectedCalendar = dayOf(today, today.get(java.util.Calendar.MONTH));
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    private static Paint fillPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /** Fills mItems with the days this view shows around the given day. */
    protected abstract void setup(java.util.Calendar day);

    /** Called before the cells are drawn, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    protected static Calendar dayOf(java.util.Calendar date, int shownMonth) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        int year = date.get(java.util.Calendar.YEAR);
        int month = date.get(java.util.Calendar.MONTH);
        int day = date.get(java.util.Calendar.DAY_OF_MONTH);
        boolean isToday = year == today.get(java.util.Calendar.YEAR) && month == today.get(java.util.Calendar.MONTH)
                && day == today.get(java.util.Calendar.DAY_OF_MONTH);
        return new Calendar(year, month + 1, day, isToday, month == shownMonth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (mItems.size() + 6) / 7;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(rows * mItemHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap here only records the selected day, redraws and calls performClick, whereas the
        // library also reports the choice to the listeners registered on the CalendarView.
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + Math.min(6, (int) (event.getX() / mItemWidth));
            if (index >= 0 && index < mItems.size()) {
                mSelectedCalendar = mItems.get(index);
                invalidate();
                performClick();
            }
        }
        return true;
    }
}
