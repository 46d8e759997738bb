// Stand-in for CalendarView 3.x (com.haibin:calendarview), MonthView: draws the six weeks around the current month
// through the hooks a subclass gives (onDrawSelected, onDrawScheme, onDrawText, onLoopStart). Not served by Maven
// Central here.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected void setup(java.util.Calendar day) {
        int shownMonth = day.get(java.util.Calendar.MONTH);
        java.util.Calendar cursor = (java.util.Calendar) day.clone();
        cursor.set(java.util.Calendar.DAY_OF_MONTH, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, cursor.getFirstDayOfWeek() - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        if (cursor.get(java.util.Calendar.MONTH) == shownMonth && cursor.get(java.util.Calendar.DAY_OF_MONTH) > 1) {
            cursor.add(java.util.Calendar.DAY_OF_MONTH, -7);
        }
        mItems.clear();
        // Six full weeks are always built here, while the library can also be set to show only the
        // rows that the month needs.
        for (int i = 0; i < 42; i++) {
            mItems.add(dayOf(cursor, shownMonth));
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            Calendar calendar = mItems.get(i);
            boolean isSelected = calendar.isSameDay(mSelectedCalendar);
            if (isSelected) {
                // The result is dropped here because hasScheme is always false, whereas in
                // CalendarView a true result lets onDrawScheme draw over the selected cell.
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, false, isSelected);
        }
    }

    /** Called before each cell is drawn. */
    protected void onLoopStart(int x, int y) {
    }

    /** Draws the selected cell's background; the result tells whether a scheme mark goes over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws a day's scheme mark; no day carries a scheme here, as the app sets none. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
