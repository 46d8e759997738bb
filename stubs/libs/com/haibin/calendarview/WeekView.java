// Stand-in for CalendarView 3.x (com.haibin:calendarview), WeekView: draws the current week in one row through the
// hooks a subclass gives (onDrawSelected, onDrawScheme, onDrawText). Not served by Maven Central here.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void setup(java.util.Calendar day) {
        int shownMonth = day.get(java.util.Calendar.MONTH);
        java.util.Calendar cursor = (java.util.Calendar) day.clone();
        cursor.add(java.util.Calendar.DAY_OF_MONTH, cursor.getFirstDayOfWeek() - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        mItems.clear();
        for (int i = 0; i < 7; i++) {
            mItems.add(dayOf(cursor, shownMonth));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            int x = i * mItemWidth;
            Calendar calendar = mItems.get(i);
            boolean isSelected = calendar.isSameDay(mSelectedCalendar);
            if (isSelected) {
                // As in MonthView, the result is ignored because no scheme is ever passed, unlike
                // the library, where it decides whether a scheme is drawn over the selected cell.
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, false, isSelected);
        }
    }

    /** Draws the selected cell's background; the result tells whether a scheme mark goes over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws a day's scheme mark; no day carries a scheme here, as the app sets none. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
