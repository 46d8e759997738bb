/*
 * Wraps a RoomScheduleResult with a selection flag that starts unselected.
 */
package com.brasadex.wto.android.bean.meeting

data class RoomScheduleItemView(
    val data: RoomScheduleResult,
    var isSelected: Boolean = false
)
