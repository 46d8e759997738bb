/*
 * Wraps one Qiniu RTC engine for a call. The constructor creates the engine, turns the
 * speakerphone on, registers SessionEngineListener and builds an RTCSessionManager that owns the
 * local and remote views. Engine events come back through SessionEngineListener, which reads and
 * writes this class's internal flags and forwards to SessionCallback. Most public methods either
 * call the engine directly or delegate to the session manager. Only an audio track is prepared at
 * construction; publishVideo adds the camera later, and release tears everything down.
 */
package com.brasadex.wto.lib.video.session

import android.content.Context
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView
import com.brasadex.wto.lib.video.session.refactor.SubSessionAdapter
import com.qiniu.droid.rtc.QNRTCEngine
import com.qiniu.droid.rtc.QNSourceType
import com.qiniu.droid.rtc.QNTrackInfo

/**
 * @Description 七牛RTC封装
 */
class RTCSession(context: Context, masterId: String, localRTCInfo: RTCModel.Info, callback: SessionCallback) {
    /**
     * Its userId keys the local tracks in the manager and in the callbacks sent from
     * SessionEngineListener.
     */
    internal val localRTCInfo: RTCModel.Info
    internal var localPublished = false //本地Track是否发布
    internal val sessionManager: RTCSessionManager
    internal val engine: QNRTCEngine
    internal val callback: SessionCallback?
    internal var speakerOn = true//扬声器是否开启
    private val masterId: String
    /**
     * Starts false so that SessionEngineListener.onLocalPublished mutes the first published audio
     * track. After that it stays true, so later publishes are not muted again.
     */
    internal var localAudioMuted = false //本地麦克风是否关闭
    /**
     * Never reset here once true, so joinRoom joins only once per session; rejoinRoom does not
     * check it.
     */
    private var joined = false //是否加入房间

    interface SessionCallback {
        //Sdk回调
        fun onError(code: Int, message: String?)

        //sdk准备完毕
        fun onReady()

        //Remote Stream添加
        fun onSurfaceAdded(surfaceView: MainSessionSurfaceView)

        //Remote Audio Mute改变
        fun onSurfaceMuteChanged(surfaceView: MainSessionSurfaceView, isMuted: Boolean)

        //Remote Track 删除
        fun onRemoteTracksRemoved(userId: String, trackTypes: List<String>)

        //Remote Stream删除
        fun onSurfaceRemoved(surfaceView: MainSessionSurfaceView)

        //Remote userId
        fun onSubscribed(remoteUserId: String, remoteTrackIds: List<String>)

        //房间成员变更, isMasterJoin 是否涉及Master用户
        fun onPersonnelTurnover(personCount: Int, isMasterJoin: Boolean = false)

        //本地Audio Mute修改
        fun onLocalAudioStateChanged(isMuted: Boolean)

        //房间状态改变
        fun onRoomStateChanged(stateCode: Int, stateText: String)

        //监听播放设备类型改变 扬声器 听筒
        fun onAudioRouteChanged(routeType: Int)

        //被踢下线
        fun onKickedOut(userId: String)
    }

    /**
     * Order matters: the engine must exist before the listener is registered and before
     * RTCSessionManager, which receives it.
     */
    init {
        this.masterId = masterId
        this.localRTCInfo = localRTCInfo
        this.callback = callback
        // 创建 RTC 引擎
        engine = QNRTCEngine.createEngine(
            context,
            RTCSettingFactory.createSetting(context)
        )
        engine.setDefaultAudioRouteToSpeakerphone(true)
        engine.setSpeakerphoneOn(true)
        registerEventListener()
        engine.enableStatistics(300)
        sessionManager = RTCSessionManager(
            context,
            masterId,
            engine,
            localRTCInfo.userId,
            RTCCallbackForwarder(this)
        )


        //开始创建裸音频
        engine.stopCapture()
        // Camera capture is stopped just before this, so construction prepares an audio-only local
        // track; setCapture(true) starts the camera later.
        publishAudio()
        engine.setMirror(true)
    }

    private fun publishAudio() {
        val list = ArrayList<QNTrackInfo>()
        // SessionEngineListener.onRemoteUnpublished matches the tag "audio" to classify a removed
        // track as audio.
        val track_info_audio =
            engine.createTrackInfoBuilder().setSourceType(QNSourceType.AUDIO).setMaster(true)
                .setTag("audio").create()
        list.add(track_info_audio)
        sessionManager.initLocalWindow(localRTCInfo, list)
    }

    fun setSessionMuted(isMuted: Boolean) {
        sessionManager.setLocalMirror(isMuted)
    }

