/*
 * Pushes volume readings into the sub-view bound to the reported track, using -3 as the level
 * whenever that track is muted.
 */
package com.brasadex.wto.lib.video.session

import com.brasadex.wto.lib.video.session.refactor.SubSessionSurfaceView
import com.qiniu.droid.rtc.QNAudioVolumeCallback
import com.qiniu.droid.rtc.QNTrackInfo

internal class AudioVolumeListener(private val view: SubSessionSurfaceView) : QNAudioVolumeCallback {
    override fun onVolumeChanged(trackInfo: QNTrackInfo?, volume: Double) {
      // Readings for any other track, or without track info, are ignored.
      if (view.callId == trackInfo?.trackId && trackInfo != null) {
        if (trackInfo.isMuted) {
          view.setVoice(-3f)
        } else {
          view.setVoice(volume.toFloat())
        }
      }
    }
  }
