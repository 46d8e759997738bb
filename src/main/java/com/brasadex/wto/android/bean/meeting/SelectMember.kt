/*
 * Pairs a meeting member with a mutable selection flag that can change after construction.
 */
package com.brasadex.wto.android.bean.meeting

data class SelectMember(
    val meetingMember: MeetingMember = MeetingMember(),
    var isSelected: Boolean = false
)
