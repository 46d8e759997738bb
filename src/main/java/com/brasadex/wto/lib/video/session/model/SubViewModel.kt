/*
 * Pairs an RTCModel with audio and video subscription flags and a mutable mute flag.
 */
package com.brasadex.wto.lib.video.session.model

data class SubViewModel(
    val rtcModel: RTCModel,
    val isSubscribeVideo: Boolean = true,
    val isSubscribeAudio: Boolean = true,
    var isMuted: Boolean = false
)
