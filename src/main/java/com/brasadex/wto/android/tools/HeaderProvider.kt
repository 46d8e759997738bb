/*
 * Builds a fresh map of request headers on each access from DeviceInfo values, and adds the token
 * header only while the account controller reports a logged-in user.
 */
package com.brasadex.wto.android.tools

import com.brasadex.wto.android.controller.AccountController

object HeaderProvider {
    val headers: HashMap<String, String>
        get() {
            // A linked map keeps the headers in insertion order.
            val map = linkedMapOf<String, String>()
            map["Brasadex-DeviceType"] = DeviceInfo.model
            map["Brasadex-Version"] = DeviceInfo.versionCode.toString()
            map["Brasadex-VersionName"] = DeviceInfo.versionName
            map["Brasadex-AppBundleId"] = DeviceInfo.packageName
            map["Brasadex-DevicePlatform"] = "Android"
            map["Brasadex-UserAgent"] = DeviceInfo.userAgent
            if (AccountController.getInstance().isLoggedIn()) {
                map["token"] = AccountController.getInstance().userInfoStore!!.token
            }
            return map
        }
}
