/*
 * Data holders for one meeting's detail: the meeting record with its pad, room and panel, plus
 * attendee, temporary attendee, agenda and file lists. The top-level result nests the other types,
 * and each list defaults to empty, so an omitted list needs no null check.
 */
package com.brasadex.wto.android.bean.meeting

data class MeetingDetailResult(
    val meeting: MeetingInfo,
    val members: List<MeetingAttendList.MeetingAttend> = emptyList(),
    val tempUsers: List<MeetingAttendList.TempAttend> = emptyList(),
    val agenda: List<MeetingAgenda> = emptyList(),
    val files: List<MeetingFile> = emptyList()
) {

    /**
     * Only pad, meetingRoom, panel, userId and meetingDuration lack defaults, so every
     * construction must supply them; meetingPlace is nullable but defaults to an empty string,
     * while content defaults to null.
     */
    data class MeetingInfo(
        val id: String = "",
        val meetingTheme: String = "",
        val meetingRoomNo: String = "",
        val shortUrl: String = "",
        val beginTime: String = "",
        val endTime: String = "",
        val meetingPassword: String = "",
        val meetingPlace: String? = "",
        val meetingType: String = "",
        val status: String = "",
        val content: String? = null,

        val pad: Pad,
        val meetingRoom: MeetingRoom,
        val panel: Panel,
        val userId: String,
        val meetingDuration: String
    ) {
        data class Pad(
            val title: String = ""
        )

        data class Panel(
            val id: String = "",
            val account: String = "",
            val verificationCode: String = "",
            val title: String = "",
            val status: String = "",
            val ordinal: String = "",
            val address: String = "",
            val pushId: String = ""
        )

        data class MeetingRoom(val address: String = "", val name: String = "")
    }

    data class MeetingAgenda(
        val id: String = "",
        val meetingId: String = "",
        val timePoint: String = "",
        val content: String = "",
        val status: String = ""
    )

    /**
     * isSelect is the only var, and as a constructor property it counts in equals and hashCode, so
     * toggling it changes equality and can strand the file inside a hash-based set.
     */
    data class MeetingFile(
        val file_type: String = "",
        val file_name: String = "",
        val id: String = "",
        val file_size: Long = 0,
        val create_time: String = "",
        val uploader: String = "",
        val filePath: String = "",
        val localFlag: Boolean = false,
        val key: String = "",
        val isDirectory: Boolean = false,
        var isSelect: Boolean = false
    )
}
