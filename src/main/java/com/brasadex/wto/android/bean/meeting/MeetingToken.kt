/*
 * Holds the data for one meeting session: credentials, room and host details, the current
 * participant and the media state, with Media and Participant nested as data classes.
 */
package com.brasadex.wto.android.bean.meeting

/**
 * Only participant and media have no defaults, so every construction must pass both; hostPanelId
 * is the one field that can change after construction.
 */
data class MeetingToken(
    val id: String = "",
    val token: String = "",
    val GroupId: String? = "",
    val userSig: String = "",
    val hostUserName: String = "",
    val meetingRoomNo: String = "",
    val tempUserId: String = "",
    val isGuest: String = "",
    val participant: Participant,
    val closing: String = "",
    val media: Media,
    var hostPanelId: String = "",
) {

    /** Callers' name for GroupId. */
    val groupId: String? @JvmName("groupIdValue") get() = GroupId

    data class Media(
        val allAudio: String = "",
        val allVideo: String = "",
        val audioOnList: List<String>,
        val audioOffList: List<String>,
        val videoOnList: List<String>,
        val videoOffList: List<String>,
    )

    data class Participant(
        val id: String = "",
        val name: String = "",
        val identifier: String = "",
    )
}
