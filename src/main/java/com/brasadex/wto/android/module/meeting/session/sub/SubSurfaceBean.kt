/*
 * Holds one participant's id, display name and audio and video subscription flags.
 */
package com.brasadex.wto.android.module.meeting.session.sub

data class SubSurfaceBean(
    val userId: String = "",
    var userName: String = "",
    var isSubscribeAudio: Boolean = false,
    var isSubscribeVideo: Boolean = false
)
