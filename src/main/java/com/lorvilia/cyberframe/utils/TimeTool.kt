/*
 * Formats and parses epoch milliseconds with a new SimpleDateFormat on every call, in the default
 * locale, so no formatter state is shared between threads. The show, time and date helpers differ
 * only in the pattern they pass to the private format. parseTime is the same as parseTimestamp,
 * and TimeFormatter is this object under another name.
 */
package com.lorvilia.cyberframe.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates and times as the screens show and send them, in the device's time zone. */
object TimeTool {

    /** e.g. 2020-06-22 15:24 */
    @JvmStatic
    fun getShowDateTime(millis: Long) = format(millis, "yyyy-MM-dd HH:mm")

    /** e.g. 2020-06-22 15:24:00 */
    @JvmStatic
    fun getShowDateTimeFull(millis: Long) = format(millis, "yyyy-MM-dd HH:mm:ss")

    /** Time of day, e.g. 15:24 (agenda time points, chat messages). */
    @JvmStatic
    fun format(millis: Long) = format(millis, "HH:mm")

    /** Time of day, e.g. 15:24 (home list, time picker). */
    @JvmStatic
    fun formatTime(millis: Long) = format(millis, "HH:mm")

    /** Date, e.g. 2020-06-22 (message lists). */
    @JvmStatic
    fun formatDate(millis: Long) = format(millis, "yyyy-MM-dd")

    /** Throws ParseException when text does not match pattern. */
    @JvmStatic
    fun parseTimestamp(text: String, pattern: String): Long =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(text)!!.time

    /**
     * Same as parseTimestamp, including the exception on text that does not match.
     */
    @JvmStatic
    fun parseTime(text: String, pattern: String) = parseTimestamp(text, pattern)

    /**
     * Pattern letters follow SimpleDateFormat: HH is the 24-hour clock, so 3 pm prints as 15, and
     * MM is the month while mm is minutes.
     */
    private fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}

/** The same formatter under the name the lists and agendas use. */
typealias TimeFormatter = TimeTool
