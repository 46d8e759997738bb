/*
 * Receives every Qiniu engine event for one RTCSession and turns the relevant ones into updates on
 * that session's flags, its RTCSessionManager and its SessionCallback. It works on the session's
 * internal fields directly. Reaching the CONNECTED room state triggers publishing of local media.
 * Published and subscribed track lists go to the manager by user id, and the track tags set at
 * publish time decide how an unpublish is classified. Several events are only logged.
 */
package com.brasadex.wto.lib.video.session

import android.util.Log
import com.qiniu.droid.rtc.QNCustomMessage
import com.qiniu.droid.rtc.QNRTCEngineEventListener
import com.qiniu.droid.rtc.QNRoomState
import com.qiniu.droid.rtc.QNStatisticsReport
import com.qiniu.droid.rtc.QNTrackInfo
import com.qiniu.droid.rtc.QNTrackKind
import com.qiniu.droid.rtc.model.QNAudioDevice

/**
 * @Description RTC引擎事件回调
 */

class SessionEngineListener(private val session: RTCSession) : QNRTCEngineEventListener {
    override fun onKickedOut(userId: String?) {
        userId?.let { session.callback?.onKickedOut(it) }
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
        Log.d(
            TAG,
            "onError:[" + errorCode + "]" + errorMessage
        )
        session.callback?.onError(errorCode, errorMessage)

    }

    //收到自定义消息
    override fun onMessageReceived(customMessage: QNCustomMessage?) {
        Log.d(
            TAG,
            "onMessageReceived:$customMessage"
        )
    }

    /**
     * Null or empty lists return early, so neither the flags nor the manager see them.
     */
    override fun onLocalPublished(trackInfoList: MutableList<QNTrackInfo>?) {
        Log.d(TAG, "onLocalPublished")
        if (trackInfoList.isNullOrEmpty()) {
            return
        }
        if (!session.localPublished) {
            session.localPublished = true
        }
        //本地音频发布后默认闭麦
        if (!session.localAudioMuted) {
            trackInfoList?.forEach {
                if (it.trackKind == QNTrackKind.AUDIO) {
                    session.engine.muteLocalAudio(true)
                    session.localAudioMuted = true
                }
            }
        }
        // Local tracks go through the same onRemoteSubscribed path as remote ones, keyed by the
        // local user id.
        session.sessionManager.onRemoteSubscribed(
            session.localRTCInfo.userId,
            trackInfoList
        )
        // Reports the publish tags, for example ["audio"] for the track made at construction.
        session.callback?.onSubscribed(
            session.localRTCInfo.userId,
            trackInfoList?.map { it.tag } ?: arrayListOf())
    }

    override fun onRemotePublished(userId: String, trackInfoList: MutableList<QNTrackInfo>?) {
    }

    // 订阅远端发布
    override fun onSubscribed(
        remoteUserId: String?,
        trackInfoList: MutableList<QNTrackInfo>?
    ) {
        // Both guards drop events that have no user or no tracks before the manager is touched.
        if (remoteUserId.isNullOrEmpty()) {
            return
        }
        if (trackInfoList.isNullOrEmpty()) {
            return
        }
        session.sessionManager.onRemoteSubscribed(
            remoteUserId,
            trackInfoList
        )
        session.callback?.onSubscribed(remoteUserId, trackInfoList?.map { it.tag } ?: arrayListOf())
    }

    override fun onRemoteUnpublished(
        remoteUserId: String?,
        trackInfoList: MutableList<QNTrackInfo>?
    ) {
        Log.d(
            TAG,
            "onRemoteUnpublished:$remoteUserId,$trackInfoList"
        )
        // If any track is tagged "audio", the removal is sent as "audio"; otherwise it is sent as
        // "video". For tags [video, audio] the kind is "audio", and for [TVAudio] it is "video"
        // with isPtiTrack set.
        var isPtiTrack = false
        var isAudioTrack = false
        if (remoteUserId.isNullOrEmpty()) {
            return
        }
        if (trackInfoList.isNullOrEmpty()) {
            return
        }
        //这里的TAG是发布时指定的
        trackInfoList?.forEach {
            // 判断当前为视频还是音频
            if (it.tag == "audio") {
                isAudioTrack = true
            } else if (it.tag == "TVAudio") {
                isPtiTrack = true
            }
        }
        session.sessionManager.onRemoteUnpublished(
            remoteUserId,
            if (isAudioTrack) "audio" else "video",
            isPtiTrack
        )
        session.callback?.onRemoteTracksRemoved(
            remoteUserId,
            trackInfoList?.map { it.tag } ?: arrayListOf()
        )
    }

