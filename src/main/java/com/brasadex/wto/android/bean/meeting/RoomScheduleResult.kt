/*
 * Carries one time-point entry and derives a short display slice from its timePoint.
 */
package com.brasadex.wto.android.bean.meeting

data class RoomScheduleResult(
    val timePoint: String = "",
    val label: String = "",
    val empty: Int = 0,
    val calibration: String = "",
) {
    /**
     * Returns the six characters at indexes 10 through 15, and throws for any timePoint shorter
     * than 16 characters, including the default empty string.
     */
    val showTimePoint: String
        get() = timePoint.substring(10, 16)
}
