/*
 * Compares the server's version number with the installed versionCode and, if the server's is
 * higher, offers its URL in an optional or forced update dialog.
 */
package com.brasadex.wto.android.module.home

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.account.VersionData
import com.brasadex.wto.android.dialog.ConfirmDialog
import com.brasadex.wto.android.dialog.ConfirmDialog2
import com.brasadex.wto.android.tools.DeviceInfo

class VersionCheckObserver(val activity: HomeActivity) : Observer<VersionData> {
    override fun onChanged(t: VersionData) {
        val split = t.versionNumber.split("_")
        var current = "0"
        try {
            // The last underscore part is used, so "2.1_305" gives "305"; a value without an
            // underscore is used whole.
            current = split[split.size - 1]
        } catch (e: Exception) {
        }
        // A tail that is not a number counts as 0 and never prompts; 305 against versionCode 300
        // does prompt.
        if ((current.toLongOrNull() ?: 0L) > DeviceInfo.versionCode) {
            //当前版本号小于请求版本号
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(t.url)
            // Only "0" gives the optional dialog; any other value gives the forced one.
            if (t.forceUpdate == "0") {
                //可选更新
                val title = activity.getString(R.string.wto_update_optional_title)
                ConfirmDialog(title, "", OptionalUpdateClickListener(this, intent))
                    .showSafely(activity.supportFragmentManager)
            } else {
                //强制更新
                val title = activity.getString(R.string.wto_update_force_title)
                ConfirmDialog2(
                    title, "", ForceUpdateClickListener(this, intent)
                ).showSafely(activity.supportFragmentManager)
            }
        }
    }
}
