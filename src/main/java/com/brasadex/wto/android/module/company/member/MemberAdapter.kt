/*
 * Renders MeetingMember rows for the member list. Each holder is built from
 * item_tog_company_member, and binding loads the avatar, sets the name and shows a role tag. The
 * item callback is handed to CallbackItemBinder; the list activity supplies MemberClickListener as
 * that callback.
 */
package com.brasadex.wto.android.module.company.member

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
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.lorvilia.cyberframe.utils.image.ImageLoader

class MemberAdapter(
        itemClickCallback: ItemClickCallback<MeetingMember>
) : CallbackItemBinder<MeetingMember, MemberAdapter.MemberViewHolder>(itemClickCallback) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemberViewHolder {
        val view = inflater.inflate(R.layout.item_tog_company_member, parent, false)
        return MemberViewHolder(view)
    }

    override fun bindItem(holder: MemberViewHolder, item: MeetingMember) {
        // The avatar is loaded as a circle crop, with the default avatar drawable shown while
        // loading and also when the load fails.
        ImageLoader.load {
            url = item.avatar
            view = holder.avatarView
            placeholderRes = R.drawable.icon_avatar_default
            errorRes = R.drawable.icon_avatar_default
            transformation = CircleCrop()
        }

        holder.nameView.text = item.name
        // The auth code selects the tag. "0" shows an owner tag on the color_f68307 background,
        // "1" shows a manage tag on color_manage, and "2" hides the tag. Tag text is read through
        // the application context, while the colors use the row's own context.
        when (item.auth) {
            "0" -> {
                holder.tagView.visibility = View.VISIBLE
                holder.tagView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.color_f68307))
                holder.tagView.text = WtoApp.AppContext.getInstance().getString(R.string.common_owner)
            }
            "1" -> {
                holder.tagView.visibility = View.VISIBLE
                holder.tagView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.color_manage))
                holder.tagView.text = WtoApp.AppContext.getInstance().getString(R.string.common_manage)
            }
            "2" -> {
                holder.tagView.visibility = View.GONE
            }
        }
    }

    class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView = itemView.findViewById<ImageView>(R.id.ivIcon)
        val nameView = itemView.findViewById<TextView>(R.id.tvName)
        val tagView = itemView.findViewById<TextView>(R.id.tvTag)
    }

}
