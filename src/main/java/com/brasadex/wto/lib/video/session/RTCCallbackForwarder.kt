/*
 * Relays session-manager events to the RTCSession's callback, renaming several on the way: layout
 * mode arrives as local audio state, detach as removal, attach as addition, participant count as
 * personnel turnover and surface state as a mute change. Each relay is dropped silently while the
 * session has no callback.
 */
package com.brasadex.wto.lib.video.session

import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView

internal class RTCCallbackForwarder(private val rtcSession: RTCSession) : RTCSessionManager.SessionCallback {
    override fun onLayoutModeChanged(speaker: Boolean) {
      // The speaker flag is passed on unchanged as the audio state.
      rtcSession.callback?.onLocalAudioStateChanged(speaker)
    }

    override fun onSurfaceDetached(mainSessionSurfaceView: MainSessionSurfaceView) {
      rtcSession.callback?.onSurfaceRemoved(mainSessionSurfaceView)
    }

    override fun onError(errorCode: Int, reason: String) {
        rtcSession.callback?.onError(errorCode, reason)
    }

    override fun onReady() { rtcSession.callback?.onReady() }

    override fun onParticipantCountChanged(count: Int) { rtcSession.callback?.onPersonnelTurnover(count) }

    override fun onSurfaceAttached(mainSessionSurfaceView: MainSessionSurfaceView) {
      rtcSession.callback?.onSurfaceAdded(mainSessionSurfaceView)
    }

    override fun onSurfaceStateChanged(mainSessionSurfaceView: MainSessionSurfaceView, isFullScreen: Boolean) {
      // The full-screen flag is delivered as the mute flag.
      rtcSession.callback?.onSurfaceMuteChanged(mainSessionSurfaceView, isFullScreen)
    }
  }
