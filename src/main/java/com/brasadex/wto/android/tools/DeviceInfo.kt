/*
 * Reads device and app identity values afresh on every property access, from Build, the package
 * manager and WebView settings, using the application held by WTOLib. A failed package lookup
 * falls back to "unknown" for the name and -1 for the code instead of throwing.
 */
package com.brasadex.wto.android.tools

import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebSettings
import com.brasadex.wto.android.WTOLib

object DeviceInfo {

    private val application = WTOLib.application

    val model: String
        get() = Build.MODEL

    val versionName: String
        get() {
            try {
                val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
                return packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return "unknown"
        }

    val versionCode: Long
        get() {
            try {
                // From Android P the 64-bit longVersionCode is read; older releases widen the
                // deprecated int versionCode to Long.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val packageInfo =
                        application.packageManager.getPackageInfo(application.packageName, 0)
                    packageInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    application.packageManager.getPackageInfo(application.packageName, 0).versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return -1
        }

    val packageName: String
        get() = application.packageName

    val userAgent: String
        get() {
            var userAgent: String
            try {
                userAgent = WebSettings.getDefaultUserAgent(application)
            } catch (e: Exception) {
                // If the WebView default user agent cannot be read, the http.agent system property
                // is used, or an empty string when that is absent.
                userAgent = System.getProperty("http.agent") ?: ""
            }

            val sb = StringBuffer()
            for (i in 0 until userAgent.length) {
                val c = userAgent[i]
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", c.code))
                } else {
                    sb.append(c)
                }
            }
            return sb.toString()
        }
}
