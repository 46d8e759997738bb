/*
 * Writes each version string published by the view model into the activity's version label,
 * through a string resource that takes the value as its argument.
 */
package com.brasadex.wto.android.module.user.version.check

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class VersionTextObserver(private val activity: VersionCheckActivity) : Observer<String> {

    override fun onChanged(s: String) {
        (activity.findViewById<View>(R.id.tvVersion) as TextView).text =
            activity.getString(R.string.setting_version_check_version, s)
    }
}
