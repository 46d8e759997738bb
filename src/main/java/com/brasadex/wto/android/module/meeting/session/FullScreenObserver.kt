/*
 * On each full-screen change, turns the camera off and, when the value is false, also turns audio
 * off.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

/**
 * 全屏切换的观察者
 */
class FullScreenObserver(private val fragment: SurfaceFragment2) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        if (!b) {
            //去掉混音
            fragment.switchAudio(false)
        }
        // Runs for both true and false.
        fragment.switchCamera(false)
    }
}
