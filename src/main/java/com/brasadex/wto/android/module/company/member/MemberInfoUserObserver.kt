/*
 * When a UserInfo arrives, loads the avatar URL into ivIcon with a circle crop, using the default
 * icon as both placeholder and error image. It then sets the name text, stores the avatar URL as
 * the name view's tag, and asks the view model to build the user info fields from the same info.
 */
package com.brasadex.wto.android.module.company.member

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.account.UserInfo
import com.lorvilia.cyberframe.utils.image.ImageLoader

class MemberInfoUserObserver(private val activity: MemberInfoActivity) : Observer<UserInfo> {
    override fun onChanged(info: UserInfo) {
        ImageLoader.load {
            url = info.avatar
            view = activity.findViewById<ImageView>(R.id.ivIcon)
            placeholderRes = R.mipmap.wto_ic_default_icon
            errorRes = R.mipmap.wto_ic_default_icon
            transformation = CircleCrop()
        }
        activity.findViewById<TextView>(R.id.tvName).text = info.name
        activity.findViewById<TextView>(R.id.tvName).tag = info.avatar
        activity.companyMemberViewModel.buildUserInfoFields(info)
    }
}
