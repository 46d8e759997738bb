/*
 * Operations a video session exposes to VideoSessionProvider, which forwards each call here:
 * starting with a room token, adding local, remote and temporary windows, subscribing, capture
 * control, leaving and destroying.
 */
package com.brasadex.wto.lib.video.session

import com.brasadex.wto.lib.video.session.surface.SessionSurfaceView

internal interface VideoSessionCallback {

  companion object

  fun addLocalWindow(sessionSurfaceView: SessionSurfaceView)

  fun addRemoteWindow(sessionSurfaceView: SessionSurfaceView, remoteUserId: String)

  fun start(roomToken: String, userData: String)

  fun subscribe(userId: String, type: String, isSubscribed: Boolean)

  fun destroy()

  fun capture(capture: Boolean)

  fun leave()

  fun renderTempWindow(sessionSurfaceView: SessionSurfaceView, remoteUserId: String)

}
