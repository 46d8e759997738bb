/*
 * Adapts a Kotlin lambda to the Qiniu camera-switch callback: a finished switch passes the
 * engine's boolean to the lambda, and errors are ignored.
 */
package com.brasadex.wto.lib.video.session

import com.qiniu.droid.rtc.QNCameraSwitchResultCallback

/**
 * @Description 相机切换回调
 */
class CameraSwitchCallback(
    private val switchCallback: (camera:Boolean)->Unit
) : QNCameraSwitchResultCallback {
    override fun onCameraSwitchDone(camera: Boolean) {
        switchCallback.let {
            it(camera)
        }
    }

    override fun onCameraSwitchError(errorMessage: String?) {

    }
}
