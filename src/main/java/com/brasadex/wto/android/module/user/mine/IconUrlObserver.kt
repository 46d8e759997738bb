/*
 * Loads each avatar URL it receives into the ivIcon view, cropped to a circle.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.utils.image.ImageLoader

class IconUrlObserver(private val activity: UserInfoActivity) : Observer<String> {
    override fun onChanged(url: String) {
        ImageLoader.load {
            this.url = url
            view = activity.findViewById(R.id.ivIcon)
            // The default icon shows both while loading and when the load fails.
            placeholderRes = R.drawable.ic_default_icon
            errorRes = R.drawable.ic_default_icon
            transformation = CircleCrop()
        }
    }
}
