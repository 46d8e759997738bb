/*
 * Picks the item view binder for each MeetingListInfo by its type string: "data" maps to
 * MeetingListAdapter2, while "messege" and every other type map to MeetingInfoAdapter.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.bean.meeting.MeetingListInfo
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

internal object MeetingItemTypeResolver : ClassLinker<MeetingListInfo> {
    override fun index(
        position: Int, t: MeetingListInfo
    ): Class<out ItemViewBinder<MeetingListInfo, *>> = when (t.type) {
        "data" -> MeetingListAdapter2::class.java
        "messege" -> MeetingInfoAdapter::class.java
        else -> MeetingInfoAdapter::class.java
    }
}
