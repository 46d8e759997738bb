// Stand-in for CalendarView 3.x (com.haibin:calendarview), Calendar: one day cell of a month or week view.
// Not served by Maven Central here.
package com.haibin.calendarview;

/**
 * Only the day number and the today and in-month flags can be read here, while the library's
 * Calendar also gives the year, the month, lunar text and scheme data.
 */
public class Calendar {
    private final int year;
    private final int month;
    private final int day;
    private final boolean currentDay;
    private final boolean currentMonth;

    Calendar(int year, int month, int day, boolean currentDay, boolean currentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentDay = currentDay;
        this.currentMonth = currentMonth;
    }

    public int getDay() {
        return day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }
}
