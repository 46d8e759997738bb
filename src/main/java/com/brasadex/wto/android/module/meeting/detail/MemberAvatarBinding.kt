/*
 * Fills in an ImageOptions block for ImageLoader by setting the member's avatar as the url and the
 * holder's image view as the target.
 */
package com.brasadex.wto.android.module.meeting.detail

import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.lorvilia.cyberframe.utils.image.ImageLoader
import com.lorvilia.cyberframe.utils.image.ImageOptions

class MemberAvatarBinding(private val member: MeetingMember, private val holder: ImageViewHolder): (ImageOptions) -> Unit {
    override fun invoke(p1: ImageOptions) {
        p1.url = member.avatar
        p1.view = holder.getImageView()
    }
}