    // 远端用户 Mute 状态变更
    override fun onRemoteUserMuted(
        remoteUserId: String?,
        trackInfoList: MutableList<QNTrackInfo>?
    ) {
        Log.d(
            TAG,
            "onRemoteUserMuted:${remoteUserId},${trackInfoList}${trackInfoList?.get(
                0
            )?.isMuted}"
        )
        trackInfoList?.forEach {
            Log.i("it.isAudio", it.isAudio.toString() + it.isVideo.toString())
        }
        // Passes the list on only when it is not null; the user id may still be null at this
        // point.
        trackInfoList?.run {
            session.sessionManager.updateRemoteMuted(
                remoteUserId,
                trackInfoList
            )
        }
    }

    /**
     * Only logs; reports arrive at the interval set by enableStatistics in RTCSession.
     */
    override fun onStatisticsUpdated(statisticsReport: QNStatisticsReport?) {
        Log.d(
            TAG,
            "onStatisticsUpdated:$statisticsReport${statisticsReport?.audioPacketLostRate}   ${session.localRTCInfo.userId}"
        )
        Log.i("fdasdfasdfasd", "${statisticsReport?.audioPacketLostRate}asfda")
    }


    override fun onAudioRouteChanged(routeType: QNAudioDevice?) {
        Log.d("QNRTCSession", "onAudioRouteChanged: ${routeType?.name}")
        // Null maps to 0, and any other device maps to its enum ordinal.
        session.callback?.onAudioRouteChanged(if (routeType == null) 0 else routeType!!.ordinal)
        // speakerOn follows the actual route, so any route other than SPEAKER_PHONE, including
        // null, reads as false.
        session.speakerOn = if (routeType == QNAudioDevice.SPEAKER_PHONE) true else false
    }

    override fun onRoomLeft() {
    }

    override fun onRemoteStatisticsUpdated(reports: MutableList<QNStatisticsReport>?) {
    }

    override fun onRemoteUserLeft(userId: String?) {
        Log.d(TAG, "onRemoteUserLeft:$userId")
    }

    override fun onCreateMergeJobSuccess(mergeJobId: String?) {
        Log.d(TAG, "onCreateMergeJobSuccess:$mergeJobId")
    }

    override fun onRemoteUserJoined(
        userId: String?,
        userData: String?
    ) {
        Log.d(
            TAG,
            "onRemoteUserJoined:$userId,$userData"
        )
    }

    override fun onRoomStateChanged(state: QNRoomState?) {
        Log.d(
            TAG,
            "onRoomStateChanged:$state"
        )
        // The default 4 is left for RECONNECTED, which sets no code of its own; the others map
        // IDLE to 0, CONNECTING to 1, CONNECTED to 2, RECONNECTING to 3 and null to -1.
        var stateCode = 4
        when (state) {
            QNRoomState.CONNECTED -> {
                // Local media is published through the manager whenever the room reaches
                // CONNECTED.
                session.sessionManager.publishLocalMedia()
                stateCode = 2
            }
            QNRoomState.CONNECTING -> {
                stateCode = 1
            }
            QNRoomState.RECONNECTED -> {

            }
            QNRoomState.RECONNECTING -> {
                stateCode = 3
            }
            QNRoomState.IDLE -> {
                stateCode = 0
            }
            null -> {
                stateCode = -1
            }
        }
        // Every state change is reported, with the text chosen by ConnectionStateText for the
        // code.
        session.callback?.onRoomStateChanged(
            stateCode,
            ConnectionStateText.stateText(stateCode)
        )
    }

    companion object {
        private const val TAG = "QNRTCSession"
    }
}
