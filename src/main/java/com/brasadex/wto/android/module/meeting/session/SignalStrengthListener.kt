/*
 * Forwards the phone's signal level, from 0 to 4, to the netMonitor callback on each
 * signal-strength change.
 */
package com.brasadex.wto.android.module.meeting.session

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength

/**
 * 手机信号的监听器
 */
class SignalStrengthListener(private val netMonitor: (Int) -> Unit) : PhoneStateListener() {
    override fun onSignalStrengthsChanged(strength: SignalStrength?) {
        super.onSignalStrengthsChanged(strength)
        // SignalStrength.getLevel exists only from API 23 (M), so older versions report nothing. A
        // null strength throws at !! and is printed, as is anything netMonitor throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                netMonitor(strength!!.level)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
