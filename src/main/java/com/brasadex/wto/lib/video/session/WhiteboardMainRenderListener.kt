/*
 * Main-view listener installed when a video tap leaves whiteboard mode; it renders the model's
 * camera track, mirrored only for the local user unless mirroring is disabled, and forwards
 * full-screen toggles to the session callback.
 */
package com.brasadex.wto.lib.video.session

import com.brasadex.wto.lib.video.session.model.RTCModel
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView

internal class WhiteboardMainRenderListener(private val manager: RTCSessionManager) : MainSessionSurfaceView.Callback {
    override fun onModelChanged(model: RTCModel, view: MainSessionSurfaceView) {
      // Without a camera track the view keeps its current rendering and mirror state.
      model.subCameraTrackInfo?.let {
        if (model.info.userId == manager.localUserId && !manager.mirrorDisabled) {
          view.qNSurfaceView.setMirror(true)
        } else {
          view.qNSurfaceView.setMirror(false)
        }
        manager.engine.setRenderWindow(it, view.qNSurfaceView)
      }
    }

    override fun onFullScreenToggled(view: MainSessionSurfaceView, fullscreen: Boolean) = manager.callback.onSurfaceStateChanged(view, fullscreen)
  }
