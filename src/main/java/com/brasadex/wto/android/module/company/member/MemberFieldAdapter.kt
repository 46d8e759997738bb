/*
 * Binds each UserInfoField to a row inflated from wto_item_member_field. Each row shows the item's
 * icon, a title looked up as a string resource, and the item's content in an EditText that is
 * disabled, so the value is shown but cannot be typed into. The view holder finds its three views
 * once, when it is created, so bindItem only sets values on rows that are reused.
 */
package com.brasadex.wto.android.module.company.member

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.account.UserInfoField
import com.lorvilia.cyberframe.utils.image.loadResource

class MemberFieldAdapter : CallbackItemBinder<UserInfoField, MemberFieldAdapter.MemberFieldViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): MemberFieldViewHolder {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        return MemberFieldViewHolder(inflater.inflate(R.layout.wto_item_member_field, parent, false))
    }

    override fun bindItem(holder: MemberFieldViewHolder, item: UserInfoField) {
        holder.icon.loadResource(item.icon)
        holder.title.text = holder.itemView.context.getString(item.title)
        // Read-only display: the field cannot be edited
        with(holder.input) {
            setText(item.content)
            isEnabled = false
            inputType = InputType.TYPE_NULL
        }
    }


    class MemberFieldViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val input: EditText = itemView.findViewById(R.id.etInput)
    }
}
