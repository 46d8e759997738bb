/*
 * Builds one participant's call state from a list of Qiniu track infos and labels the participant
 * as host, guest or subscriber. create keeps one audio track and collects every video track into a
 * list. It then picks the role from the track tags and the optional host id. The accessors all
 * read that same video list, so the hostTrackInfo setter, which replaces the list, changes what
 * they return.
 */
package com.brasadex.wto.lib.video.session.model

import android.text.TextUtils
import com.qiniu.droid.rtc.QNTrackInfo
import com.qiniu.droid.rtc.QNTrackKind
import java.io.Serializable

data class RTCModel(
    var audioTrackInfo: QNTrackInfo? = null,
    var videoTrackInfos: MutableList<QNTrackInfo> = mutableListOf(),
    var type: String = SUB,
    var info: Info = Info(),
    var isWhiteboard: Boolean = false
) : Serializable {

    companion object {
        const val HOST = "host"
        const val GUEST = "guest"
        const val SUB = "sub"

        fun create(
            userId: String,
            trackInfos: List<QNTrackInfo>,
            hostId: String? = ""
        ): RTCModel {
            val videoTrackInfos = mutableListOf<QNTrackInfo>()
            var audioInfo: QNTrackInfo? = null
            var isTVAudio = false
            var isTV = false

            trackInfos.forEach {
                if (QNTrackKind.AUDIO == it.trackKind) {
                    if (it.tag == "TVAudio") isTVAudio = true
                    // When several audio tracks are passed, each one overwrites the previous, so
                    // the last audio track is kept.
                    audioInfo = it
                } else if (QNTrackKind.VIDEO == it.trackKind) {
                    videoTrackInfos.add(it)
                    if (it.tag == "TVScreen" || it.tag == "TVCamera") isTV = true }
            }

            // Without a known host id, a TV publishing both audio and video is treated as the host
            val type = if (TextUtils.isEmpty(hostId)) {
                    if (isTVAudio && isTV) HOST else SUB
                } else {
                    // With a host id, only a matching user id is HOST, and any TV tag makes a
                    // GUEST: userId "a", hostId "b" and one "TVScreen" video track give GUEST.
                    if (userId == hostId) HOST else if (isTVAudio || isTV) GUEST else SUB
                }

            return RTCModel(
                audioTrackInfo = audioInfo,
                videoTrackInfos = videoTrackInfos,
                type = type,
                info = Info(userId = userId)
            )
        }
    }

    fun getHostTrackInfo(tag: String): QNTrackInfo? {
        return videoTrackInfos.firstOrNull { it.tag == tag }
    }

    val subCameraTrackInfo: QNTrackInfo? get() {
        // create only adds VIDEO tracks, so this is usually the first list entry, like
        // hostTrackInfo.
        return videoTrackInfos.firstOrNull { it.trackKind == QNTrackKind.VIDEO }
    }

    var hostTrackInfo: QNTrackInfo?
        get() = videoTrackInfos.firstOrNull()
        set(qnInfo) {
        // Assigning null leaves the list empty, so getHostTrackInfo and subCameraTrackInfo then
        // return null as well.
        videoTrackInfos.clear()
        qnInfo?.also {
            videoTrackInfos.add(it)
        }
    }

    fun update(name: String, iconUrl: String) {
        info.name = name
        info.iconUrl = iconUrl
    }

    data class Info(
        val userId: String = "",
        var name: String = "",
        var iconUrl: String = "",
        var source: String = "1",
        var isNetState: Boolean = true
    ) {
        fun isScreenSource(): Boolean {
            return source == "3"
        }
    }
}
