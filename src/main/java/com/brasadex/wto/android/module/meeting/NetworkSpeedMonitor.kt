/*
 * Measures how many bytes arrived between calls: start records a baseline from the device-wide
 * received-byte counter, and each reportSpeed passes the difference since the previous reading to
 * the showSpeed callback.
 */
package com.brasadex.wto.android.module.meeting

import android.content.Context
import android.net.TrafficStats

class NetworkSpeedMonitor(
    private val context: Context,
    private val showSpeed: (speed: Long) -> Unit
) {

    private var lastRxBytes = 0L

    private var lastTimeMillis = 0L

    // 0 when the device does not support per-uid traffic statistics
    private fun getCurrentRxBytes(): Long{
        // The per-uid counter only tests for support; the returned reading is the device-wide
        // total, not this app's.
        return if (TrafficStats.getUidRxBytes(context.applicationInfo.uid)==-1L){
            0L
        }else{
            TrafficStats.getTotalRxBytes()
        }
    }

    fun start(){
        lastRxBytes = getCurrentRxBytes()
        lastTimeMillis = System.currentTimeMillis()
    }

    // reports the bytes received since the previous call
    fun reportSpeed(){
        val curBytes = getCurrentRxBytes()
        // For example, readings of 1000000 and then 1250000 report 250000 bytes, which is a rate
        // per second only if calls come once a second.
        val netSpeed = curBytes - lastRxBytes
        lastRxBytes = curBytes
        // Exceptions from the callback are printed and swallowed, and lastRxBytes has already
        // moved forward.
        try {
            showSpeed(netSpeed)
        }catch (e: Exception){
           e.printStackTrace()
        }
    }
}
