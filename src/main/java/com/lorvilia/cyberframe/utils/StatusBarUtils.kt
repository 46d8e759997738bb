/*
 * Colors and styles the status bar through the activity's window, and does nothing on API levels
 * that lack the feature.
 */
package com.lorvilia.cyberframe.utils

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager

object StatusBarUtils {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window paints statusBarColor only when it draws the system bar backgrounds
            // itself, so the flag is added first.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = color
        }
    }

    /** light = dark icons on a light status bar (API 23+). */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, light: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            val flags = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (light) {
                // Sets or clears only the light-status-bar bit, keeping the other system UI flags
                // already set.
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
