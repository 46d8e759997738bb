/*
 * Routes a tap on a detail list row by its type code: 10 opens the member list, and 8 opens the
 * file list.
 */
package com.brasadex.wto.android.module.meeting.detail

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo

class DetailItemClickListener(
    private val activity: MeetingDetailActivity
) : ItemClickCallback<MeetingDetailInfo.Info> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MeetingDetailInfo.Info) {
        // Any other type code matches no branch, so a tap on such a row does nothing.
        when (item.type) {
            //参会人员
            10 -> {
                activity.detailViewModelOf().openMemberList(activity)
            }
            //列表
            8 -> {
                activity.detailViewModelOf().openFileList(activity)
            }
        }
    }

}
