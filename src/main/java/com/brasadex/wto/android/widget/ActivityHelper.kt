/*
 * Ties a partial wake lock to one activity's lifecycle: setup acquires the lock, and a lifecycle
 * observer releases it on ON_DESTROY.
 */
package com.brasadex.wto.android.widget

import android.content.Context
import android.os.PowerManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Keeps the device awake while the home screen lives, so calls and pushes reach it; the lock is
 * let go when the screen is destroyed.
 */
object ActivityHelper {

    fun setup(activity: ComponentActivity) {
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakeLock")
        // Acquired without a timeout, so it stays held until the observer releases it; each setup
        // call creates a separate lock.
        wakeLock.acquire()
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && wakeLock.isHeld) wakeLock.release()
        })
    }
}
