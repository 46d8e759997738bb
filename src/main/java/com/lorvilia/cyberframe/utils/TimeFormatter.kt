package com.lorvilia.cyberframe.utils

/** Times of day and dates of the lists, agendas and chats, in the device's time zone. */
object TimeFormatter {

    /** Time of day, e.g. 15:24 (agenda time points, chat messages). */
    @JvmStatic
    fun format(millis: Long): String = format(millis, "HH:mm")

    /** Time of day, e.g. 15:24 (home list, time picker). */
    @JvmStatic
    fun formatTime(millis: Long): String = format(millis, "HH:mm")

    /** Date, e.g. 2020-06-22 (message lists). */
    @JvmStatic
    fun formatDate(millis: Long): String = format(millis, "yyyy-MM-dd")

    /** Throws ParseException when text does not match pattern. */
    @JvmStatic
    fun parseTime(text: String, pattern: String): Long = TimeTool.parseTimestamp(text, pattern)

    private fun format(millis: Long, pattern: String) = TimeTool.format(millis, pattern)
}
