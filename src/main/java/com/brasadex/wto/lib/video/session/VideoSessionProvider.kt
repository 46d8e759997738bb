/*
 * Process-wide singleton that forwards video session requests to an attached VideoSessionCallback.
 * init sets up the RTC environment from a context and needs no callback. Each other public call
 * first checks for a callback and throws if none is attached. destroy forwards the call and then
 * detaches the callback, so later calls throw.
 */
package com.brasadex.wto.lib.video.session

import android.content.Context
import com.brasadex.wto.lib.video.session.surface.SessionSurfaceView
import com.qiniu.droid.rtc.QNRTCEnv
import kotlin.LazyThreadSafetyMode

class VideoSessionProvider {

    companion object {
        /**
         * Created on first access; synchronized lazy initialization keeps concurrent first
         * accesses on a single instance.
         */
        val INSTANCE: VideoSessionProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoSessionProvider() }
        /**
         * instance and getLazyInstance both return the same object as INSTANCE.
         */
        val instance get() = INSTANCE
        fun getLazyInstance() = INSTANCE
    }

    private var callback: VideoSessionCallback? = null

    fun init(context: Context) {
        QNRTCEnv.init(context)
    }

    /**
     * Forwards to addRemoteWindow, while renderTempWindow passes the same arguments to a separate
     * callback method.
     */
    fun renderRemoteWindow(sessionSurfaceView: SessionSurfaceView, remoteUserId: String) =
        runWithSession {
            callback?.addRemoteWindow(sessionSurfaceView, remoteUserId)
        }

    fun subscribe(userId: String, type: String, isSubscribed: Boolean) =
        runWithSession {
            callback?.subscribe(userId, type, isSubscribed)
        }

    fun addLocalWindow(sessionSurfaceView: SessionSurfaceView) =
        runWithSession {
            callback?.addLocalWindow(sessionSurfaceView)
        }

    fun capture(capture: Boolean) =
        runWithSession {
            callback?.capture(capture)
        }

    fun destroy() =
        runWithSession {
            callback?.destroy()
            // Cleared after forwarding so destroy reaches the callback before it is detached.
            callback = null
        }

    fun leave() =
        runWithSession {
            callback?.leave()
        }

    fun renderTempWindow(sessionSurfaceView: SessionSurfaceView, remoteUserId: String) =
        runWithSession {
            callback?.renderTempWindow(sessionSurfaceView, remoteUserId)
        }

    fun start(roomToken: String, userData: String) =
        runWithSession {
            callback?.start(roomToken, userData)
        }

    private fun runWithSession(action: () -> Unit) {
        // Throws a plain Exception when no callback is attached, before the action can run.
        callback ?: throw Exception("video session: session is not be null!")
        action()
    }
}
