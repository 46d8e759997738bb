/*
 * Reacts to connectivity broadcasts by logging the network change and showing a short toast.
 * onReceive reads the NetworkInfo extra: a connected mobile or Wi-Fi network gets a type-specific
 * message, and any disconnect gets one shared message whatever the type. The Registrar companion
 * keeps only the most recently registered instance, which is the one unregister removes.
 */
package com.brasadex.wto.android.receiver

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib
import timber.log.Timber

class NetWorkStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val networkInfo: NetworkInfo? =
            intent?.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO)
        // A missing extra, or any state other than connected or disconnected (such as connecting),
        // falls to the empty else branch.
        when (networkInfo?.state ?: null) {
            NetworkInfo.State.CONNECTED -> {
                // networkInfo cannot be null here because its state matched; connection types
                // other than mobile and Wi-Fi log nothing and show no toast.
                when (networkInfo!!.type) {
                    /* 移动网络 */
                    ConnectivityManager.TYPE_MOBILE -> {
                        Timber.d("移动网络连接成功")
                        context?.let {
                            val msg =
                                WTOLib.application.getString(R.string.mobile_network_connection_successful)
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                    /* Wi-Fi */
                    ConnectivityManager.TYPE_WIFI -> {
                        Timber.d("WIFI网络连接成功")
                        context?.let {
                            val msg =
                                WTOLib.application.getString(R.string.wifi_network_connection_successful)
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            NetworkInfo.State.DISCONNECTED -> {
                when (networkInfo!!.type) {
                    /* 移动网络 */
                    ConnectivityManager.TYPE_MOBILE -> {
                        Timber.d("移动网络断开连接")
                    }
                    /* Wi-Fi */
                    ConnectivityManager.TYPE_WIFI -> {
                        Timber.d("WIFI网络断开连接")
                    }
                }
                // Unlike the connected branch, this toast sits outside the type switch, so it is
                // shown for every network type.
                context?.let {
                    val msg =
                        WTOLib.application.getString(R.string.notification_network_disconnected)
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {}
        }
    }

    companion object Registrar {
        private var instance: BroadcastReceiver? = null

        fun register(application: Application) {
            instance = NetWorkStateReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            // When registerReceiver returns null, the stored instance is cleared, so a later
            // unregister will not try to remove it.
            if (application.registerReceiver(instance, intentFilter) == null) {
                instance = null
            }
        }

        /**
         * Does nothing when no instance is stored, and clearing it afterwards means a repeated
         * call does not unregister twice.
         */
        fun unregister(application: Application) {
            if (instance != null) {
                application.unregisterReceiver(instance)
                instance = null
            }
        }
    }

}
