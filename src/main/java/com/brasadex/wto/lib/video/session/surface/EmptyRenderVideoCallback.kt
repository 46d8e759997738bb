/*
 * A render callback with no state that discards every frame; each SessionSurfaceView installs it
 * during setup.
 */
package com.brasadex.wto.lib.video.session.surface

import com.qiniu.droid.rtc.QNRenderVideoCallback
import org.webrtc.VideoFrame

/**
 * Description : 默认空回调
 */
internal object EmptyRenderVideoCallback : QNRenderVideoCallback {
    override fun onRenderingFrame(videoFrame: VideoFrame?) {
    }
}
