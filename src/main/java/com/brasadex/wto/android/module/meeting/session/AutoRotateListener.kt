/*
 * Listens to device orientation sensor readings and snaps each one to 0, 90, 180 or 270 degrees.
 * When that snapped value changes while the system auto-rotate setting is on, it sets the
 * activity's requested orientation to unspecified.
 */
package com.brasadex.wto.android.module.meeting.session

import android.app.Activity
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener
import timber.log.Timber

class AutoRotateListener(private val activity: Activity) : OrientationEventListener(activity) {

    /**
     * Last snapped angle, or -1 when the device lies flat. Readings between the four bands leave
     * it unchanged.
     */
    private var lastOrientation = -1

    override fun onOrientationChanged(orientation: Int) {
        if (activity.isFinishing) {
            return
        }
        // Copied before the switch so the old and new snapped angles can be compared after the
        // setting check.
        val previousOrientation = lastOrientation
        when (orientation) {
            -1 -> {
                lastOrientation = -1
                return //手机平放时，检测不到有效的角度
            }
            in 10..350 -> {
                // Only readings within 9 degrees of a quarter turn count. For example, 95 gives
                // 90, while 120 keeps the previous value.
                if (orientation in 81..99) { //只检测是否有四个角度的改变
                    lastOrientation = 90
                } else if (orientation in 171..189) {
                    lastOrientation = 180
                } else if (orientation in 261..279) {
                    lastOrientation = 270
                }

            }
            else -> lastOrientation = 0
        }
        val rotation: Int
        try {
            rotation = Settings.System.getInt(
                activity.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            )
        } catch (e: Settings.SettingNotFoundException) {
            Timber.e(e)
            return
        }

        // A value of 0 means auto-rotate is off in system settings, so the requested orientation
        // is left untouched.
        if (rotation == 0) {
            return
        }
        Timber.d("onOrientationChanged:lastOrientation=$previousOrientation,curScreenOrientation=$lastOrientation")

        // Skips the write when the orientation is already unspecified, so repeated readings do not
        // reset it.
        if (previousOrientation != lastOrientation && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
