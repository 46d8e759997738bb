/*
 * Reads connectivity from ConnectivityManager's active network and signal strength from
 * WifiManager or a SignalStrength. Both signal readings are shifted into 1..5, so that 0 stays
 * free to mean no signal.
 */
package com.brasadex.wto.android.widget

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.telephony.SignalStrength

/**
 * Network state for the session screen's signal icon: levels 0 (none) to 5.
 */
object NetworkUtils {

    private fun capabilities(context: Context): NetworkCapabilities? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when there is no active network, which makes both checks below return false.
        return cm.getNetworkCapabilities(cm.activeNetwork)
    }

    fun isNetworkAvailable(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isWifi(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    @Suppress("DEPRECATION")
    fun getWifiLevel(context: Context): Int {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // calculateSignalLevel with 5 levels gives 0..4, and the +1 lifts it to 1..5; the weakest
        // reading therefore shows 1, not 0.
        return WifiManager.calculateSignalLevel(wifi.connectionInfo.rssi, 5) + 1
    }

    /** SignalStrength levels run 0..4; no reading counts as no signal. */
    fun getSignalLevel(signalStrength: SignalStrength?): Int =
        if (signalStrength == null) 0 else signalStrength.level + 1
}
