/*
 * Reads the deprecated activeNetworkInfo. A missing active network counts as not connected,
 * because only an explicit true passes the null-safe check.
 */
package com.lorvilia.cyberframe.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /** Whether the active network is connected. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)
}
