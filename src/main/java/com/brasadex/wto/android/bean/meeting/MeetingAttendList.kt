/*
 * Holds a meeting's attendee roster: registered users, meeting id, online count and temporary
 * invitees, with every field defaulted so a missing value still yields an empty list, empty string
 * or zero.
 */
package com.brasadex.wto.android.bean.meeting

data class MeetingAttendList(val users: List<MeetingAttend> = emptyList(),
                             val meetingId: String = "",
                             val onlineNumber: Int = 0,
                             val tempUsers: List<TempAttend> = emptyList()) {

    data class MeetingAttend(
            val name: String = "",
            val icon: String? = "",
            val online: String = "",
            val id: String = "",
            val master: String = "0",
            val phone: String = "",
            val source: String = "",
            val avatar: String = ""
    ) {
        /**
         * Recomputed on each read; only a source of exactly "3" counts, so the empty default gives
         * false.
         */
        val isVisitor get() = source == "3"
    }

    data class TempAttend(
            val id: String = "",
            val name: String = "",
            val phone: String = "",
            val email: String = "",
            val meetingId: String = "",
            val inviterId: String = ""
    )

}
