/*
 * Chooses the row binder for a MeetingListInfo from its type: "data" rows use MeetingListAdapter2,
 * while "messege" and any other type use MeetingInfoAdapter.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.bean.meeting.MeetingListInfo
import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

object MeetingListTypeSelector : ClassLinker<MeetingListInfo> {
    override fun index(position: Int, t: MeetingListInfo): Class<out ItemViewBinder<MeetingListInfo, *>> {
        return when(t.type) {
            "messege" -> MeetingInfoAdapter::class.java
            "data" -> MeetingListAdapter2::class.java
            else -> MeetingInfoAdapter::class.java
        }
    }

}
