/*
 * Manages the video-call view: it keeps one RTCModel per user id, built from engine track lists,
 * renders at most one user on the main surface and sends every other list change to
 * SubSessionAdapter. Engine events change models and the main surface at once, but adapter work is
 * wrapped in lambdas and queued. A coroutine on the main dispatcher, started in init, reports the
 * model count every 50 ms and runs one queued task per tick, only while a TaskListener is set and
 * reports pending work. dispose cancels that loop first, so the task it queues runs only through a
 * direct consumeTask call.
 */
package com.brasadex.wto.lib.video.session

import android.content.Context
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView
import com.brasadex.wto.lib.video.session.refactor.SubSessionAdapter
import com.qiniu.droid.rtc.QNRTCEngine
import com.qiniu.droid.rtc.QNTrackInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.experimental.and
import kotlin.math.abs
import kotlin.math.log10

class RTCSessionManager(
    internal val context: Context,
    private val masterId: String,
    internal val engine: QNRTCEngine,
    internal val localUserId: String,
    internal val callback: SessionCallback
) {
    enum class MainViewModel {
        WHITEBOARD, DEFAULT
    }

    var viewModel = MainViewModel.WHITEBOARD

    val sessionController = SubSessionAdapter(localUserId, engine)

    /**
     * Holds the inverse of the last flag passed to setLocalMirror.
     */
    internal var mirrorDisabled = false

    /**
     * Set only through setTaskListener; while null, the loop never drains the queue.
     */
    var listener: TaskListener? = null
        private set

    fun setTaskListener(mCall: TaskListener) {
        listener = mCall
    }

    /**
     * Of these, the manager itself raises onParticipantCountChanged from the loop and
     * onLayoutModeChanged from queued tasks.
     */
    interface SessionCallback {
        fun onReady()
        fun onSurfaceAttached(view: MainSessionSurfaceView)
        fun onSurfaceStateChanged(view: MainSessionSurfaceView, hasStream: Boolean)
        fun onParticipantCountChanged(count: Int)
        fun onSurfaceDetached(view: MainSessionSurfaceView)
        fun onLayoutModeChanged(isLayout: Boolean)
        fun onError(code: Int, message: String)

    }
    /**
     * hasPendingTask is polled every loop tick; onTaskConsumed fires only after a task has run
     * without throwing.
     */
    interface TaskListener {
        fun onTaskConsumed()
        fun hasPendingTask() : Boolean
    }

    val interval: Long = 2000

    /**
     * Keyed by user id and holds both the local and remote users; the main surface's model userId
     * is compared against these keys to choose surface or adapter.
     */
    val models = mutableMapOf<String, RTCModel>()
    var surfaceView: MainSessionSurfaceView = MainSessionSurfaceView(context)

    var timestamp = 0L
        private set


    /**
     * Placeholder until startWindowManage replaces it with the launched loop.
     */
    private var windowJob: Job = Job()
    private fun startWindowManage() {
        // GlobalScope ties the loop to no lifecycle, so only stopWindowManage ends it; the Main
        // dispatcher keeps adapter and callback calls on the UI thread.
        windowJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                callback.onParticipantCountChanged(models.size)
                if(listener?.hasPendingTask() == true){
                    consumeTask()
                }
                delay(50)
            }
        }
    }

    private fun stopWindowManage() {
        try {
            windowJob.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    init {
        startWindowManage()
        val labels = mapOf(
            "wto_visitor" to context.getString(R.string.meeting_visitor),
            "wto_error" to context.getString(R.string.meeting_visitor),
            "wto_me" to context.getString(R.string.meeting_me)
        )
        sessionController.setLabels(labels)
        // The main surface starts on a whiteboard model, so surfaceView.model is not null until
        // something replaces it.
        surfaceView.model = RTCModel().apply { isWhiteboard = true }
        sessionController.setOnSubEventCallback(SubSessionEventHandler(this))
        surfaceView.callback = MainSurfaceListener(this)
    }

    /**
     * Needs initLocalWindow first; the !! throws if the local model has no audio track. Audio is
     * muted before publishing, and statistics are enabled even when no local model exists.
     */
    fun publishLocalMedia() {
        models[localUserId]?.let {
            val trackInfos: MutableList<QNTrackInfo> = mutableListOf()
            trackInfos.add(it.audioTrackInfo!!)
            trackInfos.addAll(it.videoTrackInfos)
            engine.muteLocalAudio(true)
            engine.publishTracks(trackInfos)
        }
        engine.enableStatistics()
    }
    /**
     * Only refreshes the adapter; the loop, tracks and models stay as they are.
     */
    fun stopSession() {
        sessionController.refreshAll()
    }

    fun setTimestampValue(value: Long){
        timestamp = value
    }

    /**
     * Publishes just the video tracks of the new list and moves them into the existing local
     * model; without a local model nothing but the model build happens.
     */
    fun updateLocalTracks(info: RTCModel.Info , trackInfoList: List<QNTrackInfo>){
        val model = RTCModel.create(info.userId, trackInfoList)
        val oldModel = models[localUserId]
        oldModel?.run {
            val publishTracks = mutableListOf<QNTrackInfo>()
            val videoList = mutableListOf<QNTrackInfo>()
            videoList.addAll(model.videoTrackInfos)
            publishTracks.addAll(videoList)
            engine.publishTracks(publishTracks)
        }
        oldModel?.run {
            videoTrackInfos = model.videoTrackInfos
        }
        oldModel?.videoTrackInfos?.forEach {
            // The "video" tag is what onRemoteUnpublished compares against;
            // onRemoteUnLocalPublished retags tracks to "audio".
            it.tag = "video"
        }
        oldModel?.run {
            enqueueTask {
                sessionController.updateItem(this)
            }
        }
    }

    /**
     * The main surface is mirrored only while it shows the local user and forced unmirrored
     * otherwise; the adapter and engine get the flag either way.
     */
    fun setLocalMirror(isMirror: Boolean) {
        //判断sub是否是主窗口，否则不加镜像
        if (surfaceView.model?.info?.userId == localUserId) {
            surfaceView.qNSurfaceView.setMirror(isMirror)
        } else {
            surfaceView.qNSurfaceView.setMirror(false)
        }
        mirrorDisabled = !isMirror
        enqueueTask {
            sessionController.setMirror(isMirror)
        }
        engine.setMirror(isMirror)
    }

    fun setSurfaceVisible(visible: Boolean) {
        surfaceView.setSurfaceVisible(visible)
    }

    fun setLocalMuted(isMute: Boolean) {
        enqueueTask {
            sessionController.setLocalMuted(isMute)
        }
    }

    internal val silenceLevel = 39.11730073691797

    fun isSurfaceBound(s: String): Boolean = surfaceView.matchesId(s)

    fun updateRemoteState(userId: String, isOk: Boolean) {
        enqueueTask {
            sessionController.setUserMuted(userId, isOk)
        }
    }

    fun updateRemoteMuted(userId: String?, info: List<QNTrackInfo>) {
        enqueueTask {
            sessionController.updateVideoTrackMuted(userId, info)
        }
    }

    /**
     * Sets isMuted on every local video track, then passes that list to the engine; with no local
     * model the engine receives null.
     */
    fun setLocalVideoMuted(state: Boolean) {
        models[localUserId]?.videoTrackInfos?.forEach {
            it.isMuted = state
        }

        engine.muteTracks(models[localUserId]?.videoTrackInfos)
    }

    /**
     * Replaces any existing entry for the user; the first video track, if any, becomes the host
     * track shown by the adapter.
     */
    fun initLocalWindow(info: RTCModel.Info, trackInfoList: List<QNTrackInfo>) {
        engine.muteTracks(trackInfoList)

        models[info.userId] = RTCModel.create(info.userId, trackInfoList).apply {
            if (videoTrackInfos.size > 0) {
                hostTrackInfo = videoTrackInfos[0]
            }
            update(info.name,info.iconUrl)
        }
        models[info.userId]?.run {
            enqueueTask {
                sessionController.addOrUpdateUser(this)
            }
        }
    }

    fun dispose() {
        stopWindowManage()
        surfaceView.qNSurfaceView.release()
        enqueueTask {
            sessionController.clearItems()
        }
        models.forEach {
            releaseTracks(it.value)
        }
        models.clear()
    }

    /**
     * The task is removed only after it returns, so one that throws stays at the head, is retried
     * on the next tick and never reaches onTaskConsumed.
     */
    fun consumeTask() {
        val cTask: () -> Unit = {}
        try {
            if (taskQueue.size > 0) {
                val task = taskQueue[0]
                task.invoke()
                taskQueue.removeAt(0)
                listener?.onTaskConsumed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * FIFO: enqueueTask appends and consumeTask takes index 0.
     */
    private val taskQueue = arrayListOf<() -> Unit>()

    fun enqueueTask(task: () -> Unit) {
        taskQueue.add(task)
    }

    /**
     * Passes active unchanged as the adapter's remote-audio muted flag.
     */
    fun setSessionActive(active: Boolean) {
        sessionController.setRemoteAudioMuted(active)
    }

    /**
     * Reads the buffer as 16-bit little-endian samples and needs an even length, since an odd one
     * indexes past the end. Example: bytes 0x00,0x01 give 256, then 256/2/2 = 64 and 10*log10(65)
     * ≈ 18.1; all-zero input gives 0 because of the added 1.
     */
    fun measureVolumeDb(buffer: ByteArray): Double {
        var sum = 0.0
        for (i in buffer.indices step 2) {
            var temp = (buffer[i].toInt() and 0xff) + (buffer[i + 1].toInt() and 0xff).shl(8)
            // Negative samples (0x8000 and up) become 0xffff - temp, so 0xFFFF maps to 0.
            if (temp >= 0x8000) {
                temp = 0xffff - temp
            }
            sum += abs(temp)

        }
        return 10 * log10(1 + sum / buffer.size / 2)
    }

    /**
     * The type from RTCModel.create chooses the branch. For guest and the default branch, a
     * TVScreen track goes to the main surface when that is empty or already shows this user, and
     * to the adapter otherwise; a second model built from the same list then carries the TVCamera
     * track to the adapter. Only the first model is stored in models.
     */
    fun onRemoteSubscribed(remoteUserId: String, trackInfoList: List<QNTrackInfo>) {
        val model = RTCModel.create(remoteUserId, trackInfoList, masterId)
        models[remoteUserId] = model

        if (model.type == "guest") {
            var track = model.getHostTrackInfo("TVScreen")
            var track2 = model.getHostTrackInfo("TVCamera")
            if (track != null) {
                model.hostTrackInfo = track
                // The screen entry carries no audio track.
                model.audioTrackInfo = null
                if (surfaceView.model != null) {
                    if (surfaceView.model?.info?.userId != remoteUserId) {
                        enqueueTask {
                            sessionController.upsertStream(model)
                        }

                    } else {
                        engine.setRenderWindow(track, surfaceView.qNSurfaceView)
                        surfaceView.showSurface()
                        surfaceView.model = model
                    }
                } else {
                    engine.setRenderWindow(track, surfaceView.qNSurfaceView)
                    surfaceView.showSurface()
                    surfaceView.model = model
                }

            }

            // A separate model gives the camera entry its own hostTrackInfo, which is null when
            // there is no TVCamera track.
            val tempModel = RTCModel.create(remoteUserId, trackInfoList, masterId)
            tempModel.hostTrackInfo = track2
            enqueueTask {
                sessionController.upsertStream(tempModel)
            }
        } else if (model.type == "sub") {
            // A sub user already on the main surface is re-rendered with its first video track; a
            // sub user without video keeps the old surface state.
            if (surfaceView.model?.info?.userId == remoteUserId) {
                if (model.videoTrackInfos.size > 0) {
                    engine.setRenderWindow(model.videoTrackInfos[0], surfaceView.qNSurfaceView)
                    surfaceView.showSurface()
                    surfaceView.model = model
                }
            } else {
                if (model.videoTrackInfos.size > 0) {
                    model.hostTrackInfo = model.videoTrackInfos[0]
                }
                enqueueTask {
                    sessionController.addOrUpdateUser(model)
                }

            }
        } else {
            var track = model.getHostTrackInfo("TVScreen")
            var track2 = model.getHostTrackInfo("TVCamera")
            if (track != null) {
                model.hostTrackInfo = track
                model.audioTrackInfo = null
                if (surfaceView.model != null) {
                    if (surfaceView.model?.info?.userId != remoteUserId) {
                        enqueueTask {
                            sessionController.updateOrInsertFirst(model)
                        }
                    } else {
                        engine.setRenderWindow(track, surfaceView.qNSurfaceView)
                        surfaceView.showSurface()
                        surfaceView.model = model
                    }
                } else {
                    engine.setRenderWindow(track, surfaceView.qNSurfaceView)
                    surfaceView.showSurface()
                    surfaceView.model = model
                }
            }
           val  tempModel  = RTCModel.create(remoteUserId, trackInfoList, masterId)
            // In this branch a missing TVCamera track falls back to the track tagged "video".
            tempModel.hostTrackInfo = track2 ?: tempModel.getHostTrackInfo("video")
                enqueueTask {
                    sessionController.updateOrInsertFirst(tempModel)
                }
        }
        // Queued after the inserts, so it counts them: 5 adapter items switch to layout mode, 4 do
        // not.
        enqueueTask {
            if (sessionController.getCount() > 4) {
                callback.onLayoutModeChanged(true)
            } else {
                callback.onLayoutModeChanged(false)
            }
        }
    }

    /**
     * Unknown ids are ignored. For sub or guest users on the main surface, a non-video tag resets
     * the whole surface and a video tag resets only the layout and drops the video tracks.
     */
    fun onRemoteUnpublished(remoteUserId: String, tag: String, removeUser: Boolean) {
        val model = models[remoteUserId]
        if (model != null) {
            if (model.type == "sub" || model.type == "guest") {
                if (remoteUserId == surfaceView.model?.info?.userId) {
                    if (tag != "video") {
                        surfaceView.reset()
                    } else {
                        surfaceView.resetLayout()
                        model.videoTrackInfos.forEach { engine.destroyTrack(it) }
                        model.videoTrackInfos.clear()
                    }
                }

                if (tag != "video") {
                    enqueueTask {
                        sessionController.removeItem(model)
                    }
                } else {
                    // When the user was on the main surface, the list was already cleared above,
                    // so this loop does nothing then.
                    model.videoTrackInfos.forEach { engine.destroyTrack(it) }
                    model.videoTrackInfos.clear()
                    if (removeUser) {
                        enqueueTask {
                            sessionController.removeItem(model)
                        }
                    } else {
                        enqueueTask {
                            sessionController.updateItem(model)
                        }
                    }
                }
            } else if (model.type == "host") {
                // Host users lose both their main-surface view and their adapter item for any tag.
                if (remoteUserId == surfaceView.model?.info?.userId) {
                    surfaceView.reset()
                }
                enqueueTask {
                    sessionController.removeItem(model)
                }
            }
            // Unless a sub or guest user who stays only unpublished video, tracks are destroyed and
            // the model dropped from the map right away, while the queued tasks above still hold
            // the model and run later. Models of any other type are released too.
            if (!((model.type == "sub" || model.type == "guest") && tag == "video" && !removeUser)) {
                releaseTracks(model)
                models.remove(remoteUserId)
            }
            enqueueTask {
                if (sessionController.getCount() > 4) {
                    callback.onLayoutModeChanged(true)
                } else {
                    callback.onLayoutModeChanged(false)
                }
            }
        }
    }

    /**
     * Unpublishes the user's video tracks through the engine and retags them "audio". The main
     * surface drops them right away, while the adapter gets the retagged model later. The layout
     * task is queued even for unknown ids.
     */
    fun onRemoteUnLocalPublished(remoteUserId: String, tag: String) {

        val model = models[remoteUserId]
        if (model != null) {
            val trackInfos: MutableList<QNTrackInfo> = mutableListOf()
            trackInfos.addAll(model.videoTrackInfos)
            engine.unPublishTracks(trackInfos)

            model.videoTrackInfos.forEach {
                it.tag = "audio"
            }
            if (remoteUserId == surfaceView.model?.info?.userId) {
                model.videoTrackInfos.clear()
                surfaceView.resetLayout()
            } else {
                enqueueTask {
                    sessionController.updateItem(model)
                }
            }
        }
        enqueueTask {
            if (sessionController.getCount() > 4) {
                callback.onLayoutModeChanged(true)
            } else {
                callback.onLayoutModeChanged(false)
            }
        }


    }

    /**
     * Only existing models are changed; the main panel name updates at once, while the adapter
     * update waits in the queue.
     */
    fun updateUserInfo(info: RTCModel.Info) {

        val model = models[info.userId]
        if (model != null) {
            model.info.name = info.name
            model.info.iconUrl = info.iconUrl
            model.info.source = info.source
            enqueueTask {
                sessionController.updateItemInfo(model)
            }
            if (surfaceView.model?.info?.userId == info.userId) {
                surfaceView.setPanelName(model.info.name)
            }
        }
    }

    /**
     * Destroys the audio track and every video track but leaves the map entry for the caller to
     * remove.
     */
    private fun releaseTracks(model: RTCModel) {
        engine.destroyTrack(model.audioTrackInfo)
        for (track in model.videoTrackInfos) {
            engine.destroyTrack(track)
        }
    }
}
