/*
 * Handles taps and binding for thumbnail sub-views. A tap arriving within the manager's interval
 * of the last accepted tap only signals ready; otherwise a queued task moves the tapped model into
 * a freshly created main view and returns the previous main model to the list, whiteboards at the
 * top and others through update-or-insert-first. Binding sets the network icon, muted text, render
 * window and an audio level source for the view.
 */
package com.brasadex.wto.lib.video.session

import android.text.TextUtils
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.brasadex.wto.lib.video.session.model.SubViewModel
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView
import com.brasadex.wto.lib.video.session.refactor.SubSessionAdapter
import com.brasadex.wto.lib.video.session.refactor.SubSessionSurfaceView

internal class SubSessionEventHandler(val manager: RTCSessionManager) : SubSessionAdapter.SubEventCallback {
    override fun onItemClick(model: SubViewModel, view: SubSessionSurfaceView, position: Int) {
      val current = System.currentTimeMillis()
      // Example: with an interval of 500 and the last accepted tap at 1000, a tap at 1200 only
      // calls onReady and leaves the timestamp at 1000.
      if (current - manager.timestamp < manager.interval) {
        manager.callback.onReady()
      } else {
        // Only accepted taps move the timestamp, so rapid taps are measured against the last one
        // that ran.
        manager.setTimestampValue(current)
        manager.enqueueTask {
          // Whiteboard tap: the current main model goes back to the list, the whiteboard model
          // gets a new main view, and this is reported through onSurfaceDetached.
          if (model.rtcModel.isWhiteboard) {
            val surfaceModel = manager.surfaceView.model
            view.qNSurfaceView.release()
            manager.sessionController.removeByAudioTrack(model.rtcModel)
            if (surfaceModel != null) {
              if (surfaceModel.isWhiteboard) {
                manager.sessionController.addItemAtTop(surfaceModel)
              } else {
                manager.sessionController.updateOrInsertFirst(surfaceModel)
              }
            }
            manager.surfaceView = MainSessionSurfaceView(manager.context)
            manager.surfaceView.model = model.rtcModel
            manager.callback.onSurfaceDetached(manager.surfaceView)
            manager.viewModel = RTCSessionManager.MainViewModel.WHITEBOARD
          } else if (model.rtcModel.videoTrackInfos.size > 0 && !model.rtcModel.videoTrackInfos[0].isMuted) {
            if (manager.viewModel == RTCSessionManager.MainViewModel.DEFAULT) {
              // Read before the main view is replaced, because the new view starts without the old
              // model.
              val surfaceModel = manager.surfaceView.model
              manager.surfaceView = MainSessionSurfaceView(manager.context)
              manager.surfaceView.callback = DefaultMainRenderListener(manager)
              // The thumbnail's surface is released before the new main view renders the same
              // model.
              view.qNSurfaceView.release()
              manager.surfaceView.model = model.rtcModel
              manager.surfaceView.showSurface()
              manager.sessionController.removeByAudioTrack(model.rtcModel)
              if (surfaceModel != null) {
                if (surfaceModel.isWhiteboard) {
                  manager.sessionController.addItemAtTop(surfaceModel)
                } else {
                  manager.sessionController.updateOrInsertFirst(surfaceModel)
                }
              }
              manager.callback.onSurfaceAttached(manager.surfaceView)
            } else if (manager.viewModel == RTCSessionManager.MainViewModel.WHITEBOARD) {
              // Leaving whiteboard mode puts a new whiteboard placeholder at the top of the list
              // instead of returning the previous main model.
              val newModel = RTCModel()
              newModel.isWhiteboard = true
              manager.surfaceView = MainSessionSurfaceView(manager.context)
              manager.surfaceView.callback = WhiteboardMainRenderListener(manager)
              view.qNSurfaceView.release()
              manager.surfaceView.model = model.rtcModel
              manager.surfaceView.showSurface()
              manager.sessionController.removeByAudioTrack(model.rtcModel)
              manager.sessionController.addItemAtTop(newModel)
              manager.callback.onSurfaceAttached(manager.surfaceView)
            }
            // Reached after either branch, so any accepted video tap leaves the manager in DEFAULT
            // mode.
            manager.viewModel = RTCSessionManager.MainViewModel.DEFAULT
          }
        }
      }
    }

    override fun onSurfaceBound(model: RTCModel, view: SubSessionSurfaceView, networkQualityGood: Boolean) {
      view.setNetIcon(networkQualityGood)
      view.setMutedText(manager.context.getString(R.string.wto2_in_the_meeting_video_camera_off) ?: "Camera off")

      // The audio track id is what AudioVolumeListener compares against each reported track to
      // pick this view.
      view.callId = model.audioTrackInfo?.trackId
      try {
        // Any earlier surface is released before rebinding, so a reused view does not keep
        // rendering its previous track.
        view.releaseSurface()
        model.subCameraTrackInfo?.let {
          manager.engine.setRenderWindow(it, view.qNSurfaceView)
        }
      } catch (e: RuntimeException) {
        e.printStackTrace()
        manager.callback.onError(1, manager.context.getString(R.string.wto2_in_the_meeting_error_to_connect)
            ?: "")
      }

      // A model carrying any video track tagged TVScreen hides the voice indicator and gets no
      // audio callback.
      model.videoTrackInfos.any {
        it.tag == "TVScreen"
      }.run {
        if (this) {
          view.setVoiceGone(true)
        } else {
          model.audioTrackInfo?.let {
            // Views whose audio track id is null or empty get neither a voice indicator change nor
            // an audio callback.
            if (!TextUtils.isEmpty(it.trackId)) {
              view.setVoiceGone(false)
              try {
                // The local user's level comes from captured audio through AudioSourceForwarder;
                // remote users get per-track volume callbacks into this view.
                if (model.info.userId == manager.localUserId) {
                  manager.engine.setAudioSourceCallback(AudioSourceForwarder(this@SubSessionEventHandler))
                } else {
                  manager.engine.setAudioVolumeCallback(it, AudioVolumeListener(view))
                }
              } catch (exception: Exception) {
                // audio callback registration failures are ignored
              }
            }
          }
        }
      }
    }

    /**
     * Whiteboard models skip all track binding and only switch the view to its whiteboard display.
     */
    override fun onWhiteboardBound(model: RTCModel, view: SubSessionSurfaceView) =
        view.showWhiteboard()
  }
