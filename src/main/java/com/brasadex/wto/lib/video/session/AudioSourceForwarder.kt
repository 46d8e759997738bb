/*
 * Copies each captured local audio buffer into a byte array and hands it to the session manager's
 * volume measurement.
 */
package com.brasadex.wto.lib.video.session

import com.qiniu.droid.rtc.QNAudioSourceCallback
import java.nio.ByteBuffer

internal class AudioSourceForwarder(private val rtcSession: SubSessionEventHandler) : QNAudioSourceCallback {
    override fun onAudioSourceAvailable(data: ByteBuffer?, size: Int, pts: Long) {
      val colBuf = ByteArray(size)
      // Rewinding makes the copy start at the buffer's beginning whatever position earlier reads
      // left.
      data?.rewind()
      data?.get(colBuf, 0, size)
      rtcSession.manager.measureVolumeDb(colBuf)
      rtcSession.manager.silenceLevel
    }
  }
