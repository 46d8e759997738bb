/*
 * Main-view callback that only forwards full-screen toggles to the manager's session callback.
 */
package com.brasadex.wto.lib.video.session

import com.brasadex.wto.lib.video.session.model.RTCModel
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView

internal class MainSurfaceListener(private val manager: RTCSessionManager) : MainSessionSurfaceView.Callback {

    /**
     * Model changes are ignored, so no render window is bound through this listener.
     */
    override fun onModelChanged(model: RTCModel, view: MainSessionSurfaceView) {
    }

    override fun onFullScreenToggled(view: MainSessionSurfaceView, fullscreen: Boolean) {
      manager.callback.onSurfaceStateChanged(view, fullscreen)
    }
  }