    /**
     * Adds a camera track tagged "video" through updateLocalTracks, whereas the first audio track
     * went through initLocalWindow.
     */
    fun publishVideo() {
        val list = ArrayList<QNTrackInfo>()
        val track_info_video = engine.createTrackInfoBuilder()
            .setSourceType(QNSourceType.VIDEO_CAMERA)
            .setMaster(true).setTag("video").create()
        list.add(track_info_video)
        sessionManager.updateLocalTracks(localRTCInfo, list)
    }

    fun stopSession() {
        sessionManager.stopSession()
    }

    private fun registerEventListener() {
        engine.setEventListener(SessionEngineListener(this))
    }

    //最后一次设置的扬声器状态
    fun isSpeakerOn(): Boolean {
        return speakerOn
    }

    // 显示 Track 所绑定的画面的 SurfaceView
    fun getMainSurfaceView(): MainSessionSurfaceView {
        return sessionManager.surfaceView
    }

    fun getSessionState(): SubSessionAdapter {
        return sessionManager.sessionController
    }

    fun setCallListener(mCall: RTCSessionManager.TaskListener) {
        sessionManager.setTaskListener(mCall)
    }

    //订阅 Remote Video Track
    fun subscribeVideo(userId: String) {
        sessionManager.onRemoteUnLocalPublished(userId, "video")
    }

    //更新远端用户音频状态
    fun setRemoteUserMuted(userId: String, isMute: Boolean) {
        sessionManager.updateRemoteState(userId, isMute)
    }

    //重新加入房间
    fun rejoinRoom(roomToken: String, userData: String) {
        // Leaves before joining again and skips the joined guard, so it can be called any number
        // of times.
        engine.leaveRoom()
        engine.joinRoom(roomToken, userData)
    }

    //静音设置
    fun muteAudio(muted: Boolean) {
        engine.muteLocalAudio(muted)
    }

    //打开 or 关闭摄像头采集
    fun setCapture(isLocalSurface: Boolean) {
        if (isLocalSurface) {
            engine.startCapture()
        } else {
            engine.stopCapture()
        }
    }

    //更新本地RTC信息
    fun updateRtcInfo(info: RTCModel.Info) {
        sessionManager.updateUserInfo(info)
    }

    fun joinRoom(roomToken: String, userData: String) {
        if (!joined) {
            engine.joinRoom(roomToken, userData)
            joined = true
        }
    }

    fun setAudioEnabled(enabled: Boolean) {
        sessionManager.setSurfaceVisible(enabled)
    }

    //切换到扬声器
    fun setSpeakerphoneOn(isSpeakerOn: Boolean) {
        // Records the value so isSpeakerOn can report it; onAudioRouteChanged may overwrite it
        // later.
        engine.setSpeakerphoneOn(isSpeakerOn)
        speakerOn = isSpeakerOn
    }

    /**
     * Changes the output without updating speakerOn, so isSpeakerOn keeps the last value from
     * setSpeakerphoneOn or from a route change.
     */
    fun setSpeakerOutput(speakOn:Boolean){
        engine.setSpeakerphoneOn(speakOn)
    }

    //切换视频黑屏
    fun setLocalVideoMuted(enabled: Boolean) {
        // true stops sending local video and hides the preview; false restores both.
        engine.muteLocalVideo(enabled)
        engine.setPreviewEnabled(!enabled)
    }

    /**
     * The same flag goes to the session manager and to the engine's microphone mute.
     */
    fun setLocalAudioMuted(muted: Boolean) {
        sessionManager.setSessionActive(muted)
        engine.muteLocalAudio(muted)
    }

    fun setLocalMuted(muted: Boolean) {
        sessionManager.setLocalMuted(muted)
    }

    fun setPreviewMuted(muted: Boolean) {
        sessionManager.setLocalVideoMuted(muted)
        engine.setPreviewEnabled(!muted)
    }

    fun hasRemoteUser(s: String): Boolean {
        return sessionManager.isSurfaceBound(s)
    }

    fun doNothing() {}

    //释放通话
    fun release() {
        // Leaves the room before the manager and the engine are torn down; the engine is destroyed
        // last.
        engine.leaveRoom()

        sessionManager.dispose()
        engine.destroy()
    }

    //切换前后摄像头
    fun switchCamera(isCamera: (camera: Boolean) -> Unit): Boolean {
        // Always returns true, whatever the outcome of the switch; isCamera runs only when the
        // switch succeeds, because CameraSwitchCallback drops errors.
        engine.switchCamera(CameraSwitchCallback {
            isCamera(it)
        })
        return true
    }
}
