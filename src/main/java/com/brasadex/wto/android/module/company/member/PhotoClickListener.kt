/*
 * Opens the photo viewer for the avatar URL kept as the String tag of the tvName view. When that
 * tag is missing, is not a String or is empty, the tap does nothing.
 */
package com.brasadex.wto.android.module.company.member

import android.view.View
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.module.WtoPhotoWatcherActivity

/**
 * 点击头像查看头像大图
 */
class PhotoClickListener(private val activity: MemberInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val url = activity.findViewById<TextView>(R.id.tvName).tag as? String ?: ""
        if (url.isNotEmpty()) {
            WtoPhotoWatcherActivity.launch(activity, url)
        }
    }

}
