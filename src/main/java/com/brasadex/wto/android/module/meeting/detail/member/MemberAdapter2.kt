package com.brasadex.wto.android.module.meeting.detail.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.lorvilia.cyberframe.utils.image.ImageLoader

/**
 * Binds attendee rows; deletable decides whether any row may swipe open to its delete action.
 */
class MemberAdapter2(
        private val deletable: Boolean,
        internal val deleteItemClickCallback: ItemClickCallback<MeetingAttendList.MeetingAttend>
) : CallbackItemBinder<MeetingAttendList.MeetingAttend, MemberAdapter2.MemberViewHolder>() {

    class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(R.id.ivIcon)
        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val remarkView: TextView = itemView.findViewById(R.id.tvPs)
        val deleteView: TextView = itemView.findViewById(R.id.tvDelete)
    }

    override fun bindItem(holder: MemberViewHolder, item: MeetingAttendList.MeetingAttend) {
        ImageLoader.load {
            url = item.avatar
            view = holder.avatarView
            placeholderRes = R.drawable.ic_user
            errorRes = R.drawable.ic_user
            transformation = CircleCrop()
        }
        // Visitors get the view-mode label appended after their name.
        holder.nameView.text = if (item.isVisitor) "${item.name} ${WtoApp.instance.getString(R.string.view_mode)}" else item.name
        // master "1" marks the row whose remark label is shown.
        holder.remarkView.visibility = if (item.master == "1") View.VISIBLE else View.GONE

        // The row root must be a SwipeMenuLayout, or the cast below throws.
        if (deletable) {
            holder.itemView.run {
                this as SwipeMenuLayout
                // Rows with master "1" never swipe, so they cannot be deleted from this list.
                isSwipeEnable = item.master != "1"
                a(true)
            }
        } else {
            holder.itemView.run {
                this as SwipeMenuLayout
                isSwipeEnable = false
            }
        }
        // The listener is set on every bind, so a recycled holder always points at its current
        // item.
        holder.deleteView.setOnClickListener(MemberClickListener(this, holder, item))
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemberViewHolder {
        return MemberViewHolder(inflater.inflate(R.layout.item_meeting_member_layout2, parent, false))
    }
}
