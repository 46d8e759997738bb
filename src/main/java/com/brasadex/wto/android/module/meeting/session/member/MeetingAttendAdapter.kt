package com.brasadex.wto.android.module.meeting.session.member

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.lorvilia.cyberframe.utils.image.ImageLoader

/**
 * Mode 0 tints the online dot. Any other mode hides it but keeps its space.
 */
class MeetingAttendAdapter(private val mode: Int = 0) : CallbackItemBinder<MeetingAttendList.MeetingAttend, MeetingAttendAdapter.MeetingAttendViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): MeetingAttendViewHolder = MeetingAttendViewHolder(inflater.inflate(R.layout.adapter_meeting_member, parent, false))

    override fun bindItem(holder: MeetingAttendViewHolder, item: MeetingAttendList.MeetingAttend) {
        holder.let {
            // The avatar shows the default portrait while loading and when loading fails.
            ImageLoader.load {
                url = item.getAvatar()
                view = holder.icon
                placeholderRes = R.drawable.room_portrait
                errorRes = R.drawable.room_portrait
                transformation = CircleCrop()
            }
            // Visitors get the localized visitor label after their name.
            it.name.text = if (item.isVisitor()) "${item.getName()} ${WtoApp.helper.appContext().getString(R.string.visitor)}" else item.getName()
            // Master and online flags are strings, and only "1" counts as set.
            if (item.getMaster() == "1") {
                it.remark.visibility = View.VISIBLE
            } else {
                it.remark.visibility = View.GONE

            }
            if (mode != 0) {
                it.status.visibility = View.INVISIBLE
            } else {
                // Yellow when online is "1", gray for any other value.
                it.status.backgroundTintList = if (item.getOnline() == "1") {
                    ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.color_yellow))
                } else {
                    ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.color_gray))
                }
            }
        }
    }


    /**
     * Each id must exist in adapter_meeting_member, because a missing view throws when the holder
     * is created.
     */
    class MeetingAttendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.ivIcon)!!
        val name = itemView.findViewById<TextView>(R.id.tvName)!!
        val remark = itemView.findViewById<TextView>(R.id.tvPs)!!
        val status = itemView.findViewById<TextView>(R.id.tvStatus)!!
    }
}
