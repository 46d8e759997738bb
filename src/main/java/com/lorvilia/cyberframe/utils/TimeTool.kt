package com.lorvilia.cyberframe.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the booking screens show and send them, in the device's time zone. */
object TimeTool {

    /** e.g. 2020-06-22 15:24 */
    @JvmStatic
    fun getShowDateTime(millis: Long): String = format(millis, "yyyy-MM-dd HH:mm")

    /** e.g. 2020-06-22 15:24:00 */
    @JvmStatic
    fun getShowDateTimeFull(millis: Long): String = format(millis, "yyyy-MM-dd HH:mm:ss")

    /** Throws ParseException when text does not match pattern. */
    @JvmStatic
    fun parseTimestamp(text: String, pattern: String): Long =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(text)!!.time

    internal fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
